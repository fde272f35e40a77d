/*
 * Renders the credit card offers screen and wires every user action on it to logging, navigation
 * or view-model state. Values read from creditCardViewModel flow one way into
 * CreditCardScreenContent, and clicks flow back through handler lambdas built here. Those lambdas
 * log through springViewModel, then open web pages via parentNavController, open a PDF viewer, set
 * shared MutableState flags or ask the view model to refetch. Two effects run after the content is
 * composed, and one scroll state is shared between the list and the scroll effect.
 */
package com.zaltetro.ui.screens.creditcard

import android.content.Context
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.google.common.base.Charsets
import com.zaltetro.R
import com.zaltetro.navigation.Screen
import com.zaltetro.repositories.dto.creditcard.CardsDto
import com.zaltetro.util.advertisingDisclosureUrl
import com.zaltetro.util.launchWebUrl
import com.zaltetro.util.logRRXEvent
import com.zaltetro.util.navigateWithArgument
import com.zaltetro.util.returnToHomeBase
import com.zaltetro.viewmodels.CreditCardViewModel
import com.zaltetro.viewmodels.HomeScreenViewModel
import com.zaltetro.viewmodels.SpringViewModel
import java.net.URLEncoder

/**
 * Screen body. It reads state from creditCardViewModel, builds remembered click handlers,
 * renders CreditCardScreenContent, then starts the deeplink and scroll-to-top effects. visibleIndices is used as a nullable nav controller; when it is null, PDF
 * links fall back to parentNavController and "return home" only logs the click.
 */
class CreditCardScreen3(
    private val creditCardViewModel: CreditCardViewModel,
    private val singleCardWidth: MutableState<Boolean>,
    private val springViewModel: SpringViewModel,
    private val visibleIndices: NavHostController?,
    private val parentNavController: NavHostController,
    private val context: Context,
    private val suggestedCard: HomeScreenViewModel?,
    private val showFilterScreen: MutableState<Boolean>
) {
    /**
     * Declared as operator invoke so an instance is called like a composable function, e.g.
     * CreditCardScreen3(...)().
     */
    @Composable
    operator fun invoke() {
        // Kept across recompositions. The same state goes to the content list and to
        // scrollCreditCardToTop, so that scroll moves the list on screen.
        val listState = rememberLazyListState()
        val isLoading = creditCardViewModel.showShimmerForCreditCards
        val creditCardCategoriesDtoList = creditCardViewModel.categories
        // Passes the value cardsResponse holds during this composition, not the holder, so the
        // content gets a snapshot taken at this point.
        val creditCardResponseDto = creditCardViewModel.cardsResponse.value
        val preQualifiedOffers = creditCardViewModel.preQualifiedOffers
        val isAuthenticatedScreen = creditCardViewModel.isAuthenticatedScreen
        // Every handler is remembered against the objects it captures. Every handler logs the
        // click first. A blank url is logged but opens nothing.
        val onRatesAndFeesClick = remember(springViewModel, visibleIndices, parentNavController, creditCardViewModel) {
            { clickedContent: String, url: String, card: CardsDto ->
                springViewModel.logClickEvent(clickedContent = clickedContent)
                // Sends card.id in both id positions, the same call shape the detail and apply
                // handlers use.
                logRRXEvent(
                    springViewModel,
                    "ClickEvent",
                    "CreditCardRateFees",
                    card.id,
                    card.id
                )
                if (url.isNotBlank()) {
                    // Only urls that pass the ".pdf" check go to the in-app PDF viewer, and they
                    // get no ctauid. All other urls open as web pages with ctauid appended. The
                    // url is encoded as UTF-8 because it travels as a route argument, where raw
                    // '/', '?' and '&' would break the route. "PDFUrlArgumentKey" must match the
                    // key PdfViewerScreen reads back.
                    if (url.endsWith(".pdf")) {
                        navigateWithArgument(
                            visibleIndices ?: parentNavController,
                            Screen.PdfViewerScreen,
                            "PDFUrlArgumentKey",
                            URLEncoder.encode(url, Charsets.UTF_8.toString())
                        )
                    } else {
                        launchWebUrl(
                            parentNavController,
                            url + "&ctauid=" + creditCardViewModel.ctauid,
                            springViewModel
                        )
                    }
                }
            }
        }
        val onAdvertisingDisclosureClick = remember(springViewModel, parentNavController) {
            { clickedContent: String ->
                springViewModel.logClickEvent(clickedContent = clickedContent)
                // Opens the fixed advertisingDisclosureUrl without ctauid, so the link is the same
                // for every card.
                launchWebUrl(parentNavController, advertisingDisclosureUrl, springViewModel)
            }
        }
        val onApprovalOddsClick = remember(springViewModel, context) {
            { clickedContent: String ->
                springViewModel.logClickEvent(clickedContent = clickedContent)
                // The string is resolved when the click happens, not when the handler is
                // remembered, so it follows the context's configuration at click time.
                val tooltipText = context.getString(R.string.text_approval_odds_tooltip)
                springViewModel.showTooltipDialog(subTitleText = tooltipText)
            }
        }
        val onCardDetailClick = remember(springViewModel) {
            { clickedContent: String, card: CardsDto ->
                springViewModel.logClickEvent(clickedContent = clickedContent)
                logRRXEvent(
                    springViewModel,
                    "ClickEvent",
                    "CreditCardDetail",
                    card.id,
                    card.id
                )
                // No navigation happens here. The handler only stores the card in
                // springViewModel.selectedCardForDisplay.
                springViewModel.selectedCardForDisplay.value = card
            }
        }
        val onApplyClick = remember(springViewModel, parentNavController, creditCardViewModel) {
            { clickedContent: String, url: String, card: CardsDto ->
                springViewModel.logClickEvent(clickedContent = clickedContent)
                logRRXEvent(
                    springViewModel,
                    "ClickEvent",
                    "CreditCardApply",
                    card.id,
                    card.id
                )
                // Same blank guard and ctauid joining as the web branch of onRatesAndFeesClick. A
                // blank url still leaves the two log calls above in place.
                if (url.isNotBlank()) {
                    launchWebUrl(
                        parentNavController,
                        url + "&ctauid=" + creditCardViewModel.ctauid,
                        springViewModel
                    )
                }
            }
        }
        val onFilterClick = remember(springViewModel) {
            { clickedContent: String ->
                springViewModel.logClickEvent(clickedContent = clickedContent)
                // showFilterScreen is shared with the caller. Setting it to true is the whole
                // action, and nothing in this class sets it back to false.
                showFilterScreen.value = true
            }
        }
        val onOfferLinkClick = remember(springViewModel, parentNavController, creditCardViewModel) {
            { clickedContent: String, url: String ->
                springViewModel.logClickEvent(clickedContent = clickedContent)
                // Identical in behaviour to onOfferButtonClick. They are kept as separate lambdas
                // so each passes its own clickedContent.
                if (url.isNotBlank()) {
                    launchWebUrl(
                        parentNavController,
                        url + "&ctauid=" + creditCardViewModel.ctauid,
                        springViewModel
                    )
                }
            }
        }
        val onOfferButtonClick = remember(springViewModel, parentNavController, creditCardViewModel) {
            { clickedContent: String, url: String ->
                springViewModel.logClickEvent(clickedContent = clickedContent)
                if (url.isNotBlank()) {
                    launchWebUrl(
                        parentNavController,
                        url + "&ctauid=" + creditCardViewModel.ctauid,
                        springViewModel
                    )
                }
            }
        }
        // Takes no arguments. creditCardViewModel.categories is read when the lambda is invoked,
        // not when it is remembered, so it reports the categories current at that moment.
        val onViewEvent = remember(springViewModel, creditCardViewModel) {
            { creditCardViewEvent(springViewModel, creditCardViewModel.categories) }
        }
        val onMoreOffersInfoClick = remember(springViewModel) {
            { clickedContent: String ->
                springViewModel.logClickEvent(clickedContent = clickedContent)
                // Unlike the approval-odds tooltip, which passes only subTitleText by name, this
                // call passes four positional arguments. The trailing true is passed through to
                // showTooltipDialog as is.
                springViewModel.showTooltipDialog(
                    "Why don\u2019t I see more card offers?",
                    "Credit card offers are shown based on your credit profile. Tips to improve your credit score include:\n\t\t\u2022  Making on-time payments\n\t\t\u2022  Paying down debt\n\t\t\u2022  Keeping old accounts open\n\t\t\u2022  Monitoring credit for changes",
                    "Got it",
                    true
                )
            }
        }
        val onRetryClick = remember(springViewModel, creditCardViewModel) {
            { clickedContent: String ->
                springViewModel.logClickEvent(clickedContent = clickedContent)
                // The retry only logs and calls fetchData. The new data reaches this screen on a
                // later composition through the values read at the top of invoke.
                creditCardViewModel.fetchData()
            }
        }
        val onReturnHomeClick = remember(springViewModel, visibleIndices) {
            { clickedContent: String ->
                springViewModel.logClickEvent(clickedContent = clickedContent)
                if (visibleIndices != null) {
                    returnToHomeBase(visibleIndices)
                }
            }
        }
        // The arguments are positional. Many handlers share a type, e.g. several are (String) ->
        // Unit and both rates-and-fees and apply are (String, String, CardsDto) -> Unit.
        // Reordering them would still compile but wire clicks to the wrong action, so the order
        // must match CreditCardScreenContent's parameters.
        CreditCardScreenContent(
            listState,
            isLoading,
            creditCardCategoriesDtoList,
            creditCardResponseDto,
            preQualifiedOffers,
            singleCardWidth,
            isAuthenticatedScreen,
            onRatesAndFeesClick,
            onAdvertisingDisclosureClick,
            onApprovalOddsClick,
            onCardDetailClick,
            onApplyClick,
            onFilterClick,
            onOfferLinkClick,
            onOfferButtonClick,
            onViewEvent,
            onMoreOffersInfoClick,
            onRetryClick,
            onReturnHomeClick
        )
        // A deeplink is only acted on once categories exist. cardsResponse is read again here,
        // which keeps the gate tied to the current value. Keyed on deeplinkDestination, so a new
        // destination cancels the running effect and starts it again.
        val responseCategories = creditCardViewModel.cardsResponse.value?.categories
        // If the categories later become null or empty, the branch leaves composition and the
        // running deeplink effect is cancelled.
        if (!responseCategories.isNullOrEmpty()) {
            LaunchedEffect(springViewModel.deeplinkDestination.value) {
                checkCreditCardDeeplink(creditCardViewModel)
            }
        }
        // The effect exists only while scrollToTheTopOfThePage is true. Keyed on Unit, so it runs
        // once per entry into this branch.
        if (suggestedCard != null && suggestedCard.scrollToTheTopOfThePage.value) {
            // listState is captured from this composition, so the scroll targets the list
            // CreditCardScreenContent is currently showing.
            LaunchedEffect(Unit) {
                scrollCreditCardToTop(listState, suggestedCard)
            }
        }
    }
}
