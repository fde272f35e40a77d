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
    // Each status maps to exactly one screen. Only the Error branch reads errorUrl.
    when (val status = uiState.status) {
        PhoenixScreenState.PhoenixScreenStatus.Loading -> LoadingState()
        PhoenixScreenState.PhoenixScreenStatus.Error -> {
            val url = uiState.errorUrl
            ErrorState(url)
        }

        PhoenixScreenState.PhoenixScreenStatus.Success -> {
            // If showFinalScreen is true but finalTemplateState is null, the Success state draws
            // nothing.
            if (newFormScreenState.showFinalScreen) {
                newFormScreenState.finalTemplateState?.let {
                    FinalTemplateScreen(
                        modifier = modifier,
                        finalTemplateScreenState = it,
                        onFinalTemplateScreenEvent = {}
                    )
                }
            } else {
                // This is rebuilt on every recomposition from the current form response. Nothing
                // is remembered, so it always reflects the latest uiState.
                var analyticsData = PhxAnalyticsData()
                analyticsData.ClickStreamId = uiState.formResponse.applicationData.clickStreamId
                analyticsData.Partner = uiState.formResponse.applicationData.partner
                analyticsData.Ad = uiState.formResponse.applicationData.adId
                analyticsData.AdGroup = uiState.formResponse.applicationData.adGroup
                analyticsData.AdPlatform = uiState.formResponse.applicationData.adPlatform
                analyticsData.AdPlatform = uiState.formResponse.applicationData.adPlatform
                analyticsData.formId = uiState.formResponse.formData.formId
                analyticsData.formVersion = uiState.formResponse.formData.formVersion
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
    LensLogger.d(TAG, "enableAutoSave: $enableAutoSave")
    /**
     *
     * if we found verticalform first we process the vertical fields else we process the horizontal fields
     * from step 5.....n
     */
    val hasVerticalForm =
        formData.formData.stepSet.filter { it.formType.lowercase() == "vertical" }.isNotEmpty()
    // One step with formType "vertical", in any letter case, sends the whole step set to
    // VerticalForm, which gets no listener, analytics data or autosave flag. An empty step set
    // takes the horizontal path.
    if (hasVerticalForm) {
        VerticalForm(modifier, formData.formData.stepSet)
    } else {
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
    // The full link is built even when url is null, but it is only used when a relative path was
    // given. Without one, the button closes the activity.
    val completewebUrl = cxLPostSessionWebsiteLink(relativeUrlPath = url)
    ErrorScreen(
        errorMessage = stringResource(id = R.string.server_error_message),
        errorMessageLine2 = stringResource(id = R.string.server_error_message_line_2),
        buttonText = stringResource(id = R.string.server_error_message_button_text),
        buttonAction = url?.let { OpenWebUrl(webUrl = completewebUrl, openInAppBrowser = true) }
            ?: CloseActivity // CloseActivity action
    )
}

@Composable
private fun Disclosures(onLinkClick: (String) -> Unit, darkTheme: Boolean) {
    // 'Disclosures' at the bottom of screen
    val disclosuresLinkName = stringResource(R.string.phx_disclosures_link)
    // The modifier order matters. Padding and fillMaxWidth reserve the row, wrapContentWidth(End)
    // pushes the text to the right edge, and clickable comes after it, so only the text's own
    // width is tappable, not the whole row.
    Text(
        text = disclosuresLinkName,
        modifier = Modifier.padding(horizontal = 20.dp)
            .padding(top = 20.dp)
            .fillMaxWidth()
            .wrapContentWidth(Alignment.End)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                // The handler receives the visible label, so it has to match on the localized
                // string, not on a key.
                onLinkClick(disclosuresLinkName)
            },
        color = colorResource(R.color.zaltetro_lt_gray_darken_2),
        fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
        fontFamily = latoRegular
    )
}

@Composable
fun Footer(
    darkTheme: Boolean,
    privacyPolicyClicked: (String) -> Unit,
    termsOfUseClicked: (String) -> Unit,
    licensesAndDisclosureClicked: (String) -> Unit,
    accessibilityStatementClicked: (String) -> Unit
) {
    HorizontalDivider(
        modifier = Modifier.padding(horizontal = 10.dp, vertical = 30.dp),
        thickness = 2.dp,
        color = Color.LightGray
    )
    // FlowRow wraps links onto extra lines on narrow screens. Each line is centered, with 2dp gaps
    // between items and between lines.
    FlowRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(2.dp, Alignment.CenterHorizontally),
        verticalArrangement = Arrangement.spacedBy(2.dp, Alignment.CenterVertically)
    ) {
        // Links and dividers are emitted straight into this FlowRow, so each one is a separate
        // item that can wrap on its own.
        footerLinks(
            privacyPolicyClicked = privacyPolicyClicked,
            termsOfUseClicked = termsOfUseClicked,
            licensesAndDisclosureClicked = licensesAndDisclosureClicked,
            accessibilityStatementClicked = accessibilityStatementClicked
        )
    }
    //Footer Disclaimer
    val tddttyLinksTextToLinks = buildAnnotatedString {
        append("Acme Loans Co. is a Marketing Lead Generator and is a Duly Licensed Mortgage Broker, as required by law, with its main office located at 100 Example Street, Suite 1, Springfield, XX 00000, Telephone Number 555\u2013010\u20130000 ")
        // The spaces and punctuation appended around each link are part of the sentence. Removing
        // them joins the link text to its neighbors. Link color follows darkTheme on its own,
        // apart from the paragraph color set below.
        withLink(
            LinkAnnotation.Url(
                "https://www.acmeloans.example/tddtty",
                styles = TextLinkStyles(
                    style = SpanStyle(
                        color = if (darkTheme) Color(0xFF101F30) else Color(0xFF06AEEF),
                        textDecoration = TextDecoration.Underline
                    )
                )
            )
        ) {
            append("TDD/TTY")
        }
        append(". ")
        withLink(
            LinkAnnotation.Url(
                "https://www.nmlsconsumeraccess.org/TuringTestPage.aspx?ReturnUrl=/EntityDetails.aspx/COMPANY/1136",
                styles = TextLinkStyles(
                    style = SpanStyle(
                        color = if (darkTheme) Color(0xFF101F30) else Color(0xFF06AEEF),
                        textDecoration = TextDecoration.Underline
                    )
                )
            )
        ) {
            append("NMLS Unique Identifier #1136")
        }
        append(". Acme Loans Co. is known as Acme Technologies in lieu of true name Acme Loans Co. in NY. Acme Loans technology and processes are patented under U.S. Patent Nos. 6,385,594 and 6,611,816 and licensed under U.S. Patent Nos. 5,995,947 and 5,758,328. \u00a9 2023 Acme Loans Co. All Rights Reserved. This site is directed at, and made available to, persons in the continental U.S., Alaska and Hawaii only.")
    }
    Text(
        text = tddttyLinksTextToLinks,
        modifier = Modifier.padding(horizontal = 20.dp).padding(top = 20.dp),
        textAlign = TextAlign.Left,
        color = colorResource(if (darkTheme) R.color.zaltetro_lt_gray_darken_2 else R.color.phx_footer_gray),
        fontSize = fontDimensionResource(R.dimen.figma_common_font_12)
    )
}

/**
 * This has no layout of its own. It emits eight links with seven dividers between them into
 * whatever layout calls it, so it belongs inside a row-like container.
 */
@Composable
fun footerLinks(
    privacyPolicyClicked: (String) -> Unit,
    termsOfUseClicked: (String) -> Unit,
    licensesAndDisclosureClicked: (String) -> Unit,
    accessibilityStatementClicked: (String) -> Unit
) {
    // Every callback is given the link's label, not a URL, so the receiver resolves the
    // destination from the text.
    FooterWebLink(stringResource(R.string.home_link)) {
        privacyPolicyClicked(it)
    }
    FooterWebLinkDivider()
    FooterWebLink(stringResource(R.string.contact_us_link)) {
        privacyPolicyClicked(it)
    }
    FooterWebLinkDivider()
    FooterWebLink(stringResource(R.string.careers_link)) {
        privacyPolicyClicked(it)
    }
    FooterWebLinkDivider()
    FooterWebLink(stringResource(R.string.mortgage_loans_link)) {
        privacyPolicyClicked(it)
    }
    FooterWebLinkDivider()
    FooterWebLink(stringResource(R.string.privacy_policy_link)) {
        privacyPolicyClicked(it)
    }
    FooterWebLinkDivider()
    FooterWebLink(stringResource(R.string.terms_of_use_link)) {
        termsOfUseClicked(it)
    }
    FooterWebLinkDivider()
    FooterWebLink(stringResource(R.string.licenses_and_disclosures_link)) {
        licensesAndDisclosureClicked(it)
    }
    FooterWebLinkDivider()
    FooterWebLink(stringResource(R.string.accessibility_statement_link)) {
        accessibilityStatementClicked(it)
    }
}

@Composable
fun PhoenixScreenDescription(description: PhoenixScreenDescription) {
    // All three texts share the test tag "Description", so a lookup by that tag finds three nodes,
    // not one. The tag comes before padding, so each node's bounds include its padding.
    Text(
        modifier = Modifier.testTag("Description").padding(top = 30.dp),
        text = description.title,
        color = colorResource(R.color.cx_slate_50),
        fontSize = fontDimensionResource(R.dimen.figma_heading_3),
        fontFamily = latoBold,
        textAlign = TextAlign.Center
    )
    Text(
        modifier = Modifier.testTag("Description")
            .padding(horizontal = 10.dp, vertical = 20.dp),
        text = description.body1,
        color = colorResource(R.color.EatonBrown),
        fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
        fontFamily = latoBold,
        textAlign = TextAlign.Center
    )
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
