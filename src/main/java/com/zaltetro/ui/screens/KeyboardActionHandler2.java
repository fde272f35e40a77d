/*
 * Bundles five one-argument callbacks behind one type. Target holds whichever captured object the
 * chosen handler needs and is cast on each invoke to the type that handler expects.
 */
package com.zaltetro.ui.screens;

import androidx.compose.foundation.text.KeyboardActionScope;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.focus.FocusManager;

import com.zaltetro.repositories.dto.recommendation.RecommendationDto;
import com.zaltetro.viewmodels.PromptNotificationViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// One-argument callback shared by several screens; type selects the handler
public final class KeyboardActionHandler2 implements Function1 {
    public final int type;
    /**
     * The real type of target must match type: a Function2 for 0, a SnapshotStateList for 1, a
     * PromptNotificationViewModel for 2, a FocusManager for 3, and a Function0 otherwise. A
     * mismatch fails with ClassCastException at invoke, not at construction.
     */
    public final Object target;

    public KeyboardActionHandler2(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final Object invoke(Object a) {
        switch (type){
            case 0:{
                return DashboardScreenKt$DashboardScreenContent$1$1$4.onRecommendationClick((Function2) target, (RecommendationDto) a);
            }
            case 1: {
                return EditAccountDetailsScreenKt.onMenuExpandedChange((SnapshotStateList) target, (Boolean) a);
            }
            case 2: {
                return HomeScreenKt.onPromptResult((PromptNotificationViewModel)target, (Boolean) a);
            }
            case 3: {
                return LoginScreenKt.onKeyboardNext((FocusManager) target, (KeyboardActionScope) a);
            }
            default:{
                return PhoenixScreenKt.onKeyboardDone((Function0) target, (KeyboardActionScope) a);
            }
        }
    }
}
