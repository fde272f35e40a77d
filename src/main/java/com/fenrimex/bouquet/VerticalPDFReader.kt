/*
 * Turns a reader state into a scrolling list of pages. VerticalPDFReader starts load once for each
 * state and measured size. load downloads a remote file on the IO dispatcher, builds a
 * BouquetPdfRender for the measured width and stores it in the state, and pages appear only once
 * pdfRender is set. Each PdfPage renders its own bitmap when first composed and sizes itself by
 * the page dimension times the state's scale. Disposing the effect cancels loading and closes the
 * renderer, so a new state or size reopens the document from scratch.
 */
package com.fenrimex.bouquet

import android.content.Context
import android.os.ParcelFileDescriptor
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import java.io.File
import java.net.URL
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Shows the state's PDF as a vertical list of pages as wide as this composable. A remote resource is downloaded into
 * the cache first (the state keeps the file). With zoom on, pinching scales the pages between 1x and 3x; with
 * accessibility on, each page's text is its content description.
 */
@Composable
fun VerticalPDFReader(
    state: VerticalPdfReaderState,
    modifier: Modifier
) {
    BoxWithConstraints(modifier = modifier, contentAlignment = Alignment.TopCenter) {
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        val width = constraints.maxWidth
        val height = constraints.maxHeight
        // Keyed on the size as well as the state, because page heights are fixed from the width
        // when the renderer is built.
        DisposableEffect(state, width, height) {
            val job = Job()
            // A child Job lets onDispose cancel this load alone without cancelling the remembered
            // scope.
            load(CoroutineScope(scope.coroutineContext + job), context, state, width, height)
            onDispose { job.cancel(); state.close() }
        }
        // Nothing is drawn until the renderer exists, and a failed load leaves it that way.
        val render = state.pdfRender ?: return@BoxWithConstraints
        val zoom = if (state.isZoomEnable) {
            Modifier.pointerInput(state) {
                // Each pinch multiplies the scale and then clamps it, e.g. 2.5 × 1.5 = 3.75
                // becomes 3.
                detectTransformGestures { _, _, gestureZoom, _ ->
                    state.mScale = (state.mScale * gestureZoom).coerceIn(1f, 3f)
                }
            }
        } else Modifier
        // horizontalScroll lets pages that are wider than the view at scales above 1 be panned
        // sideways.
        LazyColumn(
            modifier = Modifier.fillMaxSize().then(zoom).horizontalScroll(rememberScrollState()),
            state = state.lazyState,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            items(render.pageCount) { index ->
                PdfPage(render.pageLists[index], state)
            }
        }
    }
}

@Composable
private fun PdfPage(page: BouquetPdfRender.Page, state: PdfReaderState) {
    // Keyed on the page. load returns at once when a bitmap already exists, and the bitmap keeps
    // the unscaled size, so zoom only stretches it.
    LaunchedEffect(page) { page.load() }
    val size = with(LocalDensity.current) {
        Modifier.size((page.dimension.width * state.scale).toDp(), (page.dimension.height * state.scale).toDp())
    }
    // The text list stays empty until extraction ends, so getOrNull gives null and no description
    // is set meanwhile.
    val text = state.textForEachPage.getOrNull(page.index)
    val description = if (state.isAccessibleEnable && text != null) {
        Modifier.semantics { contentDescription = text }
    } else Modifier
    Box(modifier = size.then(description)) {
        page.bitmap?.let {
            Image(bitmap = it, contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Fit)
        }
    }
}

/** Opens the resource (downloading a remote one first) and hands the renderer to the state on the main thread. */
private fun load(scope: CoroutineScope, context: Context, state: PdfReaderState, width: Int, height: Int) {
    scope.launch {
        try {
            val file = withContext(Dispatchers.IO) {
                when (val resource = state.resource) {
                    is ResourceType.Local -> null
                    is ResourceType.Remote -> download(context, resource.url)
                }
            }
            state.mFile = file
            var render: BouquetPdfRender? = null
            try {
                withContext(Dispatchers.IO) {
                    val fd = open(context, state.resource, file)
                    // The renderer owns the descriptor only once it is built, so a failing
                    // constructor closes the descriptor here.
                    render = try { BouquetPdfRender(fd, width, height) } catch (e: Exception) { fd.close(); throw e }
                }
            } catch (e: CancellationException) {
                // withContext drops its result when the job is cancelled meanwhile, so close it here.
                render?.close()
                throw e
            }
            state.pdfRender = render
            // A second descriptor is opened for the text because the first belongs to the
            // renderer. If this step fails, the pages still show while mError is set.
            if (state.isAccessibleEnable) {
                state.textForEachPage = withContext(Dispatchers.IO) {
                    open(context, state.resource, file).use { getTextByPage(context, it) }
                }
            }
        } catch (e: Exception) {
            state.mError = e
        }
    }
}

private fun open(context: Context, resource: ResourceType, file: File?): ParcelFileDescriptor =
    if (file != null) {
        ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
    } else {
        // The cast holds because file is null only for a local resource. A null descriptor becomes
        // an exception that load stores in mError.
        context.contentResolver.openFileDescriptor((resource as ResourceType.Local).uri, "r")
            ?: throw IllegalArgumentException("Cannot open ${resource.uri}")
    }

/** Downloads the PDF into the cache, named after its URL, so the same URL is read from the cache next time. */
private fun download(context: Context, url: String): File {
    // The name is the URL hash read as unsigned, e.g. a hash of -1 gives 4294967295.pdf.
    val file = File(File(context.cacheDir, "bouquet").apply { mkdirs() }, "${url.hashCode().toUInt()}.pdf")
    if (!file.exists()) {
        // Writing to a .part file first means an interrupted download never leaves behind a file
        // that passes the exists check.
        val partial = File(file.path + ".part")
        URL(url).openStream().use { input -> partial.outputStream().use { input.copyTo(it) } }
        partial.renameTo(file)
    }
    return file
}
