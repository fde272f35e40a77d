package com.zaltetro.ui.components

/**
 * Defines the possible states of a flippable card in the UI.
 */
enum class FlipCardState {
    /**
     * Default state of the card.
     */
    NONE,

    /**
     * The card has been rotated.
     */
    ROTATED,

    /**
     * The card has been dismissed.
     */
    DISMISSED,

    /**
     * Feedback has been provided for the card.
     */
    FEEDBACK_PROVIDED,
}
