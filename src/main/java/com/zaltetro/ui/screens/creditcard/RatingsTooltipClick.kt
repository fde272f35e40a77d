package com.zaltetro.ui.screens.creditcard

class RatingsTooltipClick(
    private val onEvent: (String) -> Unit
) : () -> Unit {
    /**
     * Reports a click on the ratings tooltip.
     */
    override fun invoke() {
        // Each click reports the same fixed event name.
        onEvent("Ratings Tooltip")
    }
}
