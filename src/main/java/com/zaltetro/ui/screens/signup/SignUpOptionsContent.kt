/*
 * Builds the "other options" block of the signup screens: a small caption, a serif prompt, and a
 * highlighted row that starts over with a new account. The owning class holds only the callback
 * passed in, and each tap on the row invokes it once, leaving what starting over means to the
 * caller. All colours, fonts and most text sizes come from app resources and theme fonts.
 */
package com.zaltetro.ui.screens.signup

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

import com.zaltetro.R
import com.zaltetro.ui.theme.dmSerif400
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource

/**
 * The click handler is fixed at construction, so every AlternateOptions call from one instance
 * reports to the same callback.
 */
class SignUpOptionsContent(private val signupClicked : () -> Unit) {

    /**
     * Stacks the caption, prompt and action row vertically inside 20 dp of padding on every side.
     */
    @Composable
    fun AlternateOptions() {
        Column(modifier = Modifier.padding(20.dp)) {
            Text(
                "OTHER OPTIONS",
                modifier = Modifier.padding(top = 10.dp),
                textAlign = TextAlign.Start,
                fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                color = colorResource(id = R.color.black),
                fontFamily = latoBold,
                letterSpacing = 1.sp
            )
            // A lineHeight of 1.1 em sets line spacing to 1.1 times this text's font size, so a
            // two-line prompt stays tight at the larger size.
            Text(
                "Want to start over with a different email?", modifier = Modifier.padding(top = 10.dp),
                fontSize = fontDimensionResource(R.dimen.figma_common_font_24),
                textAlign = TextAlign.Start,
                color = colorResource(id = R.color.black),
                fontFamily = dmSerif400, lineHeight = 1.1.em
            )
            // The modifier order matters here. The vertical padding lies outside the highlight,
            // the background covers the 5 dp side padding, and clickable comes after that padding,
            // so the tappable area is the text-and-arrow content only, not the highlighted edges.
            Row(
                modifier = Modifier
                    .padding(top = 10.dp, bottom = 10.dp)
                    .background(colorResource(id = R.color.zaltetro_lt_highlighter_color))
                    .padding(horizontal = 5.dp)
                    .clickable {
                        // This is the row's only behaviour; nothing else in this class reacts to
                        // the tap.
                        signupClicked()
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    "Create a new account",
                    textAlign = TextAlign.Center,

                    fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                    color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                    fontFamily = latoRegular,
                )
                // The arrow sits 5 dp after the label and shares its colour. AutoMirrored flips it
                // in right-to-left layouts.
                Icon(
                    Icons.AutoMirrored.Filled.ArrowForward,
                    contentDescription = "",
                    modifier = Modifier.padding(start = 5.dp),
                    tint = colorResource(id = R.color.zaltetro_lt_deep_blue)
                )
            }
        }
    }
}
