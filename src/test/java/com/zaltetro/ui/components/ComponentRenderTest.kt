/*
 * Renders shared Compose components in a Robolectric activity and checks what each shows or
 * reports: the snackbar, the deactivate dialog, the credit pull loader, the credit score visual,
 * HTML text and the prequalified offer. Each test sets its own content through the compose rule
 * and reads it back through semantics. The HTML test is the exception: it walks the activity's
 * view tree for a TextView.
 */
package com.zaltetro.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.core.content.res.ResourcesCompat
import com.zaltetro.R
import com.zaltetro.repositories.dto.prequalifiedoffer.PreQualifiedOffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The shared visuals render with given data; their resources resolve through the app's R. */
@RunWith(RobolectricTestRunner::class)
class ComponentRenderTest {

    /**
     * Hosts content in a plain ComponentActivity, whose window the score and HTML tests reach
     * through rule.activity.
     */
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun snackbarShowsItsContentUntilHidden() {
        val state = SnackbarState()
        // autoDismiss is off, so only hideSnackBar removes the content.
        rule.setContent { SpringSnackBar(snackbarState = state, autoDismiss = false) }
        rule.onNodeWithText("Saved").assertDoesNotExist()
        // The state is changed on the UI thread through runOnIdle, and the next assertion sees the
        // recomposed screen.
        rule.runOnIdle { state.showSnackBar({ Text("Saved") }, Color.White) }
        rule.onNodeWithText("Saved").assertExists()
        rule.runOnIdle { state.hideSnackBar() }
        rule.onNodeWithText("Saved").assertDoesNotExist()
    }

    @Test
    fun deactivateDialogNamesTheButtonThatWasPressed() {
        val clicks = mutableListOf<String>()
        rule.setContent { DeactivateAccountDialogContent(onDismissClick = { clicks += "dismiss:$it" }, onDeactivateClick = { clicks += "deactivate:$it" }) }
        rule.onNodeWithTag("DeactivateAccount").performClick()
        rule.onNodeWithTag("GoBack").performClick()
        // Each callback receives the label of the button pressed, and the list keeps the click
        // order.
        assertEquals(listOf("deactivate:Deactivate Account", "dismiss:Go Back"), clicks)
    }

    @Test
    fun creditPullLoaderShowsLogoAndTitle() {
        rule.setContent { ShowCreditPullUpdateLoader() }
        rule.onNodeWithContentDescription("logo").assertExists()
        rule.onNodeWithText("Updating your financial dashboard").assertExists()
    }

    @Test
    fun creditScoreVisualDrawsAGivenScoreAndReportsTheEndOfItsSweep() {
        var ended = false
        rule.setContent {
            // isAnimation is false, yet the end listener is still expected to fire.
            CreditScore(score = 712f, lineGapList = getRandomFloatValues(23.5f, 40.5f, 150), isAnimation = false,
                animationEndedListener = { ended = true })
        }
        // Lets composition settle before the forced draw.
        rule.waitForIdle()
        // the sweep's target is the bar's width, known once the bar has been drawn
        rule.activity.window.decorView.let { it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) }
        // Idles again after the draw, so the sweep can finish and call the listener.
        rule.waitForIdle()
        assertTrue(ended)
    }

    @Test
    fun htmlTextShowsParsedTextInTheAppFont() {
        // The bold tag is parsed away, leaving the plain text Terms apply in an Android TextView.
        rule.setContent { HtmlText(text = "<b>Terms</b> apply") }
        rule.waitForIdle()
        val view = textViews(rule.activity.window.decorView).single { it.text.toString() == "Terms apply" }
        // The typeface must be the app's latoregular font resource.
        assertEquals(ResourcesCompat.getFont(rule.activity, R.font.latoregular), view.typeface)
    }

    @Test
    fun prequalifiedOfferOpensOneSectionAtATime() {
        val offer = PreQualifiedOffer(offerName = "Gold Card", offerTextDetails = "No annual fee", preQualOfferTerms = "Rates may change")
        rule.setContent {
            // A vertical scroll container, so performScrollTo can bring each control into view.
            Column(Modifier.verticalScroll(rememberScrollState())) {
                PreQualifiedOfferLayout(offer, { _, _ -> }, { _, _ -> }, lazyListState = rememberLazyListState())
            }
        }
        // Show more expands the offer before its sections can be reached.
        rule.onNodeWithText("Show more").performScrollTo().performClick()
        rule.onNodeWithText("Highlights").performScrollTo().performClick()
        rule.onNodeWithText("No annual fee").assertExists()
        // Opening Disclosures closes Highlights, so only one section's text exists at a time.
        rule.onNodeWithText("Disclosures").performScrollTo().performClick()
        rule.onNodeWithText("Rates may change").assertExists()
        rule.onNodeWithText("No annual fee").assertDoesNotExist()
    }

    /**
     * Collects every TextView under a view, depth first.
     */
    private fun textViews(v: View): List<TextView> = when (v) {
        is TextView -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { textViews(v.getChildAt(it)) }
        else -> emptyList()
    }
}
