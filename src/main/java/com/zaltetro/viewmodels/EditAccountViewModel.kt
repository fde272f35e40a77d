/*
 * Loads one account from the home screen's account list into Compose text-field state, lets the
 * user edit the details for that account's type, and sends the edited values back as a single
 * confirm request. The init block picks the account and fills only the fields for its type string.
 * For auto accounts it also starts a chain of vehicle lookups (years, makes, models, trims), where
 * each step runs only when the previous list came back non-empty and the next field already has
 * text. Zip-code lookup fills city and state, and place autocomplete fills street and zip before
 * running that lookup. The shared loading flag and error dialog on springViewModel report progress
 * and failures for every network call.
 */
package com.zaltetro.viewmodels

import android.app.Application
import android.content.Context
import android.os.Bundle

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.savedstate.SavedStateRegistryOwner

import com.zaltetro.models.googlePlaces.AutoCompletePrediction
import com.zaltetro.repositories.GooglePlacesRepository
import com.zaltetro.repositories.LTApiRepository
import com.zaltetro.repositories.ZalteTroWebUtilsRepository
import com.zaltetro.repositories.LocalDataStoreRepository
import com.zaltetro.repositories.dto.accounts.AccountsDto
import com.zaltetro.repositories.dto.accounts.LoanPurpose
import com.zaltetro.repositories.dto.accounts.MortgageTerm
import com.zaltetro.repositories.dto.accounts.PropertyType
import com.zaltetro.repositories.dto.accounts.PropertyUse
import com.zaltetro.repositories.dto.accounts.VehicleCategory
import com.zaltetro.repositories.dto.accounts.confirmAccount.Auto
import com.zaltetro.repositories.dto.accounts.confirmAccount.ConfirmAccountRequestDto
import com.zaltetro.repositories.dto.accounts.confirmAccount.CreditCard
import com.zaltetro.repositories.dto.accounts.confirmAccount.Personal
import com.zaltetro.repositories.dto.accounts.confirmAccount.PropertyAddress
import com.zaltetro.repositories.dto.accounts.confirmAccount.Student
import com.zaltetro.repositories.dto.accounts.creditcardnames.CreditCardNames
import com.zaltetro.repositories.dto.accounts.vehicle.Make
import com.zaltetro.repositories.dto.accounts.vehicle.Model
import com.zaltetro.repositories.dto.accounts.vehicle.VehicleTrimResponseDto
import com.zaltetro.util.removeTrailingZeroesAndConvertToString

import kotlinx.coroutines.launch

import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Every editable value is held as a mutableStateOf or mutableStateListOf so Compose recomposes on
 * change, and all network work runs in viewModelScope, so it is cancelled when the view model is
 * cleared.
 */
class EditAccountViewModel(application: Application,
                               val springViewModel: SpringViewModel,
                               val homeScreenViewModel: HomeScreenViewModel,
                               private val accountToEdit: String?,
                               val ltApiRepository: LTApiRepository
): AndroidViewModel(application) {

    /**
     * Null only until the init block runs, which sets either the matching account or a default
     * AccountsDto.
     */
    var account = mutableStateOf<AccountsDto?>(null)

    val interestRate = mutableStateOf(TextFieldValue(""))

    val monthlyPayment = mutableStateOf(TextFieldValue(""))

    val loanPurpose = mutableStateOf(TextFieldValue(""))

    val schoolName = mutableStateOf(TextFieldValue(""))

    val highestDegreeObtained = mutableStateOf(TextFieldValue(""))

    val autoType = mutableStateOf(TextFieldValue(""))

    val autoYear = mutableStateOf(TextFieldValue(""))

    val autoMake = mutableStateOf(TextFieldValue(""))

    val autoModel = mutableStateOf(TextFieldValue(""))

    val autoTrim = mutableStateOf(TextFieldValue(""))

    val autoMileage = mutableStateOf(TextFieldValue(""))

    val autoCondition = mutableStateOf(TextFieldValue(""))

    /**
     * Nullable so that no choice at all can be told apart from false; it is copied as is into the
     * request.
     */
    val isCurrentlyOwned = mutableStateOf<Boolean?>(null)

    val autoCategory = mutableStateOf(TextFieldValue(""))

    val city = mutableStateOf(TextFieldValue(""))

    val state = mutableStateOf(TextFieldValue(""))

    val zipcode = mutableStateOf(TextFieldValue(""))

    val streetAddress = mutableStateOf(TextFieldValue(""))

    val propertyUse = mutableStateOf(TextFieldValue(""))

    val propertyType = mutableStateOf(TextFieldValue(""))

    val selfReportedValue = mutableStateOf(TextFieldValue(""))

    val escrowPayment = mutableStateOf(TextFieldValue(""))

    val loanTerm = mutableStateOf(TextFieldValue(""))

    /**
     * Left null when the account has no value, and sent to the server as null in that case.
     */
    val isVaLoan = mutableStateOf<Boolean?>(null)

    val isPaidOffMonthly = mutableStateOf<Boolean?>(null)

    /**
     * Vehicle option lists filled by the fetch chain; the make and model lists also supply the ids
     * used by the next lookup.
     */
    val cardNames = mutableStateListOf<CreditCardNames>()

    val automobileYears = mutableStateListOf<Int>()

    val automobileMakeNames = mutableStateListOf<Make>()

    val automobileModelNames = mutableStateListOf<Model>()

    val automobileTrimNames = mutableStateListOf<VehicleTrimResponseDto>()

    /**
     * Set by lookupZipcode for a wrong-length zip or an empty lookup result, and cleared only by a
     * successful lookup.
     */
    var isInvalidZipcode = mutableStateOf(false)

    init {
        // The account is matched by uniqueAccountIdentifier; if nothing matches, a default
        // AccountsDto is used, and its type decides which branch of the when below runs.
        account.value = homeScreenViewModel.accounts.firstOrNull { it.uniqueAccountIdentifier == accountToEdit } ?: AccountsDto()

        // The rate is stored as a fraction and edited as a percentage
        interestRate.value = TextFieldValue(account.value?.interestRate?.let {
            (it.toDouble() * 100).removeTrailingZeroesAndConvertToString(if(account.value?.type == "mortgage") 3 else 2)
        } ?: "")

        // Unlike the type-specific fields, the monthly payment is filled for every account type.
        monthlyPayment.value = TextFieldValue(account.value?.monthlyPayment?.removeTrailingZeroesAndConvertToString() ?: "")

        // Account types not listed here leave their fields empty, and confirmAccount has no branch
        // for them either.
        when(account.value?.type){
            "student" -> {
                schoolName.value = TextFieldValue(account.value?.student?.schoolName ?: "")
                highestDegreeObtained.value = TextFieldValue(account.value?.student?.highestDegreeObtained ?: "")
            }
            "creditCard" -> {
                isPaidOffMonthly.value = account.value?.creditCard?.isPaidOffMonthly
            }
            "mortgage" -> {
                streetAddress.value = TextFieldValue(account.value?.mortgage?.propertyAddress?.street ?: "")
                city.value = TextFieldValue(account.value?.mortgage?.propertyAddress?.city ?: "")
                state.value = TextFieldValue(account.value?.mortgage?.propertyAddress?.state ?: "")
                zipcode.value = TextFieldValue(account.value?.mortgage?.propertyAddress?.zipCode ?: "")
                // use(), type() and term() yield entries whose displayName is shown;
                // confirmAccount maps the text back by exact displayName match, so edited text
                // that matches no entry is sent as null.
                propertyUse.value = TextFieldValue(account.value?.mortgage?.use()?.displayName ?: "")
                propertyType.value = TextFieldValue(account.value?.mortgage?.type()?.displayName ?: "")
                selfReportedValue.value = TextFieldValue(account.value?.mortgage?.confirmedPropertyValue?.toDouble()?.removeTrailingZeroesAndConvertToString() ?: "")
                escrowPayment.value = TextFieldValue(account.value?.mortgage?.monthlyEscrow?.toDouble()?.removeTrailingZeroesAndConvertToString() ?: "")
                loanTerm.value = TextFieldValue(account.value?.mortgage?.term()?.displayName ?: "")
                isVaLoan.value = account.value?.mortgage?.isVaLoan
            }
            "auto" -> {
                autoType.value = TextFieldValue(account.value?.auto?.vehicleType ?: "")
                autoYear.value = TextFieldValue(account.value?.auto?.year?.toString() ?: "")
                autoMake.value = TextFieldValue(account.value?.auto?.make ?: "")
                autoModel.value = TextFieldValue(account.value?.auto?.model ?: "")
                autoTrim.value = TextFieldValue(account.value?.auto?.trim ?: "")
                autoMileage.value = TextFieldValue(account.value?.auto?.mileage?.toString() ?: "")
                autoCondition.value = TextFieldValue(account.value?.auto?.condition ?: "")
                autoCategory.value = TextFieldValue(
                    account.value?.auto?.vehicleCategory?.let {
                        // A stored category of "All" in any letter case is shown as blank;
                        // confirmAccount writes "All" back for automobile and motorcycle types.
                        if(it.equals("All", true)) {
                            ""
                        }
                        else {
                            account.value?.auto?.categoryDisplayName("") ?: ""
                        }
                    } ?: ""
                )
                isCurrentlyOwned.value = account.value?.auto?.isCurrentlyOwned
                // Called after autoYear, autoMake and autoModel are set, because the chain reads
                // those fields to decide how far to go.
                fetchAutomobileData()
            }
            "personal" -> {
                loanPurpose.value = TextFieldValue(account.value?.personal?.loanPurpose()?.displayName ?: "")
            }

        }
    }

    /**
     * Property initializers below run after the init block, in declaration order, so the init
     * block must not use the repositories or places fields declared after this point.
     */
    private fun context(): Context {

        return getApplication<Application>().applicationContext
    }

    private var localDataStoreRepository: LocalDataStoreRepository = LocalDataStoreRepository(context())

    /**
     * toHttpUrl throws IllegalArgumentException for a malformed base URL, which would fail
     * construction of the view model.
     */
    private var zalteTroWebUtilsRepository: ZalteTroWebUtilsRepository = ZalteTroWebUtilsRepository(
        timeout = 10L,
        baseUrl = springViewModel.baseURlZalteTroWWW.toHttpUrl()
    )

    /**
     * Each step clears its list before refilling it, and a null response is treated as an empty
     * list. For example, with years returned and autoYear "2020", makes are fetched. If autoMake
     * is blank, the chain stops there and clears the loading flag. If any step returns nothing,
     * the error dialog is shown and the chain ends.
     */
    fun fetchAutomobileData() {
        viewModelScope.launch {
            springViewModel.isLoading.value = true
            automobileYears.clear()
            automobileYears.addAll(ltApiRepository.fetchAutomobileYearsUsed(springViewModel.sessionId) ?: listOf())

            // The loading flag is left true when handing off to the next step, which sets it again
            // and clears it when the chain ends.
            if(automobileYears.isNotEmpty()) {
                if(autoYear.value.text != "") {
                    fetchAutomobileMakes()
                }
                else {
                    springViewModel.isLoading.value = false
                }
            }
            else {
                springViewModel.showErrorDialog()
                springViewModel.isLoading.value = false
            }
        }
    }

    private fun fetchAutomobileMakes(){

        viewModelScope.launch {
            springViewModel.isLoading.value = true

            automobileMakeNames.clear()
            // A year text that does not parse as an integer is sent as 0.
            automobileMakeNames.addAll(ltApiRepository.fetchAutomobileMakes(
                clickSessionId = springViewModel.sessionId,
                year = autoYear.value.text.toIntOrNull() ?: 0
            ) ?: listOf())
            if(automobileMakeNames.isNotEmpty()) {
                if(autoMake.value.text != "") {
                    fetchAutomobileModels()
                }
                else {
                    springViewModel.isLoading.value = false
                }
            }
            else {
                springViewModel.showErrorDialog()
                springViewModel.isLoading.value = false
            }
        }
    }

    private fun fetchAutomobileModels() {
        viewModelScope.launch {
            springViewModel.isLoading.value = true
            automobileModelNames.clear()
            automobileModelNames.addAll(ltApiRepository.fetchAutomobileModels(
                clickSessionId = springViewModel.sessionId,
                makeId = automobileMakeNames.firstOrNull { it.name.equals(autoMake.value.text, true) }?.id ?: 0,
                year = autoYear.value.text.toIntOrNull() ?: 0
            ) ?: listOf())
            if (automobileModelNames.isNotEmpty()) {
                if(autoModel.value.text != "") {
                    fetchAutomobileTrims()
                }
                else {
                    springViewModel.isLoading.value = false
                }
            }
            else {
                springViewModel.showErrorDialog()
                springViewModel.isLoading.value = false
            }
        }
    }

    private fun fetchAutomobileTrims() {
        viewModelScope.launch {
            springViewModel.isLoading.value = true
            automobileTrimNames.clear()
            automobileTrimNames.addAll(ltApiRepository.fetchAutomobileTrims(
                clickSessionId = springViewModel.sessionId,
                modelId = automobileModelNames.firstOrNull { it.name.equals(autoModel.value.text, ignoreCase = true) }?.id ?: 0
            ) ?: listOf())
            // This is the last step, so loading is cleared whether or not trims came back, and an
            // empty list also shows the error dialog.
            springViewModel.isLoading.value = false
            if(automobileTrimNames.isEmpty()) {
                springViewModel.showErrorDialog()
                springViewModel.isLoading.value = false
            }
        }
    }

    /**
     * Builds one ConfirmAccountRequestDto from the current fields and posts it. completionListener
     * runs only when the repository reports success; on failure the error dialog is shown instead.
     */
    fun confirmAccount(completionListener: () -> Unit) {
        viewModelScope.launch {
            springViewModel.isLoading.value = true

            val confirmAccount = ConfirmAccountRequestDto()
            confirmAccount.id = account.value?.id
            // Converts the percentage back to a fraction, e.g. "4.25" becomes 0.0425; text that
            // does not parse sends 0.0 rather than null.
            confirmAccount.interestRate = interestRate.value.text.toDoubleOrNull()?.let { it / 100 } ?: 0.0

            when(account.value?.type) {
                "student" -> {
                    // An unparsable payment is sent as null here, while the mortgage branch also
                    // sends it as monthlyPrincipalAndInterest defaulting to 0.0.
                    confirmAccount.monthlyPayment = monthlyPayment.value.text.toDoubleOrNull()
                    confirmAccount.student = Student(
                        highestDegreeObtained.value.text,
                        schoolName.value.text
                    )
                }
                "creditCard" -> {
                    confirmAccount.creditCard = CreditCard(
                        isPaidOffMonthly = isPaidOffMonthly.value
                    )

                }
                "mortgage" -> {
                    confirmAccount.monthlyPayment = monthlyPayment.value.text.toDoubleOrNull()
                    // The fully qualified name selects the request-side Mortgage type from the
                    // confirmAccount package.
                    confirmAccount.mortgage = com.zaltetro.repositories.dto.accounts.confirmAccount.Mortgage(
                        assetId = account.value?.mortgage?.assetId,
                        confirmedPropertyValue = selfReportedValue.value.text.toDoubleOrNull() ?: 0.0,
                        isVaLoan = isVaLoan.value,
                        monthlyEscrow = escrowPayment.value.text.toDoubleOrNull() ?: 0.0,
                        monthlyPrincipalAndInterest = monthlyPayment.value.text.toDoubleOrNull() ?: 0.0,
                        mortgageTerm = MortgageTerm.entries.firstOrNull { mortgageTerm -> mortgageTerm.displayName == loanTerm.value.text }?.value,
                        propertyAddress = PropertyAddress(
                            city = city.value.text,
                            zipCode = zipcode.value.text,
                            state = state.value.text,
                            street = streetAddress.value.text
                        ),
                        propertyType = PropertyType.entries.firstOrNull { propertyType -> propertyType.displayName == this@EditAccountViewModel.propertyType.value.text }?.value,
                        propertyUse = PropertyUse.entries.firstOrNull { propertyUse -> propertyUse.displayName == this@EditAccountViewModel.propertyUse.value.text }?.value
                    )
                }
                "auto" -> {
                    confirmAccount.monthlyPayment = monthlyPayment.value.text.toDoubleOrNull()
                    confirmAccount.auto = Auto(
                        vehicleType = autoType.value.text
                    )
                    // Compared in lower case, so "Automobile" and "automobile" take the same
                    // branch; any other vehicle type sends only vehicleType and the asset id.
                    when(autoType.value.text.lowercase()) {
                        "automobile" -> {
                            confirmAccount.auto?.mileage = autoMileage.value.text.toIntOrNull() ?: 0
                            confirmAccount.auto?.condition = autoCondition.value.text
                            // The trim match is exact and case-sensitive, unlike the make and
                            // model lookups, and yields a null vehicleId when nothing matches or
                            // trims were never fetched.
                            confirmAccount.auto?.vehicleId = automobileTrimNames.firstOrNull { trim -> trim.name == autoTrim.value.text }?.vehicleId
                            confirmAccount.auto?.vehicleCategory = "All"
                            confirmAccount.auto?.isCurrentlyOwned = isCurrentlyOwned.value
                        }
                        "motorcycle" -> {
                            confirmAccount.auto?.vehicleCategory = "All"
                        }
                        "rv", "boat", "powersports" -> {
                            confirmAccount.auto?.let {
                                it.vehicleCategory = VehicleCategory.entries.firstOrNull { category -> category.displayName == autoCategory.value.text }?.value
                            }
                        }
                    }

                    // The asset id is copied only when the loaded account has one, so new vehicles
                    // are sent without it.
                    account.value?.auto?.assetId?.let {
                        confirmAccount.auto?.assetId = it
                    }

                }
                "personal" -> {
                    confirmAccount.monthlyPayment = monthlyPayment.value.text.toDoubleOrNull()
                    confirmAccount.personal = Personal(
                        loanPurpose = LoanPurpose.entries.firstOrNull { loanPurpose -> loanPurpose.displayName == this@EditAccountViewModel.loanPurpose.value.text }?.value
                    )
                }
            }

            val uploadResult = ltApiRepository.confirmAccount(
                springViewModel.sessionId,
                listOf(confirmAccount)
            )
            // The loading flag is cleared on both paths before the dialog or listener runs.
            if(!uploadResult) {
                springViewModel.showErrorDialog()
                springViewModel.isLoading.value = false
            }
            else {
                springViewModel.isLoading.value = false

                completionListener()
            }
        }
    }

    /**
     * Only the length is checked before the lookup: "9021" clears city and state and flags the zip
     * as invalid without a request, while any five characters are sent to the server.
     */
    fun lookupZipcode() {
        viewModelScope.launch {
            if(zipcode.value.text.length != 5) {
                city.value = TextFieldValue("")
                state.value = TextFieldValue("")
                isInvalidZipcode.value = true
            }
            else {
                // The repository property is declared non-null, so this block always runs.
                zalteTroWebUtilsRepository?.let { wwwRepo ->
                    val zipCodeResponse = wwwRepo.lookupZipcode(
                        zipcode = zipcode.value.text
                    )
                    if (zipCodeResponse != null) {
                        // Capitalize only the first letter of the city name
                        val lowercaseCity = zipCodeResponse.city.lowercase().replaceFirstChar { it.uppercaseChar() }
                        city.value = TextFieldValue(text = lowercaseCity)
                        state.value = TextFieldValue(text = zipCodeResponse.stateProvinceCode)
                        isInvalidZipcode.value = false
                    } else {
                        city.value = TextFieldValue("")
                        state.value = TextFieldValue("")
                        isInvalidZipcode.value = true
                    }
                }
            }
        }
    }

    /**
     * Address autocomplete suggestions shown while the user types a street address.
     */
    val pickupLocationPlaces = mutableStateListOf<AutoCompletePrediction>()

    /**
     * Holds the text of the most recent onPickUpValueChanged call so that late callbacks for older
     * queries can be ignored.
     */
    private var latestPickupQuery = ""

    private val placesApi = GooglePlacesRepository(context())

    fun onPickUpValueChanged(value: TextFieldValue) {
        viewModelScope.launch {
            latestPickupQuery = value.text
            // Queries shorter than three characters send no request and only clear the
            // suggestions.
            if(value.text.length >= 3) {
                pickupLocationPlaces.clear()
                // The list is cleared before each request, and the callback fills it with the
                // predictions only while this query is still the latest one.
                placesApi.getPredictions(value.text) { predictions ->
                    if (value.text == latestPickupQuery) {
                        pickupLocationPlaces.clear()
                        pickupLocationPlaces.addAll(predictions)
                    }
                }
            }
            else {
                pickupLocationPlaces.clear()
            }
        }
    }

    /**
     * Fetches details for the chosen prediction, then fills street and zip and reuses
     * lookupZipcode to fill city and state and update isInvalidZipcode.
     */
    fun onPlaceClick(place: AutoCompletePrediction) {
        viewModelScope.launch {
            placesApi.getPlaceDetails(place.id) { placeDetails ->
                streetAddress.value = TextFieldValue(placeDetails.streetAddress, selection = TextRange(placeDetails.streetAddress.length))
                zipcode.value = TextFieldValue(placeDetails.zipcode)
                lookupZipcode()
            }
        }
    }

    companion object {

        /**
         * The returned factory builds an EditAccountViewModel whatever key or modelClass is
         * requested, passes lvm as springViewModel, and does not use the SavedStateHandle.
         */
        fun provideFactory(application: Application,
                           lvm: SpringViewModel,
                           homeScreenViewModel: HomeScreenViewModel,
                           accountToEdit: String?,
                           ltApiRepository: LTApiRepository,
                           owner: SavedStateRegistryOwner,
                           defaultArgs: Bundle? = null): AbstractSavedStateViewModelFactory {
            return object : AbstractSavedStateViewModelFactory(owner, defaultArgs){
                override fun <T : ViewModel> create(
                    key: String,
                    modelClass: Class<T>,
                    handle: SavedStateHandle
                ): T {
                    return EditAccountViewModel(
                        application,
                        lvm,
                        homeScreenViewModel,
                        accountToEdit,
                        ltApiRepository
                    ) as T
                }
            }
        }
    }
}
