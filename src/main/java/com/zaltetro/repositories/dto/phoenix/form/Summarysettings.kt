/*
 * Immutable form summary display options; delimiter, label and readonly have defaults, and every
 * other field must be passed at construction.
 */
package com.zaltetro.repositories.dto.phoenix.form

data class Summarysettings(
    val confirmationlabel: String,
    val delimiter: String? = null,
    val editbuttonlabel: String,
    val label: String = "",
    val readonly: Boolean = false,
    val showConfirmationlabel: Boolean,
    val showTooltip: Boolean,
    val showeditbutton: Boolean,
    val showshorthand: Boolean
)
