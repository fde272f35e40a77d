/*
 * Builds a vertical menu of four white, rounded cards from which a loan category is picked. The
 * first and last cards are single rows whose click modifiers are given the setValue callback, the
 * row's own label and the parent nav controller. The middle two cards are headers that flip local
 * boolean state to open or close an animated list drawn by HomeLoanOptionsContent and
 * NewLoanOptionsAnimatedContent. Those lists are handed the same callback and controller plus
 * their option labels. Expansion state lives only inside this composable and is not passed back to
 * the caller.
 */
package com.zaltetro.ui.components

import com.zaltetro.util.noRippleClickable
import com.zaltetro.ui.components.noRippleClickable

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.zaltetro.R
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.util.fontDimensionResource

/**
 * Neither parentNavController nor setValue is used for drawing; both are only forwarded to click
 * modifiers and to the two sub-lists. The card styling (full width, 8dp corners, white container,
 * 4dp elevation, 20dp top gap) is written out separately on every card, so a style change has to
 * be repeated in all four.
 */
@Composable
fun GetNewLoanOptions(parentNavController: NavHostController, setValue: (String) -> Unit) {
    // Track which sections are expanded
    var homeExpanded by remember { mutableStateOf(false) }
    // Each section has its own flag, so Home and Vehicle can both be open at the same time, and
    // opening one never closes the other. Plain remember keeps these flags only across
    // recompositions, so both go back to false when the composable leaves composition or the
    // activity is recreated.
    var vehicleExpanded by remember { mutableStateOf(false) }
    // The labels are held in locals because the direct rows use each one twice, once as visible
    // text and once as the value given to the click modifier, which keeps the two identical.
    // Wrapping a constant literal in remember does not change its value.
    val personalLoans = remember { "Personal Loans" }
    val homePurchase = remember { "Home Purchase" }
    val homeRefinance = remember { "Home Refinance" }
    val homeEquity = remember { "Home Equity" }
    val autoLoanPurchase = remember { "Auto Loan Purchase" }
    val autoLoanRefinance = remember { "Auto Loan Refinance" }
    // Only the vehicle list receives this label; the home list is given no such entry.
    val seeMoreOptions = remember { "See More Options" }
    val autoLoanLeaseBuyout = remember { "Auto Loan Lease Buyout" }
    val businessLoans = remember { "Business Loans" }
    
    // Cards stack top to bottom in the order Personal, Home, Vehicle, Business, each offset from
    // the previous one by its own 20dp top padding.
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

        ElevatedCard(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp),
            shape = RoundedCornerShape(8.dp),
            colors = CardDefaults.elevatedCardColors(
                containerColor = Color.White,
            ),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 4.dp
            ),
        ) {
            // The click modifier comes after padding in the chain, so it gets the bounds inside
            // the 15dp horizontal and 12dp vertical padding, not the whole card. It is passed
            // personalLoans, the same string the Text below shows.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp, vertical = 12.dp)
                    .noRippleClickable(setValue, personalLoans, parentNavController),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Image(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_money_bag),
                    contentDescription = "image",
                    modifier = Modifier.size(32.dp),
                    colorFilter = ColorFilter.tint(colorResource(R.color.zaltetro_lt_deep_blue))
                )

                // fillMaxWidth together with SpaceBetween keeps the label at the start and pushes
                // the arrow to the far end. The 12dp start padding separates the label from the
                // 32dp icon.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Text(
                        text = personalLoans,
                        color = colorResource(R.color.zaltetro_lt_deep_blue),
                        fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                        fontFamily = latoBold
                    )
                    // A fixed 270 degree turn, unlike the 0/180 toggle on the expandable headers,
                    // sets this row's arrow apart as one that never changes with state.
                    Image(
                        imageVector = ImageVector.vectorResource(R.drawable.ic_expand_arrow),
                        contentDescription = "expand",
                        modifier = Modifier.rotate(270f),
                        colorFilter = ColorFilter.tint(colorResource(R.color.zaltetro_lt_deep_blue))
                    )
                }
            }
        }

        // Home Loans Section
        ElevatedCard(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp),
            shape = RoundedCornerShape(8.dp),
            colors = CardDefaults.elevatedCardColors(
                containerColor = Color.White,
            ),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 4.dp
            ),
        ) {
            // Header and animated list share one Column inside the same card, so the card grows in
            // height as the list expands and shrinks back as it collapses.
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // Home Loans Header - Clickable
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 15.dp, vertical = 12.dp)
                        .noRippleClickable { homeExpanded = !homeExpanded },
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Image(
                        imageVector = ImageVector.vectorResource(R.drawable.ic_home_loan),
                        contentDescription = "image",
                        modifier = Modifier.size(32.dp),
                        colorFilter = ColorFilter.tint(colorResource(R.color.zaltetro_lt_deep_blue))
                    )

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        Text(
                            text = "Home Loans",
                            color = colorResource(R.color.zaltetro_lt_deep_blue),
                            fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                            fontFamily = latoBold
                        )
                        // Rotation follows homeExpanded, 0 degrees when collapsed and 180 when
                        // open. It is not animated: it switches on the next recomposition while
                        // the list below is still expanding or shrinking.
                        Image(
                            imageVector = ImageVector.vectorResource(R.drawable.ic_expand_arrow),
                            contentDescription = "expand",
                            modifier = Modifier.rotate(if (homeExpanded) 180f else 0f),
                            colorFilter = ColorFilter.tint(colorResource(R.color.zaltetro_lt_deep_blue))
                        )
                    }
                }

                // Expandable content for Home Loans
                AnimatedVisibility(
                    visible = homeExpanded,
                    enter = expandVertically(),
                    exit = shrinkVertically()
                ) {
                    // This exists only while AnimatedVisibility keeps its content; after
                    // shrinkVertically finishes, it leaves composition and any state inside it is
                    // dropped. It gets the three home labels plus the same callback and controller
                    // as the top-level rows.
                    HomeLoanOptionsContent(
                        homePurchaseText = homePurchase,
                        setValue = setValue,
                        parentNavController = parentNavController,
                        homeRefinanceText = homeRefinance,
                        homeEquityText = homeEquity
                    )
                }
            }
        }

        // Vehicle Loans Section
        ElevatedCard(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp),
            shape = RoundedCornerShape(8.dp),
            colors = CardDefaults.elevatedCardColors(
                containerColor = Color.White,
            ),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 4.dp
            ),
        ) {
            // Same header-plus-list layout as the Home section, but the header toggles
            // vehicleExpanded, so the two sections open and close independently.
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // Vehicle Loans Header - Clickable
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 15.dp, vertical = 12.dp)
                        .noRippleClickable { vehicleExpanded = !vehicleExpanded },
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Image(
                        imageVector = ImageVector.vectorResource(R.drawable.ic_auto_loan),
                        contentDescription = "image",
                        modifier = Modifier.size(32.dp),
                        colorFilter = ColorFilter.tint(colorResource(R.color.zaltetro_lt_deep_blue))
                    )

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        Text(
                            text = "Vehicle Loans",
                            color = colorResource(R.color.zaltetro_lt_deep_blue),
                            fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                            fontFamily = latoBold
                        )
                        // Uses the same 0/180 rule as the Home arrow, driven by vehicleExpanded.
                        Image(
                            imageVector = ImageVector.vectorResource(R.drawable.ic_expand_arrow),
                            contentDescription = "expand",
                            modifier = Modifier.rotate(if (vehicleExpanded) 180f else 0f),
                            colorFilter = ColorFilter.tint(colorResource(R.color.zaltetro_lt_deep_blue))
                        )
                    }
                }

                // Expandable content for Vehicle Loans
                AnimatedVisibility(
                    visible = vehicleExpanded,
                    enter = expandVertically(),
                    exit = shrinkVertically()
                ) {
                    // A new NewLoanOptionsAnimatedContent is built on every recomposition of this
                    // block and is used only as the receiver for its Content() call; nothing keeps
                    // a reference to it afterwards. It is given four labels, including
                    // seeMoreOptions.
                    with(
                        NewLoanOptionsAnimatedContent(
                            autoPurchaseText = autoLoanPurchase,
                            setValue = setValue,
                            parentNavController = parentNavController,
                            autoRefinanceText = autoLoanRefinance,
                            leaseBuyoutText = autoLoanLeaseBuyout,
                            seeMoreAutoLoanOptionsText = seeMoreOptions
                        )
                    ) { Content() }
                }
            }
        }

        // Only this last card adds 30dp of bottom padding, which leaves room under the final card
        // when the column is scrolled to its end.
        ElevatedCard(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp, bottom = 30.dp),
            shape = RoundedCornerShape(8.dp),
            colors = CardDefaults.elevatedCardColors(
                containerColor = Color.White,
            ),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 4.dp
            ),
        ) {
            // The object built from setValue, businessLoans and the controller is invoked with a
            // bare Modifier. The modifier it returns is appended with then, so it sits after the
            // padding just as the other rows' click modifiers do.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp, vertical = 12.dp)
                    .then(NoRippleBusinessLoanModifier(setValue, businessLoans, parentNavController)(Modifier)),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Image(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_business_loan),
                    contentDescription = "image",
                    modifier = Modifier.size(32.dp),
                    colorFilter = ColorFilter.tint(colorResource(R.color.zaltetro_lt_deep_blue))
                )

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Text(
                        text = businessLoans,
                        color = colorResource(R.color.zaltetro_lt_deep_blue),
                        fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                        fontFamily = latoBold
                    )
                    // The same fixed 270 degree arrow as the Personal Loans row, because this row
                    // also does not expand.
                    Image(
                        imageVector = ImageVector.vectorResource(R.drawable.ic_expand_arrow),
                        contentDescription = "expand",
                        modifier = Modifier.rotate(270f),
                        colorFilter = ColorFilter.tint(colorResource(R.color.zaltetro_lt_deep_blue))
                    )
                }
            }
        }

    }
}

/**
 * The preview renders with a fresh controller from rememberNavController and a setValue that
 * ignores its argument. Both sections start collapsed because their flags default to false.
 */
@Preview(showBackground = true)
@Composable
fun GetNewLoanOptionsPreview() {
    GetNewLoanOptions(rememberNavController(), setValue = {})
}
