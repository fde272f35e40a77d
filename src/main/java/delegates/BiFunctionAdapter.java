/*
 * Passes both arguments and the stored object to one of four static helpers chosen by type, then
 * returns the helper's result cast to R.
 */
package delegates;

import java.util.function.BiFunction;

/// Implements a BiFunction that delegates to one of several library helpers, chosen by `type`.
public final class BiFunctionAdapter<T, U, R> implements BiFunction<T, U, R> {
    final public Object adaptee;
    final public int type;

    public BiFunctionAdapter(Object adaptee, int type) {
        this.type = type;
        this.adaptee = adaptee;
    }

    /**
     * The cast to R is unchecked, so a result of the wrong class does not fail here but at the
     * caller's first typed use.
     */
    @SuppressWarnings({"unchecked"})
    @Override
    public R apply(T t, U u) {
        switch (this.type) {
            case 0:
                return (R) org.apache.commons.lang3.function.Failable.s(
                    (org.apache.commons.lang3.function.FailableBiFunction<Object, Object, Object, Throwable>) this.adaptee, t, u
                );

            // In cases 1 and 2 the second argument is cast to Throwable before the call, so a u
            // that is not a Throwable throws ClassCastException, while a null u passes the cast.
            case 1:
                return (R) kotlinx.coroutines.future.FutureKt.a(
                    (kotlin.jvm.functions.Function2<Object, Object, Object>) this.adaptee, t, (Throwable) u
                );

            case 2:
                return (R) kotlinx.coroutines.future.FutureKt.b(
                    (kotlinx.coroutines.Job) this.adaptee, t, (Throwable) u
                );

            // Any type other than 0, 1 or 2, negatives included, uses the older Functions API.
            default:
                return (R) org.apache.commons.lang3.Functions.e(
                    (org.apache.commons.lang3.Functions.FailableBiFunction<Object, Object, Object, Throwable>) this.adaptee, t, u
                );
        }
    }
}
