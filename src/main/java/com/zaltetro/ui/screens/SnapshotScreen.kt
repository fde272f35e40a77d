/*
 * Builds the unauthenticated landing screen in Jetpack Compose. SnapshotContent lays out one
 * vertically scrolling column with three parts: a welcome header with sign-up and login buttons, a
 * green-tinted section whose card holds an expandable "Compare Loans" row and a "Compare Credit
 * Cards" row, and a closing sign-up card. Every tap goes out through a callback parameter, so the
 * screen itself keeps only scroll position and the loan arrow's angle. Whether the loan buttons
 * are shown comes from the caller's `expanded` flag. SnapshotScreen wraps this in the top app bar
 * and draws nothing while a deeplink fetch is in progress.
 */
package com.zaltetro.ui.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController

import com.zaltetro.R
import com.zaltetro.ui.components.HighlightedTextButton
import com.zaltetro.ui.components.PrimaryButton
import com.zaltetro.ui.components.SpringTopAppBar
import com.zaltetro.ui.theme.dmSerif400 as DmSerif400
import com.zaltetro.ui.theme.latoBold as LatoBold
import com.zaltetro.ui.theme.latoRegular as LatoRegular
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.util.noRippleClickable
import com.zaltetro.viewmodels.SpringViewModel

import java.util.Locale

/**
 * Each callback that takes a String receives the visible label of the control that was tapped, for
 * example "Sign Up For Free" from either sign-up button. compareLoanClicked takes no argument. The
 * four loan callbacks are passed unchanged to SnapshotButtonsSlot.
 */
@Composable
fun SnapshotContent(expanded: Boolean, loginClicked: (String) -> Unit, signupClicked: (String) -> Unit, homeClicked: (String) -> Unit, compareCardsClicked: (String) -> Unit, autoLoansClicked: (String) -> Unit, personalLoansClicked: (String) -> Unit, businessLoansClicked: (String) -> Unit, compareLoanClicked: () -> Unit) {
    // The label strings are remembered once and used both as display text and as callback
    // arguments, so the text shown and the value reported cannot drift apart.
    val loginButtonText = remember { "Log in to an existing account" }
    val signUpButtonText = remember { "Sign Up For Free" }
    val cards_text = remember { "Credit Cards" }
    val subtitle = remember { "Create your free account" }
    // A single scroll state on the outer column scrolls the whole page, so none of the inner
    // columns scroll on their own.
    val scrollState = rememberScrollState()


    Column(modifier = Modifier
        .fillMaxSize()
        .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {

        Column(modifier = Modifier
            .padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally) {
            Text(text = "Welcome to Spring!",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp),
                textAlign = TextAlign.Start,
                fontSize = fontDimensionResource(R.dimen.figma_common_font_32),
                color = colorResource(R.color.zaltetro_lt_deep_blue),
                fontFamily = DmSerif400)
            Text(text = "Become a Northwind Spring member to get free credit score monitoring, financial insights, and bright ideas for how you can grow your money. 🌱",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 5.dp),
                textAlign = TextAlign.Start,
                fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                color = colorResource(R.color.zaltetro_lt_deep_blue),
                fontFamily = LatoRegular)

            // The same signUpButtonText and signupClicked are also passed to the bottom card, so
            // both sign-up entries report an identical value to the caller.
            PrimaryButton(Modifier.fillMaxWidth().padding(top = 30.dp).height(50.dp),
                signUpButtonText,
                null,
                onClick = {  signupClicked(signUpButtonText)
            })

            // The "loginText" test tag lets UI tests find this button by tag instead of by its
            // text.
            HighlightedTextButton(
                modifier = Modifier.testTag("loginText").padding(top = 15.dp),
                buttonText = loginButtonText,
                onClick = {
                    loginClicked(loginButtonText)
                }
            )
        }//Column
        // colorResource is a composable call, so the color is resolved here during composition
        // rather than inside drawBehind, whose lambda runs in a draw scope.
        val greenLightColor = colorResource(R.color.zaltetro_lt_bg_green_light)
        // Modifier order matters here. The outer top padding sits outside drawBehind, so the 20dp
        // gap stays untinted. The inner horizontal and vertical padding comes after drawBehind, so
        // the tint also covers that padding.
        Column(modifier = Modifier
            .padding(top = 20.dp)
            .drawBehind {
                // Only the upper half is tinted. For a section 600px tall, the rect is full width
                // and 300px high, so the band sits behind the headings and the top of the card.
                // Multiply blends the green with whatever is drawn beneath it.
                drawRect(greenLightColor, size = Size(size.width, size.height / 2), blendMode = BlendMode.Multiply)
            }
            .padding(horizontal = 20.dp, vertical = 30.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Starts from `expanded`: 180f when expanded, 0f for the collapsed arrow. It is
            // recomputed from `expanded` whenever that value changes or this block re-enters
            // composition.
            val rotatedState = remember(expanded) { mutableFloatStateOf(if (expanded) 180f else 0f) }

            Text(text = "Find great rates on everything",
                modifier = Modifier
                    .fillMaxWidth(),
                textAlign = TextAlign.Start,
                fontSize = fontDimensionResource(R.dimen.figma_common_font_24),
                color = colorResource(R.color.zaltetro_lt_deep_blue),
                fontFamily = DmSerif400)
            // Locale.ROOT makes the uppercase result independent of the device language, so
            // letters such as "i" do not change under locale-specific rules.
            Text(text = "May the best loan win™".uppercase(Locale.ROOT),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 5.dp),
                textAlign = TextAlign.Start,
                fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                color = colorResource(R.color.zaltetro_lt_gray_darken_2),
                letterSpacing = 1.2.sp,
                fontFamily = LatoRegular)

            ElevatedCard(modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp),
                shape = RoundedCornerShape(8.dp),
                colors = CardDefaults.elevatedCardColors(containerColor = Color.White)) {

                Column(modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start) {

                    // Tapping this 60dp row does two things: it notifies the caller and it turns
                    // the arrow locally. The loan list itself only opens or closes when the caller
                    // supplies a different `expanded`.
                    Row(modifier = Modifier
                        .padding(horizontal = 15.dp)
                        .fillMaxWidth()
                        .height(60.dp)
                        .noRippleClickable {
                            // The arrow angle is local state toggled on each tap, and is reset
                            // from `expanded` whenever `expanded` changes.
                            compareLoanClicked()
                            // flips the expand arrow
                            rotatedState.floatValue = if (rotatedState.floatValue == 0f) 180f else 0f
                        },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically) {
                        Icon(
                            painter = painterResource(R.drawable.ic_money_bag),
                            contentDescription = "Compare Loans",
                            modifier = Modifier
                                .width(30.dp)
                                .height(30.dp),
                            tint = colorResource(R.color.zaltetro_lt_deep_blue)
                        )

                        Text(
                            text = "Compare Loans",
                            modifier = Modifier.padding(start = 10.dp),
                            color = colorResource(R.color.black),
                            fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                            fontFamily = LatoBold,
                            textAlign = TextAlign.Start
                        )
                        Spacer(modifier = Modifier.weight(1f))
                        // The angle comes from rotatedState: 0f draws the arrow as designed, and
                        // 180f turns it upside down. Reading floatValue here means a change to the
                        // state redraws the arrow.
                        Icon(
                            painter = painterResource(R.drawable.ic_expand_arrow),
                            contentDescription = "expand",
                            modifier = Modifier
                                .padding(end = 15.dp)
                                .size(16.dp)
                                .rotate(rotatedState.floatValue),
                            tint = Color.Black
                        )
                    }//Row

                    // Visibility follows only the `expanded` parameter, not rotatedState. When the
                    // caller flips `expanded`, the remember key above also resets the arrow to
                    // match. The slot expands and shrinks vertically, pushing down the divider and
                    // the credit-card row.
                    AnimatedVisibility(
                        visible = expanded,
                        enter = expandVertically(),
                        exit = shrinkVertically()
                    ) {
                        SnapshotButtonsSlot(
                            homeClicked,
                            autoLoansClicked,
                            personalLoansClicked,
                            businessLoansClicked
                        )
                    }


                    // The divider sits below the animated slot, so it separates the credit-card
                    // row from either the loan header or the expanded loan buttons.
                    HorizontalDivider(color = colorResource(R.color.zaltetro_lt_gray_lighten_2))

                    // This row reports cards_text ("Credit Cards"), not the longer visible label
                    // "Compare Credit Cards".
                    Row(modifier = Modifier
                        .padding(horizontal = 15.dp)
                        .fillMaxWidth()
                        .height(60.dp)
                        .noRippleClickable { compareCardsClicked(cards_text) },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically) {

                        Icon(
                            painter = painterResource(R.drawable.ic_snapshot_cards),
                            contentDescription = "Compare Credit Cards",
                            modifier = Modifier
                                .width(30.dp)
                                .height(30.dp),
                            tint = colorResource(R.color.zaltetro_lt_deep_blue)
                        )
                        Text(text = "Compare Credit Cards",
                            modifier = Modifier.padding(start = 10.dp),
                            color = colorResource(R.color.black),
                            fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                            fontFamily = LatoBold,
                            textAlign = TextAlign.Start)

                        Spacer(modifier = Modifier.weight(1f))

                        // This arrow uses a fixed 270f rotation, and the row has no expand state,
                        // so it always points the same way.
                        Icon(
                            painter = painterResource(R.drawable.ic_expand_arrow),
                            contentDescription = "expand",
                            modifier = Modifier
                                .padding(end = 15.dp)
                                .size(16.dp)
                                .rotate(270f),
                            tint = Color.Black)
                    }//Row
                }//Column
            }//Card
        }//Column

        // The 50dp bottom padding leaves space after the last card at the end of the scroll.
        // wrapContentHeight lets the card size itself to the content built by
        // SnapshotContentCardLambda.
        ElevatedCard(modifier = Modifier
            .padding(start = 20.dp, top = 30.dp, end = 20.dp, bottom = 50.dp)
            .fillMaxWidth()
            .wrapContentHeight(),
            shape = RoundedCornerShape(10.dp),
            elevation = CardDefaults.elevatedCardElevation(defaultElevation = 5.dp)) {

            // A SnapshotContentCardLambda is built from the subtitle, the sign-up label and the
            // sign-up callback, and its Content is invoked with that object as the receiver.
            // Because of this, the card's button reports the same text as the header button.
            with(SnapshotContentCardLambda(subtitle, signUpButtonText, signupClicked)) { Content() }
        }
    }//Column
}

/**
 * The guard reads deeplinkFetchInProgress.value during composition. While that value is true, the
 * screen emits nothing at all, not even the top app bar.
 */
@Composable
fun SnapshotScreen(navController: NavHostController, springViewModel: SpringViewModel)
{
    if(!springViewModel.deeplinkFetchInProgress.value) {
        // The actions slot receives SnapshotScreenLogoLambda, and the trailing content lambda
        // receives SnapshotScreenActionsLambda. Both are given the same view model and nav
        // controller.
        SpringTopAppBar(
            actions = { SnapshotScreenLogoLambda(springViewModel, navController).Content() }
        ) { SnapshotScreenActionsLambda(springViewModel, navController).Content() }
    }
}
/**
 * The preview renders the collapsed state with expanded set to false and no-op callbacks, so taps
 * only turn the loan arrow and never open the loan buttons.
 */
@Preview(showBackground = true)
@Composable
fun SnapshotUnauthenticatedScreenPreview()
{ SnapshotContent(expanded = false, loginClicked = {  }, homeClicked = { }, autoLoansClicked = { }, personalLoansClicked = { }, businessLoansClicked = { }, compareCardsClicked = { }, compareLoanClicked = { }, signupClicked = {}) }
