/*
 * Draws one entry of a place-prediction dropdown as a column. The first entry carries a logo image
 * above its text, and each entry shows the prediction's name. Every entry except the last ends
 * with a divider, so the index and the list together decide which decorations appear.
 */
package com.zaltetro.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zaltetro.R
import com.zaltetro.models.googlePlaces.AutoCompletePrediction

internal class EditMortgageAccountDetailsRowLambda(
    private val index: Int,
    private val prediction: AutoCompletePrediction,
    private val list: SnapshotStateList<*>,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Only index 0 gets the image, aligned to the end of a full-width box, so it appears
            // once at the top of the dropdown rather than on every row.
            if (index == 0) {
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 3.dp),
                    contentAlignment = Alignment.CenterEnd
                ) {
                    Image(
                        painter = painterResource(R.drawable.google_on_white),
                        contentDescription = ""
                    )
                }
            }
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp, vertical = 3.dp),
                text = prediction.name,
                color = colorResource(R.color.zaltetro_lt_common_gray),
            )
            // The list is consulted only for its lastIndex: with three predictions, indices 0 and
            // 1 draw a divider and index 2 does not; an index outside the list also differs from
            // lastIndex and so gets one.
            if (index != list.lastIndex) {
                HorizontalDivider(color = colorResource(R.color.zaltetro_lt_gray_lighten_4))
            }
        }
    }
}
