package delegates;

/// Implements a BiPredicate that delegates to a failable bi-predicate from either of the
/// library's APIs, chosen by `type`.
public final class BiPredicateAdapter<T, U> implements java.util.function.BiPredicate<T, U> {
    /**
     * `adaptee` is an Object. Its class is checked only when test runs, not at construction.
     */
    final public Object adaptee;
    final public int type;

    public BiPredicateAdapter(Object adaptee, int type) {
        this.type = type;
        this.adaptee = adaptee;
    }

    @Override
    public boolean test(T t, U u) {
        // Type 0 needs a bi-predicate from the `function` package, and any other type needs the
        // one nested in `Functions`. A mismatch throws ClassCastException.
        switch (this.type) {
            case 0:
                return org.apache.commons.lang3.function.Failable.i(
                    (org.apache.commons.lang3.function.FailableBiPredicate<Object, Object, Throwable>) this.adaptee, t, u
                );

            default:
                return org.apache.commons.lang3.Functions.h(
                    (org.apache.commons.lang3.Functions.FailableBiPredicate<Object, Object, Throwable>) this.adaptee, t, u
                );
        }
    }
}
