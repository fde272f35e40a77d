/*
 * Renders an account-confirmation card body as a callable object: the constructor captures two
 * button labels and two callbacks, and invoke draws them inside a padded column. The column stacks
 * a status badge, an explanatory paragraph, a sentence ending in a clickable link, and then two
 * full-width buttons. Both the inline link and the secondary button call onDispute. The link
 * passes the fixed string "dispute process" and the button passes disputeText, so a receiver can
 * tell them apart by the argument.
 */
package com.zaltetro.ui.screens.accounts

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.zaltetro.R
import com.zaltetro.ui.components.PrimaryButton
import com.zaltetro.ui.components.SecondaryButton
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource

/**
 * Content of the account confirmation card, drawn inside the card's column scope.
 */
class ConfirmAccountCardContent(
    private val verifyText: String,
    private val onVerify: (verifyAccountText: String) -> Unit,
    private val disputeText: String,
    private val onDispute: (disputeAccountText: String) -> Unit

) {

    /**
     * Must be called from a composable context, such as a card's content lambda; it lays out its
     * own Column rather than placing items directly in the given scope.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // One 20f value sets both the column padding and the badge's corner radius below;
        // cardPadding also separates the buttons from the text above them.
        val cardPaddingValue = 20f
        val cardPadding = cardPaddingValue.dp
        val smallPadding = 10f.dp

        Column(
            modifier = Modifier.padding(cardPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Modifier order matters here: the background comes before the inner padding, so the
            // salmon fill also covers the 10.dp horizontal and 5.dp vertical space around the
            // label. The wrapContent calls keep the badge sized to its text instead of stretching
            // across the column.
            Text(
                text = "UNCONFIRMED",
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight()
                    .background(
                        color = colorResource(R.color.zaltetro_lt_salmon),
                        shape = RoundedCornerShape(cardPaddingValue.dp)
                    )
                    .padding(horizontal = smallPadding, vertical = 5.dp),
                color = colorResource(R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                fontFamily = latoBold,
                letterSpacing = 1.2.sp,
                textAlign = TextAlign.Start,
            )
            Text(
                text = "We need you to verify the information we receive from TransUnion. This will ensure your recommendations are accurate.",
                modifier = Modifier.padding(top = 15.dp),
                color = colorResource(R.color.white),
                fontSize = fontDimensionResource(R.dimen.figma_common_font_14),
                fontFamily = latoRegular,
                textAlign = TextAlign.Start,
                lineHeight = 1.2.em,
            )

            // Only the trailing "dispute process." span is bold, underlined and tappable; the
            // sentence before it stays plain text.
            val annotatedString = buildAnnotatedString {
                append("Don't recognize this account? Don't worry. You can dispute it through our ")
                withStyle(
                    SpanStyle(
                        fontFamily = latoBold,
                        textDecoration = TextDecoration.Underline
                    )
                ) {
                    // LinkAnnotation.Clickable handles taps inside the Text itself, so no click
                    // modifier is needed. Its tag and the onDispute argument are the same literal
                    // and do not depend on disputeText.
                    withLink(
                        link = LinkAnnotation.Clickable(tag = "dispute process", linkInteractionListener =
                        {
                            onDispute("dispute process")
                        })
                    ) {
                        append("dispute process.")
                    }
                }
            }
            Text(
                text = annotatedString,
                modifier = Modifier.padding(top = smallPadding),
                color = Color.White,
                fontSize = fontDimensionResource(R.dimen.figma_common_font_14),
                fontFamily = latoRegular,
                lineHeight = 1.2.em
            )

            // Tapping the button hands its own label, verifyText, back to onVerify.
            PrimaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = cardPadding),
                buttonText = verifyText,
                fontSize = fontDimensionResource(R.dimen.figma_common_font_14),
                containerColor = R.color.zaltetro_lt_deep_blue,
                textColor = R.color.White,
                onClick = { onVerify(verifyText) }
            )

            // Sits 10.dp below the primary button with a 2.dp white outline, and routes
            // disputeText to the same callback the inline link uses.
            SecondaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = smallPadding),
                buttonText = disputeText,
                fontSize = fontDimensionResource(R.dimen.figma_common_font_14),
                textColor = R.color.white,
                border = BorderStroke(
                    width = 2.dp,
                    color = Color.White
                ),
                onClick = { onDispute(disputeText) }
            )
        }
    }

}
