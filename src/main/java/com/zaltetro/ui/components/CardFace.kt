/*
 * Models the two card sides: each holds a mutable rotation angle, and next returns the opposite
 * side.
 */
package com.zaltetro.ui.components

enum class CardFace(angle: Float) {
    Front(0f) {

        override val next: CardFace
            get() = Back
    },

    Back(-180f) {

        override val next: CardFace
            get() = Front
    };

    var angle: Float = angle

    abstract val next: CardFace
}
