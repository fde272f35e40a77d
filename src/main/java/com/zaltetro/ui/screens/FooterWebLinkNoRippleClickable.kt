/*
 * Binds a string callback to fixed text so it can serve as a no-argument click action.
 */
package com.zaltetro.ui.screens

class FooterWebLinkNoRippleClickable(
    private val onClick: (String) -> Unit,
    private val text: String
) : Function0<Unit> {
    override fun invoke() {
        onClick(text)
    }
}
