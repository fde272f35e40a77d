/*
 * Draws four underlined footer links separated by light gray bar dividers: privacy policy, terms
 * of use, licenses and disclosures, and accessibility statement. For each link, invoke reads the
 * label from string resources, remembers a click lambda keyed on that link's handler, and passes
 * both to FooterWebLink. FooterWebLink draws the text without a press ripple and, when tapped,
 * hands the displayed label back to the lambda. The lambda forwards the label to the matching
 * handler through a companion helper. The label text, not a link address, is what each handler
 * receives.
 */
package com.zaltetro.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import com.zaltetro.R
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.util.fontDimensionResource

/**
 * Each handler is called with the label of its own link when that link is tapped.
 */
internal class FooterLinks(
    private val privacyPolicyHandler: (String) -> Unit,
    private val termsOfUseHandler: (String) -> Unit,
    private val licensesHandler: (String) -> Unit,
    private val accessibilityHandler: (String) -> Unit
) {
    @Composable
    operator fun invoke(scope: FlowRowScope) {
        val text = stringResource(id = R.string.phx_footer_link_privacy_policy)
        // Remembered per handler, so the lambda survives recomposition and is replaced only when
        // that handler instance changes.
        val onClick = remember(privacyPolicyHandler) {
            { str: String -> privacyPolicyClicked(str, privacyPolicyHandler) }
        }
        FooterWebLink(
            text,
            onClick
        )
        // Dividers are placed only between links, so four links get three dividers.
        FooterWebLinkDivider()
        val text2 = stringResource(id = R.string.phx_footer_link_terms_of_use)
        val onClick2 = remember(termsOfUseHandler) {
            { str: String -> termsOfUseClicked(str, termsOfUseHandler) }
        }
        FooterWebLink(
            text2,
            onClick2
        )
        FooterWebLinkDivider()
        val text3 = stringResource(id = R.string.phx_footer_link_licenses_and_disclosures)
        // The licenses link shares one handler for both licenses and disclosures, named after the
        // combined label.
        val onClick3 = remember(licensesHandler) {
            { str: String -> licensesAndDisclosureClicked(str, licensesHandler) }
        }
        FooterWebLink(
            text3,
            onClick3
        )
        FooterWebLinkDivider()
        val text4 = stringResource(id = R.string.phx_footer_link_accessibility_statement)
        // The last link has no divider after it, so the row ends on the accessibility statement.
        val onClick4 = remember(accessibilityHandler) {
            { str: String -> accessibilityStatementClicked(str, accessibilityHandler) }
        }
        FooterWebLink(
            text4,
            onClick4
        )
    }

    /** Each helper hands the clicked string to its link's handler. */
    companion object {
        private fun privacyPolicyClicked(str: String, function: (String) -> Unit) {
            function(str)
        }

        private fun termsOfUseClicked(str: String, function: (String) -> Unit) {
            function(str)
        }

        private fun accessibilityStatementClicked(str: String, function: (String) -> Unit) {
            function(str)
        }

        private fun licensesAndDisclosureClicked(str: String, function: (String) -> Unit) {
            function(str)
        }
    }
}

/**
 * Draws one link as centered, underlined text in lenny_blue using the font_11 dimension. A tap
 * passes the displayed text itself to onClick, so callers learn which label was pressed.
 */
@Composable
fun FooterWebLink(text: String, onClick: (String) -> Unit) {
    Text(
        text = text,
        modifier = Modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null
        ) {
            onClick(text)
        },
        color = colorResource(R.color.lenny_blue),
        fontSize = fontDimensionResource(R.dimen.figma_common_font_11),
        textDecoration = TextDecoration.Underline,
        textAlign = TextAlign.Center
    )
}

/**
 * The separator text uses the bold Lato family and the font_12 dimension, against font_11 on the
 * links.
 */
@Composable
fun FooterWebLinkDivider() {
    Text(
        text = " | ",
        color = Color.LightGray,
        fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
        fontFamily = latoBold,
        textAlign = TextAlign.Center
    )
}
