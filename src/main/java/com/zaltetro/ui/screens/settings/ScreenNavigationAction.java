/*
 * Turns a click on a profile, contact-us, help, legal or settings screen item into a no-argument
 * callback. The index fixed at construction picks which screen's handler runs, and thirteen
 * distinct handlers are reachable. Every run passes the same stored destination string and
 * navigation function, so one class serves all these click targets.
 */
package com.zaltetro.ui.screens.settings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ScreenNavigationAction implements Function0 {
    /**
     * 0 is the profile item, 1 and 2 contact-us, 3 to 5 help, 6 to 9 legal, and 10 and 11
     * settings. Any other value, such as 12 or -1, runs the third settings handler.
     */
    public final int index;
    public final Function1 onNavigate;
    public final String destination;

    /**
     * Both values are stored as given, so a null destination reaches the chosen handler unchanged.
     */
    public ScreenNavigationAction(int index, String destination, Function1 onNavigate) {
        this.index = index;
        this.onNavigate = onNavigate;
        this.destination = destination;
    }

    // Runs the click handler chosen by index with the stored destination.
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return ProfileScreenKt$ProfileScreenContent$1$1$2.onItemClick(this.destination, this.onNavigate);
            case 1:
                return ContactUsScreenKt.onFirstOptionClick(this.destination, this.onNavigate);
            case 2:
                return ContactUsScreenKt.onSecondOptionClick(this.destination, this.onNavigate);
            case 3:
                return HelpScreenKt.onFirstItemClick(this.destination, this.onNavigate);
            case 4:
                return HelpScreenKt.onSecondItemClick(this.destination, this.onNavigate);
            case 5:
                return HelpScreenKt.onThirdItemClick(this.destination, this.onNavigate);
            case 6:
                return LegalScreenKt.onFirstItemClick(this.destination, this.onNavigate);
            case 7:
                return LegalScreenKt.onSecondItemClick(this.destination, this.onNavigate);
            case 8:
                return LegalScreenKt.onThirdItemClick(this.destination, this.onNavigate);
            case 9:
                return LegalScreenKt.onFourthItemClick(this.destination, this.onNavigate);
            case 10:
                return SettingsScreenKt.onFirstItemClick(this.destination, this.onNavigate);
            case 11:
                return SettingsScreenKt.onSecondItemClick(this.destination, this.onNavigate);
            default:
                return SettingsScreenKt.onThirdItemClick(this.destination, this.onNavigate);
        }
    }
}
