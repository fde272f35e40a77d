/*
 * Binds a SpringActivity and dispatches the single argument, by kind, to one of seven helpers on
 * SpringActivity and the SpringActivity$onCreate classes: navigation option builders, a String
 * handler, an activity-result handler and view-model factories that take CreationExtras.
 */
package com.zaltetro.activities;

import androidx.activity.result.ActivityResult;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.navigation.NavOptionsBuilder;

import kotlin.jvm.functions.Function1;

public final class SpringNavLambda implements Function1 {
    public final int kind;
    public final SpringActivity activity;

    public SpringNavLambda(SpringActivity springActivity, int i) {
        this.kind = i;
        this.activity = springActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kinds 0, 3 and any value outside 0 to 5 take a NavOptionsBuilder, 1 a String, 2 an
        // ActivityResult, and 4 and 5 CreationExtras; a mismatched argument throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                return SpringActivity$onCreate$1$1.buildNavOptions(this.activity, (NavOptionsBuilder) obj);
            case 1:
                return SpringActivity$onCreate$2$1$1.onValueReceived(this.activity, (String) obj);
            case 2:
                return SpringActivity$onCreate$2$1$1.handleActivityResult(this.activity, (ActivityResult) obj);
            case 3:
                return SpringActivity.applyNavOptions(this.activity, (NavOptionsBuilder) obj);
            case 4:
                return SpringActivity.createViewModel(this.activity, (CreationExtras) obj);
            case 5:
                return SpringActivity.createActivityViewModel(this.activity, (CreationExtras) obj);
            default:
                return SpringActivity.applyRootNavOptions(this.activity, (NavOptionsBuilder) obj);
        }
    }
}
