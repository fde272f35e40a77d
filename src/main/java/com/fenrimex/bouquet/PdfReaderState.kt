package com.fenrimex.bouquet

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import java.io.File

/**
 * What a PDF reader shows: the resource, the downloaded file (for a remote resource), the renderer of the open
 * document, the zoom scale and, when accessibility is on, each page's text. The reader composable fills it in.
 */
abstract class PdfReaderState(
    val resource: ResourceType,
    val isZoomEnable: Boolean = false,
    val isAccessibleEnable: Boolean = false,
) {
    internal var mScale by mutableFloatStateOf(1f)
    val scale: Float
        get() = mScale

    internal var mFile by mutableStateOf<File?>(null)
    val file: File?
        get() = mFile

    internal var mError by mutableStateOf<Throwable?>(null)
    val error: Throwable?
        get() = mError

    internal var pdfRender by mutableStateOf<BouquetPdfRender?>(null)

    internal var textForEachPage by mutableStateOf<List<String>>(emptyList())

    val pdfPageCount: Int
        get() = pdfRender?.pageCount ?: 0

    val isLoaded: Boolean
        get() = pdfRender != null

    abstract val currentPage: Int

    abstract val isScrolling: Boolean

    fun close() {
        pdfRender?.close()
        pdfRender = null
    }
}
