/*
 * For mortgage accounts only, this requests coordinates from the view model when the property
 * street is non-blank. Separately, it requests nearby sales when a location id and a property
 * address both exist. Other account types trigger nothing.
 */
package com.zaltetro.ui.screens.accounts

import com.zaltetro.repositories.dto.accounts.AccountsDto
import com.zaltetro.viewmodels.AccountsViewModel

class AccountLocationLookup(
    private val account: AccountsDto,
    private val accountsViewModel: AccountsViewModel
) {
    fun fetchLocation() {
        if (account.type != "mortgage") return

        account.mortgage?.propertyAddress?.street?.takeIf { it.isNotBlank() }?.let {
            accountsViewModel.fetchLatLngFromPlaceId(accountsDto = account)
        }

        if (account.mortgage?.locationId != null && account.mortgage?.propertyAddress != null) {
            accountsViewModel.fetchNearBySales(accountsDto = account)
        }
    }
}
