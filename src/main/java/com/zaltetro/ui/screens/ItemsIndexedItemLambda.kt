/*
 * Draws one row of a lazy list of test form IDs: the item at the given index is shown as padded,
 * clickable text in the deep-blue color. A click runs a TestFormIdClickAction, which writes the ID
 * into the shared formId state and then calls dismissDialog.
 */
package com.zaltetro.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

import com.zaltetro.R
import com.zaltetro.util.fontDimensionResource

// One row of the test form ID list; a divider follows every row but the last.
internal class ItemsIndexedItemLambda(private val items: List<Any?>, private val formId: MutableState<TextFieldValue>, private val dismissDialog: () -> Unit, private val testAccounts: List<Any?>) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // The cast throws ClassCastException if the value at this index is not a String.
        val item = this.items
                    .get(index)
                    as String
        val fontSize = fontDimensionResource(R.dimen.figma_common_font_14)
        val color = colorResource(R.color.zaltetro_lt_deep_blue)
        val modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp)
        // Keyed on formId, item and dismissDialog, so the click action is rebuilt only when one of
        // these changes between recompositions.
        val onClick = remember(formId, item, dismissDialog) {
            TestFormIdClickAction(formId, item, dismissDialog)
        }
        Text(item, modifier.clickable(onClick = onClick), color, fontSize)
        // The bound comes from testAccounts, not items: with 3 test accounts (lastIndex 2),
        // indices 0 and 1 get a divider and index 2 does not.
        if (index < testAccounts.lastIndex) {
            HorizontalDivider()
        }
    }
}
