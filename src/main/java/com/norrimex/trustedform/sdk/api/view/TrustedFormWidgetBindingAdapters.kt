/*
 * Lets data-binding layouts set TrustedFormWidget's submit button text and its consent and button
 * colours through XML attributes. Each adapter copies its value into the matching widget property.
 * Colour adapters pass the resource id itself, while the text adapter first resolves the string
 * resource through the widget's context.
 */
package com.norrimex.trustedform.sdk.api.view

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.databinding.BindingAdapter

@BindingAdapter("submitButtonText")
fun TrustedFormWidget.setButtonText(@StringRes textResId: Int) {
    // Context.getString throws Resources.NotFoundException if the id does not name a string
    // resource.
    submitButtonText = context.getString(textResId)
}

@BindingAdapter("consentBorderColor")
fun TrustedFormWidget.consentBorderColor(@ColorRes colorRes: Int) {
    consentBorderColor = colorRes
}

@BindingAdapter("consentBackgroundColor")
fun TrustedFormWidget.setConsentBackgroundColor(@ColorRes colorRes: Int) {
    consentBackgroundColor = colorRes
}

@BindingAdapter("consentTextColor")
fun TrustedFormWidget.setConsentTextColor(@ColorRes colorRes: Int) {
    consentTextColor = colorRes
}

@BindingAdapter("submitButtonColor")
fun TrustedFormWidget.setButtonBackgroundColor(@ColorRes colorRes: Int) {
    submitButtonColor = colorRes
}

@BindingAdapter("submitButtonDisabledColor")
fun TrustedFormWidget.submitButtonDisabledColor(@ColorRes colorRes: Int) {
    submitButtonDisabledColor = colorRes
}

@BindingAdapter("submitButtonTextColor")
fun TrustedFormWidget.setButtonTextColor(@ColorRes colorRes: Int) {
    submitButtonTextColor = colorRes
}
