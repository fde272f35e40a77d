package com.zaltetro.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.navigation.NavHostController;

import com.zaltetro.models.creditFactor.CreditFactor;
import com.zaltetro.repositories.dto.creditmonitoring.Address;
import com.zaltetro.repositories.dto.useralert.UserAlertDto;
import com.zaltetro.viewmodels.OffersViewModel;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Recomposes a two-argument composable; {@code selectPage} picks which one and how the
 * stored arguments are cast.
 */
public final class ComposableContentSwitch implements Function2 {
    /**
     * first and second are untyped, and each case casts them to its own pair of types. A
     * selectPage paired with the wrong arguments throws ClassCastException in invoke.
     */
    public final int selectPage;
    public final Object first;
    public final Object second;
    /**
     * Forwarded to every target as the third argument. It is separate from the Integer that
     * arrives as obj2.
     */
    public final int changed;

    /**
     * The first int is changed and the second is selectPage, the reverse of the field order.
     * Swapping them compiles.
     */
    public ComposableContentSwitch(int i, int i10, Object obj, Object obj2) {
        this.selectPage = i10;
        this.first = obj;
        this.second = obj2;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Object pastOrLatestDate;
        switch (this.selectPage) {
            case 0:
                // obj2 is cast to Integer and passed boxed; a null here passes the cast.
                pastOrLatestDate = CreditFactorSummaryScreenKt.showCreditFactorSummaryFooter((CreditFactor) this.first, (Function0) this.second, this.changed, (Composer) obj, (Integer) obj2);
                break;
            case 1:
                pastOrLatestDate = CreditFactorSummaryScreenKt.showCreditSimulator((Integer) this.first, (UserAlertDto) this.second, this.changed, (Composer) obj, (Integer) obj2);
                break;
            case 2:
                pastOrLatestDate = CreditFactorSummaryScreenKt.showCreditFactorSummaryHeader((CreditFactor) this.first, (String) this.second, this.changed, (Composer) obj, (Integer) obj2);
                break;
            case 3:
                pastOrLatestDate = CreditFactorSummaryScreenKt.showInquiriesByAccount((List) this.first, (Function1) this.second, this.changed, (Composer) obj, (Integer) obj2);
                break;
            case 4:
                pastOrLatestDate = CreditMonitoringAlertsScreenKt.callShowAddressItem((String) this.first, (Address) this.second, this.changed, (Composer) obj, (Integer) obj2);
                break;
            case 5:
                pastOrLatestDate = DashboardScreenKt.creditFactorBreakdownTooltip((SnapshotStateList) this.first, (Function0) this.second, this.changed, (Composer) obj, (Integer) obj2);
                break;
            case 6:
                pastOrLatestDate = DashboardScreenKt.creditHistoryGraphTabs((List) this.first, (List) this.second, this.changed, (Composer) obj, (Integer) obj2);
                break;
            case 7:
                pastOrLatestDate = LoanScreenKt.invokeTestFormIdsDialog((MutableState) this.first, (Function0) this.second, this.changed, (Composer) obj, (Integer) obj2);
                break;
            case 8:
                // Reads second before first, matching the three-argument constructor, which stores
                // its first argument in second.
                pastOrLatestDate = LoginScreenKt.invokeHelpToSignInLayout((Function0) this.second, (Function0) this.first, this.changed, (Composer) obj, (Integer) obj2);
                break;
            case 9:
                pastOrLatestDate = OffersScreenKt.recomposeOffersScreen((NavHostController) this.first, (OffersViewModel) this.second, this.changed, (Composer) obj, (Integer) obj2);
                break;
            case 10:
                pastOrLatestDate = PhoenixScreenKt.footerWebLink((String) this.first, (Function1) this.second, this.changed, (Composer) obj, (Integer) obj2);
                break;
            // Reached by 11 and by any unexpected selectPage.
            default:
                pastOrLatestDate = WebViewScreenKt.updateWebViewScreen((NavHostController) this.first, (String) this.second, this.changed, (Composer) obj, (Integer) obj2);
                break;
        }
        return pastOrLatestDate;
    }

    /**
     * Always selects case 8. Because of the crossed storage and the crossed read above,
     * invokeHelpToSignInLayout gets function0 first and function02 second, in the order given
     * here.
     */
    public ComposableContentSwitch(Function0 function0, Function0 function02, int i) {
        this.selectPage = 8;
        this.second = function0;
        this.first = function02;
        this.changed = i;
    }
}
