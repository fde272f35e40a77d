/*
 * Zero-argument callback whose one captured Object is cast according to caseIndex: a
 * ProfileViewModel for case 0, an address MutableState for case 1, a HomeScreenViewModel for case
 * 2 and a Function0 for any other value. Each branch passes the object to a single handler on the
 * profile or change-password screen and returns that handler's result.
 */
package com.zaltetro.ui.screens.settings;

import androidx.compose.runtime.MutableState;

import com.zaltetro.viewmodels.HomeScreenViewModel;
import com.zaltetro.viewmodels.ProfileViewModel;

import kotlin.jvm.functions.Function0;

public final class ProfileStateSupplier implements Function0 {
    // Selects which callback body runs
    public final int caseIndex;
    /**
     * Must hold the type that matches caseIndex, or invoke throws ClassCastException.
     */
    public final Object stateOrModel;

    public ProfileStateSupplier(Object stateOrModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.stateOrModel = stateOrModel;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                ProfileViewModel profileModel = (ProfileViewModel) this.stateOrModel;
                return ProfileScreenKt$ProfileScreen$4.onProfileModelAction(profileModel);
            case 1:
                MutableState addressState = (MutableState) this.stateOrModel;
                return ProfileScreenKt$ProfileScreenContent$1$1$1$1$8.onStateAction(addressState);
            case 2:
                HomeScreenViewModel homeModel = (HomeScreenViewModel) this.stateOrModel;
                return ResetPasswordScreenKt$ChangePasswordScreen$4.onChangePasswordAction(homeModel);
            default:
                Function0 passwordState = (Function0) this.stateOrModel;
                return ResetPasswordScreenKt.invokeAction(passwordState);
        }
    }
}
