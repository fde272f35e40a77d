package com.zaltetro.ui.screens;

import androidx.compose.runtime.Composer;

import com.zaltetro.repositories.dto.creditreport.personalInformation.CreditReportPIIDto;

import kotlin.jvm.functions.Function2;

/**
 * Composes one personal information section from the captured report data and expanded flag: 0
 * names, 1 addresses, and any other value employment.
 */
public final class CreditReportPIIComposer implements Function2 {
    // Selects which personal information section this instance composes.
    public final int variant;
    public final boolean expanded;
    public final CreditReportPIIDto personalInfo;
    public final int changed;

    /**
     * The changed flags come before the variant here, the reverse of the field order.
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
                return CreditReportScreenKt.personalNamesContent(this.expanded, this.personalInfo, this.changed, composer, intValue);
            case 1:
                return CreditReportScreenKt.personalAddressesContent(this.expanded, this.personalInfo, this.changed, composer, intValue);
            default:
                return CreditReportScreenKt.personalEmploymentContent(this.expanded, this.personalInfo, this.changed, composer, intValue);
        }
    }
}
