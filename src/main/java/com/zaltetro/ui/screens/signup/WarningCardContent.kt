/*
 * Draws the body of a dismissible warning card inside a caller's column: a yellow triangle icon, a
 * bold title, body text saying the entered details match no credit file, and a close image in the
 * top corner. The class holds a Boolean state that belongs to whoever constructed it, and tapping
 * close sets that state to true. invoke needs a composable context that supplies a ColumnScope,
 * such as an outlined card's content lambda.
 */
package com.zaltetro.ui.screens.signup

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zaltetro.R
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource

class WarningCardContent(private val dismissWarningCardState: MutableState<Boolean>) {
    @Composable
    operator fun invoke(outlinedCard: ColumnScope) {
        with(outlinedCard) {
            Box(
                modifier = Modifier.padding(16.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_warning_triangle),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(top = 2.dp)
                        .size(16.dp),
                    tint = colorResource(id = R.color.zaltetro_lt_yellow_darken_3),
                )

                // Horizontal padding of 16 + 4 = 20dp clears the 16dp icon plus a 4dp gap on the
                // left. On the right it keeps the text out from under the 14dp close image.
                Column(
                    modifier = Modifier.padding(horizontal = (16 + 4).dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = "Warning Alert",
                        color = colorResource(R.color.zaltetro_lt_common_gray),
                        fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                        fontFamily = latoBold,
                    )
                    Text(
                        text = "The information you entered doesn\u2019t match any credit file. Please double check your information.",
                        modifier = Modifier.padding(top = 5.dp),
                        color = colorResource(R.color.zaltetro_lt_common_gray),
                        fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                        fontFamily = latoRegular,
                    )
                }
                // The Box stacks its children, and TopStart places the icon and column at the top
                // left. This image is then pinned to the top right with its own align modifier.
                Image(
                    painter = painterResource(id = R.drawable.ic_close_x),
                    contentDescription = "Close",
                    modifier = Modifier
                        .padding(top = 2.dp)
                        .size(14.dp)
                        .align(Alignment.TopEnd)
                        .clickable(onClick = remember { dismissWarningCard(dismissWarningCardState) }),
                )
            }
        }
    }

    companion object {
        /**
         * Returns a lambda instead of acting immediately, so it can serve as the onClick handler.
         * It only ever writes true, so repeated taps leave the state unchanged.
         */
        private fun dismissWarningCard(dismissWarningCardState: MutableState<Boolean>): () -> Unit = {
            dismissWarningCardState.value = true
        }
    }
}
