package com.fenrimex.bouquet

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * An open document on Android's PdfRenderer, laid out for a view of width x height pixels: each page is as wide as
 * the view, as tall as its aspect ratio makes it, and renders to a bitmap when it is first shown. The renderer takes
 * one page at a time, so rendering is serialised.
 */
class BouquetPdfRender(
    private val fileDescriptor: ParcelFileDescriptor,
    val width: Int,
    val height: Int,
) {
    private val pdfRenderer = PdfRenderer(fileDescriptor)
    private val mutex = Mutex()
    private var closed = false

    val pageCount: Int
        get() = pdfRenderer.pageCount

    val pageLists: List<Page> = List(pdfRenderer.pageCount) { index ->
        pdfRenderer.openPage(index).use { page ->
            Page(index, Dimension(width, (width.toFloat() / page.width * page.height).toInt()))
        }
    }

    fun close() {
        pageLists.forEach { it.recycle() }
        runBlocking {
            mutex.withLock {
                if (!closed) {
                    closed = true
                    pdfRenderer.close()
                    fileDescriptor.close()
                }
            }
        }
    }

    inner class Page(val index: Int, val dimension: Dimension) {
        var bitmap by mutableStateOf<ImageBitmap?>(null)
            private set

        suspend fun load() {
            if (bitmap != null) return
            bitmap = withContext(Dispatchers.IO) {
                mutex.withLock {
                    if (closed) return@withLock null
                    val image = Bitmap.createBitmap(dimension.width, dimension.height, Bitmap.Config.ARGB_8888)
                    image.eraseColor(Color.WHITE)
                    pdfRenderer.openPage(index).use { it.render(image, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY) }
                    image.asImageBitmap()
                }
            }
        }

        fun recycle() {
            bitmap = null
        }
    }
}

data class Dimension(val width: Int, val height: Int)
