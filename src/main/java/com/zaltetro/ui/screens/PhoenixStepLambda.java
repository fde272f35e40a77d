/*
 * Holds one step-form view model and, on a two-argument call, forwards it with the arguments to
 * one of five handlers chosen by kind. Each branch casts the two arguments to that handler's types
 * and returns its result.
 */
package com.zaltetro.ui.screens;

import com.zaltetro.models.googlePlaces.AutoCompletePrediction;
import com.zaltetro.repositories.dto.phoenix.form.StepSetItem;
import com.zaltetro.viewmodels.PhoenixViewModel;

import java.util.Map;

import kotlin.jvm.functions.Function2;

// kind selects which screen handler invoke runs.
public final class PhoenixStepLambda implements Function2 {
    public final int kind;
    public final PhoenixViewModel viewModel;

    public PhoenixStepLambda(PhoenixViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0:
                return PhoenixScreenKt$PhoenixScreen$5.onFieldEngaged(this.viewModel, (StepSetItem) first, (String) second);
            case 1:
                return PhoenixScreenKt$PhoenixScreen$5.onFieldChanged(this.viewModel, (StepSetItem) first, (String) second);
            case 2:
                return PhoenixScreenKt$PhoenixScreen$5.onFieldSubmitted(this.viewModel, (StepSetItem) first, (String) second);
            case 3:
                return PhoenixScreenKt$PhoenixScreen$5.onFieldsSubmitted(this.viewModel, (Map) first, (String) second);
            default:
                return PhoenixScreenKt$PhoenixScreen$5.onPredictionSelected(this.viewModel, (AutoCompletePrediction) first, (StepSetItem) second);
        }
    }
}
