package com.zaltetro.viewmodels

/**
 * Value-changed formatters that [PhoenixViewModel.makeValueChangedFormatter] hands to the form
 * fields; each gets the previous and the new text and returns the text to show.
 */
object ValueFormatter {
    /**
     * Fields without a date formatter keep the typed text as it is.
     */
    fun formatValueChanged(previousValue: String, value: String): String = value
}
