/*
 * Zero-argument callback for the profile screen, with two constructors that fill the same Object
 * fields. The four-argument constructor takes a case number, and cases 0 and 1 route a
 * ProfileViewModel, an edit state and a NavHostController to onFirstProfileAction or
 * onSecondProfileAction. The three-argument constructor fixes caseIndex at 2 and stores a
 * Function1 and an AutoCompletePrediction for selectPrediction. invoke casts the fields back
 * according to caseIndex.
 */
package com.zaltetro.ui.screens.settings;

import androidx.compose.runtime.MutableState;
import androidx.navigation.NavHostController;

import com.zaltetro.models.googlePlaces.AutoCompletePrediction;
import com.zaltetro.viewmodels.ProfileViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ProfileActionSupplier implements Function0 {
    // Selects which callback body runs
    public final int caseIndex;
    /**
     * Holds a ProfileViewModel in cases 0 and 1 and a Function1 in case 2.
     */
    public final Object profileModel;
    public final MutableState editState;
    /**
     * Holds a NavHostController in cases 0 and 1 and an AutoCompletePrediction in case 2.
     */
    public final Object navigationTarget;

    /**
     * caseIndex should be 0 or 1 here. Any other value reaches the default branch, whose casts
     * expect a Function1 and an AutoCompletePrediction rather than the view model and controller
     * stored by this constructor.
     */
    public ProfileActionSupplier(ProfileViewModel profileModel, MutableState editState, NavHostController navigationTarget, int caseIndex) {
        this.caseIndex = caseIndex;
        this.profileModel = profileModel;
        this.editState = editState;
        this.navigationTarget = navigationTarget;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0: {
                ProfileViewModel profileModel = (ProfileViewModel) this.profileModel;
                MutableState editState = this.editState;
                NavHostController navigationTarget = (NavHostController) this.navigationTarget;
                return ProfileScreenKt.onFirstProfileAction(profileModel, editState, navigationTarget);
            }
            case 1: {
                ProfileViewModel profileModel = (ProfileViewModel) this.profileModel;
                MutableState editState = this.editState;
                NavHostController navigationTarget = (NavHostController) this.navigationTarget;
                return ProfileScreenKt.onSecondProfileAction(profileModel, editState, navigationTarget);
            }
            default: {
                AutoCompletePrediction prediction = (AutoCompletePrediction) this.navigationTarget;
                MutableState editState = this.editState;
                return ProfileScreenKt$ProfileScreenContent$1$1$1$1$8$5.selectPrediction((Function1) this.profileModel, prediction, editState);
            }
        }
    }

    public ProfileActionSupplier(Function1 profileModel, AutoCompletePrediction navigationTarget, MutableState editState) {
        this.caseIndex = 2;
        this.profileModel = profileModel;
        this.navigationTarget = navigationTarget;
        this.editState = editState;
    }
}
