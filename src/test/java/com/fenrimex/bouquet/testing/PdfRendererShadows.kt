/*
 * Robolectric shadows for PdfRenderer and its Page, which read the document with pdfbox instead of
 * the native library. The renderer's constructor loads the file descriptor once and keeps each
 * page's media box size, truncated to whole points. openPage builds a real Page object by
 * reflection and hands that page's shadow the stored size, which getWidth and getHeight then
 * return. render and both close methods do nothing, so bitmaps keep the content they were created
 * with.
 */
package com.fenrimex.bouquet.testing

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import com.tom_roush.pdfbox.pdmodel.PDDocument
import java.io.FileInputStream
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * Test fixture: Android's PdfRenderer runs on the platform's native PDF library, which Robolectric does not have.
 * These shadows read the document with pdfbox instead: its page count and each page's size in points. Rendering
 * leaves the bitmap as it is.
 */
@Implements(PdfRenderer::class)
class ShadowPdfRenderer {
    @RealObject
    private lateinit var realRenderer: PdfRenderer
    /**
     * One width-height pair per page in document order; set in the constructor, so every other
     * method relies on the constructor having run first.
     */
    private lateinit var pageSizes: List<Pair<Int, Int>>

    @Implementation
    protected fun __constructor__(input: ParcelFileDescriptor) {
        // Only the sizes are copied out, so use can close the pdfbox document straight away.
        pageSizes = PDDocument.load(FileInputStream(input.fileDescriptor)).use { document ->
            document.pages.map { it.mediaBox.width.toInt() to it.mediaBox.height.toInt() }
        }
    }

    @Implementation
    protected fun getPageCount(): Int = pageSizes.size

    @Implementation
    protected fun openPage(index: Int): PdfRenderer.Page {
        // Page is an inner class, so its constructor takes the outer renderer as the first
        // argument before the index; ShadowPdfPage's __constructor__ runs in place of the real
        // one.
        val page = ReflectionHelpers.callConstructor(
            PdfRenderer.Page::class.java,
            ClassParameter.from(PdfRenderer::class.java, realRenderer),
            ClassParameter.from(Int::class.javaPrimitiveType, index)
        )
        // Shadow.extract returns the shadow Robolectric attached to this Page; an index outside 0
        // until pageCount throws from pageSizes.
        Shadow.extract<ShadowPdfPage>(page).size = pageSizes[index]
        return page
    }

    @Implementation
    protected fun close() {
    }
}

@Implements(PdfRenderer.Page::class)
class ShadowPdfPage {
    /**
     * 0 x 0 until openPage sets it.
     */
    var size = 0 to 0

    @Implementation
    protected fun __constructor__(renderer: PdfRenderer, index: Int) {
    }

    @Implementation
    protected fun getWidth(): Int = size.first

    @Implementation
    protected fun getHeight(): Int = size.second

    @Implementation
    protected fun render(destination: Bitmap, destClip: Rect?, transform: Matrix?, renderMode: Int) {
    }

    @Implementation
    protected fun close() {
    }
}
