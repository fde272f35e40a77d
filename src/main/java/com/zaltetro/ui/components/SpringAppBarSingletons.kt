/*
 * Holds the app bar's navigation and action icons as composable lambdas, each created once when
 * the object initializes, so every caller gets the same lambda instance. The icons look up their
 * painter and tint only when invoked inside composition. Several entries draw identical content,
 * so an icon change may need repeating.
 */
package com.zaltetro.ui.components

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Menu
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.zaltetro.R

// Shared composable lambdas used by the Spring app bar.
internal object SpringAppBarSingletons {
    /**
     * Refers to SpringAppBarLambda10 instead of defining content here, and is read when this
     * object initializes.
     */
    internal val lambda_1: @Composable () -> Unit = SpringAppBarLambda10
    /**
     * Empty slot: invoking it emits nothing, so the app-bar slot stays blank.
     */
    internal val lambda_2: @Composable () -> Unit = {}
    /**
     * Back arrow from a drawable with no tint argument, so the default tint of Icon applies.
     */
    internal val lambda_3: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_back),
            contentDescription = "Back"
        )
    }
    /**
     * Close icon tinted with the deep blue color resource.
     */
    internal val lambda_4: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = "Close",
            tint = colorResource(id = R.color.zaltetro_lt_deep_blue)
        )
    }
    /**
     * Menu icon, tinted the same as the close icon.
     */
    internal val lambda_5: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Menu,
            contentDescription = "Menu",
            tint = colorResource(id = R.color.zaltetro_lt_deep_blue)
        )
    }
    /**
     * Same back arrow as lambda_3, so a change to one must be copied to the other to keep them
     * alike.
     */
    internal val lambda_6: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_back),
            contentDescription = "Back"
        )
    }
    /**
     * Same content as lambda_4.
     */
    internal val lambda_7: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = "Close",
            tint = colorResource(id = R.color.zaltetro_lt_deep_blue)
        )
    }
    /**
     * Same content as lambda_5.
     */
    internal val lambda_8: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Menu,
            contentDescription = "Menu",
            tint = colorResource(id = R.color.zaltetro_lt_deep_blue)
        )
    }
    /**
     * Refers to SpringAppBarLambda4, read at object initialization.
     */
    internal val lambda_9: @Composable () -> Unit = SpringAppBarLambda4
    /**
     * Second empty slot, matching lambda_2.
     */
    internal val lambda_10: @Composable () -> Unit = {}
}
