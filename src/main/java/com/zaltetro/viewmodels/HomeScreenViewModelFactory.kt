/*
 * Captures the Application, the Spring and biometric view models and the auth repository, and
 * passes them to HomeScreenViewModel's constructor whenever a ViewModelProvider asks for one.
 */
package com.zaltetro.viewmodels

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.zaltetro.repositories.AuthStateRepository

/**
 * Builds the [HomeScreenViewModel] for [HomeScreenViewModel.provideFactory]; key, modelClass and
 * handle are not used.
 */
class HomeScreenViewModelFactory(
    private val context: Application,
    private val lvm: SpringViewModel,
    private val biometricViewModel: PromptBiometricViewModel,
    private val authStateRepository: AuthStateRepository,
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle? = null
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
    /**
     * The cast is unchecked. The provider keeps the returned instance per owner, so create runs
     * again only when its store holds none.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T = HomeScreenViewModel(context, lvm, biometricViewModel, authStateRepository) as T
}
