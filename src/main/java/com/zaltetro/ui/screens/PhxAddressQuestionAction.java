/*
 * Captures what an address or text question needs when the user picks an autocomplete prediction:
 * a state holder, an answer callback, the prediction and the form step item. Which constructor is
 * called fixes the variant, and invoke sends the same four values to the matching question body's
 * handler.
 */
package com.zaltetro.ui.screens;

import androidx.compose.runtime.MutableState;

import com.zaltetro.models.googlePlaces.AutoCompletePrediction;
import com.zaltetro.repositories.dto.phoenix.form.StepSetItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PhxAddressQuestionAction implements Function0 {
    // 0 for the address question, 1 for the text question.
    public final int variant;
    public final MutableState state;
    public final Function2 onAnswer;
    public final AutoCompletePrediction prediction;
    public final StepSetItem item;

    /**
     * Parameter order (state, onAnswer, prediction, item) always gives variant 0, the address
     * question.
     */
    public PhxAddressQuestionAction(MutableState mutableState, Function2 function2, AutoCompletePrediction autoCompletePrediction, StepSetItem stepSetItem) {
        this.variant = 0;
        this.state = mutableState;
        this.onAnswer = function2;
        this.prediction = autoCompletePrediction;
        this.item = stepSetItem;
    }

    @Override
    public final Object invoke() {
        // Only the two constructors set the variant, to 0 or 1, so the default branch is the text
        // question path.
        switch (this.variant) {
            case 0: {
                AutoCompletePrediction autoCompletePrediction = this.prediction;
                StepSetItem stepSetItem = this.item;
                return PhoenixScreenKt$PhxAddressQuestionBody$2$5.onAddressPredictionSelected(this.state, this.onAnswer, autoCompletePrediction, stepSetItem);
            }
            default: {
                StepSetItem stepSetItem = this.item;
                return PhoenixScreenKt$PhxTextQuestionBody$3$2$7.onTextPredictionSelected(this.state, this.onAnswer, this.prediction, stepSetItem);
            }
        }
    }

    /**
     * Parameter order (onAnswer, prediction, item, state) always gives variant 1, the text
     * question. The two constructors differ only in where the MutableState sits, so the argument
     * order alone picks the handler.
     */
    public PhxAddressQuestionAction(Function2 function2, AutoCompletePrediction autoCompletePrediction, StepSetItem stepSetItem, MutableState mutableState) {
        this.variant = 1;
        this.onAnswer = function2;
        this.prediction = autoCompletePrediction;
        this.item = stepSetItem;
        this.state = mutableState;
    }
}
