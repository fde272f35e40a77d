/*
 * Loads credit card offers from a remote API when the view model is created and exposes them as
 * Compose state for the screen. fetchData shows a shimmer while fetchCreditCardsOffers runs. That
 * call sends a score band taken from the home screen's history, stores the response, splits its
 * categories into issuer and category filter lists, then narrows the displayed categories to the
 * selected one. checkIfDeeplinkAvailable reads a pending deeplink from springViewModel and selects
 * a matching category or card. Deeplinks can only match once cardsResponse has loaded.
 */
package com.zaltetro.viewmodels

import android.app.Application
import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.savedstate.SavedStateRegistryOwner
import com.zaltetro.models.CreditCardFilterItem
import com.zaltetro.repositories.AuthStateRepository
import com.zaltetro.repositories.LTApiRepository
import com.zaltetro.repositories.dto.creditcard.CreditCardCategoriesDto
import com.zaltetro.repositories.dto.creditcard.CreditCardResponseDto
import com.zaltetro.repositories.dto.prequalifiedoffer.PreQualifiedOffer
import com.zaltetro.util.isStagingBuild
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.apache.hc.core5.http.NameValuePair
import org.apache.hc.core5.net.URIBuilder
import java.net.URISyntaxException
import java.util.UUID

@Stable
class CreditCardViewModel(
    application: Application,
    val springViewModel: SpringViewModel,
    val homeScreenViewModel: HomeScreenViewModel?,
    val isAuthenticatedScreen: Boolean,
    authStateRepository: AuthStateRepository
) : AndroidViewModel(application) {

    /**
     * A getter, so the application context is looked up again on each access rather than held in a
     * field.
     */
    private val context get() = getApplication<Application>().applicationContext

    /**
     * The timeout is 60 on staging builds and 10 otherwise; the repository decides what unit that
     * is.
     */
    private val ltApiRepository: LTApiRepository = LTApiRepository(
        context = context,
        oauthTokenRepository = authStateRepository,
        timeout = if (isStagingBuild()) 60 else 10,
        baseUrl = "https://api.cardoffers.example".toHttpUrl()
    )

    /**
     * applyFilters clears this list and then adds at most one entry, the currently selected
     * category.
     */
    val categories: SnapshotStateList<CreditCardCategoriesDto> = mutableStateListOf()

    val cardsResponse: MutableState<CreditCardResponseDto?> = mutableStateOf(null)

    val showShimmerForCreditCards = mutableStateOf(false)

    val issuersFilterList = mutableStateListOf<CreditCardFilterItem>()
    val categoriesFilterList = mutableStateListOf<CreditCardFilterItem>()
    val preQualifiedOffers = mutableStateListOf<PreQualifiedOffer>()

    val selectedCreditCardCategory: MutableState<String?> = mutableStateOf(null)

    /**
     * Starts as a random UUID per instance and is replaced by the "ctauid" query parameter of a
     * deeplink, if one is present.
     */
    var ctauid: String = UUID.randomUUID().toString()

    init {
        fetchData()
    }

    private suspend fun fetchCreditCardsOffers() {
        // When there is no weekly entry, the band is looked up for score 0; with no home screen
        // view model or no history, the band is null.
        val creditScoreBand =
            homeScreenViewModel?.creditScoreHistory?.value?.getCreditScoreBand(homeScreenViewModel.creditScoreHistory.value?.weekly?.firstOrNull()?.score ?: 0)
        // Band name capitalized without spaces; an "Error" band is sent as empty, a missing band as null
        val creditScore = creditScoreBand?.lowercase()?.replaceFirstChar(Char::uppercaseChar)?.replace(" ", "")?.let { if (it == "Error") "" else it }

        // The selection and filters below depend on this response, so it must be stored before
        // initFilters and applyFilters run.
        cardsResponse.value = ltApiRepository.fetchCreditCardsOffers(springViewModel.sessionId,
            creditScore,
            springViewModel.mtaid)

        initFilters()
        applyFilters()
    }

    /**
     * Keeps only entries whose type is exactly "category"; a null name becomes an empty string.
     */
    private fun getAllCategoriesFilter(creditCardResponseDto: CreditCardResponseDto?): MutableList<CreditCardFilterItem> {
        val categoriesList = mutableListOf<CreditCardFilterItem>()
        creditCardResponseDto?.categories?.filter { category ->
            category.type == "category"
        }?.forEach {
            categoriesList.add(
                CreditCardFilterItem(
                    id = it.id,
                    name = it.name ?: "",
                    iconUrl = it.description?.icon?.image,
                    isSelected = false
                )
            )
        }
        return categoriesList
    }

    /**
     * The complement of getAllCategoriesFilter: any type other than "category", including a null
     * type, counts as an issuer.
     */
    private fun getAllIssuersFilter(creditCardResponseDto: CreditCardResponseDto?): MutableList<CreditCardFilterItem> {
        val categoriesList = mutableListOf<CreditCardFilterItem>()
        creditCardResponseDto?.categories?.filter { category ->
            category.type != "category"
        }?.forEach {
            categoriesList.add(
                CreditCardFilterItem(
                    id = it.id,
                    name = it.name ?: "",
                    iconUrl = it.description?.icon?.image,
                    isSelected = false
                )
            )
        }
        return categoriesList
    }

    private fun initFilters() {
        // Clearing first keeps repeated fetches from appending duplicates.
        issuersFilterList.clear()
        categoriesFilterList.clear()
        issuersFilterList.addAll(getAllIssuersFilter(cardsResponse.value))
        categoriesFilterList.addAll(getAllCategoriesFilter(cardsResponse.value))

        // Selects the first category by default
        val defaultFilterItem = categoriesFilterList.firstOrNull()
        selectedCreditCardCategory.value = defaultFilterItem?.slug
    }

    /**
     * Runs in viewModelScope, so callers get no result; observe categories instead.
     */
    fun applyFilters() {
        viewModelScope.launch {
            categories.clear()
            val cardCategories = cardsResponse.value?.categories
            // With no categories in the response, the list is simply left empty.
            if (cardCategories != null && cardCategories.isNotEmpty()) {
                // When the selection matches no category id, including a null selection, the list
                // stays empty.
                if (cardCategories.none { card -> card.id == selectedCreditCardCategory.value }) {
                    return@launch
                }
                val category: CreditCardCategoriesDto = cardsResponse.value?.categories?.firstOrNull {
                    it.id == selectedCreditCardCategory.value
                } ?: CreditCardCategoriesDto()
                // The copy gets a fresh random id, so each apply publishes an entry whose id
                // differs from the response's.
                categories.add(category.copy(id = UUID.randomUUID().toString()))
            }
        }
    }

    /**
     * Example: "travel?ctauid=abc" gives slug "travel" and sets ctauid to "abc". If the string
     * can't be parsed as a URI, the method returns without changing anything.
     */
    fun checkIfDeeplinkAvailable() {
        springViewModel.deeplinkDestination.value?.let { deeplinkSlug ->
            val slug = deeplinkSlug.split("?").getOrNull(0)

            val params: List<NameValuePair> = try {
                URIBuilder(deeplinkSlug).queryParams
            } catch (e: URISyntaxException) {
                return
            }

            params.find { it.name == "ctauid" }?.let {
                ctauid = it.value
            }

            // A category match wins over a card match. The deeplink is cleared only when something
            // matched, so an unmatched deeplink stays pending for a later call.
            if (cardsResponse.value?.categories?.any { slug == it.id } == true) {
                selectedCreditCardCategory.value = slug
                springViewModel.deeplinkDestination.value = null
                applyFilters()
                return
            }

            cardsResponse.value?.cards?.let { cards ->
                if (cards.any{
                    slug == it.id
                }) {
                    // Hands the matched card to springViewModel for display instead of changing
                    // the filter.
                    springViewModel.selectedCardForDisplay.value = cards.firstOrNull {
                        slug == it.id
                    }
                    springViewModel.deeplinkDestination.value = null
                }
            }
        }

    }

    /**
     * Called from init and can be called again to refresh; each call replaces cardsResponse and
     * rebuilds the filters.
     */
    fun fetchData() {
        viewModelScope.launch {
            showShimmerForCreditCards.value = true
            coroutineScope {
                listOf(
                    async {
                        fetchCreditCardsOffers()
                    },
                ).awaitAll()
                // Reached only after awaitAll has returned, so the shimmer hides once the fetch
                // has completed.
                showShimmerForCreditCards.value = false
            }
        }
    }

    companion object {
        fun provideFactory(
            context: Application,
            lvm: SpringViewModel,
            homeScreenViewModel: HomeScreenViewModel?,
            authStateRepository: AuthStateRepository,
            isAuthenticatedScreen: Boolean = false,
            owner: SavedStateRegistryOwner,
            defaultArgs: Bundle? = null,
        ): AbstractSavedStateViewModelFactory {
            return object :
                AbstractSavedStateViewModelFactory(
                    owner,
                    defaultArgs,
                ) {
                /**
                 * Ignores key, modelClass and handle and always builds a CreditCardViewModel,
                 * which is cast unchecked to T.
                 */
                override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
                    CreditCardViewModel(
                        context.applicationContext as Application,
                        lvm,
                        homeScreenViewModel,
                        isAuthenticatedScreen,
                        authStateRepository
                    ) as T
            }
        }
    }
}
