/*
 * Float slider callback for the near-by sales criteria, holding the criteria and a
 * MutableFloatState. Kind 0 forwards each value to onSliderChange. Any other kind forwards it to
 * onSliderChangeFinished, with the same criteria and state.
 */
package com.zaltetro.ui.screens.accounts;

import androidx.compose.runtime.MutableFloatState;

import com.zaltetro.repositories.dto.accounts.nearbysales.NearBySalesCriteria;

import kotlin.jvm.functions.Function1;

/**
 * Function1 that handles a Float slider value for the near-by sales criteria, chosen by {@link #kind}.
 */
public final class NearBySalesSliderHandler implements Function1 {
    public final int kind;
    public final NearBySalesCriteria criteria;
    public final MutableFloatState sliderState;

    public NearBySalesSliderHandler(NearBySalesCriteria criteria, MutableFloatState sliderState, int kind) {
        this.kind = kind;
        this.criteria = criteria;
        this.sliderState = sliderState;
    }

    @Override
    public final Object invoke(Object newValue) {
        int kind = this.kind;
        // The argument is unboxed from Float before dispatch, so a null or non-Float value throws
        // before either handler runs.
        float floatValue = (Float) newValue;
        switch (kind) {
            case 0:
                return AccountDetailsScreenKt$NearBySalesCustomizationLayout$1.onSliderChange(criteria, sliderState, floatValue);
            default:
                return AccountDetailsScreenKt$NearBySalesCustomizationLayout$1.onSliderChangeFinished(criteria, sliderState, floatValue);
        }
    }
}
