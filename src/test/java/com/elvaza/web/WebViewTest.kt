/*
 * Robolectric test that composes WebView in a bare ComponentActivity and lets the main looper run.
 * It then searches the view tree for the platform WebView and checks the URL its shadow recorded
 * and that onCreated enabled JavaScript.
 */
package com.elvaza.web

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class WebViewTest {
    /**
     * Depth-first search that returns the first WebView found, or null if the tree has none.
     */
    private fun View.findWebView(): android.webkit.WebView? = when (this) {
        is android.webkit.WebView -> this
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findWebView() }
        else -> null
    }

    @Test
    fun loadsTheUrlItIsGiven() {
        val url = "http://127.0.0.1:8899/terms"
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            WebView(state = rememberWebViewState(url = url), onCreated = { it.settings.javaScriptEnabled = true })
        }
        // Lets queued main-thread work, such as creating the view and loading the URL, run before
        // the checks.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        val webView = activity.window.decorView.findWebView()!!
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        assertEquals(true, webView.settings.javaScriptEnabled)
    }
}
