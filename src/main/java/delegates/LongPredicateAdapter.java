package delegates;

/// Implements a `FailableLongPredicate` through one of two library helpers, chosen by `type`.
public final class LongPredicateAdapter implements org.apache.commons.lang3.function.FailableLongPredicate {
    public final int type;

    public LongPredicateAdapter(int type) {
        this.type = type;
    }

    @Override
    public boolean test(long value) {
        // Type 0 selects one helper. Any other value, with no range check, selects the other. The
        // long goes through unchanged.
        switch (this.type) {
            case 0:
                return org.apache.commons.lang3.function.FailableLongPredicate.c(value);

            default:
                return org.apache.commons.lang3.function.FailableLongPredicate.e(value);
        }
    }
}
