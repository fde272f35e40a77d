/*
 * Records the user's answer to a notification prompt. notificationOptionSelected sends ALLOWED to
 * the system permission request on Android 13 and later, and saves MAYBE_LATER or SKIP through
 * LocalDataStoreRepository on viewModelScope. getNotificationState reads the saved choice back.
 */
package com.zaltetro.viewmodels

import android.Manifest
import android.app.Application
import android.content.Context
import android.os.Build

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import com.zaltetro.models.NotificationState
import com.zaltetro.models.NotificationStateType
import com.zaltetro.repositories.LocalDataStoreRepository

import kotlinx.coroutines.launch

class PromptNotificationViewModel(application: Application) : AndroidViewModel(application) {

    private fun context(): Context = getApplication<Application>().applicationContext
    /**
     * Built from the application context returned by context(), not from an Activity.
     */
    var localDataStoreRepository = LocalDataStoreRepository(context())

    suspend fun getNotificationState(): NotificationStateType{
        // Returns NONE when no state is stored or the stored state has no type.
        return localDataStoreRepository.readNotificationState()?.notificationStateType?:NotificationStateType.NONE
    }

    fun notificationOptionSelected(selectedItem: NotificationStateType,
                            launcher:
                            ManagedActivityResultLauncher<String, Boolean>
    ) {
        when (selectedItem) {
            NotificationStateType.ALLOWED -> {
                // POST_NOTIFICATIONS exists only from API 33 (TIRAMISU), so on older versions
                // ALLOWED launches nothing and saves nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
            NotificationStateType.MAYBE_LATER -> {
                saveNotificationState(NotificationState(NotificationStateType.MAYBE_LATER))
            }
            NotificationStateType.SKIP -> {
                saveNotificationState(NotificationState(NotificationStateType.SKIP))
            }
            else -> {}

        }
    }

    fun saveNotificationState(notificationState: NotificationState){
        // The call returns before the write finishes, and the write is cancelled if the ViewModel
        // is cleared first.
        viewModelScope.launch {
            localDataStoreRepository.saveNotificationState(notificationState)

        }
    }
}
