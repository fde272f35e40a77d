/*
 * Holds the editable state of a profile form, seeded once from homeScreenViewModel.userProfile,
 * and sends it back as a list of replace operations through homeScreenViewModel.updateUserProfile.
 * Every field is a Compose MutableState that the UI reads and writes directly. The employment
 * field holds the description the user sees; it is mapped to a code through employmentStatusList,
 * so fetchEmploymentStatuses must fill that list before a non-blank status is saved. Address entry
 * runs from onPickUpValueChanged (predictions) to onPlaceClick (details) to lookupZipcode, which
 * fills city and state. springViewModel.isLoading is the shared flag raised while a save runs.
 */
package com.zaltetro.viewmodels

import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.savedstate.SavedStateRegistryOwner
import com.zaltetro.models.googlePlaces.AutoCompletePrediction
import com.zaltetro.repositories.AuthStateRepository
import com.zaltetro.repositories.GooglePlacesRepository
import com.zaltetro.repositories.LTApiRepository
import com.zaltetro.repositories.ZalteTroWebUtilsRepository
import com.zaltetro.repositories.LocalDataStoreRepository
import com.zaltetro.repositories.dto.profile.EmploymentStatusDto
import com.zaltetro.repositories.dto.profile.UserProfilePatchRequestDto
import com.zaltetro.util.sanitizePhoneNumber
import kotlinx.coroutines.launch
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * The two view models passed in are shared state: the form reads and writes
 * homeScreenViewModel.userProfile and springViewModel's loading flag and session id. The
 * repositories that are not passed in are built from the application context.
 */
class ProfileViewModel(
    application: Application,
    val springViewModel: SpringViewModel,
    val homeScreenViewModel: HomeScreenViewModel,
    private val zalteTroWebUtilsRepository: ZalteTroWebUtilsRepository,
    authStateRepository: AuthStateRepository
) : AndroidViewModel(application){

    /**
     * Each form field copies userProfile once, at construction; later changes to the profile do
     * not refresh these values.
     */
    val firstName: MutableState<TextFieldValue> = mutableStateOf(
        TextFieldValue(
            homeScreenViewModel.userProfile.value?.firstName ?: ""
        )
    )
    var lastName: MutableState<TextFieldValue> = mutableStateOf(
        TextFieldValue(
            homeScreenViewModel.userProfile.value?.lastName ?: ""
        )
    )
    /**
     * The selection is placed at the end of the text, so for "12 Main St" the cursor starts at 10
     * and typing appends.
     */
    var streetAddress: MutableState<TextFieldValue> = mutableStateOf(
        TextFieldValue(
            homeScreenViewModel.userProfile.value?.streetAddress ?: "",
            TextRange(homeScreenViewModel.userProfile.value?.streetAddress?.length ?: 0)
        )
    )
    var zipCode: MutableState<TextFieldValue> = mutableStateOf(
        TextFieldValue(
            homeScreenViewModel.userProfile.value?.zipCode ?: ""
        )
    )
    var city: MutableState<TextFieldValue> = mutableStateOf(
        TextFieldValue(homeScreenViewModel.userProfile.value?.city ?: "")
    )
    var state: MutableState<TextFieldValue> = mutableStateOf(
        TextFieldValue(homeScreenViewModel.userProfile.value?.state ?: "")
    )
    var annualIncome: MutableState<TextFieldValue> = mutableStateOf(
        TextFieldValue(homeScreenViewModel.userProfile.value?.annualIncome?.toString() ?: "")
    )
    var phone: MutableState<TextFieldValue> = mutableStateOf(
        // an 11-digit phone with a leading 1 loses the 1; any other phone is kept as is
        TextFieldValue(homeScreenViewModel.userProfile.value?.phone?.sanitizePhoneNumber() ?: "")
    )
    /**
     * Starts empty even when the profile has a code, because the description comes from
     * employmentStatusList, which fetchEmploymentStatuses fills later.
     */
    var employmentStatus: MutableState<TextFieldValue> = mutableStateOf(
        TextFieldValue("")
    )
    /**
     * Null stands for "not answered"; bindUserProfilePostData sends no operation for a null
     * status.
     */
    var healthInsuranceStatus = mutableStateOf(
        homeScreenViewModel.userProfile.value?.hasHealthInsurance
    )
    var lifeInsuranceStatus = mutableStateOf(
        homeScreenViewModel.userProfile.value?.hasLifeInsurance
    )
    var isInvalidZipcode = mutableStateOf(false)
    var emailAddress: MutableState<String> =
        mutableStateOf(homeScreenViewModel.userProfile.value?.email ?: "")
    val pickupLocationPlaces = mutableStateOf<List<AutoCompletePrediction>>(emptyList())
    /**
     * Records the text of the most recent pickup query, so that older prediction results can be
     * dropped.
     */
    private var latestPickupQuery = ""
    private val placesApi = GooglePlacesRepository(context())
    var employmentStatusList= mutableStateListOf<EmploymentStatusDto>()
    private val localDataStoreRepository = LocalDataStoreRepository(context())
    private val ltApiRepository = LTApiRepository(
        context(),
        oauthTokenRepository = authStateRepository,
        baseUrl = "https://api.loans.example".toHttpUrl()
    )

    companion object {
        // The key, model class and saved-state handle are not used; each create call builds a new
        // ProfileViewModel from the captured arguments and casts it to the requested type.
        fun provideFactory(
            application: Application,
            lvm: SpringViewModel,
            homeScreenViewModel: HomeScreenViewModel,
            zalteTroWebUtilsRepository: ZalteTroWebUtilsRepository,
            authStateRepository: AuthStateRepository,
            owner: SavedStateRegistryOwner,
            defaultArgs: Bundle? = null
        ): AbstractSavedStateViewModelFactory =
            object : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle) =
                    ProfileViewModel(
                        application, lvm, homeScreenViewModel,
                        zalteTroWebUtilsRepository, authStateRepository) as T
            }
    }

    /**
     * The eight text fields are always sent, even when blank or unchanged. The employment and
     * insurance operations are added only when the user has a value for them.
     */
    private fun bindUserProfilePostData(): MutableList<UserProfilePatchRequestDto> {
        val userProfilePostDataObjs = mutableListOf<UserProfilePatchRequestDto>()
        userProfilePostDataObjs.add(UserProfilePatchRequestDto.newReplaceOp(UserProfilePatchRequestDto.ProfileField.LAST_NAME, lastName.value.text))
        userProfilePostDataObjs.add(UserProfilePatchRequestDto.newReplaceOp(UserProfilePatchRequestDto.ProfileField.FIRST_NAME, firstName.value.text))
        userProfilePostDataObjs.add(UserProfilePatchRequestDto.newReplaceOp(UserProfilePatchRequestDto.ProfileField.CITY, city.value.text))
        userProfilePostDataObjs.add(UserProfilePatchRequestDto.newReplaceOp(UserProfilePatchRequestDto.ProfileField.STREET_ADDRESS, streetAddress.value.text))
        userProfilePostDataObjs.add(UserProfilePatchRequestDto.newReplaceOp(UserProfilePatchRequestDto.ProfileField.ZIP_CODE, zipCode.value.text))
        userProfilePostDataObjs.add(UserProfilePatchRequestDto.newReplaceOp(UserProfilePatchRequestDto.ProfileField.STATE, state.value.text))
        userProfilePostDataObjs.add(UserProfilePatchRequestDto.newReplaceOp(UserProfilePatchRequestDto.ProfileField.PHONE, phone.value.text))
        userProfilePostDataObjs.add(UserProfilePatchRequestDto.newReplaceOp(UserProfilePatchRequestDto.ProfileField.ANNUAL_INCOME, annualIncome.value.text))
        // first throws NoSuchElementException when no entry's description equals the field text,
        // for example when the list has not been fetched.
        if(employmentStatus.value.text.isNotBlank()) {
            userProfilePostDataObjs.add(
                UserProfilePatchRequestDto.newReplaceOp(
                    UserProfilePatchRequestDto.ProfileField.EMPLOYEE_STATUS,
                    employmentStatusList.first { it.description == employmentStatus.value.text }.code
                )
            )
        }
        // toString turns the Boolean into "true" or "false" for the patch value.
        if(healthInsuranceStatus.value != null){
            userProfilePostDataObjs.add(
                UserProfilePatchRequestDto.newReplaceOp(
                    UserProfilePatchRequestDto.ProfileField.HAS_HEALTH_INSURANCE,
                    healthInsuranceStatus.value.toString()
                )
            )
        }
        if(lifeInsuranceStatus.value != null){
            userProfilePostDataObjs.add(
                UserProfilePatchRequestDto.newReplaceOp(
                    UserProfilePatchRequestDto.ProfileField.HAS_LIFE_INSURANCE,
                    lifeInsuranceStatus.value.toString()
                )
            )
        }

        return userProfilePostDataObjs
    }

    private fun context(): Context = getApplication<Application>().applicationContext

    /**
     * The handler receives the save result before isLoading is set back to false, so anything it
     * reads still sees the loading flag raised.
     */
    fun updateProfile(afterCompletionHandler: (Boolean) -> Unit = {}){
        viewModelScope.launch {
            springViewModel.isLoading.value = true
            val userPostDataObjs = bindUserProfilePostData()
            val isSaved =  homeScreenViewModel.updateUserProfile(userPostDataObjs)
            afterCompletionHandler(isSaved)
            springViewModel.isLoading.value = false
        }
    }

    /**
     * The checks stop at the first field that differs. A null profile is compared as empty strings
     * and null statuses, so an untouched form for a missing profile reports no change.
     */
    fun checkIfAnyValueChanged(): Boolean {
        val currentProfile = homeScreenViewModel.userProfile.value
        return when {
            lastName.value.text != (currentProfile?.lastName ?: "") -> true
            firstName.value.text != (currentProfile?.firstName ?: "") -> true
            city.value.text != (currentProfile?.city ?: "") -> true
            state.value.text != (currentProfile?.state ?: "") -> true
            streetAddress.value.text != (currentProfile?.streetAddress ?: "") -> true
            zipCode.value.text != (currentProfile?.zipCode ?: "") -> true
            phone.value.text != (currentProfile?.phone ?: "") -> true
            // The stored code is turned back into its description for the comparison. With an
            // empty list the expected value is "", so any selected description counts as a change.
            employmentStatus.value.text !=  (employmentStatusList.firstOrNull{it.code == currentProfile?.employmentStatusCode}?.description ?: "") -> true
            healthInsuranceStatus.value != currentProfile?.hasHealthInsurance -> true
            lifeInsuranceStatus.value != currentProfile?.hasLifeInsurance -> true
            annualIncome.value.text != (currentProfile?.annualIncome?.toString() ?: "") -> true
            else -> false
        }
    }

    /**
     * The list is cleared before the request, so a null result leaves it empty and the field set
     * to "". The field is reset to the profile's status, which replaces any selection the user
     * made before the fetch finished.
     */
    fun fetchEmploymentStatuses(){
        viewModelScope.launch {
            employmentStatusList.clear()
            employmentStatusList.addAll(ltApiRepository.fetchEmploymentStatuses(springViewModel.sessionId)?.toMutableStateList() ?: mutableStateListOf() )
            employmentStatus.value = TextFieldValue(employmentStatusList.firstOrNull{it.code == homeScreenViewModel.userProfile.value?.employmentStatusCode}?.description ?: "")
        }
    }

    fun onPickUpValueChanged(value: TextFieldValue){
        viewModelScope.launch {
            // Predictions are requested only from three characters on; shorter input clears the
            // list. A result is shown only while its query is still the latest one.
            latestPickupQuery = value.text
            if (value.text.length >= 3) {
                placesApi.getPredictions(value.text) { predictions ->
                    if (value.text == latestPickupQuery) {
                        pickupLocationPlaces.value = predictions
                    }
                }
            } else {
                // Clearing the list here hides any shown predictions as soon as the input drops
                // below three characters.
                pickupLocationPlaces.value = mutableListOf()
            }
        }
    }
    /**
     * Only the length is checked before the lookup. For example, "9021" has 4 characters, so city
     * and state are blanked and the zip is flagged invalid without a request.
     */
    fun lookupZipcode(){
        viewModelScope.launch {
            if (zipCode.value.text.length != 5) {
                city.value = TextFieldValue("")
                state.value = TextFieldValue("")
                isInvalidZipcode.value = true
                return@launch
            }
            // A null response is handled like a bad length: city and state are cleared and the
            // invalid flag is set.
            val zipcodeLookupResponse = zalteTroWebUtilsRepository.lookupZipcode(zipCode.value.text)
            if(zipcodeLookupResponse!=null){
                // The city is lowercased and only its first character is uppercased. "SPRINGFIELD"
                // becomes "Springfield", and "NEW YORK" becomes "New york".
                city.value = TextFieldValue(zipcodeLookupResponse.city.lowercase().replaceFirstChar { it.uppercaseChar() })
                state.value = TextFieldValue(zipcodeLookupResponse.stateProvinceCode)
                isInvalidZipcode.value = false
            }
            else{
                city.value = TextFieldValue("")
                state.value = TextFieldValue("")
                isInvalidZipcode.value = true
            }
        }
    }
    /**
     * The details callback fills the street address, with the cursor at its end, and the zip code.
     * It then calls lookupZipcode, which launches its own coroutine that may replace city and
     * state or flag the zip as invalid.
     */
    fun onPlaceClick(place: AutoCompletePrediction){
        viewModelScope.launch{
            placesApi.getPlaceDetails(place.id) { placeDetails ->
                streetAddress.value = TextFieldValue(placeDetails.streetAddress,TextRange(placeDetails.streetAddress.length))
                zipCode.value = TextFieldValue(placeDetails.zipcode)
                lookupZipcode()
            }
        }
    }
}
