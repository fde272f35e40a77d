/*
 * Lays out a row that shows a red error icon before a calendar button when the birthdate is
 * invalid, and only the button otherwise. Pressing the button sets the caller-owned
 * showDatePickerDialog flag to true. Showing the picker and clearing the flag afterwards belong to
 * whoever observes that state, since this row never resets it.
 */
package com.zaltetro.ui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.zaltetro.R

class GenericBirthdateFieldRow(
    private val isValid: Boolean,
    private val showDatePickerDialog: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Show only if validation failed.
            if (!isValid) {
                Icon(
                    painter = painterResource(R.drawable.ic_error_icon),
                    contentDescription = "",
                    modifier = Modifier
                        .size(size = 20.dp),
                    tint = colorResource(R.color.lenny_red)
                )
            }
            // The click lambda is remembered keyed on the state object, so a new lambda is created
            // only when a different MutableState is passed in.
            IconButton(
                onClick = remember(showDatePickerDialog) {
                    { showDatePicker(showDatePickerDialog) }
                }
            ) {
                Icon(
                    imageVector = Icons.Default.DateRange,
                    contentDescription = ""
                )
            }
        }
    }

    companion object {
        /**
         * Only ever sets the flag to true; calling it while the flag is already true changes
         * nothing.
         */
        internal fun showDatePicker(showDatePickerDialog: MutableState<Boolean>) {
            showDatePickerDialog.value = true
        }
    }
}
