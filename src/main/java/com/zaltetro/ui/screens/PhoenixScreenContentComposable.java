/*
 * Captures every argument of one combo box body on the Phoenix screen so it can be passed as a
 * Composer-taking function and run later. invoke adds only the Composer and its int, forwarding
 * the stored values map, step set, callbacks, content and footer lambdas, two boolean flags and
 * two dirty masks unchanged to delegateComboBoxWithEnrichBody.
 */
package com.zaltetro.ui.screens;

import androidx.compose.runtime.Composer;

import com.zaltetro.repositories.dto.phoenix.form.StepSetItem;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PhoenixScreenContentComposable implements Function2 {
    public final Map $valueMap;
    public final String $title;
    public final StepSetItem $stepSet;
    /**
     * May be null, since it is a boxed Integer rather than an int; it is forwarded as is.
     */
    public final Integer $optionalIndex;
    public final Function1 $onSelect;
    public final Function0 $onDismiss;
    public final List $sortedList;
    public final Function2 $content;
    public final Function2 $footer;
    public final Function0 $onRetry;
    public final boolean $visible;
    public final boolean $enabled;
    /**
     * Two dirty bit masks from the enclosing call, forwarded without change alongside the
     * call-time int.
     */
    public final int $$dirty;
    public final int $$dirty1;

    public PhoenixScreenContentComposable(Map map, String str, StepSetItem stepSetItem, Integer num, Function1 function1, Function0 function0, List list, Function2 function2, Function2 function22, Function0 function02, boolean z, boolean z2, int i, int i2) {
        this.$valueMap = map;
        this.$title = str;
        this.$stepSet = stepSetItem;
        this.$optionalIndex = num;
        this.$onSelect = function1;
        this.$onDismiss = function0;
        this.$sortedList = list;
        this.$content = function2;
        this.$footer = function22;
        this.$onRetry = function02;
        this.$visible = z;
        this.$enabled = z2;
        this.$$dirty = i;
        this.$$dirty1 = i2;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int intValue = (Integer) o1;
        // Returns whatever the delegate returns, so the result type follows it.
        return PhoenixScreenKt.delegateComboBoxWithEnrichBody(this.$valueMap, this.$title, this.$stepSet, this.$optionalIndex, this.$onSelect, this.$onDismiss, this.$sortedList, this.$content, this.$footer, this.$onRetry, this.$visible, this.$enabled, this.$$dirty, this.$$dirty1, composer, intValue);
    }
}
