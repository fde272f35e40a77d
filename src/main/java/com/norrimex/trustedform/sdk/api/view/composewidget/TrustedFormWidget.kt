package com.norrimex.trustedform.sdk.api.view.composewidget

import androidx.annotation.Px
import androidx.annotation.StyleRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.norrimex.trustedform.sdk.api.model.Certificate
import com.norrimex.trustedform.sdk.api.view.Position
import com.norrimex.trustedform.sdk.api.view.TrustedFormWidget

/**
 * TrustedFormWidget view for compose
 *
 * @param modifier The modifier to apply to this layout node
 * @param onConsentChange Called whenever a consent checkbox is checked or unchecked
 * @param onSubmit Called when the submit button is clicked
 * @param certificate Certificate the widget is initialized with
 * @param isSubmitEnabled Whether the submit button is enabled
 * @param submitButtonTextAppearance the button's text <style>
 * @param submitButtonCornerRadius the button's corner radius, in pixels
 * @param submitButtonHeight the button's height, in pixels
 * @param submitButtonColor the button's color
 * @param submitButtonDisabledColor the button's color when disabled
 * @param submitButtonTextColor the button's text color
 * @param submitButtonText the button's text
 * @param consentTextAppearance the consent's text <style>
 * @param consentTextColor the consent's text color
 * @param consentPosition the consent position
 * @param isConsentBorderVisible the consent's border visibility
 * @param consentBorderColor the consent's border color
 * @param consentBackgroundColor the consent's background color
 * @param isCheckboxRequired whether the consent checkbox is required
 */
@Composable
fun TrustedFormWidget(
    modifier: Modifier = Modifier,
    onConsentChange: (Boolean) -> Unit,
    onSubmit: () -> Unit,
    certificate: Certificate,
    isSubmitEnabled: MutableState<Boolean>,
    @StyleRes
    submitButtonTextAppearance: Int? = null,
    @Px
    submitButtonCornerRadius: Int? = null,
    @Px
    submitButtonHeight: Int? = null,
    submitButtonColor: Int? = null,
    submitButtonDisabledColor: Int? = null,
    submitButtonTextColor: Int? = null,
    submitButtonText: String? = null,
    @StyleRes
    consentTextAppearance: Int? = null,
    consentTextColor: Int? = null,
    consentPosition: Position? = null,
    isConsentBorderVisible: Boolean = true,
    consentBorderColor: Int? = null,
    consentBackgroundColor: Int? = null,
    isCheckboxRequired: Boolean = true,
) {
    // The factory runs only when the view is created, so every argument except isSubmitEnabled is
    // applied once; later changes to them on recomposition do not reach the view.
    AndroidView(
        modifier = modifier,
        factory = { context ->
            TrustedFormWidget(context).apply {
                initialize(certificate)
                // These lambdas are captured at creation; a different lambda passed on a later
                // recomposition is not installed.
                setOnConsentChangeListener(onConsentChange)
                setOnSubmitListener(onSubmit)
                // A null argument skips the setter, leaving the widget's own default in place
                // rather than clearing it.
                submitButtonTextAppearance?.let { setSubmitButtonTextAppearance(it) }
                submitButtonCornerRadius?.let { setSubmitButtonCornerRadius(it) }
                submitButtonHeight?.let { setSubmitButtonHeight(it) }
                submitButtonColor?.let { this.submitButtonColor = it }
                submitButtonDisabledColor?.let { this.submitButtonDisabledColor = it }
                submitButtonTextColor?.let { this.submitButtonTextColor = it }
                submitButtonText?.let { this.submitButtonText = it }
                consentTextAppearance?.let { setConsentTextAppearance(it) }
                consentTextColor?.let { this.consentTextColor = it }
                consentPosition?.let { setConsentPosition(it) }
                // Unlike the nullable options, this is always applied, so it defaults to visible.
                this.isConsentBorderVisible = isConsentBorderVisible
                consentBorderColor?.let { this.consentBorderColor = it }
                consentBackgroundColor?.let { this.consentBackgroundColor = it }
                // Always applied, defaulting to required.
                this.isCheckboxRequired = isCheckboxRequired
            }
        },
        update = { view ->
            view.isSubmitEnabled = isSubmitEnabled.value
        }
    )
}
