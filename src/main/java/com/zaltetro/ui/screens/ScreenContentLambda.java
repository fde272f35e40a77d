/*
 * Captures a boolean, one value whose type depends on variant, and a changed int. It then acts as
 * a function of a Compose Composer and an Integer that forwards everything to one of five
 * recompose helpers for the credit report, dashboard, offers and phoenix screens. The value is
 * cast to SnapshotStateList, String, OffersDataResponseDto, FormResponseDto or Function1 for
 * variants 0 to 4.
 */
package com.zaltetro.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.zaltetro.repositories.dto.offers.offersdata.OffersDataResponseDto;
import com.zaltetro.repositories.dto.phoenix.form.FormResponseDto;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    // Selects which call invoke() forwards to.
    public final int variant;
    public final int changed;
    public final Object value;
    public final boolean flag;

    /**
     * The two constructors differ only in whether the boolean or the object comes first; both take
     * the changed value third and the variant last.
     */
    public ScreenContentLambda(boolean z, Object obj, int i, int i2) {
        this.variant = i2;
        this.flag = z;
        this.value = obj;
        this.changed = i;
    }

    public ScreenContentLambda(Object obj, boolean z, int i, int i2) {
        this.variant = i2;
        this.value = obj;
        this.flag = z;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                return CreditReportScreenKt.creditReportListRecompose(this.flag, (SnapshotStateList) this.value, this.changed, composer, intValue);
            case 1:
                return DashboardScreenKt.dashboardTextRecompose(this.flag, (String) this.value, this.changed, composer, intValue);
            case 2:
                return OffersScreenKt.offersContentRecompose(this.flag, (OffersDataResponseDto) this.value, this.changed, composer, intValue);
            case 3:
                int i2 = this.changed;
                Object obj3 = this.value;
                // Variant 3 and the default pass the object before the flag, whereas variants 0 to
                // 2 pass the flag first.
                return PhoenixScreenKt.formContentRecompose((FormResponseDto) obj3, this.flag, i2, composer, intValue);
            default:
                return PhoenixScreenKt.formActionRecompose((Function1) this.value, this.flag, this.changed, composer, intValue);
        }
    }
}
