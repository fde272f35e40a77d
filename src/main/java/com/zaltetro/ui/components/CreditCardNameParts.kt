/*
 * Parts of the card-name dropdown field, each a class that holds its inputs and draws them when
 * invoked like a composable function. The arrow and the menu labels read MutableState owned by the
 * field, so they redraw when the menu opens or closes and when the field's text changes.
 */
package com.zaltetro.ui.components

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.TextFieldValue
import com.zaltetro.R
import com.zaltetro.repositories.dto.accounts.creditcardnames.CreditCard
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource

/** The inside label of the card-name field. */
class CreditCardNameLabel(
    private val label: String,
    private val enabled: Boolean
) {
    @Composable
    operator fun invoke() {
        TextFieldInsideLabel(label = label, enabled = enabled)
    }
}

/** The dropdown arrow of the card-name field; it points up while the menu is open. */
class CreditCardNameTrailingIcon(
    private val expandedState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        // A 360 degree rotation looks the same as none, so the arrow keeps its drawn direction
        // while closed and turns 180 degrees while expanded. The creditCardNames test tag sits on
        // this icon, not on the field.
        Icon(
            painterResource(id = R.drawable.ic_expand_arrow),
            contentDescription = "Trailing icon for exposed dropdown menu",
            modifier = Modifier
                .testTag("creditCardNames")
                .rotate(if (expandedState.value) 180f else 360f),
            tint = colorResource(id = R.color.zaltetro_lt_blue)
        )
    }
}

/** One card name in the menu, bold when it is the field's current text. */
class CreditCardMenuItemLabel(
    private val state: MutableState<TextFieldValue>,
    private val card: CreditCard?
) {
    @Composable
    operator fun invoke() {
        // The bold check is an exact, case-sensitive match on the name, so "Visa" against the text
        // "visa" stays regular. A null card shows an empty row and is never bold, since its null
        // name never equals the field's non-null text.
        Text(
            text = card?.name ?: "",
            fontSize = fontDimensionResource(id = R.dimen.figma_common_font_14),
            fontFamily = if (state.value.text == card?.name) latoBold else latoRegular,
            color = colorResource(id = R.color.zaltetro_lt_common_gray),
        )
    }
}
