/*
 * Captures a SpringViewModel and a NavHostController and exposes a two-argument navigation
 * function for the credit report, dashboard and loan request screens. The first argument is always
 * cast to String. The second is cast to String for variants 0 to 2 and to LoanRequestDto for any
 * other variant.
 */
package com.zaltetro.ui.screens;

import androidx.navigation.NavHostController;

import com.zaltetro.repositories.dto.loanrequest.LoanRequestDto;
import com.zaltetro.viewmodels.SpringViewModel;

import kotlin.jvm.functions.Function2;

public final class ScreenRouteLambda implements Function2 {
    // Selects which call invoke() forwards to.
    public final int variant;
    public final NavHostController navController;
    public final SpringViewModel springViewModel;

    /**
     * The variant comes from the last constructor argument; 1 and 2 both go to the same dashboard
     * handler class, to onModelNavigate and onTypeNavigate respectively.
     */
    public ScreenRouteLambda(SpringViewModel springViewModel, NavHostController navHostController, int i) {
        this.variant = i;
        this.springViewModel = springViewModel;
        this.navController = navHostController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        NavHostController navHostController = this.navController;
        SpringViewModel springViewModel = this.springViewModel;
        String valueText = (String) obj;
        switch (i) {
            case 0:
                return CreditReportScreenKt$CreditReportScreen$2.onNavigate(springViewModel, navHostController, valueText, (String) obj2);
            case 1:
                return DashboardScreenKt$DashboardScreen$3.onModelNavigate(springViewModel, navHostController, valueText, (String) obj2);
            case 2:
                return DashboardScreenKt$DashboardScreen$3.onTypeNavigate(springViewModel, navHostController, valueText, (String) obj2);
            default:
                return LoanRequestsScreenKt$LoanRequestsScreen$2.onRequestNavigate(springViewModel, navHostController, valueText, (LoanRequestDto) obj2);
        }
    }
}
