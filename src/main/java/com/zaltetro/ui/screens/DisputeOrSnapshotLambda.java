/*
 * Re-runs the dispute center screen or the snapshot screen with the captured navigation controller
 * and view model, then returns Unit. Mode 0 picks the dispute center and any other mode the
 * snapshot screen.
 */
package com.zaltetro.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavHostController;

import com.zaltetro.viewmodels.SpringViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Wrapper lambda for DisputeCenterScreen/SnapshotScreen composable calls
public final class DisputeOrSnapshotLambda implements Function2 {
    public final int mode;
    public final NavHostController navController;
    public final SpringViewModel viewModel;
    /**
     * Invoke sets the low bit of changed and passes the result through updateChangedFlags, so 4
     * becomes 5 before the update.
     */
    public final int changed;

    /**
     * changed is fixed when the object is built, while changedValue arrives with each invoke. Both
     * are read; only changed is forwarded.
     */
    public DisputeOrSnapshotLambda(NavHostController navController, SpringViewModel viewModel, int changed, int mode) {
        this.navController = navController;
        this.viewModel = viewModel;
        this.changed = changed;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // Unboxing p2 throws NullPointerException when it is null.
        int changedValue = (Integer) p2;
        switch (mode) {
            case 0: DisputeCenterScreenKt.DisputeCenterScreen(navController, viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1)); return Unit.INSTANCE;
            default: SnapshotScreenKt.SnapshotScreen(navController, viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1)); return Unit.INSTANCE;
        }
    }
}
