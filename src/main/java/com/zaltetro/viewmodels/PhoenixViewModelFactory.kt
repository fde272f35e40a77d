/*
 * Builds a PhoenixViewModel from dependencies captured when the factory is constructed. The
 * ViewModel framework calls create with a key, the requested class and a SavedStateHandle, and
 * create returns a new PhoenixViewModel for every request without reading any of them.
 */
package com.zaltetro.viewmodels

import android.app.Application
import android.os.Bundle

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

import com.zaltetro.repositories.PhoenixRepository
import com.zaltetro.repositories.SplitterRepository

/**
 * The suppression covers the cast of PhoenixViewModel to T in create, which the compiler cannot
 * check.
 */
@Suppress("UNCHECKED_CAST")
/** [AbstractSavedStateViewModelFactory] for [PhoenixViewModel],
 * passing [SpringViewModel], [SignUpViewModel],[PhoenixRepository],[SplitterRepository]
 * flowId, sessionId, and clickSessionId */
class PhoenixViewModelFactory(
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle?,
    private val spring: SpringViewModel,
    private val signUp: SignUpViewModel,
    private val application: Application,
    private val phoenixRepository: PhoenixRepository,
    private val splitterRepository: SplitterRepository,
    private val flowId: String,
    private val sessionId: String,
    private val clickSessionId: String,

    ) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // Because of erasure the cast is not checked here, so a modelClass that PhoenixViewModel
        // does not extend surfaces as a ClassCastException at the caller.
        return PhoenixViewModel(
            spring = spring,
            signUp = signUp,
            application = application,
            phoenixRepository = phoenixRepository,
            splitterRepository = splitterRepository,
            flowId = flowId,
            sessionId = sessionId,
            clickSessionId = clickSessionId
        ) as T
    }
}
