/*
 * Adapts one of three one-argument lambdas to Kotlin's Function1, keeping two captured values that
 * invoke casts according to classId. Kinds 0 and 1 hold a MutableState and a Density and receive
 * an IntSize. Any other kind holds a Regex and a Function1 and receives a TextFieldValue.
 */
package com.zaltetro.ui.components;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.IntSize;

import kotlin.jvm.functions.Function1;
import kotlin.text.Regex;

public final class FlipLayoutLambda implements Function1 {
    // Selects which lambda body this shared class forwards to.
    public final int classId;
    public final Object $formatPattern;
    public final Object $formatter;

    /**
     * first goes into $formatter and second into $formatPattern, and both must have the types that
     * the chosen classId branch casts them to.
     */
    public FlipLayoutLambda(int classId, Object first, Object second) {
        this.classId = classId;
        this.$formatter = first;
        this.$formatPattern = second;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        switch (this.classId) {
            case 0:
                return FlippableCardKt$FlippableCard$2.invoke$lambda$2((MutableState) this.$formatter, (Density) this.$formatPattern, (IntSize) p1);
            case 1:
                return RecommendationLayoutKt$FlipCard$5.invoke$lambda$5((MutableState) this.$formatter, (Density) this.$formatPattern, (IntSize) p1);
            default:
                return TextInputKt.NumberTextInput$lambda$29((Regex) this.$formatter, (Function1) this.$formatPattern, (TextFieldValue) p1);
        }
    }
}
