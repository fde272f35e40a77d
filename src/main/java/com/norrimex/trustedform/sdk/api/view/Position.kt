package com.norrimex.trustedform.sdk.api.view

/**
 * The position of the [TrustedFormView] within the view. Where Top represents that
 * it should be attached at the top, Bottom represents that it should be attached at the bottom.
 */
enum class Position(val value: Int) {
    Top(0),
    Bottom(1);

    companion object {
        /**
         * Any value other than 0, including out-of-range ones, maps to Bottom.
         */
        @Suppress("ktlint:standard:no-multi-spaces")
        internal fun fromInt(value: Int) = if (value == 0) Top else Bottom
    }
}
