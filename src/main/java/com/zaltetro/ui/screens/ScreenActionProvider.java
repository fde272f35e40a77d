/*
 * Gives Phoenix and snapshot screens no-argument callbacks with no captured data, chosen by a
 * selector fixed at construction. invoke returns the chosen function's result.
 */
package com.zaltetro.ui.screens;

import kotlin.jvm.functions.Function0;

/**
 * Argument-free screen action; {@code selectPage} picks which one runs.
 */
public final class ScreenActionProvider implements Function0 {
    public final int selectPage;

    public ScreenActionProvider(int i) {
        this.selectPage = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // 0 to 4 call Phoenix screen functions; 5 and every other value call
        // SnapshotScreenKt.emptyAction.
        switch (this.selectPage) {
            case 0:
                return PhoenixScreenKt.runPreviewReset();
            case 1:
                return PhoenixScreenKt.previewUnitAction();
            case 2:
                return PhoenixScreenKt.onPreviewDismiss();
            case 3:
                return PhoenixScreenKt.phoenixScreenPreview();
            case 4:
                return PhoenixScreenKt.delegateContentStateFactory();
            default:
                return SnapshotScreenKt.emptyAction();
        }
    }
}
