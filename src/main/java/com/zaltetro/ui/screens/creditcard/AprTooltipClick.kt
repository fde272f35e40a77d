package com.zaltetro.ui.screens.creditcard

class AprTooltipClick(
    private val onEvent: (String) -> Unit
) : () -> Unit {
    /**
     * Reports a click on the APR tooltip.
     */
    override fun invoke() {
        // Each click reports the same fixed event name.
        onEvent("APR Tooltip")
    }
}
