/*
 * Loads a credit report's personal information and public records for the session held by
 * springViewModel and exposes them as Compose state. Construction starts both loads at once as
 * separate coroutines in viewModelScope, so they can finish in either order. Each load raises its
 * shimmer flag, stores the repository result, then lowers the flag, so the UI can show a
 * placeholder while waiting. The companion factory passes in the application, session holder and
 * repository that the constructor needs.
 */
package com.zaltetro.viewmodels

import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.savedstate.SavedStateRegistryOwner
import com.zaltetro.repositories.LTApiRepository
import com.zaltetro.repositories.LocalDataStoreRepository
import com.zaltetro.repositories.dto.creditreport.personalInformation.CreditReportPIIDto
import com.zaltetro.repositories.dto.creditreport.publicRecord.PublicRecordData
import kotlinx.coroutines.launch

class CreditReportViewModel(
    application: Application,
    val springViewModel: SpringViewModel,
    val ltApiRepository: LTApiRepository,
) : AndroidViewModel(application) {

    private fun context(): Context = getApplication<Application>().applicationContext

    private var localDataStoreRepository = LocalDataStoreRepository(context())

    val showShimmerForPublicRecords: MutableState<Boolean> = mutableStateOf(false)

    val showShimmerForPersonalInformation: MutableState<Boolean> = mutableStateOf(false)

    val publicRecords: SnapshotStateList<PublicRecordData> = mutableStateListOf<PublicRecordData>()

    val personalInformation: MutableState<CreditReportPIIDto?> = mutableStateOf(null)

    init {

        // Runs once per instance, so a screen that gets back the same view model does not request
        // the data again.
        fetchData()

    }

    private fun fetchData() {
        // Call API endpoints to fetch credit report information
        // Update the credit report information

        fetchPersonalInformation()

        fetchPublicRecords()

    }

    private fun fetchPersonalInformation() {
        viewModelScope.launch {
            showShimmerForPersonalInformation.value = true
            // The session id is read when the coroutine runs, so the request uses whatever session
            // springViewModel holds at that moment.
            personalInformation.value = ltApiRepository.fetchPersonalInformation(clickSessionId = springViewModel.sessionId)
            showShimmerForPersonalInformation.value = false
        }
    }

    private fun fetchPublicRecords() {
        viewModelScope.launch {

            showShimmerForPublicRecords.value = true

            // Clearing first makes each load replace the list instead of appending to it;
            // observers see an empty list while the request is pending.
            publicRecords.clear()

            publicRecords.addAll(ltApiRepository.fetchPublicRecords(clickSessionId = springViewModel.sessionId))

            showShimmerForPublicRecords.value = false

        }
    }

    companion object {
        fun provideFactory(
            application: Application,
            lvm: SpringViewModel,
            ltApiRepository: LTApiRepository,
            owner: SavedStateRegistryOwner,
            defaultArgs: Bundle? = null
        ): AbstractSavedStateViewModelFactory =
            object : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
                // The cast is unchecked because create ignores key and modelClass and returns a
                // CreditReportViewModel for any request.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(
                    key: String,
                    modelClass: Class<T>,
                    handle: SavedStateHandle
                ): T {
                    return CreditReportViewModel(application, lvm, ltApiRepository) as T
                }
            }
    }
}
