/*
 * Produces the call result by casting the stored object according to type and handing it to one of
 * seven calls. These are two failable-callable helpers, a work ID generator helper, Firebase
 * installations and remote config calls, and one further static helper.
 */
package delegates;

import com.google.firebase.installations.FirebaseInstallationsException;

import java.io.IOException;
import java.util.concurrent.Callable;

import org.json.JSONException;

/// Implements a Callable that delegates to one of several library helpers, chosen by `type`.
public final class CallableAdapter implements Callable {
    public final Object adaptee;
    public final int type;

    public CallableAdapter(Object adaptee, int type) {
        this.type = type;
        this.adaptee = adaptee;
    }

    /**
     * Each case casts adaptee to a different class, so a type that does not match adaptee's real
     * class throws ClassCastException at call time.
     */
    @SuppressWarnings({"unchecked"})
    @Override
    public Object call() throws FirebaseInstallationsException, IOException, JSONException {
        
        switch (this.type) {
            case 0:
                return org.apache.commons.lang3.function.Failable.o((org.apache.commons.lang3.function.FailableCallable<Object,Throwable>) this.adaptee);

            case 1:
                return androidx.work.impl.utils.IdGenerator.b((androidx.work.impl.utils.IdGenerator) this.adaptee);

            case 2:
                return com.google.firebase.installations.FirebaseInstallations.a((com.google.firebase.installations.FirebaseInstallations) this.adaptee);

            // The config name "firebase" is fixed here and is not taken from the caller.
            case 3:
                return ((com.google.firebase.remoteconfig.RemoteConfigComponent) this.adaptee).get("firebase");

            case 4:
                return ((com.google.firebase.remoteconfig.internal.ConfigStorageClient) this.adaptee).read();

            case 5:
                return com.iovation.mobile.android.b.c.b((com.iovation.mobile.android.b.c) this.adaptee);

            // Every value outside 0 to 5, negatives included, reaches the older Functions helper.
            default:
                return org.apache.commons.lang3.Functions.n((org.apache.commons.lang3.Functions.FailableCallable<Object,Throwable>) this.adaptee);
        }
    }
}
