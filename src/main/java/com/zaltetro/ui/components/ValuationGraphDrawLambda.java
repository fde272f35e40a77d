/*
 * Captures a ValuationHistory, two longs, two floats, two doubles and a MutableFloatState. On each
 * invoke it casts its argument to DrawScope and passes all eight values with the scope to
 * PropertyValueGraphKt.drawValuationLine. The numeric fields are fixed at construction, while
 * progressState is a holder whose current value can change between draws.
 */
package com.zaltetro.ui.components;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.ui.graphics.drawscope.DrawScope;

import com.zaltetro.repositories.dto.accounts.ValuationHistory;

import kotlin.jvm.functions.Function1;

public final class ValuationGraphDrawLambda implements Function1 {
    public final ValuationHistory valuationHistory;
    /**
     * duration and timestamp share the type long, and startValue and endValue share float, so
     * mixing up their constructor order is not caught at compile time.
     */
    public final long duration;
    public final float startValue;
    public final float endValue;
    public final double minValue;
    public final double maxValue;
    public final long timestamp;
    public final MutableFloatState progressState;

    public ValuationGraphDrawLambda(ValuationHistory valuationHistory, long duration, float startValue, float endValue, double minValue, double maxValue, long timestamp, MutableFloatState progressState) {
        this.valuationHistory = valuationHistory;
        this.duration = duration;
        this.startValue = startValue;
        this.endValue = endValue;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.timestamp = timestamp;
        this.progressState = progressState;
    }

    @Override
    public final Object invoke(Object canvas) {
        return PropertyValueGraphKt.drawValuationLine(this.valuationHistory, this.duration, this.startValue, this.endValue, this.minValue, this.maxValue, this.timestamp, this.progressState, (DrawScope) canvas);
    }
}
