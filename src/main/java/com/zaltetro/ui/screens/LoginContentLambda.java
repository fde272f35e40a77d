/*
 * Stores the inputs of either the login screen or a phoenix step-set item and replays them as a
 * function of a Compose Composer and an Integer. The constructor taking a NavHostController and
 * view models sets variant 0, routed to LoginScreenKt.loginScreenRecompose. The one taking a
 * StepSetItem and callbacks sets variant 1, routed to PhoenixScreenKt.stepSetItemRecompose. Five
 * untyped slots hold different types per variant and are cast back on each call, passed along with
 * the flag, the changed value and the unboxed Integer.
 */
package com.zaltetro.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavHostController;

import com.zaltetro.repositories.dto.phoenix.form.StepSetItem;
import com.zaltetro.viewmodels.LoginViewModel;
import com.zaltetro.viewmodels.PromptBiometricViewModel;
import com.zaltetro.viewmodels.SignUpViewModel;
import com.zaltetro.viewmodels.SpringViewModel;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LoginContentLambda implements Function2 {
    // Selects which call invoke() forwards to.
    public final int variant;
    public final int changed;
    /**
     * The fields first through fifth are typed Object so both constructors can share them; what
     * each one holds depends on variant.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final boolean flag;

    public LoginContentLambda(StepSetItem stepSetItem, Map map, Function2 function2, Function2 function22, boolean z, Function1 function1, int i) {
        this.variant = 1;
        this.first = stepSetItem;
        this.second = map;
        this.third = function2;
        this.fourth = function22;
        this.flag = z;
        // In variant 1 the Function1 goes into fifth even though it is the sixth constructor
        // argument, coming after the boolean.
        this.fifth = function1;
        this.changed = i;
    }

    public LoginContentLambda(NavHostController navHostController, SpringViewModel springViewModel, LoginViewModel loginViewModel, SignUpViewModel signUpViewModel, PromptBiometricViewModel promptBiometricViewModel, boolean z, int i) {
        this.variant = 0;
        this.first = navHostController;
        this.second = springViewModel;
        this.third = loginViewModel;
        this.fourth = signUpViewModel;
        this.fifth = promptBiometricViewModel;
        this.flag = z;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                Composer composer2 = composer;
                return LoginScreenKt.loginScreenRecompose((NavHostController) this.first, (SpringViewModel) this.second, (LoginViewModel) this.third, (SignUpViewModel) this.fourth, (PromptBiometricViewModel) this.fifth, this.flag, this.changed, composer2, intValue);
            default:
                Composer composer3 = composer;
                return PhoenixScreenKt.stepSetItemRecompose((StepSetItem) this.first, (Map) this.second, (Function2) this.third, (Function2) this.fourth, this.flag, (Function1) this.fifth, this.changed, composer3, intValue);
        }
    }
}
