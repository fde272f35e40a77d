/*
 * Turns one stored nav controller into a one-argument callback for several screens. The selector
 * chooses a screen function, the argument is cast to the type that function takes, and the
 * function's result is returned unchanged. The selector is fixed at construction, so each instance
 * stands for one navigation action.
 */
package com.zaltetro.ui.screens;

import androidx.navigation.NavHostController;
import androidx.navigation.NavOptionsBuilder;

import kotlin.jvm.functions.Function1;

/**
 * Navigation callback bound to a controller; {@code selectPage} picks the target function.
 */
public final class NavigationActionHandler implements Function1 {

    /**
     * Cases 0, 1, 3, 5 and the default expect a NavOptionsBuilder, while cases 2, 4, 6 and 7
     * expect a String. Passing the other kind throws ClassCastException before the callee runs.
     */
    public final int selectPage;
    public final NavHostController navController;

    public NavigationActionHandler(NavHostController navHostController, int i) {
        this.selectPage = i;
        this.navController = navHostController;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Object configurePopUpToSaveState;
        // 8 and every value outside 0 to 7, negatives included, reach configureHomeNavigation.
        switch (this.selectPage) {
            case 0:
                configurePopUpToSaveState = AppStartupScreenKt$AppStartup$2$1.loginNavOptions(this.navController, (NavOptionsBuilder) obj);
                break;
            case 1:
                configurePopUpToSaveState = AppStartupScreenKt$AppStartup$2$1.snapshotNavOptions(this.navController, (NavOptionsBuilder) obj);
                break;
            case 2:
                configurePopUpToSaveState = CreditFactorSummaryScreenKt$CreditFactorSummaryScreen$3.navigateToAccountDetails(this.navController, (String) obj);
                break;
            case 3:
                configurePopUpToSaveState = DashboardScreenKt$DashboardScreen$3.configureCreditCardNavOptions(this.navController, (NavOptionsBuilder) obj);
                break;
            case 4:
                configurePopUpToSaveState = EditAccountDetailsScreenKt$EditAccountDetailsScreen$3.popBackStackOnResult(this.navController, (String) obj);
                break;
            case 5:
                configurePopUpToSaveState = LoanRequestsScreenKt$LoanRequestsScreen$2.configureLoanNavOptions(this.navController, (NavOptionsBuilder) obj);
                break;
            case 6:
                configurePopUpToSaveState = LoanScreenKt$LoanScreen$2.openLoanRequests(this.navController, (String) obj);
                break;
            case 7:
                configurePopUpToSaveState = LoanScreenKt$LoanScreen$2.openPhoenixForm(this.navController, (String) obj);
                break;
            default:
                configurePopUpToSaveState = LoginScreenKt$LoginScreen$6$1.configureHomeNavigation(this.navController, (NavOptionsBuilder) obj);
                break;
        }
        // Returned as is, so the callee decides what the caller receives.
        return configurePopUpToSaveState;
    }
}
