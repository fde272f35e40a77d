/*
 * Recomposes one of eleven account, legal or sign-up composables chosen by kind, with four
 * captured objects, the stored changed value, and the Composer and Integer passed to invoke. A
 * general constructor fills the slots in order and takes kind last, while a second constructor
 * fixes kind 6 for the forgot-email result screen and puts its String in third. The same Object
 * slot holds a different type for each kind, so the builder and the matching case must agree on
 * what each slot carries.
 */
package com.zaltetro.ui.bottombar;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.navigation.NavHostController;

import com.zaltetro.models.googlePlaces.Location;
import com.zaltetro.repositories.dto.accounts.AccountsDto;
import com.zaltetro.repositories.dto.accounts.nearbysales.NearBySalesCriteria;
import com.zaltetro.repositories.dto.accounts.nearbysales.NearBySalesDto;
import com.zaltetro.ui.screens.accounts.AccountDetailsScreenKt;
import com.zaltetro.ui.screens.accounts.AccountScreenKt;
import com.zaltetro.ui.screens.settings.LegalScreenKt;
import com.zaltetro.ui.screens.signup.ForgotEmailResultScreenKt;
import com.zaltetro.ui.screens.signup.ForgotEmailScreenKt;
import com.zaltetro.ui.screens.signup.SignUpExistingEmailScreenKt;
import com.zaltetro.ui.screens.signup.SignUpGeneralErrorScreenKt;
import com.zaltetro.ui.screens.signup.SignUpOOWScreenKt;
import com.zaltetro.viewmodels.HomeScreenViewModel;
import com.zaltetro.viewmodels.LoginViewModel;
import com.zaltetro.viewmodels.PromptBiometricViewModel;
import com.zaltetro.viewmodels.SignUpViewModel;
import com.zaltetro.viewmodels.SpringViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BottomBarSecondaryScreens implements Function2 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int changed;
    /**
     * Values 0 to 9 have their own case; 10 and above, and negatives, go to the SignUpOOW screen.
     */
    public final int kind;
    /**
     * changed and kind come after the four slots, unlike BottomBarItemContent where they lead;
     * both take changed before kind, and swapping the two ints still compiles.
     */
    public BottomBarSecondaryScreens(Object first, Object second, Object third, final Object fourth, final int changed, final int kind) {
        this.kind   = kind;
        this.first  = first;
        this.second = second;
        this.third  = third;
        this.fourth = fourth;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object var1, Object var2) {
        // kind selects which composable body is recomposed
        switch (this.kind) {
        case 0:
            {
                Composer composer = (Composer) var1;
                int intValue = (Integer) var2;
                // The first slot must be a RowScope here, with a BottomHomeNavItem in second, a
                // String in third and a Function0 in fourth.
                return BottomHomeNavItemKt.recomposeAddItem((RowScope)this.first, (BottomHomeNavItem)this.second, (String)this.third, (Function0)this.fourth, this.changed, composer, intValue);
            }
        case 1:
            {
                Composer composer = (Composer) var1;
                int intValue = (Integer) var2;
                return AccountDetailsScreenKt.recomposeAccountDetailsContent((AccountsDto)this.first, (Function1)this.second, (Function1)this.third, (Function1)this.fourth, this.changed, composer, intValue);
            }
        case 2:
            {
                Composer composer = (Composer) var1;
                int intValue = (Integer) var2;
                // Uses the same account DTO in first as case 1, but second must be a Location and
                // third a MutableState.
                return AccountDetailsScreenKt.recomposeAccountLocationSection((AccountsDto)this.first, (Location)this.second, (MutableState)this.third, (Function1)this.fourth, this.changed, composer, intValue);
            }
        case 3:
            {
                Composer composer = (Composer) var1;
                int intValue = (Integer) var2;
                // Here first is the MutableState and the NearBySalesCriteria sits last, in fourth.
                return AccountDetailsScreenKt.recomposeNearBySalesSection((MutableState)this.first, (NearBySalesDto)this.second, (Function1)this.third, (NearBySalesCriteria)this.fourth, this.changed, composer, intValue);
            }
        case 4:
            {
                Composer composer = (Composer) var1;
                int intValue = (Integer) var2;
                // Both navigation controllers come first, followed by the home and spring view
                // models.
                return AccountScreenKt.recomposeAccountScreen((NavHostController)this.first, (NavHostController)this.second, (HomeScreenViewModel)this.third, (SpringViewModel)this.fourth, this.changed, composer, intValue);
            }
        case 5:
            {
                Composer composer = (Composer) var1;
                int intValue = (Integer) var2;
                return LegalScreenKt.redrawLegalScreenContent((Function1)this.first, (Function1)this.second, (Function1)this.third, (Function1)this.fourth, this.changed, composer, intValue);
            }
        case 6:
            {
                Composer composer = (Composer) var1;
                int intValue = (Integer) var2;
                // Reads third before first, second and fourth, undoing the kind 6 constructor's
                // layout; for example, new BottomBarSecondaryScreens(s, a, b, c, n) calls the
                // content with s, a, b, c.
                return ForgotEmailResultScreenKt.invokeForgotEmailResultScreenContent((String)this.third, (Function1)this.first, (Function1)this.second, (Function1)this.fourth, this.changed, composer, intValue);
            }
        case 7:
            {
                Composer composer = (Composer) var1;
                int intValue = (Integer) var2;
                return ForgotEmailScreenKt.recomposeForgotEmailScreenContent((MutableState)this.first, (MutableState)this.second, (Function2)this.third, (Function0)this.fourth, this.changed, composer, intValue);
            }
        case 8:
            {
                Composer composer = (Composer) var1;
                int intValue = (Integer) var2;
                // Receives the spring, login and sign-up view models after the NavHostController.
                return SignUpExistingEmailScreenKt.renderSignUpExistingEmailScreen((NavHostController)this.first, (SpringViewModel)this.second, (LoginViewModel)this.third, (SignUpViewModel)this.fourth, this.changed, composer, intValue);
            }
        case 9:
            {
                Composer composer = (Composer) var1;
                int intValue = (Integer) var2;
                // first must be a SignUpViewModel.SignUpErrorState, and the last slot is a
                // Function0 rather than a Function1.
                return SignUpGeneralErrorScreenKt.invokeSignUpGeneralErrorScreenContent((SignUpViewModel.SignUpErrorState)this.first, (Function1)this.second, (Function1)this.third, (Function0)this.fourth, this.changed, composer, intValue);
            }
        default:
            {
                Composer composer = (Composer) var1;
                int intValue = (Integer) var2;
                // Also reached for any kind outside 0 to 9; the four slots must hold a
                // NavHostController and three view models, in that order.
                return SignUpOOWScreenKt.recomposeSignUpOOWScreen((NavHostController)this.first, (SpringViewModel)this.second, (SignUpViewModel)this.third, (PromptBiometricViewModel)this.fourth, this.changed, composer, intValue);
            }
        }
    }

    /**
     * Parameter order differs from field order: the String for third comes first, then first,
     * second and fourth.
     */
    public BottomBarSecondaryScreens(String third, Function1 first, Function1 second, Function1 fourth, int changed) {
        // Fixed to the forgot-email result case, so no kind argument is taken.
        this.kind   = 6;
        this.third  = third;
        this.first  = first;
        this.second = second;
        this.fourth = fourth;
        this.changed = changed;
    }
}
