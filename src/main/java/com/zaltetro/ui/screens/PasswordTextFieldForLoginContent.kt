/*
 * Supplies the trailing icon for the login password field and picks one of three icons in priority
 * order. An error icon wins when hasError is set. Otherwise a clickable fingerprint calls
 * displayBiometric when showBiometric is set. Otherwise a button flips the caller's
 * passwordVisible state.
 */
package com.zaltetro.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zaltetro.R

internal class PasswordTextFieldForLoginContent(
    private val hasError: Boolean,
    private val showBiometric: Boolean,
    private val displayBiometric: () -> Unit,
    private val passwordVisible: MutableState<Boolean>,
) : @Composable (() -> Unit) {

    @Composable
    override fun invoke() {
        // While hasError is true nothing here is clickable, so neither the biometric prompt nor
        // the visibility toggle can be reached.
        if (hasError) {
            Icon(
                painter = painterResource(R.drawable.ic_error_icon),
                contentDescription = "",
                tint = colorResource(R.color.lenny_red),
            )
        } else {
            if (showBiometric) {
                // The click lambda is remembered with displayBiometric as its key, so
                // recompositions reuse it until a different callback is passed.
                Icon(
                    painter = painterResource(R.drawable.ic_fingerprint_black_48dp),
                    contentDescription = "",
                    modifier = Modifier.size(30.dp).clickable(onClick = remember(displayBiometric) { { displayBiometric() } }),
                )
            } else {
                val visible = passwordVisible.value
                // The icon shows the action a tap would take. When the password is visible, the
                // visibility-off icon is shown to offer hiding it.
                val icon = if (visible) {
                    painterResource(R.drawable.ic_visibility_off)
                } else {
                    painterResource(R.drawable.ic_visibility)
                }
                val description = if (visible) "Hide password" else "Show password"
                // The lambda is keyed on the state object and flips its value. Anything reading
                // passwordVisible then recomposes, which swaps this icon and its description.
                IconButton(onClick = remember(passwordVisible) { { passwordVisible.value = !passwordVisible.value } }) {
                    Icon(
                        painter = icon,
                        contentDescription = description,
                        modifier = Modifier.size(25.dp),
                        tint = Color.Black,
                    )
                }
            }
        }
    }
}
