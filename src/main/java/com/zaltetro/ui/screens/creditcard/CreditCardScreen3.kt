package com.zaltetro.ui.screens.creditcard

import android.content.Context
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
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
import kotlinx.coroutines.CoroutineScope

/**
 * Screen body as a composable function object. It reads state from creditCardViewModel, builds
 * cached click handlers, renders CreditCardScreenContent, then starts the deeplink and
 * scroll-to-top effects. visibleIndices is used as a nullable nav controller; when it is null, PDF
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
) : @Composable (Composer, Int) -> Unit {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(composer: Composer, changed: Int) {
        // Skip recomposition when nothing has changed
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The same list state is given to the content and to the scroll-to-top effect, so the
            // effect scrolls the list the user sees.
            val listState = rememberLazyListState()
            val isLoading = creditCardViewModel.showShimmerForCreditCards
            val creditCardCategoriesDtoList = creditCardViewModel.categories
            val creditCardResponseDto = creditCardViewModel.cardsResponse.value
            val preQualifiedOffers = creditCardViewModel.preQualifiedOffers
            val isAuthenticatedScreen = creditCardViewModel.isAuthenticatedScreen
            composer.startReplaceGroup(1137322527)
            val rateFeesSpringChanged = composer.changedInstance(springViewModel)
            // The handler is rebuilt when any captured object changes. The view model is compared
            // with changed() and the others by instance.
            val rateFeesControllersChanged = (rateFeesSpringChanged or composer.changedInstance(visibleIndices)) or composer.changedInstance(parentNavController)
            val rateFeesModelChanged = composer.changed(creditCardViewModel)
            var rateFeesRemembered = composer.rememberedValue()
            // rememberedValue() is read before the check on every pass, even when it ends up
            // unused, so each group keeps reading its own slot. Reordering or dropping a group
            // would hand a lambda to the wrong cast below.
            if (rateFeesControllersChanged || rateFeesModelChanged || rateFeesRemembered == Composer.Empty) {
                // Every handler logs the click first. A blank url is logged but opens nothing.
                rateFeesRemembered = { clickedContent: String, url: String, card: CardsDto ->
                    springViewModel.logClickEvent(clickedContent = clickedContent)
                    logRRXEvent(
                        springViewModel,
                        "ClickEvent",
                        "CreditCardRateFees",
                        card.id,
                        card.id
                    )
                    if (url.isNotBlank()) {
                        // Only urls that pass the ".pdf" check go to the in-app PDF viewer, and
                        // they get no ctauid. All other urls open as web pages with ctauid
                        // appended.
                        if (url.endsWith(".pdf")) {
                            if (visibleIndices != null) {
                                val screen = Screen.PdfViewerScreen
                                // The url is encoded as UTF-8 because it travels as a route
                                // argument, where raw '/', '?' and '&' would break the route.
                                val encode = URLEncoder.encode(url, Charsets.UTF_8.toString())
                                // "PDFUrlArgumentKey" must match the key PdfViewerScreen reads
                                // back.
                                navigateWithArgument(visibleIndices, screen, "PDFUrlArgumentKey", encode)
                            } else {
                                val screen2 = Screen.PdfViewerScreen
                                val encode2 = URLEncoder.encode(url, Charsets.UTF_8.toString())
                                navigateWithArgument(parentNavController, screen2, "PDFUrlArgumentKey", encode2)
                            }
                        } else {
                            launchWebUrl(
                                parentNavController,
                                url + "&ctauid=" + creditCardViewModel.ctauid,
                                springViewModel
                            )
                        }
                    }
                }
                composer.updateRememberedValue(rateFeesRemembered)
            }
            // This cast holds only because this group's slot never stores anything but the
            // three-argument lambda built above.
            val onRatesAndFeesClick = rateFeesRemembered as (String, String, CardsDto) -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(1137352470)
            val disclosureChanged = composer.changedInstance(springViewModel) or composer.changedInstance(parentNavController)
            var disclosureRemembered = composer.rememberedValue()
            if (disclosureChanged || disclosureRemembered == Composer.Empty) {
                disclosureRemembered = { clickedContent: String ->
                    springViewModel.logClickEvent(clickedContent = clickedContent)
                    launchWebUrl(parentNavController, advertisingDisclosureUrl, springViewModel)
                }
                composer.updateRememberedValue(disclosureRemembered)
            }
            val onAdvertisingDisclosureClick = disclosureRemembered as (String) -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(1137359629)
            // context is part of the key because the tooltip text is resolved from it at click
            // time.
            val approvalOddsChanged = composer.changedInstance(springViewModel) or composer.changedInstance(context)
            var approvalOddsRemembered = composer.rememberedValue()
            if (approvalOddsChanged || approvalOddsRemembered == Composer.Empty) {
                approvalOddsRemembered = { clickedContent: String ->
                    springViewModel.logClickEvent(clickedContent = clickedContent)
                    val tooltipText = context.getString(R.string.text_approval_odds_tooltip)
                    springViewModel.showTooltipDialog(subTitleText = tooltipText)
                }
                composer.updateRememberedValue(approvalOddsRemembered)
            }
            val onApprovalOddsClick = approvalOddsRemembered as (String) -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(1137381813)
            val cardDetailChanged = composer.changedInstance(springViewModel)
            var cardDetailRemembered = composer.rememberedValue()
            if (cardDetailChanged || cardDetailRemembered == Composer.Empty) {
                // Opening card detail is driven only by setting selectedCardForDisplay. No
                // navigation happens here.
                cardDetailRemembered = { clickedContent: String, card: CardsDto ->
                    springViewModel.logClickEvent(clickedContent = clickedContent)
                    logRRXEvent(
                        springViewModel,
                        "ClickEvent",
                        "CreditCardDetail",
                        card.id,
                        card.id
                    )
                    springViewModel.selectedCardForDisplay.value = card
                }
                composer.updateRememberedValue(cardDetailRemembered)
            }
            val onCardDetailClick = cardDetailRemembered as (String, CardsDto) -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(1137367363)
            val applySpringChanged = composer.changedInstance(springViewModel)
            val applyChanged = (applySpringChanged or composer.changedInstance(parentNavController)) or composer.changed(creditCardViewModel)
            var applyRemembered = composer.rememberedValue()
            if (applyChanged || applyRemembered == Composer.Empty) {
                applyRemembered = { clickedContent: String, url: String, card: CardsDto ->
                    springViewModel.logClickEvent(clickedContent = clickedContent)
                    logRRXEvent(
                        springViewModel,
                        "ClickEvent",
                        "CreditCardApply",
                        card.id,
                        card.id
                    )
                    if (url.isNotBlank()) {
                        launchWebUrl(
                            parentNavController,
                            url + "&ctauid=" + creditCardViewModel.ctauid,
                            springViewModel
                        )
                    }
                }
                composer.updateRememberedValue(applyRemembered)
            }
            val onApplyClick = applyRemembered as (String, String, CardsDto) -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(1137392418)
            val filterChanged = composer.changedInstance(springViewModel)
            var filterRemembered = composer.rememberedValue()
            if (filterChanged || filterRemembered == Composer.Empty) {
                filterRemembered = { clickedContent: String ->
                    springViewModel.logClickEvent(clickedContent = clickedContent)
                    showFilterScreen.value = true
                }
                composer.updateRememberedValue(filterRemembered)
            }
            val onFilterClick = filterRemembered as (String) -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(1137398021)
            val offerLinkSpringChanged = composer.changedInstance(springViewModel)
            val offerLinkChanged = (offerLinkSpringChanged or composer.changedInstance(parentNavController)) or composer.changed(creditCardViewModel)
            var offerLinkRemembered = composer.rememberedValue()
            if (offerLinkChanged || offerLinkRemembered == Composer.Empty) {
                offerLinkRemembered = { clickedContent: String, url: String ->
                    springViewModel.logClickEvent(clickedContent = clickedContent)
                    if (url.isNotBlank()) {
                        launchWebUrl(
                            parentNavController,
                            url + "&ctauid=" + creditCardViewModel.ctauid,
                            springViewModel
                        )
                    }
                }
                composer.updateRememberedValue(offerLinkRemembered)
            }
            val onOfferLinkClick = offerLinkRemembered as (String, String) -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(1137408805)
            val offerButtonSpringChanged = composer.changedInstance(springViewModel)
            val offerButtonChanged = (offerButtonSpringChanged or composer.changedInstance(parentNavController)) or composer.changed(creditCardViewModel)
            var offerButtonRemembered = composer.rememberedValue()
            if (offerButtonChanged || offerButtonRemembered == Composer.Empty) {
                offerButtonRemembered = { clickedContent: String, url: String ->
                    springViewModel.logClickEvent(clickedContent = clickedContent)
                    if (url.isNotBlank()) {
                        launchWebUrl(
                            parentNavController,
                            url + "&ctauid=" + creditCardViewModel.ctauid,
                            springViewModel
                        )
                    }
                }
                composer.updateRememberedValue(offerButtonRemembered)
            }
            val onOfferButtonClick = offerButtonRemembered as (String, String) -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(1137418886)
            val viewEventSpringChanged = composer.changedInstance(springViewModel)
            val viewEventChanged = viewEventSpringChanged or composer.changed(creditCardViewModel)
            var viewEventRemembered = composer.rememberedValue()
            if (viewEventChanged || viewEventRemembered == Composer.Empty) {
                // categories is read again when the event fires, so it reports the current list,
                // not the one captured for rendering above.
                viewEventRemembered = {
                    creditCardViewEvent(springViewModel, creditCardViewModel.categories)
                }
                composer.updateRememberedValue(viewEventRemembered)
            }
            val onViewEvent = viewEventRemembered as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(1137423976)
            val moreOffersChanged = composer.changedInstance(springViewModel)
            var moreOffersRemembered = composer.rememberedValue()
            if (moreOffersChanged || moreOffersRemembered == Composer.Empty) {
                moreOffersRemembered = { clickedContent: String ->
                    springViewModel.logClickEvent(clickedContent = clickedContent)
                    springViewModel.showTooltipDialog(
                        "Why don\u2019t I see more card offers?",
                        "Credit card offers are shown based on your credit profile. Tips to improve your credit score include:\n\t\t\u2022  Making on-time payments\n\t\t\u2022  Paying down debt\n\t\t\u2022  Keeping old accounts open\n\t\t\u2022  Monitoring credit for changes",
                        "Got it",
                        true
                    )
                }
                composer.updateRememberedValue(moreOffersRemembered)
            }
            val onMoreOffersInfoClick = moreOffersRemembered as (String) -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(1137454180)
            val retrySpringChanged = composer.changedInstance(springViewModel)
            val retryChanged = retrySpringChanged or composer.changed(creditCardViewModel)
            var retryRemembered = composer.rememberedValue()
            if (retryChanged || retryRemembered == Composer.Empty) {
                retryRemembered = { clickedContent: String ->
                    springViewModel.logClickEvent(clickedContent = clickedContent)
                    creditCardViewModel.fetchData()
                }
                composer.updateRememberedValue(retryRemembered)
            }
            val onRetryClick = retryRemembered as (String) -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(1137447441)
            val returnHomeChanged = composer.changedInstance(springViewModel) or composer.changedInstance(visibleIndices)
            var returnHomeRemembered = composer.rememberedValue()
            if (returnHomeChanged || returnHomeRemembered == Composer.Empty) {
                returnHomeRemembered = { clickedContent: String ->
                    springViewModel.logClickEvent(clickedContent = clickedContent)
                    if (visibleIndices != null) {
                        // With no visibleIndices controller, the click is logged and nothing else
                        // happens.
                        returnToHomeBase(visibleIndices)
                    }
                }
                composer.updateRememberedValue(returnHomeRemembered)
            }
            val onReturnHomeClick = returnHomeRemembered as (String) -> Unit
            composer.endReplaceGroup()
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
            // This group wraps the conditional so the slot layout stays the same whether or not
            // the deeplink block runs.
            composer.startReplaceGroup(1137459064)
            // cardsResponse is read again here rather than reusing the earlier read. This keeps
            // the gate tied to the current value.
            val cardsResponse = creditCardViewModel.cardsResponse.value
            if (cardsResponse != null) {
                val responseCategories = cardsResponse.categories
                // A deeplink is only acted on once categories exist. A null or empty list skips
                // the effect, and if the list empties while the effect is running, leaving
                // composition cancels it.
                if (responseCategories != null && !responseCategories.isEmpty()) {
                    val deeplinkDestination = springViewModel.deeplinkDestination.value
                    composer.startReplaceGroup(1137463952)
                    val deeplinkChanged = composer.changed(creditCardViewModel)
                    var deeplinkRemembered = composer.rememberedValue()
                    if (deeplinkChanged || deeplinkRemembered == Composer.Empty) {
                        val checkDeeplink: suspend CoroutineScope.() -> Unit = { checkCreditCardDeeplink(creditCardViewModel) }
                        deeplinkRemembered = checkDeeplink
                        composer.updateRememberedValue(deeplinkRemembered)
                    }
                    val deeplinkEffect = deeplinkRemembered as suspend CoroutineScope.() -> Unit
                    composer.endReplaceGroup()
                    // Keyed on deeplinkDestination, so a new destination cancels the running
                    // effect and starts it again.
                    LaunchedEffect(deeplinkDestination, deeplinkEffect)
                }
            }
            composer.endReplaceGroup()
            // The effect exists only while scrollToTheTopOfThePage is true.
            if (suggestedCard != null && suggestedCard.scrollToTheTopOfThePage?.value == true) {
                composer.startReplaceGroup(1137470584)
                // The effect body is rebuilt when the list state or suggestedCard instance
                // changes.
                val scrollChanged = composer.changed(listState) or composer.changedInstance(suggestedCard)
                var scrollRemembered = composer.rememberedValue()
                if (scrollChanged || scrollRemembered == Composer.Empty) {
                    val scrollToTop: suspend CoroutineScope.() -> Unit = { scrollCreditCardToTop(listState, suggestedCard) }
                    scrollRemembered = scrollToTop
                    composer.updateRememberedValue(scrollRemembered)
                }
                val scrollToTopEffect = scrollRemembered as suspend CoroutineScope.() -> Unit
                composer.endReplaceGroup()
                // Keyed on Unit, so it runs once per entry into this branch. A change to the
                // remembered body alone does not restart it; the flag must go false and then true
                // again.
                LaunchedEffect(Unit, scrollToTopEffect)
            }
        }
    }
}
