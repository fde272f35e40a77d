/*
 * Adapts the edit-account view models to a composable: each time the lambda is invoked it reads
 * the current edit fields, the automobile option lists and the accounts shimmer flag from two view
 * models. It passes them, with the fixed AccountsDto, into EditAccountDetailsScreenContent. User
 * actions flow back through callbacks that forward to EditAccountViewModel, while navigation and
 * the post-save refresh go through the NavHostController and HomeScreenViewModel. Saving is
 * two-phase: confirmAccount receives a completion lambda, and only that lambda shows the toast,
 * leaves the screen and refreshes the home data.
 */
package com.zaltetro.ui.screens

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.zaltetro.repositories.dto.accounts.AccountsDto
import com.zaltetro.viewmodels.EditAccountViewModel
import com.zaltetro.viewmodels.HomeScreenViewModel

internal class EditAccountDetailsScreenLambda(
    private val accountsDto: AccountsDto,
    private val homeScreenViewModel: HomeScreenViewModel,
    private val editAccountViewModel: EditAccountViewModel,
    private val context: Context,
    private val navController: NavHostController,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
                // Wraps the content in a Box aligned to the top start with a bare Modifier, so
                // sizing is left to EditAccountDetailsScreenContent and to whoever hosts this
                // lambda.
                Box (modifier = Modifier, contentAlignment = Alignment.TopStart) {
                // The shimmer flag comes from HomeScreenViewModel rather than the edit view model,
                // so the edit form's loading placeholder follows the same flag as the home
                // accounts; every other value below is read from EditAccountViewModel.
                val showShimmerForAccounts = homeScreenViewModel.showShimmerForAccounts
                val interestRate = editAccountViewModel.interestRate
                val monthlyPayment = editAccountViewModel.monthlyPayment
                val loanPurpose = editAccountViewModel.loanPurpose
                val schoolName = editAccountViewModel.schoolName
                val highestDegreeObtained = editAccountViewModel.highestDegreeObtained
                val autoType = editAccountViewModel.autoType
                val autoYear = editAccountViewModel.autoYear
                val autoMake = editAccountViewModel.autoMake
                val autoModel = editAccountViewModel.autoModel
                val autoTrim = editAccountViewModel.autoTrim
                val autoMileage = editAccountViewModel.autoMileage
                val autoCondition = editAccountViewModel.autoCondition
                val currentlyOwned = editAccountViewModel.isCurrentlyOwned
                val autoCategory = editAccountViewModel.autoCategory
                val streetAddress = editAccountViewModel.streetAddress
                val city = editAccountViewModel.city
                val state = editAccountViewModel.state
                val zipcode = editAccountViewModel.zipcode
                val invalidZipcode = editAccountViewModel.isInvalidZipcode
                val pickUpText = editAccountViewModel.pickupLocationPlaces
                val propertyType = editAccountViewModel.propertyType
                val propertyUse = editAccountViewModel.propertyUse
                val homeValue = editAccountViewModel.selfReportedValue
                val escrowPayment = editAccountViewModel.escrowPayment
                val loanTerm = editAccountViewModel.loanTerm
                val vaLoan = editAccountViewModel.isVaLoan
                val alreadyPayingOff = editAccountViewModel.isPaidOffMonthly
                val autoAvailableYears = editAccountViewModel.automobileYears
                val autoAvailableMakes = editAccountViewModel.automobileMakeNames
                val autoAvailableModels = editAccountViewModel.automobileModelNames
                val autoAvailableTrims = editAccountViewModel.automobileTrimNames
                    // Some parameter names differ from the local names: pickupLocationPlaces
                    // receives pickUpText, selfReportedValue receives homeValue, and the four
                    // automobile lists go to autoMobileYearNames, autoMobileMakes,
                    // autoMobileModels and autoMobileTrims; the callbacks only forward to
                    // view-model methods, so any work they trigger happens in the view model.
                    EditAccountDetailsScreenContent(
                        dto = accountsDto,
                        showShimmerForEditDetails = showShimmerForAccounts,
                        interestRate = interestRate,
                        monthlyPayment = monthlyPayment,
                        loanPurpose = loanPurpose,
                        schoolName = schoolName,
                        highestDegreeObtained = highestDegreeObtained,
                        autoType = autoType,
                        autoYear = autoYear,
                        autoMake = autoMake,
                        autoModel = autoModel,
                        autoTrim = autoTrim,
                        autoMileage = autoMileage,
                        autoCondition = autoCondition,
                        isCurrentlyOwned = currentlyOwned,
                        autoCategory = autoCategory,
                        streetAddress = streetAddress,
                        city = city,
                        state = state,
                        zipcode = zipcode,
                        isInvalidZipcode = invalidZipcode,
                        pickupLocationPlaces = pickUpText,
                        propertyType = propertyType,
                        propertyUse = propertyUse,
                        selfReportedValue = homeValue,
                        escrowPayment = escrowPayment,
                        loanTerm = loanTerm,
                        isVaLoan = vaLoan,
                        isPaidOffMonthly = alreadyPayingOff,
                        autoMobileYearNames = autoAvailableYears,
                        autoMobileMakes = autoAvailableMakes,
                        autoMobileModels = autoAvailableModels,
                        autoMobileTrims = autoAvailableTrims,
                        updateAutomobileLists = { editAccountViewModel.fetchAutomobileData() },
                        saveDetailsClicked = {
                            editAccountViewModel.confirmAccount {
                                // Runs only when confirmAccount calls back with this lambda, so
                                // none of the toast, navigation or refresh happens if it never
                                // does; the toast uses the context captured at construction.
                                Toast.makeText(context, "Details saved", Toast.LENGTH_SHORT).show()
                                // Go back and refresh the updated data
                                navController.popBackStack()
                                // Refresh is requested only after popBackStack has returned, so
                                // the previous back-stack entry is already on top when the home
                                // data reload starts.
                                homeScreenViewModel.refresh()
                            }
                        },
                        dismissClicked = {
                            navController.popBackStack()
                        },
                        onPlaceClick = { placeSelected -> editAccountViewModel.onPlaceClick(placeSelected) },
                        onStreetAddressValueChange = { updatedPickUpValue -> editAccountViewModel.onPickUpValueChanged(updatedPickUpValue) },
                        lookupZipCode = {
                            editAccountViewModel.lookupZipcode()
                        },
                    )
                }
    }
}
