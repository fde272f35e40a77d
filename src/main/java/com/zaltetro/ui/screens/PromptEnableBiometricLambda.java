/*
 * Adapts PromptEnableBiometricScreenKt.handleBiometricResult to a two-argument Kotlin function.
 * The coroutine scope, both view models and the Context are fixed at construction, and each call
 * supplies a String and a Boolean.
 */
package com.zaltetro.ui.screens;

import android.content.Context;

import com.zaltetro.viewmodels.PromptBiometricViewModel;
import com.zaltetro.viewmodels.SpringViewModel;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class PromptEnableBiometricLambda implements Function2 {
    public final CoroutineScope scope;
    public final PromptBiometricViewModel biometricViewModel;
    public final SpringViewModel springViewModel;
    public final Context context;

    public PromptEnableBiometricLambda(CoroutineScope coroutineScope, PromptBiometricViewModel promptBiometricViewModel, SpringViewModel springViewModel, Context context) {
        this.scope = coroutineScope;
        this.biometricViewModel = promptBiometricViewModel;
        this.springViewModel = springViewModel;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String value = (String) obj;
        // Unboxing throws NullPointerException if the second argument is null.
        boolean booleanValue = ((Boolean) obj2).booleanValue();
        // springViewModel is passed before biometricViewModel, the reverse of their constructor
        // order.
        return PromptEnableBiometricScreenKt.handleBiometricResult(this.scope, this.springViewModel, this.biometricViewModel, this.context, value, booleanValue);
    }
}
