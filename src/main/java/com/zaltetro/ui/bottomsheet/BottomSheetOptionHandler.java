/*
 * Routes a String to one of nine static helpers, each given the string and the stored onSelect
 * callback. The index chosen at construction decides the helper. Indices 0 to 6 go to the
 * dashboard option sheet, and 7 and above go to the new-loan option sheet.
 */
package com.zaltetro.ui.bottomsheet;

import kotlin.jvm.functions.Function1;

public final class BottomSheetOptionHandler implements Function1 {
    // Selects which lambda body invoke() forwards to.
    public final int actionIndex;
    public final Function1 onSelect;

    public BottomSheetOptionHandler(int actionIndex, Function1 onSelect) {
        this.actionIndex = actionIndex;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object p1) {
        // p1 is cast to String in every branch, so any other type throws ClassCastException. A
        // null passes the cast unchanged.
        switch (this.actionIndex) {
            case 0:
                return DashboardOptionBottomSheetKt.setNewLoanResult$lambda$13((String) p1, this.onSelect);
            case 1:
                return DashboardOptionBottomSheetKt.setSettingsResult$lambda$14((String) p1, this.onSelect);
            case 2:
                return DashboardOptionBottomSheetKt.setMobileInboxResult$lambda$9((String) p1, this.onSelect);
            case 3:
                return DashboardOptionBottomSheetKt.setCreditReportResult$lambda$5((String) p1, this.onSelect);
            case 4:
                return DashboardOptionBottomSheetKt.setUpdateAvailableResult$lambda$0((String) p1, this.onSelect);
            case 5:
                return DashboardOptionBottomSheetKt.setDisputeCenterResult$lambda$6((String) p1, this.onSelect);
            case 6:
                return DashboardOptionBottomSheetKt.setHelpResult$lambda$11((String) p1, this.onSelect);
            case 7:
                return GetNewLoanOptionBottomSheetKt.contentScreenValueChanged$lambda$0((String) p1, this.onSelect);
            // Index 8 and any value outside 0 to 7 land here.
            default:
                return GetNewLoanOptionBottomSheetKt.contentScreenTitleSelected$lambda$4((String) p1, this.onSelect);
        }
    }
}
