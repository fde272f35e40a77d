package delegates;

/// Implements a `FailableIntUnaryOperator` through one of two library helpers, chosen by `type`.
public final class IntOperatorAdapter implements org.apache.commons.lang3.function.FailableIntUnaryOperator {
    public final int type;

    public IntOperatorAdapter(int type) {
        this.type = type;
    }

    @Override
    public int applyAsInt(int value) {
        // Type 0 selects one helper. Any other value, with no range check, selects the other. The
        // int goes through without widening.
        switch (this.type) {
            case 0:
                return org.apache.commons.lang3.function.FailableIntUnaryOperator.c(value);

            default:
                return org.apache.commons.lang3.function.FailableIntUnaryOperator.b(value);
        }
    }
}
