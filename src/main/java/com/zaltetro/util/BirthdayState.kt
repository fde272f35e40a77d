package com.zaltetro.util

import androidx.compose.runtime.MutableState

/** The birthday field's state: whether the entered date is refused, the message shown then, and the accepted date. */
data class BirthdayState(
    val isInvalidBirthday: MutableState<Boolean>,
    var errorText: String,
    var birthdate: String,
)
