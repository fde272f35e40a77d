/*
 * Builds the home screen's bottom tab bar in Compose. Four sealed tab objects each pair a
 * navigation route with a label string and a drawable icon. HomeBottomNavigationBar lists them in
 * display order and calls AddItem for each inside a BottomNavigation row. On every recomposition
 * it works out the selected tab from the nav controller's back stack. A click either pops back to
 * that tab's own entry or navigates to the tab with saved and restored state, and then reports the
 * click to HomeScreenViewModel.
 */
package com.zaltetro.ui.bottombar

import android.annotation.SuppressLint
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.BottomNavigation
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.zaltetro.R
import com.zaltetro.navigation.Screen
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.viewmodels.HomeScreenViewModel

/**
 * Sealed class representing navigation items in the bottom navigation bar.
 * Each item defines its route, title resource, and icon resource.
 */
sealed class BottomHomeNavItem(val route: String, @StringRes val titleResId: Int, val icon: Int ) {
    /**
     * Tabs are matched by exact route string both here and in the bar, so each object's route
     * decides when it is highlighted.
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

/**
 * Draws one tab as an equal-weight cell that fills the row's height. The tab counts as selected
 * only when currentRoute equals item.route exactly, and selection changes only the icon tint
 * (green instead of gray); the label is always gray.
 */
@Composable
fun RowScope.AddItem(
    item: BottomHomeNavItem,
    currentRoute: String,
    onItemClick: () -> Unit
) {
    val selected = currentRoute == item.route

    val modifier = Modifier
        .weight(1f)
        .fillMaxWidth()
        .fillMaxHeight()
        .composed {
            // The remembered interaction source lives for as long as this modifier's call site
            // stays in composition, and indication = null means a tap shows no ripple.
            val interactionSource = remember { MutableInteractionSource() }
            clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { onItemClick() }
            )
        }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(7.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                imageVector = ImageVector.vectorResource(item.icon),
                contentDescription = stringResource(item.titleResId),
                modifier = if (item.titleResId == R.string.screen_title_home) Modifier.size(22.dp) else Modifier.height(22.dp),
                colorFilter = ColorFilter.tint(
                    color = colorResource(
                        id = if (selected) R.color.zaltetro_lt_green else R.color.zaltetro_lt_common_gray
                    )
                )
            )
            Text(
                text = stringResource(id = item.titleResId),
                color = colorResource(id = R.color.zaltetro_lt_common_gray),
                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_10),
                fontFamily = latoBold
            )
        }
    }
}


@SuppressLint("RestrictedApi")
@Composable
fun HomeBottomNavigationBar(navController: NavController,
                            homeScreenViewModel: HomeScreenViewModel
) {
    // List order is the left-to-right order of the tabs on screen.
    val tabs = listOf(
        BottomHomeNavItem.Dashboard,
        BottomHomeNavItem.CreditCard,
        BottomHomeNavItem.Loan,
        BottomHomeNavItem.Account,
    )
    BottomNavigation(
        modifier = Modifier.height(dimensionResource(R.dimen.bottom_navigation_bar_height)),
        backgroundColor = colorResource(id = R.color.white),
        elevation = 12.dp,
    ) {
        val navBackStackEntry by navController.currentBackStackEntryAsState()
        // Starts from the top entry's route, which can be null before the graph has any entry;
        // orEmpty below then turns it into a string that matches no tab.
        var currentRoute: String? = navBackStackEntry?.destination?.route

        // The most recent back stack entry that belongs to a tab decides which tab is selected
        val backStackList = navController.currentBackStack.collectAsState().value

        // Example: for a back stack of [graph, Dashboard, CreditCard, cardDetail], reversing puts
        // cardDetail first, which matches no tab, so CreditCard is chosen and stays highlighted
        // while the detail screen is shown. A null route becomes the text "null" through toString.
        val firstDeeperTabFromBackStack = backStackList.reversed().firstOrNull {
            tabs.any { item -> it.destination.route.toString() == item.route }
        }

        if (firstDeeperTabFromBackStack != null) {
            currentRoute = firstDeeperTabFromBackStack.destination.route.toString()
        }

        tabs.forEach{
            // Each click, whichever branch runs, ends by logging the tab's title resource id
            // through logTabClickEvent.
            AddItem(item = it, currentRoute = currentRoute.orEmpty(), onItemClick = {
                if (it.route == currentRoute && it.route != backStackList.reversed().first().destination.route) {
                    // Reached when the tapped tab is already selected but a deeper screen sits
                    // above it. This pops back to the tab's own entry and keeps that entry
                    // (inclusive is false), so tapping Cards on a card detail returns to the Cards
                    // screen.
                    navController.popBackStack(it.route, false)
                }
                else {
                    if(it.route == BottomHomeNavItem.CreditCard.route){
                        // Setting this flag asks the Cards page to scroll to its top whenever
                        // Cards is tapped and the pop branch above did not run.
                        homeScreenViewModel?.scrollToTheTopOfThePage?.value = true
                    }
                    navController.navigate(it.route) {
                        // Pops everything up to the graph root and saves the state of the popped
                        // tab. launchSingleTop stops a second copy of a destination that is
                        // already on top, and restoreState brings back the target tab's saved
                        // stack.
                        popUpTo(navController.graph.id) {
                            saveState = true
                            // This is true when the tapped tab is already the selected one (and is
                            // the top entry at this point), except for Cards. In that case the
                            // graph root entry is popped as well before navigating.
                            inclusive = it.route == currentRoute && it.route != BottomHomeNavItem.CreditCard.route
                        }
                        launchSingleTop = true
                        restoreState = true
                    }
                }
                homeScreenViewModel.logTabClickEvent(it.titleResId)
            })
        }
    }
}
