/*
 * Zero-argument callback that passes a captured String and a captured Function1 to one of nine
 * static section handlers on the account details screen. These include the confirm card and the
 * home equity, vehicle value and near-by sales sections. Kinds 0 to 7 have their own cases, and
 * every other value reaches onActionClick.
 */
package com.zaltetro.ui.screens.accounts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Function0 that passes a captured String to a section callback, chosen by {@link #kind}.
 */
public final class AccountSectionCallback implements Function0 {
    public final int kind;
    public final Function1 onClick;
    public final String text;

    public AccountSectionCallback(int kind, String text, Function1 onClick) {
        this.kind = kind;
        this.onClick = onClick;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Kinds 0 and 1 share a target class and differ only in calling onConfirm rather
                // than onDecline, with the same text and callback.
                return AccountDetailsScreenKt$ConfirmAccountCard$1.onConfirm(text, onClick);
            case 1:
                return AccountDetailsScreenKt$ConfirmAccountCard$1.onDecline(text, onClick);
            case 2:
                return AccountDetailsScreenKt$HomeEquitySection$1.onClick(text, onClick);
            case 3:
                return AccountDetailsScreenKt$NearBySalesCustomizationLayout$1.onClick(text, onClick);
            case 4:
                return AccountDetailsScreenKt$NearBySalesSection$1.onClick(text, onClick);
            case 5:
                return AccountDetailsScreenKt$VehicleValueSection$1.onClick(text, onClick);
            case 6:
                return AccountDetailsScreenKt.onTextClick(text, onClick);
            case 7:
                return AccountDetailsScreenKt.onLinkClick(text, onClick);
            default:
                return AccountDetailsScreenKt.onActionClick(text, onClick);
        }
    }
}
