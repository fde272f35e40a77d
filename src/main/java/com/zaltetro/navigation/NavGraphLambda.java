/*
 * A stateless Function1 in which the kind selects one of sixteen callbacks: transition factories
 * taking an AnimatedContentTransitionScope, navigation argument builders taking a
 * NavArgumentBuilder, or preview handlers for bottom sheets and a dialog. Only the kind is stored,
 * so two instances with the same kind behave the same.
 */
package com.zaltetro.navigation;

import androidx.compose.animation.AnimatedContentTransitionScope;
import androidx.navigation.NavArgumentBuilder;

import com.zaltetro.models.NotificationStateType;
import com.zaltetro.ui.bottombar.BottomBarHomeNavGraphKt;
import com.zaltetro.ui.bottomsheet.DashboardOptionBottomSheetKt;
import com.zaltetro.ui.bottomsheet.EnableNotificationBottomSheetKt;
import com.zaltetro.ui.bottomsheet.GetNewLoanOptionBottomSheetKt;
import com.zaltetro.ui.dialog.ContactUsDialogScreenKt;

import kotlin.jvm.functions.Function1;

public final class NavGraphLambda implements Function1 {
    /**
     * Fixed at construction; it alone decides the target and the type that invoke casts the
     * argument to.
     */
    public final int kind;

    public NavGraphLambda(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kinds 0, 3, 4, 5, 10 and 11 need an AnimatedContentTransitionScope; 1, 2 and 6 to 9 a
        // NavArgumentBuilder; 12 and 14 a String; 13 a NotificationStateType; every other value a
        // Boolean.
        switch (this.kind) {
            case 0:
                return NavGraphKt.sizeTransformDefault((AnimatedContentTransitionScope) obj);
            case 1:
                return NavGraphKt.nullableStringArgumentTen((NavArgumentBuilder) obj);
            case 2:
                return NavGraphKt.nullableStringArgumentNine((NavArgumentBuilder) obj);
            case 3:
                return NavGraphKt.fadeInEnter((AnimatedContentTransitionScope) obj);
            case 4:
                return NavGraphKt.exitNone((AnimatedContentTransitionScope) obj);
            case 5:
                return NavGraphKt.enterNone((AnimatedContentTransitionScope) obj);
            case 6:
                // Kind and builder do not line up by number: kind 6 reaches the Seven builder, 8
                // the Five builder and 1 the Ten builder.
                return NavGraphKt.nullableStringArgumentSeven((NavArgumentBuilder) obj);
            case 7:
                return NavGraphKt.nullableStringArgumentEight((NavArgumentBuilder) obj);
            case 8:
                return NavGraphKt.nullableStringArgumentFive((NavArgumentBuilder) obj);
            case 9:
                return NavGraphKt.nullableStringArgumentSix((NavArgumentBuilder) obj);
            case 10:
                return BottomBarHomeNavGraphKt.enterTransition((AnimatedContentTransitionScope) obj);
            case 11:
                return BottomBarHomeNavGraphKt.exitTransition((AnimatedContentTransitionScope) obj);
            case 12:
                return DashboardOptionBottomSheetKt.previewTitleNoOp((String) obj);
            case 13:
                return EnableNotificationBottomSheetKt.previewStateSelected((NotificationStateType) obj);
            case 14:
                return GetNewLoanOptionBottomSheetKt.previewValueChanged((String) obj);
            default:
                return ContactUsDialogScreenKt.ignorePreviewResult((Boolean) obj);
        }
    }
}
