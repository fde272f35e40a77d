/*
 * Draws a card name for a dropdown row. The text is bold when the shared field text equals the
 * card's name and regular otherwise.
 */
package com.zaltetro.ui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.TextFieldValue
import com.zaltetro.R
import com.zaltetro.repositories.dto.accounts.creditcardnames.CreditCard
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource

@Composable
internal fun CreditCardItemText(
    textValueState: MutableState<TextFieldValue>,
    credits: CreditCard?
) {
    // A null card or null name shows empty text. Because "" never equals null, that row stays
    // regular even when the field is empty.
    Text(
        text = credits?.name ?: "",
        fontSize = fontDimensionResource(id = R.dimen.figma_common_font_14),
        fontFamily = if (textValueState.value.text == credits?.name) latoBold else latoRegular,
        color = colorResource(id = R.color.zaltetro_lt_common_gray)
    )
}
