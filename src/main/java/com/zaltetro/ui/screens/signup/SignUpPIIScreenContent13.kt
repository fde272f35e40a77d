/*
 * Renders a sign-up consent item: a radio button that toggles the caller's terms-accepted state, a
 * block of bulleted consent text with clickable phone, email and web spans, and an error line that
 * fades in while the caller's error flag is true. Both flags are MutableState objects owned by the
 * caller. This item reads and writes them directly, so the caller sees each change on its next
 * recomposition. Clicking the button flips acceptance and clears the error flag; nothing here ever
 * sets that flag to true. Link taps go to callOrDial or emailToLT with the passed Context, or to
 * the caller's launchUrl callback.
 */
package com.zaltetro.ui.screens.signup

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import com.zaltetro.R
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.callOrDial
import com.zaltetro.util.emailToLT
import com.zaltetro.util.fontDimensionResource

// Terms consent item: radio button, consent text with links and the "terms not accepted" error.
@Composable
fun LazyItemScope.TermsConsentItem(
    termsAcceptedState: MutableState<Boolean>,
    showErrorForTermsNotAcceptedState: MutableState<Boolean>,
    context: Context,
    launchUrl: (String) -> Unit,
) {
    // Delegating to the caller's state objects means every read and write goes through them, so
    // the remembered click lambda below sees the value current at click time rather than the one
    // from first composition.
    var termsAccepted by termsAcceptedState
    var showErrorForTermsNotAccepted by showErrorForTermsNotAcceptedState

    // The 20 dp top padding spaces this item from the previous item in the lazy list.
    Column(modifier = Modifier.fillMaxWidth().padding(top = 20.dp)) {
        Row {
            // The radio button is used as a toggle: a second click unselects it, which a grouped
            // radio choice would not allow.
            RadioButton(
                selected = termsAccepted,
                onClick = remember {
                    {
                        termsAccepted = !termsAccepted
                        // The error is cleared on every click, including when unchecking, so the
                        // message stays hidden until the caller raises the flag again.
                        showErrorForTermsNotAccepted = false
                    }
                },
                modifier = Modifier.size(20.dp),
                colors = RadioButtonDefaults.colors(
                    selectedColor = colorResource(id = R.color.zaltetro_lt_blue),
                    unselectedColor = colorResource(id = R.color.zaltetro_lt_gray_darken_3)
                )
            )

            // After the 20 dp radio button and 10 dp start padding, the text fills the rest of the
            // row; a line height of 1.1 em scales with the font size taken from the dimension
            // resource.
            Text(
                text = remember {
                    // Because remember has no keys, the string and all its spans are built only on
                    // first composition and then reused on every recomposition.
                    buildAnnotatedString {
                        // Bullet 1
                        withStyle(style = SpanStyle(fontFamily = latoBold)) {
                            // Only the bullet glyph is bold; the tab and body text after it use
                            // the Text's regular font family.
                            append("\u2022")
                        }
                        // The trailing double newline leaves a blank line before the next bullet.
                        append("\tI authorize ExampleCorp to obtain my consumer report, credit profile, and other credit information associated with me from any consumer reporting agency at any time until I opt out (see opt-out instructions below)\n\n")

                        // Bullet 2
                        withStyle(style = SpanStyle(fontFamily = latoBold)) {
                            append("\u2022")
                        }
                        append("\tI authorize ExampleCorp to obtain and use such credit information in order to verify my identity, display my credit information to me, and periodically provide me with conditional credit offers as well as information and recommendations on financial products and services that may be of interest to me until I opt out (see opt-out instructions below)\n\n")

                        // Bullet 3
                        withStyle(style = SpanStyle(fontFamily = latoBold)) {
                            append("\u2022")
                        }
                        append("\tI understand that I can opt out of allowing ExampleCorp to conduct and use such periodic credit pulls by calling ")

                        // Clickable annotations run their listener inside the app instead of
                        // opening a URL annotation, and each underlines only the text appended
                        // inside its own block.
                        withLink(
                            link = LinkAnnotation.Clickable(
                                tag = "phone number",
                                styles = TextLinkStyles(style = SpanStyle(textDecoration = TextDecoration.Underline)),
                                linkInteractionListener = {
                                    callOrDial(context, "1-800-555-0100")
                                }
                            )
                        ) {
                            // The visible span shows the same digits that the listener passes to
                            // callOrDial.
                            append("1-800-555-0100")
                        }

                        append(", emailing ")

                        withLink(
                            link = LinkAnnotation.Clickable(
                                tag = "email",
                                styles = TextLinkStyles(style = SpanStyle(textDecoration = TextDecoration.Underline)),
                                linkInteractionListener = {
                                    emailToLT(context, "CustomerCare@examplecorp.example")
                                }
                            )
                        ) {
                            append("CustomerCare@examplecorp.example")
                        }

                        append(", or changing my subscription preferences at ")

                        withLink(
                            link = LinkAnnotation.Clickable(
                                tag = "subscriptions",
                                styles = TextLinkStyles(style = SpanStyle(textDecoration = TextDecoration.Underline)),
                                linkInteractionListener = {
                                    launchUrl("https://subscriptions.examplecorp.example")
                                }
                            )
                        ) {
                            append("https://subscriptions.examplecorp.example")
                        }
                        // This bullet glyph is appended inline with plain text, so unlike the
                        // first three bullets it is not bold.
                        append("\n\n\u2022\tI agree to ExampleCorp's ")
                        // All three legal links, like the subscriptions link, go through
                        // launchUrl, so the caller decides how web pages open.
                        withLink(
                            link = LinkAnnotation.Clickable(
                                tag = "termsOfUse",
                                styles = TextLinkStyles(style = SpanStyle(textDecoration = TextDecoration.Underline)),
                                linkInteractionListener = {
                                    launchUrl("https://www.examplecorp.example/legal/terms-of-use/")
                                }
                            )
                        ) {
                            append("Terms Of Use")
                        }
                        append(", ")
                        withLink(
                            link = LinkAnnotation.Clickable(
                                tag = "privacy",
                                styles = TextLinkStyles(style = SpanStyle(textDecoration = TextDecoration.Underline)),
                                linkInteractionListener = {
                                    launchUrl("https://www.examplecorp.example/legal/privacy-policy/")
                                }
                            )
                        ) {
                            append("Privacy Policy")
                        }
                        append(", and to receive ")
                        withLink(
                            link = LinkAnnotation.Clickable(
                                tag = "communications",
                                styles = TextLinkStyles(style = SpanStyle(textDecoration = TextDecoration.Underline)),
                                linkInteractionListener = {
                                    launchUrl("https://www.examplecorp.example/legal/network-lenders-consent/")
                                }
                            )
                        ) {
                            append("communications electronically")
                        }
                        // The closing period sits outside the last link, so it is not underlined
                        // or clickable.
                        append(".")
                    }
                },
                modifier = Modifier.fillMaxWidth()
                    .padding(start = 10.dp),
                color = colorResource(id = R.color.zaltetro_lt_common_gray),
                fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                fontFamily = latoRegular,
                lineHeight = 1.1.em
            )
        }

        // When hidden, the error line is removed from the layout after fading out, so the column
        // grows and shrinks as the flag changes.
        AnimatedVisibility(
            visible = showErrorForTermsNotAccepted,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // Color and size come from resources, and the font resource is smaller than the one
            // used for the consent text.
            Text(
                text = "You must agree to the terms before continuing",
                color = colorResource(id = R.color.zaltetro_lt_system_error),
                fontSize = fontDimensionResource(R.dimen.figma_common_font_10),
                fontFamily = latoRegular
            )
        }
    }
}
