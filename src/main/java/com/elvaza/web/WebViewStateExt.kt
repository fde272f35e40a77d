/*
 * Builds and remembers WebViewState objects for Compose. One form survives configuration changes
 * through a map-based Saver, and the others are plainly remembered with their content reset on
 * every recomposition. The saver stores the page title, the last URL and the WebView's own Bundle.
 * Restore puts that Bundle into viewState, with navigator-only content.
 */
package com.elvaza.web

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.mapSaver
import androidx.compose.runtime.saveable.rememberSaveable

@Composable
fun rememberSaveableWebViewState(): WebViewState =
    rememberSaveable(
        saver = WebStateSaver
    ) {
        WebViewState(WebContent.NavigatorOnly)
    }

/**
 * save calls saveState only when a WebView is attached, so otherwise an empty Bundle is stored.
 * The three keys must match those read back in restore.
 */
val WebStateSaver: Saver<WebViewState, Any> = mapSaver(
    save = {
        val bundle = Bundle()
        it.webView?.saveState(bundle)
        mapOf("pagetitle" to it.pageTitle, "lastloaded" to it.lastLoadedUrl, "bundle" to bundle)
    },
    restore = { state ->
        WebViewState(WebContent.NavigatorOnly).also {
            it.pageTitle = state["pagetitle"] as String?
            it.lastLoadedUrl = state["lastloaded"] as String?
            it.viewState = state["bundle"] as Bundle?
        }
    }
)


@Composable
fun rememberWebViewState(url: String, additionalHttpHeaders: Map<String, String>? = emptyMap()) =
    remember {
        WebViewState(WebContent.Url(url, additionalHttpHeaders))
    }.apply {
        // remember keeps one state object across recompositions, so content is reassigned each
        // time to pick up a changed url or changed headers.
        this.content = WebContent.Url(url, additionalHttpHeaders)
    }

@Composable
fun rememberWebViewStateWithHTMLData(
    data: String,
    baseUrl: String? = null,
    encoding: String? = "utf-8",
    mimeType: String? = null,
    historyUrl: String? = null
) =
    remember { WebViewState(WebContent.Data(data, baseUrl, encoding, mimeType, historyUrl)) }.apply {
        this.content = WebContent.Data(data, baseUrl, encoding, mimeType, historyUrl)
    }

@Composable
fun rememberWebViewState(url: String, postData: ByteArray) =
    remember { WebViewState(WebContent.Post(url, postData)) }.apply {
        this.content = WebContent.Post(url, postData)
    }
