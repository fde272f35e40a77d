/*
 * Shows one form screen chosen by the load status in PhoenixScreenState: a loading view, an error
 * view, a final template, or the form itself. On success, unless the final screen is requested,
 * PhoenixScreen copies tracking and form identifiers from the response into a PhxAnalyticsData and
 * passes it to PhoenixForm. PhoenixForm picks a vertical or a horizontal layout from the step
 * types. ErrorState builds an error screen whose button either opens a web link or closes the
 * activity. PhoenixScreenDescription stacks three centered texts.
 */
package com.zaltetro.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.dp
import com.zaltetro.R
import com.zaltetro.repositories.dto.phoenix.form.FormResponseDto
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource

@Composable
fun PhoenixScreen(
    modifier: Modifier = Modifier,
    uiState: PhoenixScreenState,
    newFormScreenState: NewFormScreenState = NewFormScreenState(),
    uiEventListener: UiEventListener
) {
    // Only the Success branch uses modifier and uiEventListener; the Loading and Error views get
    // neither.
    when (val status = uiState.status) {
        PhoenixScreenState.PhoenixScreenStatus.Loading -> LoadingState()
        PhoenixScreenState.PhoenixScreenStatus.Error -> {
            // A null errorUrl is passed on as is, and ErrorState then falls back to closing the
            // activity.
            val url = uiState.errorUrl
            ErrorState(url)
        }

        PhoenixScreenState.PhoenixScreenStatus.Success -> {
            // The final screen wins over the form even on success; if showFinalScreen is true but
            // finalTemplateState is null, this branch draws nothing.
            if (newFormScreenState.showFinalScreen) {
                newFormScreenState.finalTemplateState?.let {
                    FinalTemplateScreen(
                        modifier = modifier,
                        finalTemplateScreenState = it,
                        onFinalTemplateScreenEvent = {}
                    )
                }
            } else {
                // The analytics object is built anew on every recomposition from the current
                // response; it is not remembered between compositions.
                var analyticsData = PhxAnalyticsData()
                analyticsData.ClickStreamId = uiState.formResponse.applicationData.clickStreamId
                analyticsData.Partner = uiState.formResponse.applicationData.partner
                analyticsData.Ad = uiState.formResponse.applicationData.adId
                analyticsData.AdGroup = uiState.formResponse.applicationData.adGroup
                analyticsData.AdPlatform = uiState.formResponse.applicationData.adPlatform
                analyticsData.AdPlatform = uiState.formResponse.applicationData.adPlatform
                analyticsData.formId = uiState.formResponse.formData.formId
                analyticsData.formVersion = uiState.formResponse.formData.formVersion
                // The user id is read from UserRepository and turned into text at composition
                // time, not taken from the response.
                analyticsData.userId = (UserRepository.userId).toString()

                PhoenixForm(
                    modifier = modifier,
                    formData = uiState.formResponse,
                    uiEventListener = uiEventListener,
                    phxAnalyticsData = analyticsData,
                    enableAutoSave = uiState.enableAutoSave
                )
            }
        }
    }
}

@Composable
fun PhoenixForm(
    modifier: Modifier,
    formData: FormResponseDto,
    uiEventListener: UiEventListener? = null,
    phxAnalyticsData: PhxAnalyticsData,
    enableAutoSave: Boolean = false
) {
    // Runs on every composition of the form, so the flag is logged each time it redraws.
    LensLogger.d(TAG, "enableAutoSave: $enableAutoSave")
    /**
     *
     * if we found verticalform first we process the vertical fields else we process the horizontal fields
     * from step 5.....n
     */
    val hasVerticalForm =
        formData.formData.stepSet.filter { it.formType.lowercase() == "vertical" }.isNotEmpty()
    // A single step with a vertical type sends the whole stepSet here; the match ignores case, so
    // steps typed "Horizontal" and "VERTICAL" still give the vertical layout. This path receives
    // no listener, analytics or autosave flag.
    if (hasVerticalForm) {
        VerticalForm(modifier, formData.formData.stepSet)
    } else {
        // Only the horizontal path gets the full response along with the listener, the analytics
        // data and the autosave flag.
        HorizontalFormSegment(
            modifier = modifier,
            formResponse = formData,
            uiEventListener = uiEventListener,
            phxAnalyticsData = phxAnalyticsData,
            enableAutoSave = enableAutoSave
        )
    }
}

@Composable
fun ErrorState(url: String? = null) {
    // The full link is built even when url is null, but it is used only when url is non-null.
    val completewebUrl = cxLPostSessionWebsiteLink(relativeUrlPath = url)
    // With a url such as "/help", the button opens the composed link in the in-app browser. With
    // no url, it falls back to CloseActivity.
    ErrorScreen(
        errorMessage = stringResource(id = R.string.server_error_message),
        errorMessageLine2 = stringResource(id = R.string.server_error_message_line_2),
        buttonText = stringResource(id = R.string.server_error_message_button_text),
        buttonAction = url?.let { OpenWebUrl(webUrl = completewebUrl, openInAppBrowser = true) }
            ?: CloseActivity // CloseActivity action
    )
}

@Composable
fun PhoenixScreenDescription(description: PhoenixScreenDescription) {
    // The title uses the heading size and slate color, with 30dp of space above it.
    Text(
        modifier = Modifier.testTag("Description").padding(top = 30.dp),
        text = description.title,
        color = colorResource(R.color.cx_slate_50),
        fontSize = fontDimensionResource(R.dimen.figma_heading_3),
        fontFamily = latoBold,
        textAlign = TextAlign.Center
    )
    // Both body lines use the brown color and the smaller font. This one has 20dp above and below
    // it and 10dp at each side.
    Text(
        modifier = Modifier.testTag("Description")
            .padding(horizontal = 10.dp, vertical = 20.dp),
        text = description.body1,
        color = colorResource(R.color.EatonBrown),
        fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
        fontFamily = latoBold,
        textAlign = TextAlign.Center
    )
    // All three texts share the test tag "Description", so a lookup by that tag finds three nodes;
    // 30dp of space closes the block below.
    Text(
        modifier = Modifier.testTag("Description")
            .padding(bottom = 30.dp),
        text = description.body2,
        color = colorResource(R.color.EatonBrown),
        fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
        fontFamily = latoBold,
        textAlign = TextAlign.Center
    )
}
