package delegates;

/// Implements a `FailableLongUnaryOperator` through one of two library helpers, chosen by `type`.
public final class LongOperatorAdapter implements org.apache.commons.lang3.function.FailableLongUnaryOperator {
    /**
     * Type 0 selects one helper. Any other value selects the other, with no range check.
     */
    public final int type;

    public LongOperatorAdapter(int type) {
        this.type = type;
    }

    @Override
    public long applyAsLong(long value) {
        switch (this.type) {
            case 0:
                return org.apache.commons.lang3.function.FailableLongUnaryOperator.d(value);

            default:
                return org.apache.commons.lang3.function.FailableLongUnaryOperator.c(value);
        }
    }
}
