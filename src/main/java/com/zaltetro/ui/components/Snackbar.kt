/*
 * Shows a bottom-centred Material snackbar, fading it in and out over 500 ms. Its visibility,
 * content and background come from a SnackbarState. While the state is showing and autoDismiss is
 * set, a coroutine waits timeout milliseconds, hides the state and then passes it to onDismiss.
 */
package com.zaltetro.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Snackbar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.zaltetro.R
import com.zaltetro.util.getSafeBottomPadding
import kotlinx.coroutines.delay

@Composable
internal fun SpringSnackBar(
    modifier: Modifier = Modifier,
    snackbarState: SnackbarState,
    action: @Composable (() -> Unit)? = null,
    shape: Shape = RoundedCornerShape(5.dp),
    autoDismiss: Boolean = true,
    timeout: Long = 3 * 1000L,
    onDismiss: (SnackbarState) -> Unit = { }
) {
    // The full-size Box only anchors the snackbar to the bottom; the caller's modifier goes on the
    // Snackbar itself.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.BottomCenter
    ) {
        AnimatedVisibility(
            visible = snackbarState.isShowing.value,
            enter = fadeIn(animationSpec = tween(durationMillis = 500)),
            exit = fadeOut(animationSpec = tween(durationMillis = 500))
        ) {
            val bottomNavigationBarHeight = dimensionResource(R.dimen.bottom_navigation_bar_height)
            // The bottom padding clears the safe inset, the navigation bar and a further 30 dp.
            // With a 24 dp inset and a 56 dp bar, the snackbar sits 110 dp up.
            Snackbar(
                modifier = modifier
                    .padding(horizontal = 20.dp)
                    .padding(
                        bottom = 30.dp + (getSafeBottomPadding() + bottomNavigationBarHeight)
                    ),
                action = action,
                content = snackbarState.snackBarContent,
                backgroundColor = snackbarState.backgroundColor,
                elevation = 12.dp,
                shape = shape
            )
        }
    }
    // The effect exists only while this branch is composed. Hiding the snackbar early cancels the
    // pending dismissal, and the content key restarts the timer for a new message, while other
    // recompositions leave it running.
    if (autoDismiss && snackbarState.isShowing.value) {
        LaunchedEffect(snackbarState.snackBarContent) {
            // The wait starts when showing begins. With the 3000 ms default and the 500 ms
            // fade-in, the message is fully opaque for about 2500 ms.
            delay(timeout)
            // Hiding comes first, so onDismiss receives the state already hidden.
            snackbarState.hideSnackBar()
            onDismiss(snackbarState)
        }
    }
}
