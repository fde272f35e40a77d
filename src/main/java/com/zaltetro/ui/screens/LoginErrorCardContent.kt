/*
 * Shows a login error as an outlined card with a red border and a light red fill. An alert icon
 * sits at the top-left, with a bold title beside it and an optional regular-weight subtitle below
 * the title. The class is itself a composable lambda whose receiver is an AnimatedVisibilityScope,
 * so it can be passed as content to an animated visibility block. invoke never reads that scope
 * and draws only from the state passed in at construction.
 */
package com.zaltetro.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.Image
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import com.zaltetro.R
import com.zaltetro.models.LoginErrorState
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource

internal class LoginErrorCardContent(private val state: LoginErrorState) : @Composable (AnimatedVisibilityScope.() -> Unit) {

    @Composable
    override fun invoke(animScope: AnimatedVisibilityScope) {
        // The state reference is fixed when the object is built, so showing different error text
        // means building a new instance.
        val state = this.state
        OutlinedCard(
            modifier = Modifier.padding(bottom = 15.dp).fillMaxWidth().wrapContentHeight(),
            shape = RoundedCornerShape(10.dp),
            colors = CardDefaults.outlinedCardColors(containerColor = colorResource(R.color.zaltetro_lt_red_lighten_1)),
            elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
            border = BorderStroke(1.dp, colorResource(R.color.lenny_red)),
        ) {
            // The Box draws the icon and the text column on top of each other at the top-start
            // corner, so the column's padding is what keeps the text clear of the icon.
            Box(
                modifier = Modifier.padding(16.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // The 2dp top padding matches the title's 2dp top padding, which lines the icon up
                // with the first text line. The empty description gives it no spoken label.
                Image(
                    modifier = Modifier.padding(top = 2.dp).size(16.dp),
                    painter = painterResource(R.drawable.ic_alert_red),
                    contentDescription = "",
                )
                // A 24dp start padding clears the 16dp icon and leaves an 8dp gap. The matching
                // 24dp end padding keeps the text off the card's right edge.
                Column(
                    modifier = Modifier.padding(horizontal = 24.dp),
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Top,
                ) {
                    // lineHeight 1.10.em sets each line to 1.1 times the font size, so wrapped
                    // titles sit tightly.
                    Text(
                        text = state.titleText.toString(),
                        modifier = Modifier.padding(top = 2.dp),
                        fontFamily = latoBold,
                        fontSize = fontDimensionResource(R.dimen.figma_common_font_14),
                        color = colorResource(R.color.zaltetro_lt_common_gray),
                        lineHeight = 1.10.em,
                    )
                    // The subtitle is skipped when its string form is empty, and the card then
                    // shows only the title. Otherwise a 5dp gap separates it from the title.
                    if (state.subTitleText.toString().isNotEmpty()) Text(
                        text = state.subTitleText.toString(),
                        modifier = Modifier.padding(top = 5.dp),
                        fontFamily = latoRegular,
                        fontSize = fontDimensionResource(R.dimen.figma_common_font_14),
                        color = colorResource(R.color.zaltetro_lt_common_gray),
                        lineHeight = 1.10.em,
                    )
                }
            }
        }
    }
}
