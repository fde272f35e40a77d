/*
 * Checks at startup whether an app update exists and publishes the result in two places: a
 * StateFlow for the UI and SpringViewModel.setUpdateAvailableStatus. Constructing the model starts
 * the request, so the flow reads UNKNOWN until the request finishes and then holds the mapped
 * AppUpdate or NONE. The factory passes in the shared SpringViewModel and the service base URL.
 */
package com.zaltetro.viewmodels

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.savedstate.SavedStateRegistryOwner
import com.zaltetro.models.AppUpdate
import com.zaltetro.models.AppUpdateType
import com.zaltetro.repositories.AppVersionCheckRepository
import com.zaltetro.repositories.dto.appversioncheck.toAppUpdate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import okhttp3.HttpUrl.Companion.toHttpUrl

class AppStartupViewModel(
    val springViewModel: SpringViewModel,
    private val appVersionCheckServiceBaseUrl: String
) : ViewModel() {
    /**
     * Starts as UNKNOWN so observers can tell a pending check from a confirmed NONE.
     */
    private val _appUpdateUiState = MutableStateFlow(AppUpdate(updateType = AppUpdateType.UNKNOWN))
    val appUpdateUiState: StateFlow<AppUpdate> = _appUpdateUiState

    init {
        fetchAppUpdate()
    }

    private fun fetchAppUpdate() {
        viewModelScope.launch {
            // A new repository is created for each check, and the base URL is parsed with OkHttp's
            // toHttpUrl, which throws IllegalArgumentException for a malformed string.
            val appVersionCheckRepository = AppVersionCheckRepository(
                10L,
                appVersionCheckServiceBaseUrl.toHttpUrl()
            )
            val appUpdateDto = appVersionCheckRepository.getAppVersionCheck()
            // 1525 is the installed version code compared against the service's answer
            val appUpdate = appUpdateDto?.toAppUpdate(1525)
            // A null DTO or a null mapping falls back to NONE, and the same fallback goes to
            // SpringViewModel so both consumers agree.
            _appUpdateUiState.value = appUpdate ?: AppUpdate(updateType = AppUpdateType.NONE)

            springViewModel.setUpdateAvailableStatus(
                appUpdate ?: AppUpdate(updateType = AppUpdateType.NONE)
            )
        }
    }

    companion object {
        fun provideFactory(
            springViewModel: SpringViewModel,
            baseUrl: String,
            owner: SavedStateRegistryOwner,
            defaultArgs: Bundle? = null
        ): AbstractSavedStateViewModelFactory =
            object : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(
                    key: String,
                    modelClass: Class<T>,
                    handle: SavedStateHandle
                ): T {
                    // Returns an AppStartupViewModel for any requested class and ignores the key
                    // and handle.
                    return AppStartupViewModel(springViewModel, baseUrl) as T
                }
            }
    }
}
