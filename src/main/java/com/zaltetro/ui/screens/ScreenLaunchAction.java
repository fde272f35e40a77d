/*
 * Packs up to three argument objects with a variant into a no-argument action for one of eight
 * screen events: removing an account, picking a prediction, signing up, leaving a form, confirming
 * a dialog, logging in and storing two kinds of form answer. Because the fields are plain Objects,
 * each branch casts target, first and second to what its handler needs, so the stored values must
 * match the chosen variant. Two constructors fill the same fields in different argument orders.
 */
package com.zaltetro.ui.screens;

import android.app.Activity;
import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import androidx.navigation.NavHostController;

import com.zaltetro.models.googlePlaces.AutoCompletePrediction;
import com.zaltetro.repositories.dto.phoenix.form.StepSetItem;
import com.zaltetro.viewmodels.HomeScreenViewModel;
import com.zaltetro.viewmodels.LoginViewModel;
import com.zaltetro.viewmodels.SignUpViewModel;
import com.zaltetro.viewmodels.SpringViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ScreenLaunchAction implements Function0 {
    // Selects which screen action this instance runs; the other fields hold its arguments.
    public final int variant;
    public final Object target;
    public final Object second;
    public final Object first;

    /**
     * Stores the view model as target, the middle object as second and the navigation controller
     * as first. Branches 2 and 3 read exactly this layout: a SpringViewModel target, a
     * NavHostController first, and a SignUpViewModel or an Activity second.
     */
    public ScreenLaunchAction(SpringViewModel springViewModel, Object obj, NavHostController navHostController, int i) {
        this.variant = i;
        this.target = springViewModel;
        this.second = obj;
        this.first = navHostController;
    }

    @Override
    public final Object invoke() {
        // Branches cast on every call, so an object of the wrong type for the variant throws
        // ClassCastException only when the action runs, not when it is built.
        switch (this.variant) {
            case 0: {
                NavHostController navHostController = (NavHostController) this.first;
                HomeScreenViewModel homeScreenViewModel = (HomeScreenViewModel) this.second;
                return EditAccountDetailsScreenKt$EditAccountDetailsScreen$3.onAccountRemoved((Context) this.target, navHostController, homeScreenViewModel);
            }
            case 1: {
                AutoCompletePrediction autoCompletePrediction = (AutoCompletePrediction) this.first;
                SnapshotStateList snapshotStateList = (SnapshotStateList) this.second;
                return EditAccountDetailsScreenKt$EditMortgageAccountDetails$3$5.onPredictionSelected((Function1) this.target, autoCompletePrediction, snapshotStateList);
            }
            case 2: {
                SignUpViewModel signUpViewModel = (SignUpViewModel) this.second;
                NavHostController navHostController = (NavHostController) this.first;
                return LoginScreenKt$LoginScreen$5.onSignUpClicked((SpringViewModel) this.target, signUpViewModel, navHostController);
            }
            case 3: {
                Activity activity = (Activity) this.second;
                NavHostController navHostController = (NavHostController) this.first;
                return PhoenixScreenKt$PhoenixScreen$5.onExitClicked((SpringViewModel) this.target, activity, navHostController);
            }
            case 4: {
                // Here target is a Function0 and first and second are two separate MutableState
                // holders, passed on in the order first, second.
                MutableState mutableState = (MutableState) this.first;
                MutableState mutableState2 = (MutableState) this.second;
                return EditAccountDetailsScreenKt.onDialogConfirmed((Function0) this.target, mutableState, mutableState2);
            }
            case 5: {
                MutableState mutableState = (MutableState) this.first;
                MutableState mutableState2 = (MutableState) this.second;
                return LoginScreenKt.onLoginClicked((LoginViewModel) this.target, mutableState, mutableState2);
            }
            // Variants 6 and 7 both hand the SnapshotStateMap target and the String in first to a
            // store handler. Variant 6 also passes a MutableState.
            case 6: {
                String str = (String) this.first;
                MutableState mutableState = (MutableState) this.second;
                return PhoenixScreenKt.storeStateAnswer((SnapshotStateMap) this.target, str, mutableState);
            }
            // Variant 7 and any higher or negative value pass a StepSetItem instead.
            default: {
                String str = (String) this.first;
                StepSetItem stepSetItem = (StepSetItem) this.second;
                return PhoenixScreenKt.storeItemAnswer((SnapshotStateMap) this.target, str, stepSetItem);
            }
        }
    }

    /**
     * In this generic form the int is the third argument and fills target, first and second from
     * the other three. For example, new ScreenLaunchAction(map, key, 6, state) later runs
     * storeStateAnswer(map, key, state).
     */
    public ScreenLaunchAction(Object obj, Object obj2, int i, Object obj3) {
        this.variant = i;
        this.target = obj;
        this.first = obj2;
        this.second = obj3;
    }
}
