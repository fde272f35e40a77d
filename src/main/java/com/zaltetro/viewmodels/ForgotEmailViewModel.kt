/*
 * Holds the SSN and birth date typed on the forgot-email screen and, on request, sends them with
 * the Spring session id to the API, storing the answer in retrieveEmail. The call runs in
 * viewModelScope. Success and failure both end with a non-null retrieveEmail and with
 * springViewModel.isLoading set to false, which this class never sets to true. clearEmail resets
 * the answer to null for the next attempt.
 */
package com.zaltetro.viewmodels

import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.savedstate.SavedStateRegistryOwner
import com.zaltetro.repositories.AuthStateRepository
import com.zaltetro.repositories.LTApiRepository
import com.zaltetro.repositories.dto.signup.RetrieveEmailFromSSNRequestDto
import com.zaltetro.repositories.dto.signup.RetrieveEmailFromSSNResponseDto
import com.zaltetro.util.addSeparatorToDate
import kotlinx.coroutines.launch
import okhttp3.HttpUrl.Companion.toHttpUrl
import timber.log.Timber

class ForgotEmailViewModel(
    application: Application,
    private val springViewModel: SpringViewModel,
    authStateRepository: AuthStateRepository
) : AndroidViewModel(application) {

    private fun context(): Context = getApplication<Application>().applicationContext

    /**
     * Built during construction. context() already works here because AndroidViewModel receives
     * the application before these initializers run.
     */
    private val ltApiRepository = LTApiRepository(
        context(),
        authStateRepository,
        baseUrl = "https://api.loans.example".toHttpUrl()
    )

    /**
     * Both fields keep the text as typed. Only the birth date is changed, by addSeparatorToDate,
     * when the request is built.
     */
    val ssn9digits: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue(""))
    val birthdate: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue(""))

    /**
     * Holds the server's answer; the screen moves on once it carries an email.
     */
    val retrieveEmail: MutableState<RetrieveEmailFromSSNResponseDto?> = mutableStateOf(null)

    fun retrieveEmailFromSSNAndBirthDate() {
        viewModelScope.launch {
            retrieveEmail.value = try {
                ltApiRepository.retrieveEmailFromSSNAndBirthdate(
                    springViewModel.sessionId,
                    RetrieveEmailFromSSNRequestDto(
                        ssn = ssn9digits.value.text,
                        dateOfBirth = addSeparatorToDate(birthdate.value.text)
                    )
                )
            } catch (e: Exception) {
                Timber.e(e)
                // Any exception becomes a response with a null first field and the exception
                // message, so the screen gets an answer object either way instead of the coroutine
                // failing.
                RetrieveEmailFromSSNResponseDto(null, e.message)
            }
            // Runs after both branches, since the try expression has already assigned
            // retrieveEmail.
            springViewModel.isLoading.value = false
        }
    }

    fun clearEmail() {
        retrieveEmail.value = null
    }

    companion object {
        fun provideFactory(
            application: Application,
            springViewModel: SpringViewModel,
            api: AuthStateRepository,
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
                    // Every call builds a new ForgotEmailViewModel from the captured arguments.
                    // key, modelClass and handle are not read.
                    return ForgotEmailViewModel(application, springViewModel, api) as T
                }
            }
    }
}
