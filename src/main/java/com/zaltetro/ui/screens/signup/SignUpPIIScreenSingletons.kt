/*
 * Holds four composable lambdas for SignUpPIIScreen: a phone image, a red terms warning, a
 * two-line disclaimer and a password icon. Because each is a val on a singleton, every caller gets
 * the same lambda instance. The warning's AnimatedVisibilityScope receiver means it only fits an
 * AnimatedVisibility content slot, and the disclaimer's LazyItemScope receiver means it only fits
 * a lazy list item body.
 */
package com.zaltetro.ui.screens.signup

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import com.zaltetro.R
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource

/**
 * Extracted Jetpack Compose lambdas for [SignUpPIIScreen]
 * (com.zaltetro.ui.screens.signup.SignUpPIIScreenKt).
 */
object SignUpPIIScreenSingletons {
    /**
     * Image applies no tint, unlike Icon, so the ic_mobile_phone drawable keeps its own colours.
     */
    internal val phoneImage: @Composable (() -> Unit) = { Image(painterResource(R.drawable.ic_mobile_phone), "") }

    // Shown while the TransUnion terms have not been accepted
    internal val termsRequiredMessage: @Composable (AnimatedVisibilityScope.() -> Unit) = { 
    Text(
        text = "Please accept the TransUnion terms to continue to your Spring account.",
        fontSize = fontDimensionResource(id = R.dimen.figma_common_font_11),
        fontFamily = latoRegular,
        color = colorResource(id = R.color.lenny_red),
        lineHeight = 1.1.em,
        modifier = Modifier.padding(top = 5.dp)
    )
}

    /**
     * Both Texts share the 12 font dimension, colour and 1.1 em line height and differ only in
     * weight, with a bold title and a regular subtitle; 20 dp above the title and 10 dp below the
     * subtitle set the block apart.
     */
    internal val disclaimerItem: @Composable LazyItemScope.() -> Unit = { 
    Text(
        stringResource(R.string.signup_disclaimer_title),
        fontSize = fontDimensionResource(id = R.dimen.figma_common_font_12),
        fontFamily = latoBold,
        color = colorResource(id = R.color.zaltetro_lt_gray_lighten),
        lineHeight = 1.1.em,
        modifier = Modifier.padding(top = 20.dp)
    )
    Text(
        stringResource(R.string.signup_disclaimer_subtitle),
        fontSize = fontDimensionResource(id = R.dimen.figma_common_font_12),
        fontFamily = latoRegular,
        color = colorResource(id = R.color.zaltetro_lt_gray_lighten),
        lineHeight = 1.1.em,
        modifier = Modifier.padding(bottom = 10.dp)
    )
}

    /**
     * Uses the same drawable as SignUpExistingEmailScreenSingletons.passwordIcon but is a separate
     * instance held on this object.
     */
    internal val passwordIcon: @Composable (() -> Unit) = { Icon(painterResource(R.drawable.ic_password), "") }
}
