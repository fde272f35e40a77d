/*
 * Defers composing one section of the credit report (accounts, public records, collections,
 * inquiries, addresses or employers) until Compose calls it. Each section function receives the
 * same list, per-item action and change flags, plus the Composer and int passed in at invocation,
 * so switching sections needs only a different variant.
 */
package com.zaltetro.ui.screens;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class CreditReportContentBuilder implements Function2 {
    // Selects which report section this instance composes.
    public final int variant;
    public final List items;
    public final Function2 onItemAction;
    public final int changed;

    /**
     * Arguments are (items, onItemAction, changed, variant). For instance, variant 4 composes the
     * addresses list, while 5 or any other unmatched value composes employers.
     */
    public CreditReportContentBuilder(List list, Function2 function2, int i, int i2) {
        this.variant = i2;
        this.items = list;
        this.onItemAction = function2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // Casts assume Compose passes a Composer and a boxed Integer; other types throw
        // ClassCastException.
        switch (i) {
            case 0:
                return CreditReportScreenKt.accountsListContent(this.items, this.onItemAction, this.changed, composer, intValue);
            case 1:
                return CreditReportScreenKt.publicRecordsListContent(this.items, this.onItemAction, this.changed, composer, intValue);
            case 2:
                return CreditReportScreenKt.collectionsListContent(this.items, this.onItemAction, this.changed, composer, intValue);
            case 3:
                return CreditReportScreenKt.inquiriesListContent(this.items, this.onItemAction, this.changed, composer, intValue);
            case 4:
                return CreditReportScreenKt.addressesListContent(this.items, this.onItemAction, this.changed, composer, intValue);
            default:
                return CreditReportScreenKt.employersListContent(this.items, this.onItemAction, this.changed, composer, intValue);
        }
    }
}
