/*
 * Captures a SpringViewModel, a PromptNotificationViewModel and an activity result launcher, and
 * turns them into a one-argument function over NotificationStateType. Each call casts its argument
 * to NotificationStateType and passes it, with the three captured values, to the onStateChanged of
 * one of two notifications bottom sheet handler classes, picked by variant.
 */
package com.zaltetro.ui.screens;

import androidx.activity.compose.ManagedActivityResultLauncher;

import com.zaltetro.models.NotificationStateType;
import com.zaltetro.viewmodels.PromptNotificationViewModel;
import com.zaltetro.viewmodels.SpringViewModel;

import kotlin.jvm.functions.Function1;

public final class NotificationStateLambda implements Function1 {
    // Selects which call invoke() forwards to.
    public final int variant;
    public final ManagedActivityResultLauncher launcher;
    public final PromptNotificationViewModel notificationViewModel;
    public final SpringViewModel springViewModel;

    /**
     * The variant is taken from the last argument; 0 selects the first handler class and any other
     * value selects the second.
     */
    public NotificationStateLambda(SpringViewModel springViewModel, PromptNotificationViewModel promptNotificationViewModel, ManagedActivityResultLauncher managedActivityResultLauncher, int i) {
        this.variant = i;
        this.springViewModel = springViewModel;
        this.notificationViewModel = promptNotificationViewModel;
        this.launcher = managedActivityResultLauncher;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        ManagedActivityResultLauncher managedActivityResultLauncher = this.launcher;
        PromptNotificationViewModel promptNotificationViewModel = this.notificationViewModel;
        SpringViewModel springViewModel = this.springViewModel;
        // A non-null argument that is not a NotificationStateType throws ClassCastException here,
        // before any handler runs.
        NotificationStateType type = (NotificationStateType) obj;
        switch (i) {
            case 0:
                return HomeScreenKt$NotificationsBottomSheet$1$1$1.onStateChanged(springViewModel, promptNotificationViewModel, managedActivityResultLauncher, type);
            default:
                return HomeScreenKt$NotificationsBottomSheet$1$1$3.onStateChanged(springViewModel, promptNotificationViewModel, managedActivityResultLauncher, type);
        }
    }
}
