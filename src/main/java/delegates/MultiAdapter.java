/*
 * Lets one object stand in for any of ten callback interfaces, and each method passes adaptee and
 * wrapped to a static helper. Each method that branches reads the registration code on its own:
 * getAsBoolean tests 0, run tests 1, get tests 2, execute tests 5, and then tests 7 and 8. The
 * methods apply, attachCompleter and onTokenRequestCompleted ignore it. An instance is therefore
 * meaningful only through the methods its code was chosen for, and any other method takes its
 * default branch and may fail on a cast.
 */
package delegates;

import java.util.Date;
import java.util.HashMap;

/// Implements several java and android interfaces in one class.
public final class MultiAdapter implements
    org.apache.commons.lang3.function.FailableBooleanSupplier,
    org.apache.commons.lang3.function.FailableRunnable,
    org.apache.commons.lang3.function.FailableSupplier,
    org.apache.commons.lang3.function.TriFunction,
    androidx.concurrent.futures.CallbackToFutureAdapter.Resolver,
    com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection,
    com.google.android.gms.tasks.Continuation,
    net.openid.appauth.AuthorizationService.TokenResponseCallback,
    org.apache.commons.lang3.Functions.FailableSupplier,
    org.apache.commons.lang3.Functions.FailableRunnable {
    /**
     * Each method casts this to the type that its helper needs, such as a predicate, consumer,
     * function, TriFunction, Deferred, Uploader, ConfigFetchHandler, ConfigRealtimeHttpClient or
     * the activity.
     */
    public final Object adaptee;
    /**
     * The second operand, handed over alongside adaptee. Its class varies with registration, for
     * example an Iterable for 5, a Date for 7 and a HashMap for 8.
     */
    public final Object wrapped;
    public final int registration;

    public MultiAdapter(int registration, Object adaptee, Object wrapped) {
        this.registration = registration;
        this.adaptee = adaptee;
        this.wrapped = wrapped;
    }

    /**
     * Registration 0 picks the function-package helper, and every other value, for example 3,
     * picks the older Functions helper.
     */
    @Override
    public boolean getAsBoolean() {
        switch (this.registration) {
            case 0:
                return org.apache.commons.lang3.function.Failable.p((org.apache.commons.lang3.function.FailablePredicate<Object, Throwable>) this.adaptee, this.wrapped);

            default:
                return org.apache.commons.lang3.Functions.k((org.apache.commons.lang3.Functions.FailablePredicate<Object, Throwable>) this.adaptee, this.wrapped);
        }
    }

    /**
     * This one method serves both FailableRunnable interfaces because they share the signature.
     * Registration 1 takes the function-package path and any other value the Functions path, so a
     * Functions-style runnable built with 1 still takes the newer path.
     */
    @Override
    public void run() {
        switch (this.registration) {
            case 1:
                org.apache.commons.lang3.function.Failable.l((org.apache.commons.lang3.function.FailableConsumer<Object, Throwable>) this.adaptee, this.wrapped);
                break;

            default:
                org.apache.commons.lang3.Functions.g((org.apache.commons.lang3.Functions.FailableConsumer<Object, Throwable>) this.adaptee, this.wrapped);
                break;
        }
    }

    /**
     * This method likewise serves both FailableSupplier interfaces. Only registration 2 reaches
     * the function-package helper, and all other codes reach the older Functions helper.
     */
    @Override
    public Object get() {
        switch (this.registration) {
            case 2:
                return org.apache.commons.lang3.function.Failable.m(
                    (org.apache.commons.lang3.function.FailableFunction<Object, Object, Throwable>) this.adaptee,
                    this.wrapped
                );

            default:
                return org.apache.commons.lang3.Functions.c(
                    (org.apache.commons.lang3.Functions.FailableFunction<Object, Object, Throwable>) this.adaptee,
                    this.wrapped
                );
        }
    }

    /**
     * Ignores registration. adaptee is always cast to a TriFunction and wrapped to a Function, and
     * the three arguments follow them in order.
     */
    @Override
    public Object apply(Object o, Object o2, Object o3) {
        return org.apache.commons.lang3.function.TriFunction.a(
            (org.apache.commons.lang3.function.TriFunction<Object, Object, Object, Object>) this.adaptee,
            (java.util.function.Function<Object, Object>) this.wrapped,
            o,
            o2,
            o3
        );
    }

    /**
     * Ignores registration, so adaptee must be a Deferred whenever this resolver is attached, and
     * wrapped travels with the completer.
     */
    @Override
    public Object attachCompleter(androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer) {
		return androidx.privacysandbox.ads.adservices.java.internal.CoroutineAdapterKt.a(
            (kotlinx.coroutines.Deferred<Object>) this.adaptee,
            this.wrapped,
            completer
        );
	}

    @Override
    public Object execute() {
        // Registration 5 hands wrapped to Uploader as an Iterable. Every other value hands it over
        // as a HashMap, so registration 6 with a list, for example, throws ClassCastException.
        switch (this.registration) {
            case 5:
				return com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader.e(
                    (com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader) this.adaptee,
                    (Iterable) this.wrapped
                );

            default:
                return com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader.h(
                    (com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader) this.adaptee,
                    (HashMap) this.wrapped
                );
        }
    }

    @Override
    public Object then(com.google.android.gms.tasks.Task p0) {
        // Codes 7 and 8 use ConfigFetchHandler, with wrapped as a Date for 7 and as a HashMap of
        // strings for 8. Every other code casts adaptee to the realtime HTTP client and wrapped to
        // a Task of JSONObject, which is passed before the incoming task.
        switch (this.registration) {
            case 7:
                return com.google.firebase.remoteconfig.internal.ConfigFetchHandler.c(
                    (com.google.firebase.remoteconfig.internal.ConfigFetchHandler) this.adaptee,
                    (Date) this.wrapped,
                    p0
                );
                
            case 8:
                return com.google.firebase.remoteconfig.internal.ConfigFetchHandler.d(
                    (com.google.firebase.remoteconfig.internal.ConfigFetchHandler) this.adaptee,
                    (HashMap<String, String>) this.wrapped,
                    p0
                );

            default:
                return com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient.a((com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient) this.adaptee, (com.google.android.gms.tasks.Task<org.json.JSONObject>) this.wrapped, p0);
        }
    }

    /**
     * Ignores registration. It forwards the response and the exception to the activity's static
     * handler, with wrapped cast to its AuthStateManager.
     */
    @Override
    public void onTokenRequestCompleted(net.openid.appauth.TokenResponse response, net.openid.appauth.AuthorizationException exception) {
        com.zaltetro.activities.SpringActivity.handleTokenResponse(
            (com.zaltetro.activities.SpringActivity) this.adaptee,
            (com.zaltetro.util.AuthStateManager) this.wrapped,
            response,
            exception
        );
    }
}
