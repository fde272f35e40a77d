package com.elvaza.web

import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/*
 * This package is the served compose-webview library (io.github.kevinnzou:compose-webview, package com.kevinnzou.web)
 * under another name: its types and composables are that library's. WebViewStateExt.kt repeats the library's file of
 * the same name and sets members the library keeps internal, so it stays out of the build; rememberWebViewState below
 * hands on to the library's own.
 */
typealias WebViewState = com.kevinnzou.web.WebViewState
typealias WebContent = com.kevinnzou.web.WebContent
typealias WebViewNavigator = com.kevinnzou.web.WebViewNavigator
typealias AccompanistWebViewClient = com.kevinnzou.web.AccompanistWebViewClient

@Composable
fun WebView(
    state: WebViewState,
    modifier: Modifier = Modifier,
    captureBackPresses: Boolean = true,
    navigator: WebViewNavigator = rememberWebViewNavigator(),
    onCreated: (WebView) -> Unit = {},
    client: AccompanistWebViewClient = remember { AccompanistWebViewClient() },
) = com.kevinnzou.web.WebView(
    state = state,
    modifier = modifier,
    captureBackPresses = captureBackPresses,
    navigator = navigator,
    onCreated = onCreated,
    client = client,
)

@Composable
fun rememberWebViewNavigator(): WebViewNavigator = com.kevinnzou.web.rememberWebViewNavigator()

@Composable
fun rememberWebViewState(url: String, additionalHttpHeaders: Map<String, String> = emptyMap()): WebViewState =
    com.kevinnzou.web.rememberWebViewState(url, additionalHttpHeaders)
