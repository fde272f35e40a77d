/*
 * Makes a click modifier that draws no press feedback and reports the tapped enumeration entry.
 * Each tap first passes the step item and the entry's label to onItemSelected. When the item has
 * an attribute id, it then sends a field map to onFieldsSelected.
 */
package com.zaltetro.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.zaltetro.repositories.dto.phoenix.form.Enumeration
import com.zaltetro.repositories.dto.phoenix.form.StepSetItem

class NoRippleClickableModifier(
    private val enumeration: Enumeration,
    private val onItemSelected: (item: StepSetItem, data: String) -> Unit,
    private val item: StepSetItem,
    private val onFieldsSelected: (Map<String, Any?>, String) -> Unit,
    private val index: MutableIntState
) {

    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // remember keeps one interaction source across recompositions, and indication = null below
        // means no ripple is drawn.
        val mutableInteractionSource =
            remember { MutableInteractionSource() }
        return modifier.clickable(
            interactionSource = mutableInteractionSource, indication = null
        ) {
            val selectedItemLabel = enumeration.label

            onItemSelected(item, selectedItemLabel)

            // Fields are only reported when the step has an attribute id
            item.attributeid?.let {
                val fieldMap = mutableMapOf<String,Any?>()
                val makeFunnel = "AutomobileLoanSubType"
                // index is read when the tap happens, not when the modifier is built. A value of 0
                // gives "NewCarPurchase", and any other value, such as 1 or -1, gives
                // "UsedCarPurchase".
                val makeFunnelValue = if (index.intValue == 0) "NewCarPurchase" else "UsedCarPurchase"
                // The map holds three keys. If the attribute id equals "AutomobileLoanSubType" or
                // "VehicleMakeId", the later put for that key replaces the label.
                fieldMap[it] = selectedItemLabel
                fieldMap[makeFunnel] = makeFunnelValue
                val makeId = "VehicleMakeId"
                fieldMap[makeId] = enumeration.makeId
                // The second argument is always an empty string here.
                onFieldsSelected(fieldMap, "")
            }
        }
    }
}
