package com.zaltetro.models

/**
 * showError defaults to true; both texts are nullable but default to empty strings.
 */
data class LoginErrorState(var titleText: String? = "",
                           var subTitleText: String? = "",
                           var showError: Boolean = true) {
    /** The heading the log-in screen shows; an unset title reads as empty. */
    val title: String get() = titleText.orEmpty()
    val subtitle: String get() = subTitleText.orEmpty()

    /** While an error shows, the screen offers the Google and Apple log-in buttons. */
    val showOauthButtons: Boolean get() = showError
}
