package com.zaltetro.util

import androidx.compose.runtime.MutableState

/**
 * The birth date field's state: whether the entry is invalid, the message shown then, and the last valid date
 * (MM/DD/YYYY) that TextFieldValueValidations accepted.
 */
data class BirthdayState(
    val isInvalidBirthday: MutableState<Boolean>,
    var errorText: String,
    var birthdate: String
)
