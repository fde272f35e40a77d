/*
 * Builds the body of the profile-editing screen: a full-size Box holding the profile form, the
 * unsaved-changes exit dialog and the account-deactivation dialog. The form reads its fields from
 * ProfileViewModel. Its callbacks log clicks through SpringViewModel and pass edits, zip lookups
 * and saves back to ProfileViewModel. Deactivation runs through a shared MutableState flag and
 * HomeScreenViewModel.deactivateAccountResponse, which this body re-reads on each recomposition to
 * either log out or show an error.
 */
package com.zaltetro.ui.screens.settings

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavHostController
import com.zaltetro.ui.components.DeactivateAccountDialog
import com.zaltetro.ui.components.ExitInProgress
import com.zaltetro.viewmodels.HomeScreenViewModel
import com.zaltetro.viewmodels.ProfileViewModel
import com.zaltetro.viewmodels.SpringViewModel

/**
 * Both MutableState<Boolean> parameters come from the caller and are shared with it, so setting
 * them here changes dialog visibility for the caller too.
 */
internal class ComposableLambdaImpl4(
    private val profileViewModel: ProfileViewModel,
    private val springViewModel: SpringViewModel,
    private val navController: NavHostController,
    private val exitDialogVisible: MutableState<Boolean>,
    private val homeScreenViewModel: HomeScreenViewModel,
    private val context: Context,
    private val parentNavController: NavHostController,
    private val deActivateAccountDialogVisible: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke() {
        Box(modifier = Modifier.fillMaxSize()) {
            ProfileScreenContent(
                profileViewModel.firstName,
                profileViewModel.lastName,
                profileViewModel.city,
                profileViewModel.state,
                profileViewModel.zipCode,
                profileViewModel.phone,
                profileViewModel.annualIncome,
                profileViewModel.isInvalidZipcode,
                profileViewModel.employmentStatus,
                profileViewModel.healthInsuranceStatus,
                profileViewModel.lifeInsuranceStatus,
                profileViewModel.pickupLocationPlaces,
                profileViewModel.employmentStatusList,
                profileViewModel.streetAddress,
                { it ->
                    springViewModel.logClickEvent(clickedContent = it)
                    // updateProfile reports its result through a callback. On false nothing
                    // happens here, so the user stays on the form with the edits kept.
                    profileViewModel.updateProfile { success ->
                        // Leave the screen and confirm only when the update went through
                        if (success) {
                            navController.popBackStack()
                            // The snackbar is requested after the pop, so the confirmation appears
                            // over the screen the user returns to.
                            springViewModel.showSnackBar(
                                { Text(text = "Your profile has been updated.") },
                                Color(0xFF101F30)
                            )
                        }
                    }
                },
                { place -> profileViewModel.onPlaceClick(place) },
                { newPlace -> profileViewModel.onPickUpValueChanged(newPlace) },
                { profileViewModel.lookupZipcode() },
                { it ->
                    springViewModel.logClickEvent(clickedContent = it)
                    deActivateAccountDialogVisible.value = true
                }
            )

            // Confirming "Exit Without Saving" pops the back stack without calling updateProfile,
            // so the edits are dropped. Dismissing does nothing beyond what ExitInProgress does
            // itself.
            ExitInProgress(
                springViewModel,
                exitDialogVisible,
                positiveButtonText = "Continue Editing",
                negativeButtonText = "Exit Without Saving",
                dialogMessage = "The changes you have made to this page will not be saved if you exit.",
                onDismiss = {},
                exitInProgressConfirmClicked = { navController.popBackStack() }
            )

            if (deActivateAccountDialogVisible.value) {
                // This call runs in composition, so it repeats on every recomposition while the
                // flag is true. Both dialog callbacks unblur before clearing the flag, so the blur
                // and the dialog go away together.
                springViewModel.blurBackground()
                DeactivateAccountDialog(
                    { it ->
                        springViewModel.unBlurBackground()
                        springViewModel.logClickEvent(clickedContent = it)
                        deActivateAccountDialogVisible.value = false
                        // The flag is cleared before deactivateAccount is called, so the dialog
                        // closes right away. The result comes back later through
                        // deactivateAccountResponse.
                        homeScreenViewModel.deactivateAccount()
                    },
                    { it ->
                        springViewModel.unBlurBackground()
                        springViewModel.logClickEvent(clickedContent = it)
                        deActivateAccountDialogVisible.value = false
                    }
                )
            }

            // null means no deactivation result yet
            if (homeScreenViewModel.deactivateAccountResponse.value == true) {
                // A LaunchedEffect keyed on Unit runs once while this branch stays composed.
                // Recompositions with the value still true therefore don't repeat the toast or the
                // logout.
                LaunchedEffect(Unit) {
                    Toast.makeText(context, "Your account has been deactivated. Thanks for using LoanHub!", Toast.LENGTH_SHORT).show()
                    springViewModel.performHardLogout(parentNavController)
                }
            } else if (homeScreenViewModel.deactivateAccountResponse.value == false) {
                springViewModel.showErrorDialog()
                // Resetting the value to null after requesting the error dialog takes this branch
                // out on the next recomposition, so showErrorDialog is not called again.
                homeScreenViewModel.deactivateAccountResponse.value = null
            }
        }
    }
}
