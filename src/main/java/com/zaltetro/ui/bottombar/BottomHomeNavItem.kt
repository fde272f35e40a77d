package com.zaltetro.ui.bottombar

import androidx.annotation.StringRes

import com.zaltetro.R
import com.zaltetro.navigation.Screen

/**
 * Sealed class representing navigation items in the bottom navigation bar.
 * Each item defines its route, title resource, and icon resource.
 */
sealed class BottomHomeNavItem(val route: String, @StringRes val titleResId: Int, val icon: Int ) {
    /**
     * Each route comes from Screen rather than being a literal here, so a tab and its screen share
     * one route string. icon holds a drawable resource id.
     */
    data object Account : BottomHomeNavItem(
        Screen.AccountScreen.route,
        R.string.screen_title_accounts,
        R.drawable.ic_tab_accounts
    )

    data object CreditCard : BottomHomeNavItem(
        Screen.CreditCardScreen.route,
        R.string.screen_title_cards,
        R.drawable.ic_tab_card
    )

    data object Dashboard : BottomHomeNavItem(
        Screen.DashboardScreen.route,
        R.string.screen_title_home,
        R.drawable.ic_tab_home
    )

    data object Loan : BottomHomeNavItem(
        Screen.LoanScreen.route,
        R.string.screen_title_loans,
        R.drawable.ic_tab_loans
    )
}
