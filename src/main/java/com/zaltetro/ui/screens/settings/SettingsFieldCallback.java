/*
 * Supplies default one-argument handlers for the settings screens. caseIndex picks one of thirteen
 * static functions, and invoke casts the input to the type that function takes. Cases 0 and 1 take
 * a String for the contact screen, and cases 2 through 8 take a Boolean for the seven email
 * preference toggles. Cases 9, 10 and 11 and the default go to profile screen defaults with a
 * String, an AutoCompletePrediction, a TextFieldValue or a String.
 */
package com.zaltetro.ui.screens.settings;

import androidx.compose.ui.text.input.TextFieldValue;

import com.zaltetro.models.googlePlaces.AutoCompletePrediction;

import kotlin.jvm.functions.Function1;

public final class SettingsFieldCallback implements Function1 {
    // Selects which callback body runs
    public final int caseIndex;

    /**
     * Only the case number is captured, so two instances with the same caseIndex behave
     * identically.
     */
    public SettingsFieldCallback(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object input) {
        switch (caseIndex) {
            case 0: {
                String value = (String) input;
                return ContactUsScreenKt.contactUsFirstTextAction(value);
            }
            case 1: {
                String value = (String) input;
                return ContactUsScreenKt.contactUsSecondTextAction(value);
            }
            case 2: {
                // The Boolean cases keep the boxed value, so a null input reaches the handler
                // instead of failing on unboxing; SettingsToggleCallback unboxes instead.
                Boolean value = (Boolean) input;
                return EmailPreferencesScreenKt.defaultFirstToggle(value);
            }
            case 3: {
                Boolean value = (Boolean) input;
                return EmailPreferencesScreenKt.defaultSecondToggle(value);
            }
            case 4: {
                Boolean value = (Boolean) input;
                return EmailPreferencesScreenKt.defaultThirdToggle(value);
            }
            case 5: {
                Boolean value = (Boolean) input;
                return EmailPreferencesScreenKt.defaultFourthToggle(value);
            }
            case 6: {
                Boolean value = (Boolean) input;
                return EmailPreferencesScreenKt.defaultFifthToggle(value);
            }
            case 7: {
                Boolean value = (Boolean) input;
                return EmailPreferencesScreenKt.defaultSixthToggle(value);
            }
            case 8: {
                Boolean value = (Boolean) input;
                return EmailPreferencesScreenKt.defaultSeventhToggle(value);
            }
            case 9: {
                String value = (String) input;
                return ProfileScreenKt.defaultFirstTextChange(value);
            }
            case 10: {
                AutoCompletePrediction value = (AutoCompletePrediction) input;
                return ProfileScreenKt.defaultPredictionSelected(value);
            }
            case 11: {
                TextFieldValue value = (TextFieldValue) input;
                return ProfileScreenKt.defaultTextFieldChange(value);
            }
            // Every value above 11, and any negative value, lands here and is treated as a String
            // input.
            default: {
                String value = (String) input;
                return ProfileScreenKt.defaultSecondTextChange(value);
            }
        }
    }
}
