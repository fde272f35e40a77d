/*
 * Holds six shared composable lambdas that take no parameters and draw icons. Two are remove and
 * add icons tinted secondary blue and labelled Exit Form Flow. The other four are error, dollar,
 * location and phone images, each tinted through a ColorFilter. Every lambda resolves its painter
 * and color from resources when composed.
 */
package com.zaltetro.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.zaltetro.R

object ComposableSingletonsPhoenixScreen {
    /**
     * The material3 Icon applies the tint itself, so it needs no ColorFilter, unlike the Image
     * entries below.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Icon(painter = painterResource(R.drawable.baseline_remove_circle_outline_48), contentDescription = "Exit Form Flow", tint = colorResource(R.color.zaltetro_lt_secondary_blue))
    }

    internal val lambda_2: @Composable () -> Unit = {
        Icon(painter = painterResource(R.drawable.outline_add_circle_outline_48), contentDescription = "Exit Form Flow", tint = colorResource(R.color.zaltetro_lt_secondary_blue))
    }

    /**
     * An empty contentDescription here and in the three images below leaves them unannounced by
     * accessibility services.
     */
    internal val lambda_3: @Composable () -> Unit = {
        Image(painter = painterResource(R.drawable.ic_error_icon), contentDescription = "", colorFilter = ColorFilter.tint(colorResource(R.color.lenny_red)))
    }

    internal val lambda_4: @Composable () -> Unit = {
        Image(painter = painterResource(R.drawable.ic_dollar_sign), contentDescription = "", colorFilter = ColorFilter.tint(colorResource(R.color.black)))
    }

    internal val lambda_5: @Composable () -> Unit = {
        Image(painter = painterResource(R.drawable.ic_location), contentDescription = "", colorFilter = ColorFilter.tint(colorResource(R.color.black)))
    }

    internal val lambda_6: @Composable () -> Unit = {
        Image(painter = painterResource(R.drawable.ic_phone), contentDescription = "", colorFilter = ColorFilter.tint(colorResource(R.color.black)))
    }
}
