/*
 * Builds the card detail screen by wiring four click callbacks into CreditCardDetailScreenContent
 * together with the card currently selected in the view model. Each handler logs the click through
 * the model (the link handler only for a non-blank URL), then opens a web URL, navigates to the
 * PDF viewer, or shows a ratings tooltip.
 */
package com.zaltetro.ui.screens.creditcard

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import com.google.common.base.Charsets
import com.zaltetro.R
import com.zaltetro.navigation.Screen
import com.zaltetro.util.advertisingDisclosureUrl
import com.zaltetro.util.launchWebUrl
import com.zaltetro.util.logRRXEvent
import com.zaltetro.util.navigateWithArgument
import com.zaltetro.viewmodels.SpringViewModel
import java.net.URLEncoder

internal class CreditCardDetailScreenLambda(private val model: SpringViewModel, private val controller: NavHostController, private val ctauid: String, private val context: Context) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Each callback is remembered against the values it captures
        val onApplyClicked = remember(model, controller, ctauid) {
            { clickedContent: String, url: String ->
                this.onApplyClicked(model, controller, clickedContent, ctauid, url)
            }
        }
        val onLinkClicked = remember(model, controller, ctauid) {
            { clickedContent: String, url: String ->
                this.onLinkClicked(model, controller, clickedContent, ctauid, url)
            }
        }
        // The disclosure handler opens a fixed URL, so ctauid is not a key here.
        val onDisclosureClicked = remember(model, controller) {
            { clickedContent: String -> openAdvertisingDisclosure(controller, model, clickedContent) }
        }
        val onRatingsInfoClicked = remember(model, context) {
            { clickedContent: String -> showRatingsTooltip(model, context, clickedContent) }
        }
        // Passes the card selected at this composition, which may be null.
        CreditCardDetailScreenContent(
            onApplyClicked,
            onLinkClicked,
            onDisclosureClicked,
            onRatingsInfoClicked,
            model.selectedCardForDisplay.value
        )
    }

    private fun onApplyClicked(
        model: SpringViewModel,
        controller: NavHostController,
        clickedContent: String,
        ctauid: String,
        url: String
    ) {
        model.logClickEvent(clickedContent = clickedContent)
        // This is logged on every apply click, even when the URL is blank; a missing category or
        // id is sent as an empty string.
        logRRXEvent(
            model,
            "ClickEvent",
            "CreditCardApply",
            model.selectedCardForDisplay.value?.categoryName ?: "",
            model.selectedCardForDisplay.value?.id ?: "",
            isCreditCardViewEvent = false
        )
        if (!url.isBlank()) {
            // ctauid is appended with '&', so the URL is expected to already carry a query; for
            // example, a?b=1 with ctauid x becomes a?b=1&ctauid=x.
            launchWebUrl(controller, "$url&ctauid=$ctauid", model)
        }
    }

    private fun onLinkClicked(
        model: SpringViewModel,
        controller: NavHostController,
        clickedContent: String,
        ctauid: String,
        url: String
    ) {

        // Unlike apply, a blank link is ignored entirely and not logged.
        if (!url.isBlank()) {
            model.logClickEvent(clickedContent = clickedContent)
            if (url.endsWith(".pdf")) {
                // PDF links open in the in-app viewer without ctauid; the URL is percent-encoded
                // so its slashes and query survive as one navigation argument.
                controller.navigateWithArgument(
                    Screen.PdfViewerScreen,
                    "PDFUrlArgumentKey",
                    URLEncoder.encode(url, Charsets.UTF_8.toString())
                )
            } else {
                launchWebUrl(controller, "$url&ctauid=$ctauid", model)
            }
        }
    }

    private fun openAdvertisingDisclosure(
        controller: NavHostController,
        model: SpringViewModel,
        it: String
    ) {
        model.logClickEvent(clickedContent = it)
        launchWebUrl(controller, advertisingDisclosureUrl, model)
    }


    private fun showRatingsTooltip(model: SpringViewModel, context: Context, it: String) {
        model.logClickEvent(clickedContent = it)
        // The tooltip text comes from a string resource resolved with the captured context at
        // click time.
        model.showTooltipDialog(subTitleText = context.getString(R.string.text_about_our_ratings_info))
    }
}
