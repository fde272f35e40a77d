/*
 * Maps an int code to one of twenty-one restart calls for screens and previews in the accounts,
 * credit card, settings and sign-up packages, so one Function2 class can stand in for each of
 * them. The constructor stores a flags int and the code. invoke takes a Composer and a boxed
 * Integer and hands the stored flags, the Composer and the unboxed Integer to the chosen target.
 * It returns whatever that target returns.
 */
package com.zaltetro.ui.screens.accounts;

import androidx.compose.runtime.Composer;

import com.zaltetro.ui.screens.creditcard.CreditCardFilterKt;
import com.zaltetro.ui.screens.creditcard.SuggestedCardLayoutKt;
import com.zaltetro.ui.screens.settings.ContactUsScreenKt;
import com.zaltetro.ui.screens.settings.EmailPreferencesScreenKt;
import com.zaltetro.ui.screens.settings.FinancialHelpScreenKt;
import com.zaltetro.ui.screens.settings.HelpScreenKt;
import com.zaltetro.ui.screens.settings.LegalScreenKt;
import com.zaltetro.ui.screens.settings.ProfileScreenKt;
import com.zaltetro.ui.screens.settings.ResetPasswordScreenKt;
import com.zaltetro.ui.screens.settings.SettingsScreenKt;
import com.zaltetro.ui.screens.signup.ForgotEmailResultScreenKt;
import com.zaltetro.ui.screens.signup.ForgotEmailScreenKt;
import com.zaltetro.ui.screens.signup.ForgotPasswordScreenKt;
import com.zaltetro.ui.screens.signup.SignUpExistingEmailScreenKt;
import com.zaltetro.ui.screens.signup.SignUpFirstNameLastNameScreenKt;
import com.zaltetro.ui.screens.signup.SignUpGeneralErrorScreenKt;
import com.zaltetro.ui.screens.signup.SignUpOOWScreenKt;
import com.zaltetro.ui.screens.signup.SignUpPIIScreenKt;

import kotlin.jvm.functions.Function2;

public final class ConfirmStatusRestartScope implements Function2 {
    /**
     * Chooses the target in invoke. Codes 0 through 19 each map to one named call; any other
     * value, including negatives and anything above 19, falls through to the sign-up PII screen.
     */
    public final int variant;
    /**
     * Passed as the first argument of every target exactly as stored; this class sets no bit on it
     * and does not call updateChangedFlags.
     */
    public final int $$changed;

    /**
     * The parameter order is flags then variant, the reverse of the field declarations. Swapping
     * two ints at a call site still compiles, so check the order when adding a use. For example,
     * new ConfirmStatusRestartScope(6, 3) stores $$changed 6 and routes to ContactUsScreenKt.
     */
    public ConfirmStatusRestartScope(int i, int i2) {
        this.variant = i2;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a Composer and obj2 a non-null Integer. Any other type throws
        // ClassCastException, and a null obj2 throws NullPointerException when it is unboxed,
        // before any target runs.
        switch (this.variant) {
            case 0:
                return AccountScreenKt.recomposeConfirmStatus(this.$$changed, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return CreditCardFilterKt.recomposeCreditCardFilterPreview(this.$$changed, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return SuggestedCardLayoutKt.recomposeSuggestedCardLayoutPreview(this.$$changed, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return ContactUsScreenKt.recomposeContactUsScreen(this.$$changed, (Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return EmailPreferencesScreenKt.recomposeEmailPreferencesScreen(this.$$changed, (Composer) obj, ((Integer) obj2).intValue());
            case 5:
                return EmailPreferencesScreenKt.recomposeEmailPreferencesPreview(this.$$changed, (Composer) obj, ((Integer) obj2).intValue());
            case 6:
                return FinancialHelpScreenKt.recomposeFinancialHelpScreen(this.$$changed, (Composer) obj, ((Integer) obj2).intValue());
            case 7:
                return HelpScreenKt.recomposeHelpScreen(this.$$changed, (Composer) obj, ((Integer) obj2).intValue());
            case 8:
                return LegalScreenKt.recomposeLegalScreen(this.$$changed, (Composer) obj, ((Integer) obj2).intValue());
            case 9:
                return ProfileScreenKt.recomposeProfileScreen(this.$$changed, (Composer) obj, ((Integer) obj2).intValue());
            case 10:
                return ResetPasswordScreenKt.recomposeResetPasswordScreen(this.$$changed, (Composer) obj, ((Integer) obj2).intValue());
            case 11:
                return SettingsScreenKt.recomposeSettingsScreen(this.$$changed, (Composer) obj, ((Integer) obj2).intValue());
            case 12:
                return SettingsScreenKt.recomposeSettingsPreview(this.$$changed, (Composer) obj, ((Integer) obj2).intValue());
            case 13:
                return ForgotEmailResultScreenKt.recomposeForgotEmailResultScreen(this.$$changed, (Composer) obj, ((Integer) obj2).intValue());
            case 14:
                return ForgotEmailScreenKt.recomposeForgotEmailScreen(this.$$changed, (Composer) obj, ((Integer) obj2).intValue());
            case 15:
                return ForgotPasswordScreenKt.recomposeForgotPasswordScreen(this.$$changed, (Composer) obj, ((Integer) obj2).intValue());
            case 16:
                return SignUpExistingEmailScreenKt.recomposeSignUpExistingEmailScreen(this.$$changed, (Composer) obj, ((Integer) obj2).intValue());
            case 17:
                return SignUpFirstNameLastNameScreenKt.recomposeSignUpFirstNameLastNameScreen(this.$$changed, (Composer) obj, ((Integer) obj2).intValue());
            case 18:
                return SignUpGeneralErrorScreenKt.recomposeSignUpGeneralErrorScreen(this.$$changed, (Composer) obj, ((Integer) obj2).intValue());
            case 19:
                return SignUpOOWScreenKt.recomposeSignUpOOWScreen(this.$$changed, (Composer) obj, ((Integer) obj2).intValue());
            // Catch-all branch: 20 and every value not listed above land here. A new target needs
            // its own case added above default, or it would share this slot.
            default:
                return SignUpPIIScreenKt.recomposeSignUpPIIScreen(this.$$changed, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
