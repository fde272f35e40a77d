/*
 * Fills the username and password fields from a single account string, then calls onFilled.
 */
package com.zaltetro.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

internal class TestAccountFillAction(
    private val account: String,
    private val username: MutableState<TextFieldValue>,
    private val password: MutableState<TextFieldValue>,
    private val onFilled: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        // The string must contain a "/". For example, "user / pass" fills "user" and "pass", and
        // any text after a second "/" is ignored.
        val parts = account.split("/")
        username.value = TextFieldValue(parts[0].trim())
        password.value = TextFieldValue(parts[1].trim())
        onFilled()
    }
}
