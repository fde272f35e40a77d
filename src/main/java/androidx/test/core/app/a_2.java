/*
 * Runnable whose k0 selects the call: 0 hands target and argument to
 * InstrumentationActivityInvoker.a as an Activity and a Set, and any other value hands them to
 * ActivityScenario.c as a scenario and its action.
 */
package androidx.test.core.app;

import android.app.Activity;

import java.util.Set;

public final class a_2 implements Runnable {
    public final int k0;
    public final Object l0;
    public final Object m0;

    public a_2(int i, Object target, Object argument) {
        this.k0 = i;
        this.l0 = target;
        this.m0 = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.k0;
        Object argument = this.m0;
        Object target = this.l0;
        // The casts are checked only when run executes, so a pair built for the other branch fails
        // here with ClassCastException.
        switch (i) {
            case 0:
                InstrumentationActivityInvoker.a((Activity) target, (Set) argument);
                return;
            default:
                ActivityScenario.c((ActivityScenario) target, (ActivityScenario.ActivityAction) argument);
                return;
        }
    }
}
