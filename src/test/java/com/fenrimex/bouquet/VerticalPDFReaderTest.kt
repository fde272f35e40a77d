/*
 * Checks that VerticalPDFReader shows every page of a three-page PDF, whether opened from a local
 * file or downloaded over HTTP from a server the test starts. makePdf writes the document with
 * pdfbox into a TemporaryFolder. show composes the reader in a Robolectric activity and pumps the
 * main looper until the state is loaded and every page has a bitmap. assertShowsThreePages then
 * checks page sizes, layout and the current page. The PdfRenderer shadows stand in for the native
 * renderer, so page sizes come from pdfbox.
 */
package com.fenrimex.bouquet

import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import com.fenrimex.bouquet.testing.ShadowPdfPage
import com.fenrimex.bouquet.testing.ShadowPdfRenderer
import com.sun.net.httpserver.HttpServer
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPdfRenderer::class, ShadowPdfPage::class])
class VerticalPDFReaderTest {
    @get:Rule
    val folder = TemporaryFolder()

    /** A PDF of three wide pages (400 x 100 points), so all three fit on the screen at once. */
    private fun makePdf(): File = folder.newFile("three.pdf").also { file ->
        PDDocument().use { document ->
            repeat(3) { document.addPage(PDPage(PDRectangle(400f, 100f))) }
            document.save(file)
        }
    }

    private fun show(state: @androidx.compose.runtime.Composable () -> VerticalPdfReaderState): VerticalPdfReaderState {
        lateinit var shown: VerticalPdfReaderState
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            shown = state()
            VerticalPDFReader(shown, Modifier.fillMaxSize())
        }
        // the main looper runs the frames; the document opens and the pages render on IO threads
        val deadline = System.currentTimeMillis() + 10_000
        // The && short-circuits, so pdfRender!! is only read once isLoaded is true; the second
        // half keeps waiting while any page is still without its bitmap, since pages can finish
        // one at a time.
        while (!(shown.isLoaded && shown.pdfRender!!.pageLists.all { it.bitmap != null })) {
            // Fails after 10 s of real time instead of looping for ever if loading or rendering
            // never completes.
            check(System.currentTimeMillis() < deadline) { "the reader showed no pages" }
            // Each pass advances the main looper by one 16 ms frame so recomposition and posted
            // callbacks run, then sleeps 5 ms of real time so the IO threads can progress.
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
        // More frames after the last bitmap arrives let layout settle, so lazyState's visible
        // items and currentPage match the rendered pages.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        return shown
    }

    private fun assertShowsThreePages(state: VerticalPdfReaderState) {
        val render = state.pdfRender!!
        assertEquals(3, state.pdfPageCount)
        // each page as wide as the reader, its height from the page's aspect ratio, rendered and laid out
        render.pageLists.forEach {
            assertEquals(render.width, it.dimension.width)
            // Pages are 400 x 100 points, so each height is a quarter of the width: a reader 320
            // px wide gives pages 80 px high.
            assertEquals(render.width / 4, it.dimension.height)
            // The bitmap's width equals the laid-out width, so each page is rendered at the size
            // it is shown.
            assertEquals(it.dimension.width, it.bitmap!!.width)
        }
        assertEquals(3, state.lazyState.layoutInfo.visibleItemsInfo.size)
        // all pages fit in the reader's height, so the last one counts as the current page
        assertEquals(3, state.currentPage)
    }

    @Test
    fun showsThePagesOfALocalPdf() {
        val pdf = makePdf()
        val state = show { rememberVerticalPdfReaderState(ResourceType.Local(Uri.fromFile(pdf)), true, false) }
        assertShowsThreePages(state)
    }

    @Test
    fun downloadsARemotePdfIntoTheCacheAndShowsIt() {
        val bytes = makePdf().readBytes()
        // Port 0 lets the OS pick a free port, read back below from server.address; a backlog of 0
        // means the system default.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/statement.pdf") { exchange ->
                exchange.sendResponseHeaders(200, bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            }
            start()
        }
        try {
            val url = "http://127.0.0.1:${server.address.port}/statement.pdf"
            val state = show { rememberVerticalPdfReaderState(ResourceType.Remote(url), true, false) }
            assertShowsThreePages(state)
            // state.file holds the downloaded copy; equal bytes show the whole response reached
            // the cache.
            assertTrue(state.file!!.readBytes().contentEquals(bytes))
        } finally {
            // In finally so the port is released even when an assertion fails.
            server.stop(0)
        }
    }
}
