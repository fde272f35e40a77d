/*
 * Shows a full-width "Filter" button inside a column only while no filter is applied and either
 * some filters are selected or the filter screen is flagged as open. The three state holders are
 * read during composition, so a change to any of them recomposes this content and shows or hides
 * the button.
 */
package com.zaltetro.ui.screens.creditcard

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zaltetro.R
import com.zaltetro.ui.components.SecondaryButton

class CreditCardScreenCardContent(
    private val filterApplied: MutableState<Boolean>,
    private val selectedFilters: SnapshotStateList<*>,
    private val showFilterScreen: MutableState<Boolean>,
    private val onFilterClicked: (String) -> Unit
) {
    @Composable
    fun ColumnScope.invoke() {
        // With filterApplied false, selectedFilters empty and showFilterScreen true, the button
        // shows; once filterApplied turns true it hides whatever the other two hold.
        if (!filterApplied.value && (selectedFilters.isNotEmpty() || showFilterScreen.value)) {
            val filteredIcon = R.drawable.filter_img_green
            SecondaryButton(
                buttonText = "Filter",
                icon = filteredIcon,
                modifier = Modifier
                    .padding(horizontal = 20.dp, vertical = 10.dp)
                    .fillMaxWidth(),
                iconModifier = Modifier
                    .padding(end = 10.dp)
                    .size(20.dp),
                onClick = filterClickAction(onFilterClicked)
            )
        }
    }

    companion object {
        /**
         * Each call returns a new lambda that always sends the fixed label "Filter", the same text
         * the button displays.
         */
        fun filterClickAction(onFilterClick: (String) -> Unit): () -> Unit = {
            onFilterClick.invoke("Filter")
        }
    }
}
