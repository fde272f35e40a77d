/*
 * Shows a text link that flips showAllIssuers, the flag ItemContent reads for visibility, so
 * tapping it opens or collapses the category rows. The label reads the same flag, so it names the
 * action the next tap will take.
 */
package com.zaltetro.ui.screens.creditcard

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.zaltetro.R
import com.zaltetro.models.CreditCardFilterItem
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.util.noRippleClickable

internal class SeeMoreToggle(val cards: SnapshotStateList<CreditCardFilterItem>,
    val showAllIssuers: MutableState<Boolean>){

    @Composable
operator fun invoke(scope: LazyItemScope) {
    // With five cards the link shows, and with four or fewer nothing is drawn; reading size from
    // the SnapshotStateList redraws this check when the list changes.
    if(cards.size > 4) {
        Text(
            text = if (showAllIssuers.value) "See less categories" else "See more categories",
            modifier = Modifier
                .padding(
                    top = 20.dp
                )
                .noRippleClickable {
                    // Each tap inverts the current flag, so taps alternate between more and less.
                    showAllIssuers.value = !showAllIssuers.value
                }
            ,
            color = colorResource(R.color.zaltetro_lt_secondary_blue),
            fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
            fontFamily = latoRegular
        )
    }
    }
}
