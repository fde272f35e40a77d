/*
 * Models UI interactions and consent-visibility changes as a closed set of events, each giving a
 * string type and a flat string map of metadata. Because both getters use exhaustive when
 * expressions, a new subclass won't compile until it is added to both.
 */
package com.norrimex.trustedform.sdk.api.model

sealed class TrustedFormEvent {

    object TrustedFormConsentEnteredView : TrustedFormEvent()

    object TrustedFormConsentOutOfView : TrustedFormEvent()

    data class TrustedFormTapEvent(
        val elementId: String,
        val x: Float,
        val y: Float
    ) : TrustedFormEvent()

    data class TrustedFormInputChangeEvent(
        val elementId: String,
        val value: String
    ) : TrustedFormEvent()

    data class TrustedFormFocusEvent(val elementId: String) : TrustedFormEvent()

    /**
     * Builds a new map on each read. Tap coordinates become Float.toString text, so x = 12.5f
     * gives "12.5". The two consent objects share the value key, set to "true" or "false".
     */
    val metadata: Map<String, String>
        get() {
            return when (this) {
                is TrustedFormTapEvent -> mapOf(
                    METADATA_ELEMENT_ID to elementId,
                    METADATA_X to x.toString(),
                    METADATA_Y to y.toString()
                )
                is TrustedFormInputChangeEvent -> mapOf(
                    METADATA_ELEMENT_ID to elementId,
                    METADATA_VALUE to value
                )
                is TrustedFormFocusEvent -> mapOf(
                    METADATA_ELEMENT_ID to elementId
                )
                is TrustedFormConsentEnteredView -> mapOf(
                    METADATA_VALUE to "true"
                )
                is TrustedFormConsentOutOfView -> mapOf(
                    METADATA_VALUE to "false"
                )
            }
        }

    /**
     * Maps each subclass to its type name: entering view gives consent_visible, and leaving it
     * gives consent_hidden.
     */
    val type: String
        get() {
            return when (this) {
                is TrustedFormTapEvent -> TYPE_TAP
                is TrustedFormInputChangeEvent -> TYPE_INPUT_CHANGE
                is TrustedFormFocusEvent -> TYPE_FOCUS
                is TrustedFormConsentEnteredView -> TYPE_CONSENT_ENTERED
                is TrustedFormConsentOutOfView -> TYPE_CONSENT_EXITED
            }
        }

    companion object {
        /**
         * Metadata keys; value is shared by input changes and both consent events.
         */
        private const val METADATA_ELEMENT_ID = "element_id"
        private const val METADATA_VALUE = "value"
        private const val METADATA_X = "x"
        private const val METADATA_Y = "y"

        private const val TYPE_CONSENT_ENTERED = "consent_visible"
        private const val TYPE_CONSENT_EXITED = "consent_hidden"
        private const val TYPE_FOCUS = "focus"
        private const val TYPE_INPUT_CHANGE = "input_changed"
        private const val TYPE_TAP = "tap"
    }
}
