/*
 * A stateless failable int predicate whose answer comes from a static helper on
 * FailableIntPredicate: e when type is 0, and c for any other type.
 */
package delegates;

public final class IntPredicateAdapter implements org.apache.commons.lang3.function.FailableIntPredicate {
    public final int type;

    public IntPredicateAdapter(int type) {
        this.type = type;
    }

    @Override
    public boolean test(int value) {
        switch (this.type) {
            case 0:
                return org.apache.commons.lang3.function.FailableIntPredicate.e(value);

            default:
                return org.apache.commons.lang3.function.FailableIntPredicate.c(value);
        }
    }
}
