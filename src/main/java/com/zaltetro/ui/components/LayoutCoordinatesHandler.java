/*
 * Forwards layout-position changes of six text fields to handlers that each take the field's
 * autofill node and the new LayoutCoordinates. The node is captured once, so each layout pass
 * supplies only the coordinates. kind picks the field: email, street address, phone, generic text
 * field, birthdate or zip code.
 */
package com.zaltetro.ui.components;

import androidx.compose.ui.autofill.AutofillNode;
import androidx.compose.ui.layout.LayoutCoordinates;

import kotlin.jvm.functions.Function1;

public final class LayoutCoordinatesHandler implements Function1 {
    // Selects which layout handler invoke() calls
    public final int kind;
    /**
     * The same node is passed on every call, so each autofill node needs its own instance.
     */
    public final AutofillNode node;

    public LayoutCoordinatesHandler(AutofillNode node, int kind) {
        this.kind = kind;
        this.node = node;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (kind) {
            case 0: {
                return TextInputKt.onEmailBoundsChanged(
                        (AutofillNode) node,
                        (LayoutCoordinates) p1
                );
            }
            case 1: {
                return TextInputKt.invokeStreetAddressLayoutChange(
                        (AutofillNode) node,
                        (LayoutCoordinates) p1
                );
            }
            case 2: {
                return TextInputKt.handlePhoneLayout(
                        (AutofillNode) node,
                        (LayoutCoordinates) p1
                );
            }
            case 3: {
                return TextInputKt.invokeTextFieldLayoutChange(
                        (AutofillNode) node,
                        (LayoutCoordinates) p1
                );
            }
            case 4: {
                return TextInputKt.onBirthdateBoundsChanged(
                    (AutofillNode) node,
                    (LayoutCoordinates) p1
                );
            }
            // Reached by kind 5 and by any other value outside 0 to 4.
            default: {
                return TextInputKt.onZipCodePositioned(
                    (AutofillNode) node,
                    (LayoutCoordinates) p1
                );
            }
        }
    }
}
