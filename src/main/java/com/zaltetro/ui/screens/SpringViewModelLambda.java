/*
 * Runs a login screen action with a captured MutableState and SpringViewModel. The two
 * constructors take the same two types in opposite order, and that order alone selects the branch:
 * state-first gives branch 0, which starts biometric login; view-model-first gives branch 1, which
 * calls onAppBackgrounded.
 */
package com.zaltetro.ui.screens;

import androidx.compose.runtime.MutableState;

import com.zaltetro.viewmodels.SpringViewModel;

import kotlin.jvm.functions.Function0;

/**
 * Login screen action bound to the view model; the constructor used selects the branch.
 */
public final class SpringViewModelLambda implements Function0 {
    public final int branch;
    public final SpringViewModel viewModel;
    public final MutableState stateHolder;

    /**
     * Branch 0 constructor.
     */
    public SpringViewModelLambda(MutableState stateHolder, SpringViewModel viewModel) {
        this.branch = 0;
        this.stateHolder = stateHolder;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.branch) {
            case 0:
                return LoginScreenKt$LoginScreen$5.startBiometricLogin(this.stateHolder, this.viewModel);
            default:
                SpringViewModel springViewModel = this.viewModel;
                return LoginScreenKt.onAppBackgrounded(this.stateHolder, springViewModel);
        }
    }

    /**
     * Branch 1 constructor. Reversing the arguments at a call site silently switches which action
     * runs.
     */
    public SpringViewModelLambda(SpringViewModel viewModel, MutableState stateHolder) {
        this.branch = 1;
        this.viewModel = viewModel;
        this.stateHolder = stateHolder;
    }
}
