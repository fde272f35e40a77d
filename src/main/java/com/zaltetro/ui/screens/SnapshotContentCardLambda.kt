/*
 * Renders a full-size promotional card inside a column: a three-line heading, a subtitle, an
 * underlined clickable label and a tinted illustration. The constructor fixes three things: the
 * label text (singleCardWidth), the string handed back on click (multiCardWidth) and the callback
 * cards. A tap on the label goes through signUpClicked, which calls cards with multiCardWidth.
 */
package com.zaltetro.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import coil.compose.AsyncImage
import com.zaltetro.R
import com.zaltetro.ui.components.UnderlinedText
import com.zaltetro.ui.theme.dmSerif400
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource

internal class SnapshotContentCardLambda(
    private val singleCardWidth: String,
    private val multiCardWidth: String,
    private val cards: (String) -> Unit,
) {
    /**
     * Content is a ColumnScope extension, so it can only be called from inside a Column's content.
     * It draws its own nested Column that fills the available space with 16dp padding, stacks its
     * children from the top and aligns them to the start.
     */
    @Composable

    fun ColumnScope.Content(){
        Column(
            modifier = Modifier
                .background(colorResource(R.color.zaltetro_lt_green_lighten_2))
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The embedded newlines force the heading onto three lines whatever the width, and
            // lineHeight 1.1em keeps those lines close relative to the font size.
            Text(
                text = "Level up with \npersonalized \nrecommendations",
                color = colorResource(R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(R.dimen.figma_common_font_32),
                fontFamily = dmSerif400,
                textAlign = TextAlign.Start,
                lineHeight = 1.1.em
            )

            Text(
                "Spring helps you unlock a whole new world of potential, one achievable step at a time.",
                modifier = Modifier.padding(top = 5.dp),
                color = colorResource(R.color.zaltetro_lt_common_gray),
                fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                fontFamily = latoRegular,
                textAlign = TextAlign.Start,
                lineHeight = 1.1.em
            )

            // The click lambda is remembered keyed only on cards. multiCardWidth is a constructor
            // val, so it cannot change for a given instance and does not need to be a key. A tap
            // runs cards(multiCardWidth).
            UnderlinedText(
                modifier = Modifier
                    .padding(top = 10.dp)
                    .clickable(onClick = remember(cards) { { signUpClicked(multiCardWidth, cards) } }),
                text = singleCardWidth,
                textColor = colorResource(R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                fontFamily = latoBold
            )
            // The model is a drawable resource id, not a URL. The offset shifts where the image is
            // drawn, 15dp right and 30dp down, without changing the space it takes in the column's
            // layout.
            AsyncImage(
                model = R.drawable.illustration_lasso_lady,
                contentDescription = "",
                colorFilter = ColorFilter.tint(colorResource(R.color.zaltetro_lt_deep_blue)),
                modifier = Modifier
                    .padding(horizontal = 30.dp)
                    .offset(x = 15.dp, y = 30.dp)
                    .height(200.dp)
            )
        }
    }

    /**
     * Calls signupClicked with signUpButtonText and does nothing else: no logging and no
     * navigation. What a tap on the label does is therefore decided entirely by the callback
     * passed in as cards.
     */
    private fun signUpClicked(signUpButtonText: String, signupClicked: (String) -> Unit) {
        signupClicked(signUpButtonText)
    }
}
