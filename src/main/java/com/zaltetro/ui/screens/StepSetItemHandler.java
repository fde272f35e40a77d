/*
 * Forwards a String edit on a form step item, along with a captured two-argument content callback,
 * to one of two forwarding functions. The constructor's parameter order sets the selector. Passing
 * (item, callback) gives 1 and routes to forwardPostalCodeChange, while passing (callback, item)
 * gives 0 and routes to forwardTextChange.
 */
package com.zaltetro.ui.screens;

import com.zaltetro.repositories.dto.phoenix.form.StepSetItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StepSetItemHandler implements Function1 {
    public final int selector;

    public StepSetItemHandler(StepSetItem stepSetItem, Function2 function2) {
        this.selector = 1;
        this.stepSetItem = stepSetItem;
        this.content = function2;
    }

    public StepSetItemHandler(Function2 function2, StepSetItem stepSetItem) {
        this.selector = 0;
        this.content = function2;
        this.stepSetItem = stepSetItem;
    }

    public final StepSetItem stepSetItem;
    public final Function2 content;

    @Override
    public final Object invoke(Object p0) {
        String it;
        Function2 content;
        StepSetItem stepSetItem2;
        switch (this.selector) {
            // Default arm covers selector 0, the only other value either constructor sets, and
            // sends the text to forwardTextChange.
            default: {
                stepSetItem2 = this.stepSetItem;
                content = this.content;
                it = (String)p0;
                return PhoenixScreenKt$PhoenixScreenContent$2$1$9.forwardTextChange(stepSetItem2, content, it);
            }
            // Case 1 has no body, so it exits the switch and reaches the postal-code call below.
            case 1:
        }
        stepSetItem2 = this.stepSetItem;
        content = this.content;
        it = (String)p0;
        return PhoenixScreenKt$PhoenixScreenContent$2$1$9.forwardPostalCodeChange(stepSetItem2, content, it);
    }
}
