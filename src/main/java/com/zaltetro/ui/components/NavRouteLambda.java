/*
 * Captures a result callback, a route string and a NavHostController in a no-argument callback
 * that hands all three to one of seven navigation functions picked by caseIndex. Cases 0 to 2 use
 * one group of three functions, and cases 3 onward use a second group of four.
 */
package com.zaltetro.ui.components;

import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NavRouteLambda implements Function0 {
    public final int caseIndex;
    public final Function1 onResult;
    public final String route;
    public final NavHostController navController;

    /**
     * The last int is the case selector; the three references are stored without any null check,
     * so null values reach the called function as they are.
     */
    public NavRouteLambda(Function1 function1, String str, NavHostController navHostController, int i) {
        this.caseIndex = i;
        this.onResult = function1;
        this.route = str;
        this.navController = navHostController;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Values 0 to 5 map one-to-one; 6 and any other unmatched value, including negatives, go
        // to the fourth option of the second group.
        switch (this.caseIndex) {
            case 0:
                return GetNewLoanOptionsKt$GetNewLoanOptions$1$2$1$3.navigateToFirstOption(this.onResult, this.route, this.navController);
            case 1:
                return GetNewLoanOptionsKt$GetNewLoanOptions$1$2$1$3.navigateToSecondOption(this.onResult, this.route, this.navController);
            case 2:
                return GetNewLoanOptionsKt$GetNewLoanOptions$1$2$1$3.navigateToThirdOption(this.onResult, this.route, this.navController);
            case 3:
                return GetNewLoanOptionsKt$GetNewLoanOptions$1$3$1$3.navigateToFirstOption(this.onResult, this.route, this.navController);
            case 4:
                return GetNewLoanOptionsKt$GetNewLoanOptions$1$3$1$3.navigateToSecondOption(this.onResult, this.route, this.navController);
            case 5:
                return GetNewLoanOptionsKt$GetNewLoanOptions$1$3$1$3.navigateToThirdOption(this.onResult, this.route, this.navController);
            default:
                return GetNewLoanOptionsKt$GetNewLoanOptions$1$3$1$3.navigateToFourthOption(this.onResult, this.route, this.navController);
        }
    }
}
