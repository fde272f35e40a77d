/*
 * Holds the per-account screen state: a geocoded property location and a nearby-sales result, each
 * with its own Boolean loading flag. Each fetch launches a coroutine in viewModelScope, raises its
 * flag, calls a repository with fields read from the account's mortgage, writes the result into
 * Compose state and then lowers the flag. The companion factory supplies the SpringViewModel whose
 * session id the sales request carries.
 */
package com.zaltetro.viewmodels

import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.savedstate.SavedStateRegistryOwner
import com.zaltetro.models.googlePlaces.Location
import com.zaltetro.repositories.GooglePlacesRepository
import com.zaltetro.repositories.LTApiRepository
import com.zaltetro.repositories.LocalDataStoreRepository
import com.zaltetro.repositories.dto.accounts.AccountsDto
import com.zaltetro.repositories.dto.accounts.nearbysales.NearBySalesCriteria
import com.zaltetro.repositories.dto.accounts.nearbysales.NearBySalesDto
import kotlinx.coroutines.launch

class AccountsViewModel(
    application: Application,
    val springViewModel: SpringViewModel,
    val ltApiRepository: LTApiRepository
    ) : AndroidViewModel(application) {
    /**
     * Both repositories are built from the application context during construction, which works
     * because the AndroidViewModel superclass is already initialized by then.
     */
    private var localDataStoreRepository = LocalDataStoreRepository(context())
    private val placesApi = GooglePlacesRepository(context())

    /**
     * Builds a "street,city,state" address from the mortgage's property address and asks the
     * places repository to geocode it, with the location delivered through the callback. A missing
     * part becomes the text null, so an account with no mortgage sends "null,null,null".
     */
    fun fetchLatLngFromPlaceId(accountsDto: AccountsDto) {
        viewModelScope.launch {
        shimmerForMap.value = true
         placesApi.getLatLngFromAddress(
             context = context(),
             addressText = "${accountsDto.mortgage?.propertyAddress?.street},${accountsDto.mortgage?.propertyAddress?.city},${accountsDto.mortgage?.propertyAddress?.state}"
         ) { location ->
             propertyLocation.value = location
         }
            shimmerForMap.value = false
        }
    }
    /**
     * Stays null until a geocoding callback supplies a location.
     */
    val propertyLocation: MutableState<Location?> = mutableStateOf(null)

    var shimmerForMap : MutableState<Boolean> = mutableStateOf(false)
    var shimmerForNearBySales: MutableState<Boolean> = mutableStateOf(false)
    var nearBySales: MutableState<NearBySalesDto?> = mutableStateOf(null)
    /**
     * A single criteria instance is kept, and each fetch overwrites its fields instead of
     * replacing it.
     */
    var nearBySalesCriteria: MutableState<NearBySalesCriteria> = mutableStateOf(NearBySalesCriteria())

    /**
     * Fills locationId and state from the account, then sends the criteria as a map along with the
     * shared session id and stores the returned DTO. A missing locationId becomes the text null,
     * while a missing state becomes an empty string.
     */
    fun fetchNearBySales(accountsDto: AccountsDto) {
        viewModelScope.launch {
            shimmerForNearBySales.value = true
            nearBySalesCriteria.value.locationId = "${accountsDto.mortgage?.locationId}"
            nearBySalesCriteria.value.state = accountsDto.mortgage?.propertyAddress?.state?:""
            nearBySales.value = ltApiRepository.fetchNearBySales(clickSessionId = springViewModel.sessionId, nearBySalesCriteria.value.toMap())
            shimmerForNearBySales.value = false
        }
    }

    private fun context(): Context = getApplication<Application>().applicationContext

    companion object {
        fun provideFactory(
            application: Application,
            lvm: SpringViewModel,
            ltApiRepository: LTApiRepository,
            owner: SavedStateRegistryOwner,
            defaultArgs: Bundle? = null
        ): AbstractSavedStateViewModelFactory =
            object : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
                // Key, class and saved-state handle are ignored, so any requested class gets an
                // AccountsViewModel, cast unchecked to T.
                override fun <T : ViewModel> create(
                    key: String,
                    modelClass: Class<T>,
                    handle: SavedStateHandle
                ): T {
                    return AccountsViewModel(application, lvm, ltApiRepository) as T
                }
            }
    }
}
