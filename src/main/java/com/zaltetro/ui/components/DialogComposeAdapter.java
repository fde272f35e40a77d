package com.zaltetro.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zaltetro.viewmodels.SpringViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Captures every argument of ExitInProgress so it can be called again with only a new
 * Composer and change bits.
 */
public final class DialogComposeAdapter implements Function2 {
    public final SpringViewModel viewModel;
    public final MutableState state;
    public final String title;
    public final String message;
    public final String primaryText;
    public final String secondaryText;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final boolean fourthFlag;
    public final Function0 onPrimary;
    public final Function0 onSecondary;
    public final int changedFlags;
    public final int changedFlags1;
    public final int defaultFlags;

    public DialogComposeAdapter(SpringViewModel viewModel, MutableState state, String title, String message, String primaryText, String secondaryText,
                                boolean firstFlag, boolean secondFlag, boolean thirdFlag, boolean fourthFlag, Function0 onPrimary, Function0 onSecondary,
                                int changedFlags, int changedFlags1, int defaultFlags) {
        this.viewModel = viewModel;
        this.state = state;
        this.title = title;
        this.message = message;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.fourthFlag = fourthFlag;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer comp = (Composer) p1;
        int changed = (Integer) p2;
        // Argument order must match the callee exactly. The four strings, four booleans and two
        // Function0 values sit next to same-typed neighbours, so a swap still compiles but shows
        // the wrong text or fires the wrong action. The Composer comes before the three int masks.
        DialogKtKt.ExitInProgress(
                viewModel, state, title, message, primaryText, secondaryText,
                firstFlag, secondFlag, thirdFlag, fourthFlag, onPrimary, onSecondary,
                comp, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(changedFlags1), defaultFlags
        );
        return Unit.INSTANCE;
    }
}
