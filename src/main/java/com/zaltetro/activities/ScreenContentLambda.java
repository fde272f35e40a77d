/*
 * Holds three captured objects, an integer and a kind, and acts as a composable Function2 that
 * forwards them with the caller's Composer and Integer to one of seventeen content functions. The
 * kind chosen at construction selects the target, and that target fixes what first, second and
 * third must be. Both constructors fill the same fields, but the first places a NavHostController
 * and a view model in fixed slots. Each call unboxes the second argument, so it must be a non-null
 * Integer.
 */
package com.zaltetro.activities;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.lifecycle.AndroidViewModel;
import androidx.navigation.NavHostController;

import com.zaltetro.models.AppUpdate;
import com.zaltetro.models.creditFactor.CreditFactor;
import com.zaltetro.repositories.dto.accounts.AccountsDto;
import com.zaltetro.repositories.dto.accounts.nearbysales.NearBySalesCriteria;
import com.zaltetro.repositories.dto.phoenix.form.StepSetItem;
import com.zaltetro.ui.components.CustomDatePickerKt;
import com.zaltetro.ui.dialog.ContactUsDialogScreenKt;
import com.zaltetro.ui.screens.AppStartupScreenKt;
import com.zaltetro.ui.screens.CreditFactorSummaryScreenKt;
import com.zaltetro.ui.screens.HomeScreenKt;
import com.zaltetro.ui.screens.LoanRequestsScreenKt;
import com.zaltetro.ui.screens.LoginScreenKt;
import com.zaltetro.ui.screens.PhoenixScreenKt;
import com.zaltetro.ui.screens.PromptEnableBiometricScreenKt;
import com.zaltetro.ui.screens.accounts.AccountDetailsScreenKt;
import com.zaltetro.ui.screens.settings.HelpScreenKt;
import com.zaltetro.ui.screens.settings.SettingsScreenKt;
import com.zaltetro.ui.screens.signup.ForgotEmailScreenKt;
import com.zaltetro.ui.screens.signup.ForgotPasswordScreenKt;
import com.zaltetro.viewmodels.ForgotEmailViewModel;
import com.zaltetro.viewmodels.HomeScreenViewModel;
import com.zaltetro.viewmodels.LoginViewModel;
import com.zaltetro.viewmodels.PromptBiometricViewModel;
import com.zaltetro.viewmodels.PromptNotificationViewModel;
import com.zaltetro.viewmodels.SpringViewModel;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    /**
     * Third captured value; every target that takes a single NavHostController reads it from here,
     * which is why the first constructor stores the controller in this slot.
     */
    public final Object third;
    /**
     * Integer fixed at construction and passed to the target just before the Composer; it is
     * separate from the Integer supplied on each call.
     */
    public final int changed;
    public final Object first;
    public final Object second;
    /**
     * Picks the target in invoke; values 0 to 15 each have a case and any other value reaches the
     * default branch.
     */
    public final int kind;

    /**
     * Form for targets that take a controller and a view model: the controller goes to third, the
     * model to first and obj to second, so case 5 finds PromptNotificationViewModel in first and
     * SpringViewModel in second; the fourth argument is the captured integer and the last is the
     * kind.
     */
    public ScreenContentLambda(NavHostController controller, AndroidViewModel model, Object obj, int i, int i2) {
        this.kind = i2;
        this.third = controller;
        this.first = model;
        this.second = obj;
        this.changed = i;
    }

    /**
     * General form storing the three objects in the given order; the captured integer comes before
     * the kind, so swapping the two selects a different target.
     */
    public ScreenContentLambda(Object obj, Object obj2, Object obj3, int i, int i2) {
        this.kind = i2;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each branch casts first, second and third to its target's parameter types and appends
        // the captured integer, the Composer and the unboxed Integer; a stored object of the wrong
        // type throws ClassCastException.
        switch (this.kind) {
            case 0:
                SpringActivity springActivity = (SpringActivity) this.first;
                Context context = (Context) this.second;
                NavHostController navHostController = (NavHostController) this.third;
                // Here the call order matches the stored order: activity, context, then
                // controller.
                return SpringActivity.springContent(springActivity, context, navHostController, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                MutableState mutableState = (MutableState) this.first;
                MutableState mutableState2 = (MutableState) this.second;
                MutableState mutableState3 = (MutableState) this.third;
                return CustomDatePickerKt.datePickerContent(mutableState, mutableState2, mutableState3, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                Function1 function1 = (Function1) this.first;
                Function0 function0 = (Function0) this.second;
                Function0 function02 = (Function0) this.third;
                return ContactUsDialogScreenKt.contactUsDialogContent(function1, function0, function02, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                AppUpdate appUpdate = (AppUpdate) this.first;
                SpringViewModel springViewModel = (SpringViewModel) this.second;
                NavHostController navHostController2 = (NavHostController) this.third;
                return AppStartupScreenKt.appStartupContent(appUpdate, springViewModel, navHostController2, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 4:
                List list = (List) this.first;
                CreditFactor creditFactor = (CreditFactor) this.second;
                Function1 function12 = (Function1) this.third;
                return CreditFactorSummaryScreenKt.creditFactorSummaryContent(list, creditFactor, function12, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 5:
                // The controller sits in third but is passed first, matching the layout the
                // controller-and-model constructor produces.
                NavHostController navHostController3 = (NavHostController) this.third;
                PromptNotificationViewModel pnv = (PromptNotificationViewModel) this.first;
                SpringViewModel spv = (SpringViewModel) this.second;
                return HomeScreenKt.homeScreenContent(navHostController3, pnv, spv, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 6:
                NavHostController navHostController4 = (NavHostController) this.third;
                // Both third and second are cast to NavHostController, so two controllers are
                // captured; third is passed first and second is passed third.
                return LoanRequestsScreenKt.loanRequestsContent(navHostController4, (SpringViewModel) this.first, (NavHostController) this.second, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 7:
                // The list is a SnapshotStateList, so the content reads observable state rather
                // than a fixed copy of the items.
                return LoanRequestsScreenKt.loanRequestListContent((SnapshotStateList) this.first, (Function2) this.second, (Function1) this.third, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 8:
                return LoginScreenKt.loginFormContent((MutableState) this.first, (MutableState) this.second, (Function0) this.third, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 9:
                return PhoenixScreenKt.stepSetItemContent((StepSetItem) this.first, (Function0) this.second, (Function1) this.third, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 10:
                // This kind holds no controller, so it has to come from the general constructor;
                // the controller-and-model constructor would leave a NavHostController in third
                // and the HomeScreenViewModel cast would throw.
                return PromptEnableBiometricScreenKt.promptEnableBiometricScreenContent((PromptBiometricViewModel) this.first, (SpringViewModel) this.second, (HomeScreenViewModel) this.third, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 11:
                AccountsDto accountsDto = (AccountsDto) this.first;
                Function2 function2 = (Function2) this.second;
                Function1 function13 = (Function1) this.third;
                return AccountDetailsScreenKt.accountDetailsContent(accountsDto, function2, function13, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 12:
                return AccountDetailsScreenKt.nearBySalesCriteriaContent((NearBySalesCriteria) this.first, (Function1) this.second, (Function0) this.third, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 13:
                return HelpScreenKt.helpScreenContent((Function1) this.first, (Function1) this.second, (Function1) this.third, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 14:
                NavHostController navHostController5 = (NavHostController) this.third;
                PromptBiometricViewModel promptBiometricViewModel = (PromptBiometricViewModel) this.first;
                SpringViewModel springViewModel2 = (SpringViewModel) this.second;
                // Same slot layout as case 5: controller in third, biometric view model in first,
                // SpringViewModel in second.
                return SettingsScreenKt.settingsScreenContent(navHostController5, promptBiometricViewModel, springViewModel2, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 15:
                NavHostController navHostController6 = (NavHostController) this.third;
                // The SpringViewModel is in first and the ForgotEmailViewModel in second, with the
                // controller in third as the first constructor arranges it.
                return ForgotEmailScreenKt.forgotEmailContent(navHostController6, (SpringViewModel) this.first, (ForgotEmailViewModel) this.second, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            default:
                NavHostController navHostController7 = (NavHostController) this.third;
                // Any kind above 15 or below 0 lands here, so an unlisted kind still reaches the
                // forgot-password content as long as the stored types fit.
                return ForgotPasswordScreenKt.forgotPasswordContent(navHostController7, (SpringViewModel) this.first, (LoginViewModel) this.second, this.changed, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
