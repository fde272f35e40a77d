/*
 * Lets one stored object act as an accessibility view command or as a failable runnable, and both
 * paths forward the stored action code to a static helper. perform casts adaptee to
 * SideSheetBehavior and run casts it to FailableIntConsumer, so an instance works only through the
 * method that matches its adaptee; the other method throws ClassCastException.
 */
package delegates;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

public final class AccessibilityCommandAdapter implements
    AccessibilityViewCommand,
    org.apache.commons.lang3.function.FailableRunnable
{
    public final Object adaptee;

    /**
     * Both methods pass this code on unchanged, and this class never inspects it.
     */
    public final int action;

    public AccessibilityCommandAdapter(Object adaptee, int action) {
        this.adaptee = adaptee;
        this.action = action;
    }

    @Override
    public boolean perform(View arg0,
            androidx.core.view.accessibility.AccessibilityViewCommand.CommandArguments arg1) {
        return com.google.android.material.sidesheet.SideSheetBehavior.a(
            (com.google.android.material.sidesheet.SideSheetBehavior) this.adaptee, this.action, arg0, arg1
        );
    }

    @Override
    public void run() {
        org.apache.commons.lang3.function.Failable.k(
            (org.apache.commons.lang3.function.FailableIntConsumer<Throwable>) this.adaptee,
            this.action
        );
    }
}
