package com.zaltetro.models

/**
 * showError defaults to true; both texts are nullable but default to empty strings.
 */
data class LoginErrorState(var titleText: String? = "",
                           var subTitleText: String? = "",
                           var showError: Boolean = true)
