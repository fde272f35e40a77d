/*
 * On each test, passes the two stored long predicates and the tested value to one static helper of
 * FailableLongPredicate, and returns the helper's boolean.
 */
package delegates;

import org.apache.commons.lang3.function.FailableLongPredicate;

/// Composes two `FailableLongPredicates` into one, reducing the results of applying each predicate.
public final class LongPredicateChain implements org.apache.commons.lang3.function.FailableLongPredicate {
    public final FailableLongPredicate first;
    public final FailableLongPredicate second;
    public final int type;

    public LongPredicateChain(FailableLongPredicate first, FailableLongPredicate second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean test(long value) {
        // Only 0 selects d, and every other value selects a. The predicates always go in
        // constructor order, and neither is null-checked here.
        switch (this.type) {
            case 0:
                return org.apache.commons.lang3.function.FailableLongPredicate.d(this.first, this.second, value);

            default:
                return org.apache.commons.lang3.function.FailableLongPredicate.a(this.first, this.second, value);
        }
    }
}
