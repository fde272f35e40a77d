package com.norrimex.trustedform.sdk.api.view

/**
 * The TrustedForm widget view that is attached to the client's view.
 * 
 * Custom implementation of this interface would require implementing logic for [setOnSubmitListener]
 * and [setOnConsentChangeListener].
 * 
 * @see TrustedFormWidget
 */
interface TrustedFormView {
    /**
     * Sets logic to be executed when the user clicks the submit button.
     * @param block Logic to be executed when the user clicks the submit button.
     */
    fun setOnSubmitListener(block: () -> Unit)
    /**
     * Sets logic to be executed when the user changes the state of the consent checkbox. If the
     * user checks the checkbox, then the [block] function receives true as a parameter. Otherwise,
     * false.
     * 
     * @param block Logic to be executed when the user changes the state of the consent
     * checkbox. If the user check the checkbox, then the [block] function receives true as a
     * parameter. Otherwise, false.
     */
    fun setOnConsentChangeListener(block: (Boolean) -> Unit)
}
