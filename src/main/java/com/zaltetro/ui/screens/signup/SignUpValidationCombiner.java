/*
 * Adapts SignUpPIIScreenKt.combineValidation to a nine-argument Kotlin function by unboxing each
 * argument as a Boolean and returning its result.
 */
package com.zaltetro.ui.screens.signup;

import kotlin.jvm.functions.Function9;

public final class SignUpValidationCombiner implements Function9 {
    /**
     * Arguments keep their order. A null throws NullPointerException and a non-Boolean throws
     * ClassCastException before combineValidation runs.
     */
    @Override // kotlin.jvm.functions.Function9
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9) {
        return SignUpPIIScreenKt.combineValidation(((Boolean) obj).booleanValue(), ((Boolean) obj2).booleanValue(), ((Boolean) obj3).booleanValue(), ((Boolean) obj4).booleanValue(), ((Boolean) obj5).booleanValue(), ((Boolean) obj6).booleanValue(), ((Boolean) obj7).booleanValue(), ((Boolean) obj8).booleanValue(), ((Boolean) obj9).booleanValue());
    }
}
