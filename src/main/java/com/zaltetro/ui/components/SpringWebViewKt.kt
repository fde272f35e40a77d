/*
 * Shows a web page for a URL in a full-size box, with JavaScript turned on when the view is
 * created, and lays a centered white card with LoadingAnimation over it while the web view state
 * reports loading. One client object, kept across recompositions, sends each finished page's title
 * out through onTitle and tracks page starts and finishes in a flag. The state and navigator from
 * the remember helpers are both passed into the same WebView call.
 */
package com.zaltetro.ui.components

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.elvaza.web.AccompanistWebViewClient
import com.elvaza.web.WebView
import com.elvaza.web.rememberWebViewNavigator
import com.elvaza.web.rememberWebViewState

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun SpringWebView(
    url: String,
    onTitle: (String) -> Unit = {}
) {
    val screenHeightDp = LocalConfiguration.current.screenHeightDp
    val state = rememberWebViewState(url = url)
    val navigator = rememberWebViewNavigator()
    // Keyed on url, so a new URL gets a fresh flag that starts as true.
    val isLoading = remember(url) {
        mutableStateOf(true)
    }
    // Remembered without a key, so the same client object is reused on every recomposition.
    val webClient = remember {
        object : AccompanistWebViewClient() {
            override fun onPageStarted(
                view: WebView,
                url: String?,
                favicon: Bitmap?
            ) {
                super.onPageStarted(view, url, favicon)
                isLoading.value = true
            }

            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                // WebView.title can be null, so in that case the callback gets an empty string.
                onTitle(view.title ?: "")
                isLoading.value = false
            }
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        WebView(
            state = state,
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Transparent)
                .clip(RectangleShape),
            captureBackPresses = true,
            navigator = navigator,
            onCreated = { webView ->
                webView.settings.javaScriptEnabled = true
            },
            client = webClient
        )
        // Drawn after the WebView, so it sits on top, and sized to the screen height rather than
        // to the box.
        if (state.isLoading) {
            Box(
                modifier = Modifier
                    .height(screenHeightDp.dp)
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                ElevatedCard(
                    shape = RoundedCornerShape(10.dp),
                    colors = CardDefaults.elevatedCardColors(containerColor = Color.White),
                    elevation = CardDefaults.elevatedCardElevation(defaultElevation = 10.dp)
                ) {
                    LoadingAnimation()
                }
            }
        }
    }
}

@Composable
@Preview
fun SpringWebViewPreview() {
    // Uses the default onTitle, which ignores titles.
    SpringWebView(url = "")
}
