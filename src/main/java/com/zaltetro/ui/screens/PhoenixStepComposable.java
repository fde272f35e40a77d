/*
 * Captures the three step set items and their fifteen companions so the step set question content
 * can be rerun with a fresh composer. invoke forwards all eighteen in constructor order, plus the
 * composer and the incoming int. It returns whatever phxStepSetQuestionContent returns rather than
 * a fixed Unit.
 */
package com.zaltetro.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.zaltetro.repositories.dto.phoenix.form.StepSetItem;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Recomposes the Phoenix content built from three step set items.
 */
public final class PhoenixStepComposable implements Function2 {
    public final StepSetItem stepOne;
    public final StepSetItem stepTwo;
    public final StepSetItem stepThree;
    public final Map answers;
    public final Function2 onAnswerChanged;
    public final Function2 onNext;
    public final Function1 onBack;
    public final Function2 onValidate;
    public final MutableState errorState;
    public final MutableState valueState;
    public final MutableState focusState;
    public final MutableState visibleState;
    public final Function1 onSelect;
    public final Function2 onSubmit;
    public final Function1 onDismiss;
    public final boolean isEnabled;
    public final int titleRes;
    public final int labelRes;

    /**
     * Argument order mirrors phxStepSetQuestionContent. Four Function2s, four MutableStates and
     * three Function1s sit among the parameters, so a swap between same-typed ones compiles but
     * changes behaviour.
     */
    public PhoenixStepComposable(StepSetItem stepSetItem, StepSetItem stepSetItem2, StepSetItem stepSetItem3, Map map, Function2 function2, Function2 function22, Function1 function1, Function2 function23, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, Function1 function12, Function2 function24, Function1 function13, boolean z10, int i, int i10) {
        this.stepOne = stepSetItem;
        this.stepTwo = stepSetItem2;
        this.stepThree = stepSetItem3;
        this.answers = map;
        this.onAnswerChanged = function2;
        this.onNext = function22;
        this.onBack = function1;
        this.onValidate = function23;
        this.errorState = mutableState;
        this.valueState = mutableState2;
        this.focusState = mutableState3;
        this.visibleState = mutableState4;
        this.onSelect = function12;
        this.onSubmit = function24;
        this.onDismiss = function13;
        this.isEnabled = z10;
        this.titleRes = i;
        this.labelRes = i10;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Unlike the holders that store their own mask, this one passes the int Compose supplies
        // straight through, with no bit set and no updateChangedFlags call.
        int intValue = (Integer) obj2;
        return PhoenixScreenKt.phxStepSetQuestionContent(this.stepOne, this.stepTwo, this.stepThree, this.answers, this.onAnswerChanged, this.onNext, this.onBack, this.onValidate, this.errorState, this.valueState, this.focusState, this.visibleState, this.onSelect, this.onSubmit, this.onDismiss, this.isEnabled, this.titleRes, this.labelRes, composer, intValue);
    }
}
