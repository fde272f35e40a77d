/*
 * Binds a PromptNotificationViewModel and an activity result launcher into a no-argument function.
 * That function forwards both to one of two handlers of the notifications bottom sheet: variant 0
 * calls onPrimaryClick and any other value calls onSecondaryClick.
 */
package com.zaltetro.ui.screens;

import androidx.activity.compose.ManagedActivityResultLauncher;

import com.zaltetro.viewmodels.PromptNotificationViewModel;

import kotlin.jvm.functions.Function0;

public final class NotificationSheetAction implements Function0 {
    public final ManagedActivityResultLauncher launcher;
    public final PromptNotificationViewModel viewModel;
    // Selects which call invoke() forwards to.
    public final int variant;

    /**
     * The int argument is the variant and is stored as given, so the caller decides which click
     * handler the instance runs.
     */
    public NotificationSheetAction(PromptNotificationViewModel promptNotificationViewModel, ManagedActivityResultLauncher managedActivityResultLauncher, int i) {
        this.variant = i;
        this.viewModel = promptNotificationViewModel;
        this.launcher = managedActivityResultLauncher;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        ManagedActivityResultLauncher managedActivityResultLauncher = this.launcher;
        PromptNotificationViewModel promptNotificationViewModel = this.viewModel;
        switch (i) {
            case 0:
                return HomeScreenKt$NotificationsBottomSheet$1$1.onPrimaryClick(promptNotificationViewModel, managedActivityResultLauncher);
            default:
                return HomeScreenKt$NotificationsBottomSheet$1$1.onSecondaryClick(promptNotificationViewModel, managedActivityResultLauncher);
        }
    }
}
