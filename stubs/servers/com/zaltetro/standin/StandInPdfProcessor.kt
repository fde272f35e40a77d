// Stand-in for the device's PDF engine (android.graphics.pdf.PdfProcessor, the native pdfium library behind
// PdfRenderer), which the Robolectric host does not have. It opens the document with PDFBox and answers the page
// count and each page's size (its media box, in points); it draws no pixels (the page bitmap stays as the caller
// prepared it). A test turns it on with @Config(shadows = [StandInPdfProcessor::class]).
package com.zaltetro.standin

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.pdf.LoadParams
import android.graphics.pdf.PdfProcessor
import android.graphics.pdf.RenderParams
import android.os.ParcelFileDescriptor
import com.tom_roush.pdfbox.pdmodel.PDDocument
import java.io.FileInputStream
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(PdfProcessor::class, isInAndroidSdk = false)
class StandInPdfProcessor {
    private var document: PDDocument? = null

    @Implementation
    protected fun __constructor__() {
    }

    @Implementation
    protected fun create(input: ParcelFileDescriptor, params: LoadParams?) {
        document = PDDocument.load(FileInputStream(input.fileDescriptor))
    }

    @Implementation
    protected fun getNumPages(): Int = document!!.numberOfPages

    @Implementation
    protected fun getPageWidth(index: Int): Int = document!!.getPage(index).mediaBox.width.toInt()

    @Implementation
    protected fun getPageHeight(index: Int): Int = document!!.getPage(index).mediaBox.height.toInt()

    @Implementation
    protected fun retainPage(index: Int) {
    }

    @Implementation
    protected fun releasePage(index: Int) {
    }

    @Implementation
    protected fun renderPage(index: Int, bitmap: Bitmap, clip: Rect?, transform: Matrix?, params: RenderParams, forPrinting: Boolean) {
    }

    @Implementation
    protected fun ensurePdfDestroyed() {
        document?.close()
        document = null
    }
}
