/*
 * Supplies the Financial Help toolbar title and a fixed header block for the screen's lazy list.
 * Each is an object-level composable lambda built once, so the same instance is reused on every
 * recomposition.
 */
package com.zaltetro.ui.screens.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.zaltetro.R
import com.zaltetro.ui.components.SpringToolbarTitle
import com.zaltetro.ui.theme.dmSerif400
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource

/**
 * Compose lambda cache for FinancialHelpScreen.
 */
internal object FinancialHelpScreenLambdas {

    val lambda1: @Composable () -> Unit = {
        SpringToolbarTitle(text = "Financial Help")
    }

    /**
     * The LazyItemScope receiver means this is passed as item content to a lazy list; it reads no
     * item state, so every call draws the same header.
     */
    val lambda2: @Composable LazyItemScope.() -> Unit = {
        Column(
            modifier = Modifier
                .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Heading in the serif face. Colour and size come from resources rather than fixed
            // numbers.
            Text(
                text = "What do you need help with?",
                modifier = Modifier
                    .padding(top = 28.dp),
                color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_24),
                fontFamily = dmSerif400,
            )
            Text(
                text = "Living with debt or poor credit can be very stressful, luckily you don’t have to suffer.",
                modifier = Modifier
                    .padding(top = 20.dp),
                color = colorResource(id = R.color.black),
                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_16),
                fontFamily = latoRegular,
            )
            // Leaves 16 dp below the body text before the next list item.
            Spacer(Modifier.height(16.dp))
        }
    }

}
