/*
 * Reruns one of three personal information cards (personal details, address or employment),
 * feeding each card the expanded flag and the PII DTO. Its shape matches a Compose restart block:
 * it is called with a Composer, recalls the card with adjusted change flags and returns Unit
 * because Function2 must return an object.
 */
package com.zaltetro.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zaltetro.repositories.dto.creditreport.personalInformation.CreditReportPIIDto;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CreditReportPIIComposer implements Function2 {
    // Selects which personal information section this instance composes.
    public final int variant;
    public final boolean expanded;
    public final CreditReportPIIDto personalInfo;
    public final int changed;

    /**
     * Order is (expanded, personalInfo, changed, variant).
     */
    public CreditReportPIIComposer(boolean z, CreditReportPIIDto creditReportPIIDto, int i, int i2) {
        this.variant = i2;
        this.expanded = z;
        this.personalInfo = creditReportPIIDto;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // OR-ing in 1 sets the lowest bit of the change mask, which Compose treats as a
                // forced recomposition. With changed 6, for example, the card receives
                // updateChangedFlags(7); the other two branches do the same.
                CreditReportScreenKtKt.PersonalInformationCard(this.expanded, this.personalInfo, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                CreditReportScreenKtKt.AddressCard(this.expanded, this.personalInfo, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                CreditReportScreenKtKt.EmploymentCard(this.expanded, this.personalInfo, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
