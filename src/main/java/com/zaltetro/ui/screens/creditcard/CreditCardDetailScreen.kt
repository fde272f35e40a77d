/*
 * Renders the detail view of one credit card from a nullable CardsDto. CreditCardDetailScreen
 * wires system back and the top bar's up action to handleBackPressed, then builds its body from a
 * lambda factory. CreditCardDetailScreenContent stacks a card header, a disclosure item, a sticky
 * tab row and a pager into one LazyColumn, and overlays a fixed Apply Now button at the bottom.
 * The Summary, Details and Reviews composables each read the same dto and either hide a section or
 * show "N/A" when a field is null or blank. Taking every user action as a callback parameter lets
 * the preview drive the content with no-op lambdas.
 */
package com.zaltetro.ui.screens.creditcard

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Text
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.navigation.NavHostController
import com.zaltetro.R
import com.zaltetro.repositories.dto.creditcard.CardsDto
import com.zaltetro.repositories.dto.creditcard.Reward
import com.zaltetro.ui.components.CreditCardRewardsContainer
import com.zaltetro.ui.components.HtmlText
import com.zaltetro.ui.components.PrimaryButton
import com.zaltetro.ui.components.SpringTopAppBar
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.ui.theme.latoItalic
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.util.formatHtml
import com.zaltetro.util.getSafeBottomPadding
import com.zaltetro.util.parseHtml
import com.zaltetro.viewmodels.SpringViewModel

// Reusable Composable for formatting bullet points in HighLights section.
@Composable
fun BulletedTextForCardHighlights(text: String) {
    // Top alignment keeps the bullet level with the first line when a long highlight wraps onto
    // several lines.
    Row (
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 5.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // A literal bullet glyph with the same colour as the text and a slightly larger font than
        // the 12 sp body text.
        Text(
            text = "\u2022",
            color = colorResource(id = R.color.zaltetro_lt_deep_blue),
            fontSize = fontDimensionResource(id = R.dimen.figma_common_font_14),
            fontFamily = latoRegular
        )
        // Highlight strings are run through parseHtml before display, and the 5 dp start padding
        // separates each one from its bullet.
        Text(
            text = text.parseHtml(),
            modifier = Modifier
                .padding(start = 5.dp),
            color = colorResource(id = R.color.zaltetro_lt_deep_blue),
            fontSize = fontDimensionResource(id = R.dimen.figma_common_font_12),
            fontFamily = latoRegular,
            lineHeight = 1.3.em
        )
    }
}

/**
 * Entry point for the route. ctauid and the current Context are passed unchanged to
 * CreditCardDetailScreenLambda, which returns a composable lambda that is invoked right away
 * inside the top bar's content slot.
 */
@Composable
fun CreditCardDetailScreen(navController: NavHostController, springViewModel: SpringViewModel, ctauid: String) {

    // Read once here in composable scope and handed to the lambda builder, because the returned
    // lambda receives no context of its own.
    val context = LocalContext.current


    // Using BackHander to intercept the back button press.
    BackHandler {
        // Uses the same routine as the top bar's leading click, so system back and the up arrow
        // both clear the selected card before popping.
        handleBackPressed(springViewModel = springViewModel, navController = navController)
    }

    // The actions slot is left empty, so the bar shows only its leading navigation control.
    SpringTopAppBar(
        enabled = true,
        onLeadingClick = {
            handleBackPressed(springViewModel = springViewModel, navController = navController)
        },
        actions = {}
    ) {
        // Displaying detail of a specific credit card.
        CreditCardDetailScreenLambda(springViewModel, navController, ctauid, context)()
    }
}

/**
 * The opt-in is needed for stickyHeader below. The state objects are created here so that the tab
 * header and the pager share them.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CreditCardDetailScreenContent(
    applyNowClicked: (String, String) -> Unit,
    ratesAndFeesClicked: (String, String) -> Unit,
    disclosureClicked: (String) -> Unit,
    expertReviewsTooltipClicked: (String) -> Unit,
    dto: CardsDto?
) {

    // Passed on to CreditCardDetailItemLambda, which needs a Context to build its item.
    val context = LocalContext.current
    // Tied to this composable's lifetime and handed to the sticky tab header together with both
    // scroll states.
    val coroutineScope = rememberCoroutineScope()
    // The surrounding spaces are part of each tab label. The list's size also sets the pager's
    // page count.
    val tabTitles = listOf(
        " Summary ", " Details ", " Reviews "
    )

    // The page count lambda returns tabTitles.size, which is 3. Pages 0, 1 and 2 line up with
    // Summary, Details and Reviews, and the pager starts on Summary with no offset.
    val pagerState =
        rememberPagerState(initialPage = 0, initialPageOffsetFraction = 0f) { tabTitles.size }
    // Shared by the LazyColumn and the sticky tab header, so the header can read or drive the
    // outer list's scroll position.
    val lazyListState = rememberLazyListState()
    // These labels are also the first argument sent to the callbacks, so callers get the visible
    // label along with the link.
    val applyNowText = "Apply Now"
    val ratesAndFeesText = "Rates & Fees"
    val disclosureText = "Advertiser Disclosure"

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Content
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = lazyListState
        ) {
            // The factory returns an item-scoped lambda. Passing this supplies the LazyItemScope
            // receiver.
            item{
                CreditCardDetailItemLambda(dto, context)(this)
            }
            item {
                // Receives the rates and fees and disclosure callbacks with their labels. Both
                // links sit in this item, above the tabs.
                CreditCardDetailScreenContentItem(
                    disclosureClicked = disclosureClicked,
                    disclosureText = disclosureText,
                    card = dto,
                    ratesAndFeesClicked = ratesAndFeesClicked,
                    ratesAndFeesText = ratesAndFeesText
                )
            }


            // The tab row is pinned at the top once the two items above it scroll off, and the
            // page below it keeps scrolling.
            stickyHeader {
                CreditCardTabsStickyHeader(pagerState, lazyListState, tabTitles, coroutineScope)(this)
            }

            item {
                // The whole pager is one list item, so all three tab pages share a single slot in
                // the outer LazyColumn.
                CreditCardPagerItem(pagerState, dto, expertReviewsTooltipClicked)(this)
            }
        }

        // Apply now button positioned at bottom.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .align(Alignment.BottomCenter)
                .padding(horizontal = 20.dp, vertical = 10.dp)
                .padding(bottom = getSafeBottomPadding())
        ) {
            // Sends the button label and the card's redirect link. When dto, links or redirectTo
            // is null, an empty string is sent as the link.
            PrimaryButton(
                modifier = Modifier.fillMaxWidth(),
                buttonText = applyNowText,
                onClick = {
                    applyNowClicked(applyNowText, dto?.links?.redirectTo?:"")
                }
            )
        }
    }
}

/**
 * showBackground draws a plain background behind the content so the preview is easy to read.
 */
@Preview(
    showBackground = true
)
/**
 * CreditCardResponseProvider supplies sample CardsDto values, and the preview renders the content
 * once for each of them.
 */
@Composable
fun CreditCardDetailScreenPreview(
    @PreviewParameter(CreditCardResponseProvider::class) card: CardsDto
) {
    // Every callback is a no-op, so clicks in the preview do nothing.
    CreditCardDetailScreenContent(
        applyNowClicked = { _ , _ -> },
        ratesAndFeesClicked = { _ , _ -> },
        disclosureClicked = {},
        expertReviewsTooltipClicked = {},
        dto = card
    )
}

/**
 * Emits a header and a value as two sibling Texts without a container of its own, so the caller's
 * Column stacks and centres them. Text is white unless a colour is passed.
 */
@Composable
fun CreditCardRatingDisplayTextContainer(
    header: String,
    value: String,
    color: Color = Color.White
) {
    Text(
        text = header,
        color = color,
        fontSize = fontDimensionResource(id = R.dimen.figma_common_font_14),
        fontFamily = latoRegular
    )
    // The 5 dp top padding separates the value from its header.
    Text(
        text = value,
        modifier = Modifier
            .padding(top = 5.dp),
        color = color,
        fontSize = fontDimensionResource(id = R.dimen.figma_common_font_14),
        fontFamily = latoRegular
    )
}

/**
 * Contents of the Details tab: a centred "Card Fees" banner followed by fee rows, which are
 * separated by dividers.
 */
@Composable
fun DetailsContent(dto:CardsDto?) {
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Card Details.
        Row (
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = colorResource(R.color.zaltetro_lt_gray_container_bg),
                    shape = RectangleShape
                )
                .padding(10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // fillMaxWidth combined with centred alignment places the title in the middle of the
            // full-width grey banner.
            Text(
                text = "Card Fees",
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_14),
                fontFamily = latoBold,
                textAlign = TextAlign.Center
            )
        }

        Column(
            modifier = Modifier
                .padding(
                    horizontal = 20.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Non-blank text is shown as it is. Null or blank text shows "N/A", so a foreign
            // exchange text of "3%" displays "3%" and a blank one displays "N/A".
            CreditCardRewardsContainer(reward = Reward(header = "Foreign Transaction Fees", context = if (!dto?.terms?.fees?.foreignExchange?.text.isNullOrBlank()) dto?.terms?.fees?.foreignExchange?.text ?: "N/A" else "N/A"))
            // The two rows above and below this divider are always shown, so this divider is
            // unconditional.
            HorizontalDivider(modifier = Modifier.padding(top = 10.dp))
            // Applies the same rule to the balance transfer fee: non-blank text is shown, and
            // anything else becomes "N/A".
            CreditCardRewardsContainer(reward = Reward(header = "Balance Transfer Fee", context = if (!dto?.terms?.balanceTransfer?.fee?.text.isNullOrBlank()) dto?.terms?.balanceTransfer?.fee?.text ?: "N/A" else "N/A"))
            // Unlike the two rows above, the cash advance row and its leading divider appear only
            // when the text is non-blank. Otherwise nothing is drawn after the balance transfer
            // row.
            dto?.terms?.fees?.cashAdvance?.text.takeIf { !it.isNullOrBlank() }?.let {
                HorizontalDivider(modifier = Modifier.padding(top = 10.dp))
                CreditCardRewardsContainer(reward = Reward(header = "Cash Advance Fee", context = dto?.terms?.fees?.cashAdvance?.text ?: "--"))
            }
        }
    }
}

/**
 * Contents of the Reviews tab: a tooltip heading, the rating block, the editorial sections and a
 * closing editorial note.
 */
@Composable
fun ReviewsContent(
    dto:CardsDto?,
    expertReviewsTooltipClicked: (String) -> Unit
) {

    // Resolved once and used both as the visible heading and as the argument sent when the tooltip
    // icon is tapped.
    val expertReviewsTooltipText = stringResource(id = R.string.text_expert_reviews)

    Column(
        modifier = Modifier
            .padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Row(
            modifier = Modifier
                .padding(top = 20.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(5.dp)
        ) {
            Text(
                text = expertReviewsTooltipText,
                color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_14),
                fontFamily = latoBold
            )
            // The testTag "toolTip" lets UI tests find this icon. The empty contentDescription
            // means accessibility services get no label for it.
            Icon(
                painter = painterResource(id = R.drawable.ic_tooltip),
                contentDescription = "",
                modifier = Modifier
                    .size(20.dp)
                    .testTag("toolTip")
                    .clickable {
                        // Sends the heading text to the caller, which is free to decide what to
                        // show.
                        expertReviewsTooltipClicked(expertReviewsTooltipText)
                    },
                tint = colorResource(id = R.color.zaltetro_lt_secondary_blue)
            )
        }

        // The overall rating sits on its own green panel. The four sub-ratings follow on a
        // transparent variant of the same green.
        Column(
            modifier = Modifier
                .padding(top = 15.dp)
                .fillMaxWidth()
                .background(color = colorResource(R.color.zaltetro_lt_green_lighten_1))
                .padding(15.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The rating field is converted with toString whatever its type is, and a null rating,
            // or a missing content or dto, shows "N/A".
            CreditCardRatingDisplayTextContainer(header = stringResource(id = R.string.text_overall_rating), value = (dto?.content?.rating?.overall ?: "N/A").toString(), color = colorResource(R.color.zaltetro_lt_deep_blue))
        }

        // SpaceEvenly splits the row into two centred columns: regular APR and fees on the left,
        // intro APR and benefits on the right.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = colorResource(R.color.zaltetro_lt_green_lighten_1_transparent))
                .padding(15.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Uses the same null-to-"N/A" rule as the overall rating, in gray text. The Spacer
                // below separates the two pairs in each column.
                CreditCardRatingDisplayTextContainer(header = stringResource(id = R.string.text_regular_apr), value = (dto?.content?.rating?.regularAPR ?: "N/A").toString() , color = colorResource(
                    R.color.zaltetro_lt_common_gray))
                Spacer(modifier = Modifier.height(15.dp))
                CreditCardRatingDisplayTextContainer(header = stringResource(id = R.string.text_fees), value = (dto?.content?.rating?.fees ?: "N/A").toString(), color = colorResource(
                    R.color.zaltetro_lt_common_gray))
            }

            // The right-hand column follows the same layout, with intro APR above benefits.
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CreditCardRatingDisplayTextContainer(header = stringResource(id = R.string.text_intro_apr), value = (dto?.content?.rating?.introAPR ?: "N/A").toString(), color = colorResource(
                    R.color.zaltetro_lt_common_gray))
                Spacer(modifier = Modifier.height(15.dp))
                CreditCardRatingDisplayTextContainer(header = stringResource(id = R.string.text_benefits), value = (dto?.content?.rating?.benefits ?: "N/A").toString(), color = colorResource(
                    R.color.zaltetro_lt_common_gray))
            }
        }

        // A fixed caption below the rating panels that states the scale used for the values above.
        Text(
            text = "Based on a scale of 1 to 5.",
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 3.dp),
            color = colorResource(id = R.color.zaltetro_lt_common_gray),
            fontSize = fontDimensionResource(id = R.dimen.figma_common_font_12),
            fontFamily = latoRegular,
            textAlign = TextAlign.Center
        )

        Text(
            text = stringResource(id = R.string.text_from_lt_editorial_team),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 15.dp),
            color = colorResource(id = R.color.zaltetro_lt_deep_blue),
            fontSize = fontDimensionResource(id = R.dimen.figma_common_font_14),
            fontFamily = latoBold
        )

        // The outer let always runs, and the inner chain decides whether anything is drawn. Null
        // or blank text is skipped; otherwise tabs are removed, the text goes through parseHtml
        // and is trimmed. For example, "\tSolid pick " displays as "Solid pick".
        dto?.content?.review?.expert.let {
            it?.takeIf { !it.isBlank() }?.replace("\t","")?.parseHtml()?.trim()?.let { it ->
                Text(
                    text = it.toString(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 5.dp),
                    color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                    fontSize = fontDimensionResource(id = R.dimen.figma_common_font_12),
                    fontFamily = latoRegular
                )
            }
        }

        // The italic "Good" label is drawn only inside this block, so the label and its body
        // appear or disappear together.
        dto?.content?.review?.good.let {
            it?.takeIf { !it.isBlank() }?.replace("\t","")?.parseHtml()?.trim()?.let { it ->
                Text(
                    text = "Good",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp),
                    color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                    fontSize = fontDimensionResource(id = R.dimen.figma_common_font_12),
                    fontFamily = latoItalic
                )
                // The body is the cleaned text from the chain above, converted with toString.
                Text(
                    text = it.toString(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 5.dp),
                    color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                    fontSize = fontDimensionResource(id = R.dimen.figma_common_font_12),
                    fontFamily = latoRegular
                )
            }
        }

        // Uses the same clean-up and render-together rule as the "Good" section, for the drawbacks
        // text.
        dto?.content?.review?.notSoGood.let {
            it?.takeIf { !it.isBlank() }?.replace("\t","")?.parseHtml()?.trim()?.let { it ->
                Text(
                    text = "Not so good",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp),
                    color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                    fontSize = fontDimensionResource(id = R.dimen.figma_common_font_12),
                    fontFamily = latoItalic
                )
                Text(
                    text = it.toString(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 5.dp),
                    color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                    fontSize = fontDimensionResource(id = R.dimen.figma_common_font_12),
                    fontFamily = latoRegular
                )
            }
        }


        // Uses the same clean-up chain. This field is also shown at the top of the Summary tab
        // through formatHtml.
        dto?.content?.review?.bottomLine.let {
            it?.takeIf { !it.isBlank() }?.replace("\t","")?.parseHtml()?.trim()?.let { it ->
                Text(
                    text = "Bottom line",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp),
                    color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                    fontSize = fontDimensionResource(id = R.dimen.figma_common_font_12),
                    fontFamily = latoItalic
                )
                Text(
                    text = it.toString(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 5.dp),
                    color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                    fontSize = fontDimensionResource(id = R.dimen.figma_common_font_12),
                    fontFamily = latoRegular
                )
            }
        }

        // The note is built from two string resources, with the issuer name placed after each part
        // and a period at the end.
        Text(
            text = "${stringResource(R.string.text_editorial_part_one)} ${dto?.issuer?.name} ${stringResource(R.string.text_editorial_note_part_two)} ${dto?.issuer?.name}.",
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 15.dp),
            color = colorResource(id = R.color.zaltetro_lt_common_gray),
            fontSize = fontDimensionResource(id = R.dimen.figma_common_font_10),
            fontFamily = latoItalic
        )
    }
}

/**
 * Contents of the Summary tab: the editorial bottom line, the highlights list, and the ongoing
 * information rows.
 */
@Composable
fun SummaryContent(dto: CardsDto?) {

    // Keyed on dto, so the list is recomputed whenever the card data changes.
    val highlights = remember(dto) { dto?.getCardDetails() }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Editorial Review.
        dto?.content?.review?.bottomLine.takeIf { !it.isNullOrBlank() }?.let {
            // The bottom line is shown only when it is non-blank. It is rendered through
            // formatHtml and HtmlText, unlike the Reviews tab, which uses parseHtml and Text.
            HtmlText(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .padding(
                        top = 10.dp,
                        bottom = 20.dp
                    ),
                text = (dto?.content?.review?.bottomLine ?: "").formatHtml(),
                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_14)
            )
        }

        // Card Highlights.
        if (highlights?.isNotEmpty() == true) {
            // The "Highlights" banner is drawn only for a non-null, non-empty list. The padded
            // Column below is always composed, even when it has no bullets.
            Row (
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = colorResource(R.color.zaltetro_lt_gray_container_bg),
                        shape = RectangleShape
                    )
                    .padding(10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = "Highlights",
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                    fontSize = fontDimensionResource(id = R.dimen.figma_common_font_14),
                    fontFamily = latoBold,
                    textAlign = TextAlign.Center
                )
            }
        }

        Column(
            modifier = Modifier
                .padding(
                    start = 20.dp,
                    top = 5.dp,
                    end = 20.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // When highlights is null nothing is drawn here, and each string becomes one bulleted
            // row.
            highlights?.forEach { highlight ->
                BulletedTextForCardHighlights(text = highlight)
            }
        }

        // Card Details.
        Row (
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp)
                .background(
                    color = colorResource(R.color.zaltetro_lt_gray_container_bg),
                    shape = RectangleShape
                )
                .padding(10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // This banner is always shown, even when no fee or reward rows follow it.
            Text(
                text = "Ongoing Information",
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_14),
                fontFamily = latoBold,
                textAlign = TextAlign.Center
            )
        }

        Column(
            modifier = Modifier
                .padding(
                    horizontal = 20.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The divider comes after the annual fee row, so it separates that row from the
            // rewards. A blank or missing annual fee drops both.
            dto?.terms?.fees?.annual?.text.takeIf { !it.isNullOrBlank() }?.let {
                CreditCardRewardsContainer(reward = Reward(header = "Annual Fee", context = dto?.terms?.fees?.annual?.text?:""))
                HorizontalDivider(modifier = Modifier.padding(top = 10.dp))
            }

            // A null rewards list draws nothing. An empty list has lastIndex -1, so the loop body
            // never runs.
            dto?.rewards?.let { rewards ->
                val lastIndex = rewards.lastIndex
                // Each reward is drawn with the same container used for the fee rows.
                rewards.forEachIndexed { index , reward ->
                    CreditCardRewardsContainer(reward = reward)

                    // Dividers go only between rewards. With 3 rewards, dividers follow indices 0
                    // and 1, and none follows index 2.
                    if (index != lastIndex) {
                        HorizontalDivider(modifier = Modifier.padding(top = 10.dp))
                    }
                }
            }

        }
    }
}

/**
 * Handles the back/up navigation press.
 * Clears the selected card in ViewModel and pops the backstack.
 */
fun handleBackPressed(springViewModel: SpringViewModel, navController: NavHostController) {
    // The selection is cleared before the pop, so the shared view model field no longer holds this
    // card once the previous screen shows. It stays cleared even if popBackStack finds nothing to
    // pop.
    springViewModel.selectedCardForDisplay.value = null
    navController.popBackStack()
}
