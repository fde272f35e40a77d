/*
 * A stateless failable predicate whose answer comes from a static helper on FailablePredicate: e
 * when type is 0, and a for any other type.
 */
package delegates;

public final class PredicateAdapter<T> implements org.apache.commons.lang3.function.FailablePredicate<T, Throwable> {
    public final int type;

    public PredicateAdapter(int type) {
        this.type = type;
    }

    @Override
    public boolean test(T t) {
        switch (this.type) {
            case 0:
                return org.apache.commons.lang3.function.FailablePredicate.e(t);

            default:
                return org.apache.commons.lang3.function.FailablePredicate.a(t);
        }
    }
}
