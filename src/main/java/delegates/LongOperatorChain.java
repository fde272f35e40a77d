/*
 * On each call, passes the two stored long operators and the input to a single static helper of
 * FailableLongUnaryOperator, and returns the helper's long result.
 */
package delegates;

/// Combines two `FailableLongUnaryOperator` into one through one of two library helpers,
/// chosen by `type`.
public final class LongOperatorChain implements org.apache.commons.lang3.function.FailableLongUnaryOperator {
    public final int type;
    public final org.apache.commons.lang3.function.FailableLongUnaryOperator first;
    public final org.apache.commons.lang3.function.FailableLongUnaryOperator second;

    public LongOperatorChain(
        org.apache.commons.lang3.function.FailableLongUnaryOperator first,
        org.apache.commons.lang3.function.FailableLongUnaryOperator second,
        int type
    ) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public long applyAsLong(long value) {
        // Only 0 selects b, and every other value, negatives included, selects a. The operators
        // are always passed first and then second, in constructor order, and neither is
        // null-checked here.
        switch(this.type) {
            case 0:
                return org.apache.commons.lang3.function.FailableLongUnaryOperator.b(this.first, this.second, value);

            default:
                return org.apache.commons.lang3.function.FailableLongUnaryOperator.a(this.first, this.second, value);
        }
    }
}
