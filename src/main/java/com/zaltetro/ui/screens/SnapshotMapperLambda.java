/*
 * A one-argument function that casts its argument to String and passes it to one of five
 * SnapshotScreenKt mapping functions, chosen by the variant given to the constructor.
 */
package com.zaltetro.ui.screens;

import kotlin.jvm.functions.Function1;

public final class SnapshotMapperLambda implements Function1 {
    // Selects which call invoke() forwards to.
    public final int variant;

    public SnapshotMapperLambda(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        String str = (String) obj;
        switch (i) {
            case 0:
                return SnapshotScreenKt.mapFirstValue(str);
            case 1:
                return SnapshotScreenKt.mapSecondValue(str);
            case 2:
                return SnapshotScreenKt.mapThirdValue(str);
            case 3:
                return SnapshotScreenKt.mapFourthValue(str);
            // Variant 4 and any value outside 0 to 3 use mapFifthValue.
            default:
                return SnapshotScreenKt.mapFifthValue(str);
        }
    }
}
