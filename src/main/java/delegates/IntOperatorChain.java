/*
 * On each call, passes the two stored int operators and the input to a single static helper of
 * FailableIntUnaryOperator, and returns the helper's int result.
 */
package delegates;

/// Combines two `FailableIntUnaryOperator` into one through one of two library helpers,
/// chosen by `type`.
public final class IntOperatorChain implements org.apache.commons.lang3.function.FailableIntUnaryOperator {
    public final int type;
    public final org.apache.commons.lang3.function.FailableIntUnaryOperator first;
    public final org.apache.commons.lang3.function.FailableIntUnaryOperator second;

    public IntOperatorChain(
        org.apache.commons.lang3.function.FailableIntUnaryOperator first,
        org.apache.commons.lang3.function.FailableIntUnaryOperator second,
        int type
    ) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public int applyAsInt(int value) {
        // Only 0 selects d, and every other value, negatives included, selects a. The operators
        // are always passed first and then second, in constructor order, and neither is
        // null-checked here.
        switch (this.type) {
            case 0:
                return org.apache.commons.lang3.function.FailableIntUnaryOperator.d(this.first, this.second, value);

            default:
                return org.apache.commons.lang3.function.FailableIntUnaryOperator.a(this.first, this.second, value);
        }
    }
}
