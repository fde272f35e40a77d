/*
 * Routes each accept call, with both arguments untouched, to a helper from one of the two Commons
 * Lang function APIs. The type code fixed at construction picks the API.
 */
package delegates;

/// Implements a `BiConsumer` that delegates to a failable bi-consumer from either of the
/// library's APIs, chosen by `type`.
public final class BiConsumerAdapter<T, U> implements java.util.function.BiConsumer<T, U> {
    public final Object adaptee;
    public final int type;

    public BiConsumerAdapter(Object adaptee, int type) {
        this.type = type;
        this.adaptee = adaptee;
    }

    @Override
    public void accept(T t, U u) {
        // Only 0 selects the function-package helper. Every other value, negatives included, falls
        // to the older Functions helper, so adaptee must belong to the API that this code selects
        // or the cast throws ClassCastException.
        switch (this.type) {
            case 0:
                org.apache.commons.lang3.function.Failable.n(
                    (org.apache.commons.lang3.function.FailableBiConsumer<Object, Object, Throwable>) this.adaptee,
                    t,
                    u
                );

                break;

            default:
                org.apache.commons.lang3.Functions.j(
                    (org.apache.commons.lang3.Functions.FailableBiConsumer<Object, Object, Throwable>) this.adaptee,
                    t,
                    u
                );

                break;
        }
    }
}
