/*
 * Draws the trailing icons of a password field: a red error icon when the entry is invalid, and a
 * button that flips whether the password is shown. The caller owns the MutableState. invoke reads
 * it to pick the icon and its spoken description. A click writes the negated value back, which
 * recomposes the button with the other icon.
 */
package com.zaltetro.ui.screens.signup

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zaltetro.R

internal class PasswordVisibilityToggle(
    private val state: MutableState<Boolean>,
    private val isValid: Boolean
) {
    @Composable
    operator fun invoke() {
        // True means the password is currently visible, so the button shows the icon and label for
        // hiding it.
        val visibilityIcon = if (state.value) {
            painterResource(R.drawable.ic_visibility_off)
        } else {
            painterResource(R.drawable.ic_visibility)
        }

        val description = if (state.value) {
            "Hide password"
        } else {
            "Show password"
        }

        Row(verticalAlignment = Alignment.CenterVertically) {
            if (!isValid) {
                Icon(
                    painter = painterResource(R.drawable.ic_error_icon),
                    contentDescription = "",
                    modifier = Modifier.size(20.dp),
                    tint = colorResource(R.color.lenny_red)
                )
            }
            // The error icon, when present, sits left of the toggle and is vertically centred with
            // it by the Row.
            IconButton(onClick = {
                togglePasswordVisibility(state)
            }) {
                Icon(
                    painter = visibilityIcon,
                    contentDescription = description,
                    modifier = Modifier.size(25.dp),
                    tint = Color.Black
                )
            }
        }
    }

    companion object {
        /**
         * Kept in the companion so it can be called without an instance; true becomes false and
         * false becomes true.
         */
        fun togglePasswordVisibility(state: MutableState<Boolean>) {
            state.value = !state.value
        }
    }
}
