/*
 * Loads offers data and an offers layout for one form in parallel and exposes both, plus a loading
 * flag, as Compose state. Construction runs init, which starts fetchData right away. fetchData
 * raises the shimmer flag, runs both repository fetches concurrently and clears the flag only
 * after both finish. After a successful data fetch, the data path also reports offer counts
 * through the SpringViewModel. The companion factory builds the view model from fixed arguments
 * and does not use the saved state handle.
 */
package com.zaltetro.viewmodels

import android.app.Application
import android.content.Context
import android.os.Bundle

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.savedstate.SavedStateRegistryOwner

import com.zaltetro.repositories.LocalDataStoreRepository
import com.zaltetro.repositories.OffersRepository
import com.zaltetro.repositories.dto.offers.layout.OffersLayoutResponseDto
import com.zaltetro.repositories.dto.offers.layout.getLayoutKey
import com.zaltetro.repositories.dto.offers.offersdata.OffersDataResponseDto

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class OffersViewModel(
    application: Application,
    val springViewModel: SpringViewModel,
    private val offersRepository: OffersRepository,
    private val formUUID: String,
    private val vertical: String,
    val offerUrl: String
) : AndroidViewModel(application) {

    private var localDataStoreRepository: LocalDataStoreRepository

    /**
     * Stays null until the fetch returns, and also if the repository itself returns null.
     */
    val offersData = mutableStateOf<OffersDataResponseDto?>(null)
    val offersLayout = mutableStateOf<OffersLayoutResponseDto?>(null)
    /**
     * Starts true so the shimmer shows from construction, before the launched coroutine first
     * runs.
     */
    val showShimmerForOffersData = mutableStateOf(true)

    init {
        localDataStoreRepository = LocalDataStoreRepository(context())
        fetchData()
    }

    private fun context(): Context = getApplication<Application>().applicationContext

    private fun fetchData() {
        viewModelScope.launch {
            showShimmerForOffersData.value = true
            // awaitAll suspends until both fetches complete. If either one throws, the scope
            // cancels the other and the flag reset below is skipped, so the shimmer flag stays
            // true.
            coroutineScope {
                listOf(
                    async { fetchOffersData() },
                    async { fetchOffersLayout() }
                ).awaitAll()
                showShimmerForOffersData.value = false
            }
        }
    }

    private suspend fun fetchOffersData() {
        coroutineScope {
            offersData.value = offersRepository.fetchOffersData(formUUID, springViewModel.sessionId)
            // The event is logged only when data arrived. The list counts are null when the nested
            // data object is absent.
            offersData.value?.let { it ->
                springViewModel.logEvent(
                    eventType = "OffersFetched",
                    numOffers = it.offersCount,
                    numReferrals = it.referralsCount,
                    numShortTermOffers = it.data?.shortTermOffersList?.size,
                    numExpiredOffers = it.data?.expiredOffersList?.size,
                    numResubmitOptions = it.data?.resubmitOptionsList?.size,
                    numBanners = it.data?.bannersList?.size,
                    duration = it.duration
                );
            }
        }
    }

    private suspend fun fetchOffersLayout() {
        coroutineScope {
            // The layout is looked up by form UUID and by the key that getLayoutKey derives from
            // vertical.
            offersLayout.value = offersRepository.fetchOffersLayout(formUUID, getLayoutKey(vertical))
        }
    }

    companion object {
        fun provideFactory(
            application: Application,
            springViewModel: SpringViewModel,
            offersRepository: OffersRepository,
            formUUID: String,
            vertical: String,
            offerUrl:String,
            owner: SavedStateRegistryOwner,
            defaultArgs: Bundle? = null
        ): AbstractSavedStateViewModelFactory {
            return object : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
                /**
                 * Every call returns a new OffersViewModel, whatever key, modelClass or handle is
                 * passed in.
                 */
                override fun <T : ViewModel> create(
                    key: String,
                    modelClass: Class<T>,
                    handle: SavedStateHandle
                ): T {
                    @Suppress("UNCHECKED_CAST")
                    return OffersViewModel(
                        application,
                        springViewModel,
                        offersRepository,
                        formUUID,
                        vertical,
                        offerUrl
                    ) as T
                }
            }
        }
    }
}
