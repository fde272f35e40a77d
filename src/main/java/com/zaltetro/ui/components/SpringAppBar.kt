/*
 * Builds the app's screen shell in Jetpack Compose: a white Scaffold pushed below the status bar,
 * an optional top bar, a bottom bar slot and a content area drawn over a dotted background.
 * SpringTopAppBar picks one of two top-bar layouts from the elevated flag, but only when
 * scrollable is true. Boolean flags decide which icons, badge and "Options" text appear, and every
 * click runs a callback passed in by the caller. SpringLogo and SpringToolbarTitle are small
 * pieces a caller can place in the bar's actions slot, as the preview does with the logo.
 */
package com.zaltetro.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.Image
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zaltetro.R
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.util.isMobileInboxEnabled
import com.zaltetro.util.isStagingBuild
import com.zaltetro.util.visible

/**
 * Draws the logo drawable and runs onClick when tapped. The click handling sits inside composed so
 * that the remembered interaction source belongs to the element this modifier is attached to.
 */
@Composable
fun SpringLogo(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    Image(
        painterResource(R.drawable.spring_logo),
        contentDescription = "logo",
        modifier = modifier
            .composed {
                // clickable without a ripple indication
                clickable(
                    remember {
                        // remember keeps one interaction source across recompositions instead of
                        // making a new one each time the logo recomposes.
                        MutableInteractionSource()
                    }, null
                ) {
                    onClick()
                }
            }
    )
}

/**
 * Black Lato Bold title at the shared 16 font dimension. maxLines = 2 stops a long title from
 * growing the bar past two lines of text, and the default text is empty.
 */
@Composable
fun SpringToolbarTitle(
    modifier: Modifier = Modifier,
    text: String = ""
) {
    Text(
        text = text,
        modifier = modifier,
        color = colorResource(R.color.black),
        fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
        fontFamily = latoBold,
        maxLines = 2
    )
}


/**
 * Flags map to controls as follows: enabled shows the back arrow wired to onLeadingClick,
 * leadingVisible shows the cancel icon wired to onTrailingClick, trailingVisible shows the
 * new-item icon wired to onActionClick, and actionVisible shows "Options" wired to onBackClick.
 * The navigationIcon lambda is passed to the Scaffold's bottomBar, not to the top bar. When
 * scrollable is false, no top bar is drawn.
 */
@Composable
fun SpringTopAppBar(
    enabled: Boolean = false,
    onLeadingClick: () -> Unit = {},
    leadingVisible: Boolean = false,
    onTrailingClick: () -> Unit = {},
    trailingVisible: Boolean = false,
    onActionClick: () -> Unit = {},
    actionVisible: Boolean = false,
    onBackClick: () -> Unit = {},
    navigationIcon: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_slidemenu),
            contentDescription = null
        )
    },
    actions: @Composable () -> Unit = {
    },
    elevated: Boolean = false,
    elevation: Dp = 10.dp,
    scrollable: Boolean = true,
    badgeCount: Int = 0,
    content: @Composable () -> Unit
) {
    // The status-bar height is applied by hand as top padding, and contentWindowInsets is set to
    // zero so the Scaffold does not add the same inset a second time.
    androidx.compose.material3.Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()),
        containerColor = Color.White,
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
        topBar = {
            if (scrollable) {
                // The elevated layout places everything inside the title slot. Three full-size
                // Boxes are stacked on top of each other, aligned to start, center and end, so
                // actions() stays centred in the bar no matter what appears on either side.
                if (elevated) {
                    TopAppBar(
                        title = {
                            Box(
                                contentAlignment = Alignment.TopStart
                            ) {
                                Box(
                                    modifier = Modifier.fillMaxSize(),
                                    contentAlignment = Alignment.CenterStart
                                ) {
                                    // The back arrow only appears when enabled is true. When it is
                                    // absent, the start Box is empty and the centred actions do
                                    // not shift.
                                    if (enabled)
                                        IconButton(
                                            onClick = onLeadingClick,
                                        ) {
                                            Image(
                                                painter = painterResource(id = R.drawable.arrow_back),
                                                contentDescription = null
                                            )
                                        }
                                }
                                Box(
                                    modifier = Modifier.fillMaxSize(),
                                    contentAlignment = Alignment.Center
                                ) {
                                    // Centre layer. Whatever the caller passes, such as
                                    // SpringLogo, is drawn here.
                                    actions()
                                }
                                Box(
                                    modifier = Modifier.fillMaxSize(),
                                    contentAlignment = Alignment.CenterEnd
                                ) {
                                    // The end-aligned row shows, from left to right: cancel,
                                    // "Options", then the new-item icon with its badge. Each part
                                    // is present only when its flag is true.
                                    Row(
                                        horizontalArrangement = Arrangement.Start,
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        if (leadingVisible)
                                            // The cancel icon is gated by leadingVisible but calls
                                            // onTrailingClick.
                                            IconButton(
                                                onClick = onTrailingClick,
                                            ) {
                                                Image(
                                                    painter = painterResource(id = R.drawable.icon_cancel),
                                                    contentDescription = null
                                                )
                                            }
                                        if (actionVisible)
                                            // "Options" is tappable text with no ripple, and it
                                            // calls onBackClick. The 10dp end padding keeps it
                                            // away from the next item or the bar's edge.
                                            Text(
                                                text = "Options",
                                                modifier = Modifier
                                                    .padding(end = 10.dp)
                                                    .composed {
                                                        clickable(
                                                            remember {
                                                                MutableInteractionSource()
                                                            }, null
                                                        ) {
                                                            onBackClick()
                                                        }
                                                    },
                                                color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                                                fontSize = fontDimensionResource(R.dimen.figma_common_font_14),
                                                fontFamily = latoRegular
                                            )
                                        if (trailingVisible)
                                            // This Box centres the icon and badge in the same
                                            // space, so the badge is drawn on top of the icon.
                                            Box(
                                                contentAlignment = Alignment.Center
                                            ) {
                                                IconButton(
                                                    onClick = onActionClick,
                                                ) {
                                                    Image(
                                                        painter = painterResource(id = R.drawable.ic_action_new_dark),
                                                        contentDescription = null
                                                    )
                                                }
                                                // The count badge is only composed when the mobile
                                                // inbox check passes. Otherwise only the bare icon
                                                // shows.
                                                if (isMobileInboxEnabled()) {
                                                    // Modifier order matters here. The offset of -8dp
                                                    // pulls the badge left over the icon, size fixes an
                                                    // 18dp square, and the background then paints an
                                                    // 18dp salmon circle with 1dp padding inside it.
                                                    // visible receives badgeCount > 0, which is true for
                                                    // a count of 2 and false for 0.
                                                    Text(
                                                        text = "$badgeCount",
                                                        modifier = Modifier
                                                            .offset(x = (-8).dp)
                                                            .size(18.dp)
                                                            .visible(badgeCount > 0)
                                                            .background(colorResource(id = R.color.zaltetro_lt_salmon), CircleShape)
                                                            .padding(1.dp),
                                                        color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                                                        fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                                                        fontFamily = latoBold,
                                                        textAlign = TextAlign.Center
                                                    )
                                                }
                                            }
                                    }

                                }
                            }
                        },
                        elevation = elevation,
                        backgroundColor = Color.White
                    )
                } else {
                    // The flat layout uses TopAppBar's own slots. actions() goes in the title, and
                    // the cancel, new-item and "Options" controls go in the actions slot, in that
                    // order. This order differs from the elevated layout, where "Options" comes
                    // before the new-item icon.
                    TopAppBar(
                        title = {
                            Box(
                                Modifier
                                    .offset(x = if (enabled) (-25).dp else 0.dp)
                                    .composed {
                                        // The whole title area is a ripple-free tap target. This
                                        // click handler is always attached, but it only does
                                        // something when enabled is true.
                                        clickable(
                                            remember {
                                                MutableInteractionSource()
                                            }, null
                                        ) {
                                            // Checking enabled here keeps taps on the title from
                                            // firing onLeadingClick in the state where no back
                                            // arrow is shown.
                                            if (enabled) onLeadingClick()
                                        }
                                    },
                                contentAlignment = Alignment.TopStart
                            ) {
                                actions()
                            }
                        },
                        actions = {
                            if (leadingVisible)
                                IconButton(
                                    onClick = onTrailingClick,
                                ) {
                                    Image(
                                        painter = painterResource(id = R.drawable.icon_cancel),
                                        contentDescription = null
                                    )
                                }
                            if (trailingVisible)
                                Box(
                                    contentAlignment = Alignment.Center
                                ) {
                                    // The new-item button and the badge below it share a centred
                                    // Box, so the -8dp offset moves the badge over the icon.
                                    IconButton(
                                        onClick = onActionClick,
                                    ) {
                                        Image(
                                            painter = painterResource(id = R.drawable.ic_action_new_dark),
                                            contentDescription = null
                                        )
                                    }
                                    // Same badge rules as in the elevated layout: it needs the
                                    // mobile inbox check to pass and is given badgeCount > 0 for
                                    // visible.
                                    if (isMobileInboxEnabled()) {
                                        Text(
                                            text = "$badgeCount",
                                            modifier = Modifier
                                                .offset(x = (-8).dp)
                                                .size(18.dp)
                                                .visible(badgeCount > 0)
                                                .background(colorResource(id = R.color.zaltetro_lt_salmon), CircleShape)
                                                .padding(1.dp),
                                            color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                                            fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                                            fontFamily = latoBold,
                                            textAlign = TextAlign.Center
                                        )
                                    }
                                }
                            if (actionVisible)
                                Text(
                                    text = "Options",
                                    modifier = Modifier
                                        .padding(end = 10.dp)
                                        .composed {
                                            // The remembered interaction source is passed with a
                                            // null indication, so tapping "Options" shows no
                                            // ripple, as with the other text and title taps.
                                            clickable(
                                                remember {
                                                    MutableInteractionSource()
                                                }, null
                                            ) {
                                                onBackClick()
                                            }
                                        },
                                    color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                                    fontSize = fontDimensionResource(R.dimen.figma_common_font_14),
                                    fontFamily = latoRegular
                                )
                        },
                        navigationIcon = if (enabled) {
                            {
                                // This slot is built only when enabled is true. Otherwise null is
                                // passed, and TopAppBar reserves no navigation space.
                                IconButton(onClick = onLeadingClick) {
                                    Image(
                                        painter = painterResource(id = R.drawable.arrow_back),
                                        contentDescription = null
                                    )
                                }
                            }
                        } else null,
                        elevation = elevation,
                        backgroundColor = Color.White
                    )
                }
            }
        },
        bottomBar = navigationIcon,
        content = { innerPadding ->
            Box(
                modifier = Modifier.padding(
                    top = innerPadding.calculateTopPadding(),
                    bottom = innerPadding.calculateBottomPadding()
                ),
                contentAlignment = Alignment.TopStart
            ) {
                // Children of this Box draw in order. The dotted background goes first so it stays
                // behind the staging strip and the caller's content.
                DottedBackground()
                // On staging builds, a 4dp red line is drawn across the top of the content area,
                // above the background and under the content.
                if (isStagingBuild())
                    HorizontalDivider(modifier = Modifier.fillMaxWidth(), thickness = 4.dp, color = Color.Red)
                // The caller's content is drawn last, so it sits on top. The Box above uses only
                // the top and bottom inner padding, so no side padding reaches it.
                content()
            }
        },
        contentColor = Color.White
    )
}

/**
 * Preview of the flat, non-elevated layout: the logo in the title, the new-item icon with a badge
 * count of 2, no back arrow because enabled defaults to false, and empty content. The slide-menu
 * image appears in the bottom bar.
 */
@Preview
@Composable
fun SpringTopAppBarPreview() {
    SpringTopAppBar(
        trailingVisible = true,
        actionVisible = false,
        actions = {
            SpringLogo()
        },
        elevated = false,
        badgeCount = 2,
        content = {

        })
}
