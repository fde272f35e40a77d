/*
 * Provides two headings for lazy list items, both in bold deep-blue text sized by a shared
 * dimension resource; being LazyItemScope extensions, they can be called only inside a lazy list
 * item.
 */
package com.zaltetro.ui.screens.creditcard

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.zaltetro.R
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.util.fontDimensionResource

/**
 * Section headers for the credit card filter list.
 */
@Composable
internal fun LazyItemScope.CardCategoriesHeader() {

    // Color, size and font match CardTypesHeader, so change both together to keep the headings
    // alike.
    Text(
        text = "Card Categories",
        color = colorResource(R.color.zaltetro_lt_deep_blue),
        fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
        fontFamily = latoBold
    )
}

@Composable
internal fun LazyItemScope.CardTypesHeader() {

    // The divider adds 20dp above and below, setting this heading apart from the item before it;
    // CardCategoriesHeader draws none.
    HorizontalDivider(modifier = Modifier.padding(vertical = 20.dp))

    Text(
        text = "Card Types",
        color = colorResource(R.color.zaltetro_lt_deep_blue),
        fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
        fontFamily = latoBold
    )
}
