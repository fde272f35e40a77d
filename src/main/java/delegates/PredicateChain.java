/*
 * On each test, passes the two stored predicates and the tested value to one static helper of
 * FailablePredicate, and returns the helper's boolean.
 */
package delegates;

import org.apache.commons.lang3.function.FailablePredicate;

/// Composes two `FailablePredicate` into one, reducing the results of applying each predicate.
public final class PredicateChain<T> implements org.apache.commons.lang3.function.FailablePredicate<T, Throwable> {
    public final FailablePredicate first;
    public final FailablePredicate second;
    public final int type;

    public PredicateChain(
        FailablePredicate first,
        FailablePredicate second,
        int type
    ) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean test(T t) {
        // Only 0 selects d, and every other value selects b. The predicates are raw, always go in
        // constructor order, and are not null-checked here.
        switch (this.type) {
            case 0:
                return org.apache.commons.lang3.function.FailablePredicate.d(this.first, this.second, t);

            default:
                return org.apache.commons.lang3.function.FailablePredicate.b(this.first, this.second, t);
        }
    }
}
