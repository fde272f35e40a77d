/*
 * On each call, passes the two stored operators and the input value to a single static helper of
 * FailableDoubleUnaryOperator, and returns that helper's result.
 */
package delegates;

/// Combines two `FailableDoubleUnaryOperator` into one through one of two library helpers,
/// chosen by `type`.
public final class DoubleOperatorChain implements org.apache.commons.lang3.function.FailableDoubleUnaryOperator {
    public final int type;
    /**
     * Neither operator is null-checked here.
     */
    public final org.apache.commons.lang3.function.FailableDoubleUnaryOperator first;
    public final org.apache.commons.lang3.function.FailableDoubleUnaryOperator second;

    public DoubleOperatorChain(
        org.apache.commons.lang3.function.FailableDoubleUnaryOperator first,
        org.apache.commons.lang3.function.FailableDoubleUnaryOperator second,
        int type
    ) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public double applyAsDouble(double value) {
        // Only 0 selects c, and every other value selects b. The operators always go in
        // constructor order, first and then second, so swapping the constructor arguments changes
        // what the helper receives.
        switch (this.type) {
            case 0:
                return org.apache.commons.lang3.function.FailableDoubleUnaryOperator.c(this.first, this.second, value);

            default:
                return org.apache.commons.lang3.function.FailableDoubleUnaryOperator.b(this.first, this.second, value);
        }
    }
}
