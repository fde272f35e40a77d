/*
 * Restarts either the dashboard dialog or the credit-score change text as a Function2 over a
 * Composer. Both paths ignore the boxed mask in p2. Instead they derive the change bits from a
 * stored int with the low bit set, and they return Unit because the callees' results are not used.
 */
package com.zaltetro.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zaltetro.models.GeneralDialog;
import com.zaltetro.ui.screens.DashboardScreenKt;
import com.zaltetro.viewmodels.SpringViewModel;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DialogDashboardAdapter implements Function2 {
    public final Function1 onResult;
    public final Object second;
    public final Function action;
    /**
     * For kind 0 this is the change mask. For kind 1 it is the leading int argument of
     * CreditScoreChangeText, and flags holds the mask instead.
     */
    public final int number;
    public final int flags;
    public final Object first;
    // Selects which composable invoke() restarts
    public final int kind;

    public DialogDashboardAdapter(SpringViewModel springViewModel1, Function1 onResult, GeneralDialog dialog, Function2 func, int some1, int some2) {
        this.kind = 0;
        this.first = springViewModel1;
        this.onResult = onResult;
        this.second = dialog;
        this.action = func;
        this.number = some1;
        this.flags = some2;
    }

    /**
     * Here action holds a Function0, while kind 0 stores a Function2 in it; that is why the field
     * is typed as the common kotlin.Function.
     */
    public DialogDashboardAdapter(int some1, String credit_score, String updated_date, Function0 func1, Function1 func2, int some2) {
        this.kind = 1;
        this.number = some1;
        this.first = credit_score;
        this.second = updated_date;
        this.action = func1;
        this.onResult = func2;
        this.flags = some2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                // p2 is not used; the restart passes the stored masks.
                DialogKtKt.DisplayDialog(
                        (SpringViewModel) this.first,
                            (Function1) this.onResult,
                        (GeneralDialog) this.second,
                        (Function2) this.action,
                        (Composer) p1,
                        RecomposeScopeImplKt.updateChangedFlags(this.number | 1),
                        this.flags);
                return Unit.INSTANCE;
            default:
                // Unlike the kind-0 call, only one mask is passed, and it is taken from flags
                // rather than number.
                DashboardScreenKt.CreditScoreChangeText(
                        this.number,
                        (String)this.first,
                        (String)this.second,
                        (Function0)this.action,
                        (Function1) this.onResult,
                        (Composer) p1,
                        RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
