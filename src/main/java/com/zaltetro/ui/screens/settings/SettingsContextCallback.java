/*
 * One-argument callback that pairs a String input with a captured SpringViewModel and Android
 * Context. Cases 0 and 1 route to the two contact handlers on ContactUsScreenKt$ContactUsScreen$2.
 * Any other value routes to HelpScreenKt$HelpScreen$2.onContextItemClick, so one class serves
 * click items on both the contact and help screens.
 */
package com.zaltetro.ui.screens.settings;

import android.content.Context;

import com.zaltetro.viewmodels.SpringViewModel;

import kotlin.jvm.functions.Function1;

public final class SettingsContextCallback implements Function1 {
    // Selects which callback body runs
    public final int caseIndex;
    public final SpringViewModel springModel;
    public final Context context;

    /**
     * caseIndex comes last: 0 and 1 select the contact handlers, and any other number selects the
     * help handler.
     */
    public SettingsContextCallback(SpringViewModel springModel, Context context, int caseIndex) {
        this.caseIndex = caseIndex;
        this.springModel = springModel;
        this.context = context;
    }

    @Override
    public final Object invoke(Object input) {
        switch (caseIndex) {
            case 0: {
                SpringViewModel springModel = this.springModel;
                Context context = this.context;
                // A non-String input throws ClassCastException before any handler runs, while a
                // null passes the cast unchanged.
                String value = (String) input;
                return ContactUsScreenKt$ContactUsScreen$2.onFirstContactClick(springModel, context, value);
            }
            case 1: {
                SpringViewModel springModel = this.springModel;
                Context context = this.context;
                String value = (String) input;
                return ContactUsScreenKt$ContactUsScreen$2.onSecondContactClick(springModel, context, value);
            }
            default: {
                SpringViewModel springModel = this.springModel;
                Context context = this.context;
                String value = (String) input;
                return HelpScreenKt$HelpScreen$2.onContextItemClick(springModel, context, value);
            }
        }
    }
}
