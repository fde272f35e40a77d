/*
 * One-argument callback for the profile screens whose three captured Object fields change meaning
 * with caseIndex. Case 0 sends a String, together with a SpringViewModel, a ProfileViewModel and a
 * NavHostController, to onProfileEvent. Case 1 sends a String, together with a SpringViewModel, a
 * HomeScreenViewModel and a password MutableState, to onHomeEvent. Any other case sends a
 * TextFieldValue, together with two MutableStates and a Function1, to onAddressValueChange.
 */
package com.zaltetro.ui.screens.settings;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.navigation.NavHostController;

import com.zaltetro.viewmodels.HomeScreenViewModel;
import com.zaltetro.viewmodels.ProfileViewModel;
import com.zaltetro.viewmodels.SpringViewModel;

import kotlin.jvm.functions.Function1;

public final class ProfileEventCallback implements Function1 {
    // Selects which callback body runs
    public final int caseIndex;
    public final Object firstModel;
    public final Object secondModel;
    public final Object capturedState;

    /**
     * The int sits third, between the two models and the captured state, rather than last as in
     * the sibling callbacks.
     */
    public ProfileEventCallback(Object firstModel, Object secondModel, int caseIndex, Object capturedState) {
        this.caseIndex = caseIndex;
        this.firstModel = firstModel;
        this.secondModel = secondModel;
        this.capturedState = capturedState;
    }

    @Override
    public final Object invoke(Object input) {
        switch (caseIndex) {
            case 0: {
                NavHostController navController = (NavHostController) this.capturedState;
                String value = (String) input;
                return ProfileScreenKt$ProfileScreen$4.onProfileEvent((SpringViewModel) this.firstModel, (ProfileViewModel) this.secondModel, navController, value);
            }
            case 1: {
                MutableState passwordState = (MutableState) this.capturedState;
                String value = (String) input;
                return ProfileScreenKt$ProfileScreen$4.onHomeEvent((SpringViewModel) this.firstModel, (HomeScreenViewModel) this.secondModel, passwordState, value);
            }
            default: {
                MutableState addressFieldState = (MutableState) this.capturedState;
                // Only this branch expects a TextFieldValue input; the other two branches cast the
                // input to String.
                TextFieldValue value = (TextFieldValue) input;
                return ProfileScreenKt$ProfileScreenContent$1$1$1$1$8.onAddressValueChange((MutableState) this.firstModel, (Function1) this.secondModel, addressFieldState, value);
            }
        }
    }
}
