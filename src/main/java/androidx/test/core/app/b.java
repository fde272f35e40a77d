/*
 * Runnable that acts on the captured activity: a k0 of 0 calls recreate(), and any other value
 * calls finish().
 */
package androidx.test.core.app;

import android.app.Activity;

public final class b implements Runnable {
    public final int k0;
    public final Activity l0;

    public b(Activity activity, int i) {
        this.k0 = i;
        this.l0 = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.k0;
        Activity activity = this.l0;
        // Only 0 is special here, so 1 or -1 both finish the activity.
        switch (i) {
            case 0:
                activity.recreate();
                return;
            default:
                activity.finish();
                return;
        }
    }
}
