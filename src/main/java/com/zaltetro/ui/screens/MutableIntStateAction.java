/*
 * Binds a MutableIntState to a no-argument callback that hands the same state object to one of two
 * Phoenix screen functions and returns its result.
 */
package com.zaltetro.ui.screens;

import androidx.compose.runtime.MutableIntState;

import kotlin.jvm.functions.Function0;

/**
 * No-argument action on a {@link MutableIntState}; {@code selectPage} picks the action.
 */
public final class MutableIntStateAction implements Function0 {
    /**
     * 0 selects delegateVehicleMakeIndexUpdate; every other value selects delegateVehicleMakeTap.
     */
    public final int selectPage;
    public final MutableIntState intState;

    public MutableIntStateAction(MutableIntState mutableIntState, int i) {
        this.selectPage = i;
        this.intState = mutableIntState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.selectPage) {
            case 0:
                return PhoenixScreenKt.delegateVehicleMakeIndexUpdate(this.intState);
            default:
                return PhoenixScreenKt.delegateVehicleMakeTap(this.intState);
        }
    }
}
