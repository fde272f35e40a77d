/*
 * On each test, passes the two stored int predicates and the tested value to one static helper of
 * FailableIntPredicate, and returns the helper's boolean.
 */
package delegates;

import org.apache.commons.lang3.function.FailableIntPredicate;

/// Composes two `FailableIntPredicate` into one, reducing the results of applying each predicate.
public final class IntPredicateChain implements org.apache.commons.lang3.function.FailableIntPredicate {
    public final FailableIntPredicate first;
    public final FailableIntPredicate second;
    public final int type;

    public IntPredicateChain(
        FailableIntPredicate first,
        FailableIntPredicate second,
        int type
    ) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean test(int value) {
        // Only 0 selects b, and every other value selects a. The predicates always go in
        // constructor order, and neither is null-checked here.
        switch (this.type) {
            case 0:
                return org.apache.commons.lang3.function.FailableIntPredicate.b(this.first, this.second, value);

            default:
                return org.apache.commons.lang3.function.FailableIntPredicate.a(this.first, this.second, value);
        }
    }
}
