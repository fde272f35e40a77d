/*
 * Runs one of two static ProfileInstallerInitializer calls on the captured context: a k0 of 0
 * calls c, and any other value calls b, so one Runnable class serves both posted tasks.
 */
package androidx.profileinstaller;

import android.content.Context;

public final class a_2 implements Runnable {
    public final int k0;
    public final Context l0;

    public a_2(Context context, int i) {
        this.k0 = i;
        this.l0 = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.k0;
        Context context = this.l0;
        switch (i) {
            case 0:
                ProfileInstallerInitializer.c(context);
                return;
            default:
                ProfileInstallerInitializer.b(context);
                return;
        }
    }
}
