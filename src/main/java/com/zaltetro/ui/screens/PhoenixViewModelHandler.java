/*
 * Adapts one-argument callbacks on the Phoenix screen to handlers that take the captured
 * PhoenixViewModel and a value. The variant decides both the handler and how the argument is cast:
 * step set items for 0, 2, 3 and 7, strings for 1 and 4, a Boolean for 5, an Integer for 6 and a
 * List otherwise.
 */
package com.zaltetro.ui.screens;

import com.zaltetro.repositories.dto.phoenix.form.StepSetItem;
import com.zaltetro.viewmodels.PhoenixViewModel;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class PhoenixViewModelHandler implements Function1 {
    // Selects which view model handler this instance forwards to; the argument type depends on it.
    public final int $variant;
    public final PhoenixViewModel $viewModel;

    public PhoenixViewModelHandler(PhoenixViewModel phoenixViewModel, int variant) {
        this.$variant = variant;
        this.$viewModel = phoenixViewModel;
    }

    @Override
    public final Object invoke(Object o) {
        switch (this.$variant) {
            case 0:
                return PhoenixScreenKt$PhoenixScreen$5.onStepSelected(this.$viewModel, (StepSetItem) o);
            case 1:
                return PhoenixScreenKt$PhoenixScreen$5.onValueChanged(this.$viewModel, (String) o);
            case 2:
                return PhoenixScreenKt$PhoenixScreen$5.onStepSubmitted(this.$viewModel, (StepSetItem) o);
            case 3:
                return PhoenixScreenKt$PhoenixScreen$5.onStepChanged(this.$viewModel, (StepSetItem) o);
            case 4:
                return PhoenixScreenKt$PhoenixScreen$5.onTextChanged(this.$viewModel, (String) o);
            case 5:
                {
                    // Unboxing happens here, so a null argument throws NullPointerException
                    // instead of reaching the handler.
                    boolean booleanValue = (Boolean) o;
                    return PhoenixScreenKt$PhoenixScreen$5.onCheckedChanged(this.$viewModel, booleanValue);
                }
            case 6:
                {
                    // Same unboxing rule as the Boolean case; for example a boxed 3 is passed on
                    // as the primitive 3.
                    int intValue = (Integer) o;
                    return PhoenixScreenKt$PhoenixScreen$5.onIndexChanged(this.$viewModel, intValue);
                }
            case 7:
                return PhoenixScreenKt$PhoenixScreen$5.onStepSkipped(this.$viewModel, (StepSetItem) o);
            default:
                return PhoenixScreenKt$PhoenixScreen$5.onListChanged(this.$viewModel, (List) o);
        }
    }
}
