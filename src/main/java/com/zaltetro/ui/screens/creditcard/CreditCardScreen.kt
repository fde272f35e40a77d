/*
 * Builds the credit card listing screen in Compose. CreditCardScreen puts the body inside
 * SpringTopAppBar, which is built by constructing CreditCardScreen3 and invoking the result. It
 * also navigates to the card details screen when a card is selected and shows a filter dialog on
 * request. CreditCardScreen creates the showFilterScreen and filterApplied states once, and the
 * body and the filter dialog read and write the same instances, so a filter set in the dialog
 * changes what the list shows. CreditCardScreenContent chooses between a shimmer, the card list
 * built by populatePreQualifiedOffers, a "No more results" panel and an error screen.
 * creditCardViewEvent flattens the categories into a single impression log event.
 */
package com.zaltetro.ui.screens.creditcard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavHostController
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.zaltetro.R
import com.zaltetro.navigation.Screen
import com.zaltetro.repositories.dto.creditcard.CardsDto
import com.zaltetro.repositories.dto.creditcard.CreditCardCategoriesDto
import com.zaltetro.repositories.dto.creditcard.CreditCardReferences
import com.zaltetro.repositories.dto.creditcard.CreditCardResponseDto
import com.zaltetro.repositories.dto.prequalifiedoffer.PreQualifiedOffer
import com.zaltetro.ui.components.CreditCard
import com.zaltetro.ui.components.ShimmerForCreditCards
import com.zaltetro.ui.components.SpringTopAppBar
import com.zaltetro.ui.components.getShimmerBrush
import com.zaltetro.ui.screens.DashboardMenuOptionContent
import com.zaltetro.ui.screens.ErrorScreen
import com.zaltetro.ui.theme.dmSerif400
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.util.logRRXEvent
import com.zaltetro.util.navigateWithArgument
import com.zaltetro.util.safeBottomSpace
import com.zaltetro.viewmodels.CreditCardViewModel
import com.zaltetro.viewmodels.HomeScreenViewModel
import com.zaltetro.viewmodels.SpringViewModel

/**
 * Used both as the visible label and as the argument passed to filterClicked, so the click handler
 * receives exactly the text the user tapped.
 */
const val filterButtonText = "Filter"

/**
 * Draws a category title row with a result count, followed by a fixed subtitle. The subtitle is a
 * separate Text emitted after the Row, not inside it, so where it lands depends on the layout of
 * the caller.
 */
@Composable
fun CreditCardCategoryHeader(category: CreditCardCategoriesDto) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .padding(top = 15.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null category name shows as an empty title, and weight(1f) lets the title take the
        // space the count leaves.
        Text(
            text = category.name ?: "",
            modifier = Modifier.weight(1f),
            color = colorResource(id = R.color.zaltetro_lt_deep_blue),
            fontSize = fontDimensionResource(R.dimen.figma_common_font_24),
            fontFamily = dmSerif400,
        )
        // Singular only for exactly one card: 1 card gives "1 result", while 0 or 3 cards give "0
        // results" or "3 results".
        Text(
            if (category.cards.size == 1) "${category.cards.size} result" else "${category.cards.size} results",
            modifier = Modifier.padding(start = 5.dp),
            color = colorResource(id = R.color.zaltetro_lt_common_gray),
            fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
            fontFamily = latoRegular
        )
    }
    Text(
        text = "Compare our recommended credit cards from our partners",
        modifier = Modifier.padding(horizontal = 20.dp),
        color = colorResource(id = R.color.zaltetro_lt_common_gray),
        fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
        fontFamily = latoRegular,
    )
}

/**
 * The opt-in is needed for BasicAlertDialog, an experimental Material 3 API used for the filter
 * dialog below.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CreditCardScreen(
    parentNavController: NavHostController,
    childNavController: NavHostController? = null,
    springViewModel: SpringViewModel,
    creditCardViewModel: CreditCardViewModel,
    homeScreenViewModel: HomeScreenViewModel? = null,
) {
    val context = LocalContext.current
    // Both flags are remembered here, above the body and the dialog, so they survive recomposition
    // and stay the same shared objects passed to each.
    val showFilterScreen = remember { mutableStateOf(false) }
    val filterApplied = remember { mutableStateOf(false) }
    // Read once per composition and captured by the bottom sheet lambda, so the menu shows the
    // update flag as it was when the screen last recomposed.
    val appUpdate = springViewModel.isUpdateAvailable.value
    // Both values come from one view model flag: unauthenticated users get an enabled back button,
    // and authenticated users get the menu action instead.
    val isNotAuthenticated = !creditCardViewModel.isAuthenticatedScreen
    val isAuthenticatedScreen = creditCardViewModel.isAuthenticatedScreen


    SpringTopAppBar(
        enabled = isNotAuthenticated,
        onLeadingClick = {
            springViewModel.logClickEvent(clickedContent = "Back")
            parentNavController.popBackStack()
        },
        trailingVisible = isAuthenticatedScreen,
        onActionClick = {
            springViewModel.logClickEvent(
                clickedContent = "Menu",
                inAppMessageUnreadCount = springViewModel.unreadMessageCount.intValue
            )
            if (childNavController != null) {
                // The menu sheet opens only when a child controller exists, because
                // DashboardMenuOptionContent needs it; without one the click only logs the event.
                springViewModel.showBottomSheet({
                    DashboardMenuOptionContent(
                        springViewModel,
                        parentNavController,
                        appUpdate,
                        context,
                        childNavController
                    ).Content()
                })
            }
        },
        badgeCount = springViewModel.unreadMessageCount.intValue
    ) {
        // The body object is constructed with the shared state and invoked at once, inside the app
        // bar's content slot.
        CreditCardScreen3(
            creditCardViewModel,
            filterApplied,
            springViewModel,
            childNavController,
            parentNavController,
            context,
            homeScreenViewModel,
            showFilterScreen
        )()
    }


    // Navigate to Credit Card when item is selected
    LaunchedEffect(springViewModel.selectedCardForDisplay.value) {
        // The effect reruns each time the selected card changes, but it navigates only for a
        // non-null selection. It passes creditCardViewModel.ctauid as the "ctauid" argument, not
        // anything taken from the selected card. The child controller is preferred, and the parent
        // is used when no child exists.
        if (springViewModel.selectedCardForDisplay.value != null) {
            if (childNavController != null) {
                navigateWithArgument(
                    childNavController,
                    Screen.CreditCardDetailsScreen,
                    "ctauid",
                    creditCardViewModel.ctauid
                )
            } else navigateWithArgument(
                parentNavController,
                Screen.CreditCardDetailsScreen,
                "ctauid",
                creditCardViewModel.ctauid
            )
        }
    }
    if (showFilterScreen.value) {
        // The key is always true inside this branch. Closing the dialog removes the effect from
        // composition, so each reopening logs the page view and registers for in-app messages once
        // more.
        LaunchedEffect(showFilterScreen.value) {
            springViewModel.logViewEvent("CreditCardFilterPage")
            springViewModel.registerForInAppMessagesToBlueShift(
                context,
                "CreditCardFilterPage"
            )
        }
        // Dismissing, for example by tapping outside, only clears showFilterScreen.
        // usePlatformDefaultWidth = false lets the filter content set its own width instead of the
        // platform dialog width.
        BasicAlertDialog(
            onDismissRequest = { showFilterScreen.value = false },
            properties = DialogProperties(
                usePlatformDefaultWidth = false
            )
        ) {
            // The filter content receives the same filterApplied and showFilterScreen instances,
            // which lets it mark a filter as active and close itself.
            CreditCardScreenFilterContent(filterApplied, showFilterScreen, creditCardViewModel, springViewModel)()
        }
    }

}

/**
 * Holds no state of its own: loading, categories, filter state and every click action are passed
 * in, which lets the preview below drive it with fixed data and no-op callbacks.
 */
@Composable
fun CreditCardScreenContent(
    creditCardScrollState: LazyListState,
    showShimmerForCreditCards: MutableState<Boolean>,
    categories: SnapshotStateList<CreditCardCategoriesDto>,
    dto: CreditCardResponseDto?,
    preQualifiedOffers: SnapshotStateList<PreQualifiedOffer>,
    filterApplied: MutableState<Boolean>,
    isNotAuthenticated: Boolean,
    ratesAndFeesClicked: (String, String, CardsDto) -> Unit,
    disclosureClicked: (String) -> Unit,
    approvalOddsTooltipClicked: (String) -> Unit,
    seeCardDetailsClicked: (String, CardsDto) -> Unit,
    applyNowClicked: (String, String, CardsDto) -> Unit,
    filterClicked: (String) -> Unit,
    applyNowClickedPreQualify: (String, String) -> Unit,
    ratesAndFeesClickedPreQualify: (String, String) -> Unit,
    cardViewEvent: () -> Unit,
    lessCardsTooltipClicked: (String) -> Unit,
    onRefresh: (String) -> Unit = { },
    onReturn: (String) -> Unit = { },
) {

    Column(
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        Divider(
            color = colorResource(id = R.color.zaltetro_lt_divider_color)
        )
        Card(
            shape = RectangleShape,
            colors = CardDefaults.cardColors(
                containerColor = Color.White,
            ),
            elevation = CardDefaults.cardElevation(defaultElevation = 10.dp)
        ) {
            // The Filter button is hidden while loading. Otherwise it shows when there is
            // something to filter or when a filter is already active. For example, filterApplied =
            // true with an empty category list still shows the button, so the user can loosen the
            // filter from the "No more results" state.
            if (!showShimmerForCreditCards.value && (categories.isNotEmpty() || filterApplied.value)) {
                Text(
                    text = filterButtonText,
                    modifier = Modifier
                        .clickable { filterClicked(filterButtonText) }
                        .padding(horizontal = 20.dp, vertical = 10.dp),
                    color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                    fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                    fontFamily = latoRegular
                )
            }
        }
        if (showShimmerForCreditCards.value) {
            val brush = getShimmerBrush()
            ShimmerForCreditCards(brush)
        } else {

            // Shows the right error screen when cards list below is empty
            val noCardErrorText =
                if (dto?.categories?.isEmpty() == true) stringResource(R.string.text_no_credit_cards_available) else stringResource(
                    R.string.text_cards_api_error_text
                )
            // Both labels are remembered constants, passed down as display text and as the
            // arguments of their click callbacks.
            val advertiserDisclosureText = remember { "Advertiser Disclosure" }
            val whyLessCardText = remember { "Why don't I see more cards?" }
            // noCardErrorText above picks the "no cards available" string only when dto has a
            // non-null, empty categories list. A null dto, null categories, or a non-empty dto
            // list while the local list is empty all give the API error text.
            if (categories.isNotEmpty()) {

                // Keyed on the first category's generatedId, so the impression callback fires when
                // the list first appears and again only when that id changes, not on every
                // recomposition or edit inside the list.
                LaunchedEffect(key1 = categories.firstOrNull()?.generatedId, block = {
                    cardViewEvent()
                })

                // The scroll state comes from the caller, so the list position lives outside this
                // function and survives its recompositions.
                LazyColumn(
                    state = creditCardScrollState,
                    contentPadding = PaddingValues(vertical = 20.dp),
                ) {
                    populatePreQualifiedOffers(
                        categories = categories,
                        disclosureClicked = disclosureClicked,
                        advertiserDisclosureText = advertiserDisclosureText,
                        preQualifiedOffers = preQualifiedOffers,
                        filterApplied = filterApplied,
                        ratesAndFeesClickedPreQualify = ratesAndFeesClickedPreQualify,
                        applyNowClickedPreQualify = applyNowClickedPreQualify,
                        ratesAndFeesClicked = ratesAndFeesClicked,
                        approvalOddsTooltipClicked = approvalOddsTooltipClicked,
                        seeCardDetailsClicked = seeCardDetailsClicked,
                        applyNowClicked = applyNowClicked,
                        lessCardsTooltipClicked = lessCardsTooltipClicked,
                        whyLessCardText = whyLessCardText
                    )
                }
            } else {
                // An empty list under an active filter means the filter removed everything, so a
                // hint to relax the filters is shown. Without a filter the error screen is shown
                // with the refresh and return callbacks. The "NoResults" tag lets UI tests find
                // this state.
                if (filterApplied.value) {
                    Column(
                        modifier = Modifier
                            .padding(horizontal = 20.dp, vertical = 50.dp)
                            .fillMaxWidth()
                            .testTag("NoResults"),
                        verticalArrangement = Arrangement.spacedBy(20.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = "No more results",
                            color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                            fontSize = fontDimensionResource(R.dimen.figma_common_font_24),
                            fontFamily = latoBold
                        )
                        androidx.compose.foundation.Image(
                            painter = painterResource(id = R.drawable.filter_img),
                            contentDescription = ""
                        )
                        Text(
                            text = "Try reducing or changing the number of filters",
                            color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                            fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                            fontFamily = latoRegular
                        )
                    }
                } else {
                    // !isNotAuthenticated passes the authenticated flag to the error screen.
                    ErrorScreen(
                        onRefresh,
                        onReturn,
                        !isNotAuthenticated,
                        noCardErrorText
                    )
                }
            }
        }
    }
}

/**
 * Emits lazy items in a fixed order: the pre-qualified offers block, the first category's header,
 * that category's cards, the "why fewer cards" link, then bottom spacing. Only the category at
 * index 0 is shown, even though the whole list is passed in.
 */
private fun LazyListScope.populatePreQualifiedOffers(
    categories: SnapshotStateList<CreditCardCategoriesDto>,
    disclosureClicked: (String) -> Unit,
    advertiserDisclosureText: String,
    preQualifiedOffers: SnapshotStateList<PreQualifiedOffer>,
    filterApplied: MutableState<Boolean>,
    ratesAndFeesClickedPreQualify: (String, String) -> Unit,
    applyNowClickedPreQualify: (String, String) -> Unit,
    ratesAndFeesClicked: (String, String, CardsDto) -> Unit,
    approvalOddsTooltipClicked: (String) -> Unit,
    seeCardDetailsClicked: (String, CardsDto) -> Unit,
    applyNowClicked: (String, String, CardsDto) -> Unit,
    lessCardsTooltipClicked: (String) -> Unit,
    whyLessCardText: String

) {
    // The offers block object is constructed and then invoked with this LazyItemScope as its
    // receiver.
    item {
        CreditCardItemContent(
            disclosureClicked,
            advertiserDisclosureText,
            preQualifiedOffers,
            filterApplied,
            ratesAndFeesClickedPreQualify,
            applyNowClickedPreQualify
        )(this)
    }
    // The item is always emitted, but it stays empty when there are no categories.
    item {
        categories.firstOrNull()?.let { CreditCardCategoryHeader(it) }
    }

    // An empty list or a missing first category gives no card items. LazyColumn requires unique
    // keys, so two cards with the same id in the first category would break the list. For id "42"
    // and generatedId "abc" the key is "42abc"; a new generatedId changes every key, so all rows
    // are treated as new items.
    val cards = categories.getOrNull(0)?.cards ?: emptyList()
    // Key combines the card id with the first category's generated id
    items(cards, key = { item -> "${item.id}${categories.getOrNull(0)?.generatedId}" }) { card ->
        CreditCard(
            card = card,
            ratesAndFeesClicked = ratesAndFeesClicked,
            approvalOddsTooltipClicked = approvalOddsTooltipClicked,
            seeDetailsClicked = seeCardDetailsClicked,
            applyNowClicked = applyNowClicked,
            isCompact = true
        )
    }

    // The heading itself is the tap target: tapping it passes its own text to
    // lessCardsTooltipClicked.
    item {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, end = 10.dp, top = 10.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Text(
                text = whyLessCardText,
                fontFamily = dmSerif400,
                lineHeight = fontDimensionResource(R.dimen.figma_hero_text_typography_line_height_32),
                fontWeight = FontWeight.Normal,
                fontSize = fontDimensionResource(R.dimen.figma_hero_text_typography_font_size_24),
                color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                modifier = Modifier.clickable {
                    lessCardsTooltipClicked(whyLessCardText)
                }
            )
        }
    }
    // Called last, so whatever it adds comes after every other item in the list.
    safeBottomSpace()

}


/**
 * Renders the list state with sample data from CreditCardsResponseProvider. Loading is off, no
 * filter is set and there are no pre-qualified offers, so the preview shows the populated list or,
 * for empty sample data, the error screen.
 */
@Preview(showBackground = true)
@Composable
fun CreditCardScreenPreview(@PreviewParameter(CreditCardsResponseProvider::class) cards: CreditCardResponseDto) {
    CreditCardScreenContent(
        creditCardScrollState = rememberLazyListState(),
        showShimmerForCreditCards = remember { mutableStateOf(false) },
        categories = remember { cards.categories.toMutableStateList() },
        dto = cards,
        preQualifiedOffers = remember { mutableStateListOf() },
        filterApplied = remember { mutableStateOf(false) },
        isNotAuthenticated = true,
        ratesAndFeesClicked = { _, _, _ -> },
        disclosureClicked = { },
        approvalOddsTooltipClicked = { },
        seeCardDetailsClicked = { _, _ -> },
        applyNowClicked = { _, _, _ -> },
        filterClicked = { },
        applyNowClickedPreQualify = { _, _ -> },
        ratesAndFeesClickedPreQualify = { _, _ -> },
        cardViewEvent = { },
        lessCardsTooltipClicked = { }
    )
}

/**
 * Sends one "CreditCardImpression" view event that describes every category, not only the first
 * one that populatePreQualifiedOffers renders.
 */
fun creditCardViewEvent(
    springViewModel: SpringViewModel,
    categories: SnapshotStateList<CreditCardCategoriesDto>,
) {
    // run makes springViewModel the receiver, so `this` below passes the view model as the first
    // argument of logRRXEvent.
    springViewModel.run {
        // impressionIds flattens each card's generatedId across all categories, cardIDs flattens
        // the ids of the cardReferences instead, and cardCategories keeps category order.
        logRRXEvent(
            this,
            "ViewEvent",
            "CreditCardImpression",
            null,
            impressionIds = categories.flatMap { it.cards.map(CardsDto::generatedId) } as ArrayList<String>,
            cardIDs = categories.flatMap { it.cardReferences.map(CreditCardReferences::id) } as ArrayList<String>,
            cardCategories = categories.map(CreditCardCategoriesDto::id) as ArrayList<String>,
            cardByCategory = JsonArray().apply {
                // Builds one single-key object per category, mapping the category id to its
                // reference ids. For category "A" with references 1 and 2 and category "B" with
                // reference 3, the result is [{"A":["1","2"]},{"B":["3"]}].
                categories.forEach { cat ->
                    add(JsonObject().apply {
                        // JsonObject.add uses the category id as the property name, and the nested
                        // JsonArray is its value.
                        add(
                            cat.id,
                            JsonArray().apply { cat.cardReferences.forEach { add(it.id) } }
                        )
                    })
                }
            },
            isCreditCardViewEvent = true
        )
    }

}
