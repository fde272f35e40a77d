package com.norrimex.trustedform.sdk.api.view

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.databinding.BindingAdapter

/**
 * These adapters let layout XML set widget attributes. Color attributes take resource IDs, not
 * ARGB values.
 */
@BindingAdapter("submitButtonText")
fun TrustedFormWidget.setButtonText(@StringRes textResId: Int) {
    // The resource is resolved to a String here because the widget setter takes text.
    setSubmitButtonText(context.getString(textResId))
}

@BindingAdapter("consentBorderColor")
fun TrustedFormWidget.consentBorderColor(@ColorRes colorRes: Int) {
    // The resource ID is passed through unresolved.
    setConsentBorderColor(colorRes)
}

@BindingAdapter("consentBackgroundColor")
fun TrustedFormWidget.setConsentBackgroundColor(@ColorRes colorRes: Int) {
    setConsentBackgroundColor(colorRes)
}

@BindingAdapter("consentTextColor")
fun TrustedFormWidget.setConsentTextColor(@ColorRes colorRes: Int) {
    setConsentTextColor(colorRes)
}

@BindingAdapter("submitButtonColor")
fun TrustedFormWidget.setButtonBackgroundColor(@ColorRes colorRes: Int) {
    setSubmitButtonColor(colorRes)
}

@BindingAdapter("submitButtonDisabledColor")
fun TrustedFormWidget.submitButtonDisabledColor(@ColorRes colorRes: Int) {
    setSubmitButtonDisabledColor(colorRes)
}

@BindingAdapter("submitButtonTextColor")
fun TrustedFormWidget.setButtonTextColor(@ColorRes colorRes: Int) {
    setSubmitButtonTextColor(colorRes)
}
