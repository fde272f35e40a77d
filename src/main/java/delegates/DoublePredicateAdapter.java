/*
 * A stateless failable double predicate whose answer comes from a static helper on
 * FailableDoublePredicate: c when type is 0, and b for any other type.
 */
package delegates;

public final class DoublePredicateAdapter implements org.apache.commons.lang3.function.FailableDoublePredicate {
    public final int type;

    public DoublePredicateAdapter(int type) {
        this.type = type;
    }

    @Override
    public boolean test(double value) {
        switch (this.type) {
            case 0:
                return org.apache.commons.lang3.function.FailableDoublePredicate.c(value);

            default:
                return org.apache.commons.lang3.function.FailableDoublePredicate.b(value);
        }
    }
}
