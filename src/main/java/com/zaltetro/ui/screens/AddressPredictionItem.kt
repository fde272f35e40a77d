package com.zaltetro.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaltetro.R
import com.zaltetro.models.googlePlaces.AutoCompletePrediction

/**
 * Composable function to display an individual address prediction item.
 *
 * Displays the address text with padding and adds a divider below if it’s not the last item.
 * Also shows the Google logo at the top for the first item in the list.
 *
 * @param index Position of the prediction in the list.
 * @param prediction The prediction to show.
 * @param predictionsState Parent state list holding all predictions. Used to check last item.
 */
internal class AddressPredictionItem(
    private val index: Int,
    private val prediction: AutoCompletePrediction,
    private val predictionsState: MutableState<List<AutoCompletePrediction>>
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The Google attribution logo is drawn once, end-aligned above the first prediction
            // only.
            if (index == 0) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 5.dp),
                    contentAlignment = Alignment.CenterEnd
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.google_on_white),
                        contentDescription = ""
                    )
                }
            }

            Text(
                text = prediction.name,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 10.dp, horizontal = 8.dp),
                color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                fontSize = 18.sp
            )

            // This is checked against the current contents of predictionsState, not a stored size.
            // For example, with 3 predictions, lastIndex is 2 and only index 2 has no divider. An
            // index past the end of a shrunken list still gets a divider.
            if (index != predictionsState.value.lastIndex) {
                HorizontalDivider(
                    color = colorResource(id = R.color.zaltetro_lt_gray_lighten_4)
                )
            }
        }
    }
}
