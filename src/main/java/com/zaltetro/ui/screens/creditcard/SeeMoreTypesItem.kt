/*
 * Shows a text toggle that flips a shared expanded flag, reading "See more types" or "See less
 * types" depending on that flag. It renders only when the card list holds more than four items and
 * otherwise emits nothing.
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
import com.zaltetro.util.noRippleClickable
import com.zaltetro.models.CreditCardFilterItem
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource

@Composable
fun LazyItemScope.SeeMoreTypesItem(cards: SnapshotStateList<CreditCardFilterItem>, expanded: MutableState<Boolean>) {

    // For example, five cards show the toggle and four show nothing. Reading size on a
    // SnapshotStateList is observed, so adding a fifth card recomposes this and reveals the
    // toggle.
    if (cards.size > 4) {
        // The label follows the flag, and each tap inverts the flag without a ripple.
        Text(
            text = if (expanded.value) "See less types" else "See more types",
            modifier = Modifier
                .padding(top = 20.dp)
                .noRippleClickable { expanded.value = !expanded.value },
            color = colorResource(id = R.color.zaltetro_lt_secondary_blue),
            fontSize = fontDimensionResource(id = R.dimen.figma_common_font_16),
            fontFamily = latoRegular
        )
    }
}
