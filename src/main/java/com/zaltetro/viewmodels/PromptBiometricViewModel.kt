/*
 * Mirrors the stored biometric choice in a StateFlow, loaded once at start. saveBiometricState
 * replaces that value at once and persists it in the background. saveJob remembers the latest
 * save, so checkIfBiometricsAllowed waits for it and then re-reads the store before answering.
 * biometricPrefSaved reports that a write finished and is never set back to false here.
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
import com.zaltetro.models.BiometricState
import com.zaltetro.models.BiometricStateType
import com.zaltetro.repositories.LocalDataStoreRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PromptBiometricViewModel(application: Application) : AndroidViewModel(application) {

    private fun context(): Context = getApplication<Application>().applicationContext

    private val localDataStoreRepository = LocalDataStoreRepository(context())

    private val _biometricState = MutableStateFlow(BiometricState(state = BiometricStateType.NONE))
    val biometricState: StateFlow<BiometricState> = _biometricState

    /**
     * Only the most recent save is kept, and each new call replaces the reference.
     */
    private var saveJob: Job? = null

    /**
     * Turns true once a choice has been written to the store.
     */
    val biometricPrefSaved: MutableState<Boolean> = mutableStateOf(false)

    init {
        viewModelScope.launch { getBiometricState() }
    }

    /**
     * Reads the stored state into [biometricState]; nothing stored reads as NONE.
     */
    suspend fun getBiometricState() {
        // A null read, meaning nothing stored, becomes NONE, so the flow never holds null.
        _biometricState.value = localDataStoreRepository.readBiometricState()
            ?: BiometricState(state = BiometricStateType.NONE)
    }

    suspend fun checkIfBiometricsAllowed(): Boolean {
        // Waiting here makes the following read see a choice saved just before. Without it, the
        // store could still hold the old value.
        saveJob?.join()
        getBiometricState()
        // Only biometricEnabled is compared, not state, and any value other than ALLOWED gives
        // false.
        return _biometricState.value.biometricEnabled == BiometricStateType.ALLOWED
    }

    fun saveBiometricState(biometricState: BiometricState) {
        // Set before the write starts, so collectors see the choice without waiting for the store.
        _biometricState.value = biometricState
        saveJob = viewModelScope.launch {
            localDataStoreRepository.saveBiometricState(biometricState)
            biometricPrefSaved.value = true
        }
    }

    companion object {
        fun provideFactory(
            application: Application,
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
                    // Builds a new instance with only the application. key, modelClass and handle
                    // are unused.
                    return PromptBiometricViewModel(application) as T
                }
            }
    }
}
