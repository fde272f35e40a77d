/*
 * Dispatches one of twelve two-argument composables from a single holder. The caller stores two
 * untyped values, a selector and a changed mask. invoke casts the stored values to the types the
 * selected composable expects, passes the incoming composer and the mask with bit 0 set through
 * updateChangedFlags, and returns Unit. The selector and both values must agree: a non-null value
 * of the wrong type throws ClassCastException when Compose invokes the holder, not when it is
 * built.
 */
package com.zaltetro.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.navigation.NavHostController;

import com.zaltetro.models.creditFactor.CreditFactor;
import com.zaltetro.repositories.dto.creditmonitoring.Address;
import com.zaltetro.repositories.dto.useralert.UserAlertDto;
import com.zaltetro.viewmodels.OffersViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Recomposes a two-argument composable; {@code selectPage} picks which one and how the
 * stored arguments are cast.
 */
public final class ComposableContentSwitch implements Function2 {
    /**
     * 0 through 10 pick the listed cases; 11 and any other value, negatives included, render
     * WebViewScreen.
     */
    public final int selectPage;
    /**
     * Read as the composable's first argument in every case except 8, where it is passed second.
     */
    public final Object first;
    public final Object second;
    public final int changed;

    /**
     * The mask comes first and the selector second, so new ComposableContentSwitch(0, 4, "Home",
     * address) calls ShowAddressItem("Home", address, ...) with flags built from 0 | 1 = 1.
     */
    public ComposableContentSwitch(int i, int i10, Object obj, Object obj2) {
        this.selectPage = i10;
        this.first = obj;
        this.second = obj2;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Every branch builds its flags the same way, so a stored changed of 6 becomes 6 | 1 = 7
        // before updateChangedFlags.
        switch (this.selectPage) {
            case 0:
                CreditFactorSummaryScreenKtKt.CreditFactorSummaryFooter((CreditFactor) this.first, (Function0) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            case 1:
                CreditFactorSummaryScreenKt.CreditSimulator((Integer) this.first, (UserAlertDto) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            case 2:
                CreditFactorSummaryScreenKtKt.CreditFactorSummaryHeader((CreditFactor) this.first, (String) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            case 3:
                CreditFactorSummaryScreenKtKt.InquiriesByAccount((List) this.first, (Function1) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            case 4:
                CreditMonitoringAlertsScreenKt.ShowAddressItem((String) this.first, (Address) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            case 5:
                DashboardScreenKtKt.CreditFactorBreakDownToolTip((SnapshotStateList) this.first, (Function0) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            case 6:
                DashboardScreenKt.CreditHistoryGraphTabs((List) this.first, (List) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            case 7:
                LoanScreenKt.TestFormIdsDialog((MutableState) this.first, (Function0) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            case 8:
                LoginScreenKtKt.HelpToSignInLayout((Function0) this.second, (Function0) this.first, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            case 9:
                OffersScreenKt.OffersScreen((NavHostController) this.first, (OffersViewModel) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            case 10:
                FooterLinksKt.FooterWebLink((String) this.first, (Function1) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            default:
                WebViewScreenKtKt.WebViewScreen((NavHostController) this.first, (String) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
        }
        // Every branch breaks to here, so the composables' own results are discarded and the
        // caller gets Unit in all twelve cases.
        return Unit.INSTANCE;
    }

    /**
     * Always selects case 8. Because of the crossed storage and the crossed read above,
     * HelpToSignInLayout gets function0 first and function02 second, in the order given
     * here.
     */
    public ComposableContentSwitch(Function0 function0, Function0 function02, int i) {
        this.selectPage = 8;
        this.second = function0;
        this.first = function02;
        this.changed = i;
    }
}
