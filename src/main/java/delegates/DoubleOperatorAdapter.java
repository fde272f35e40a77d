/*
 * A stateless failable double operator whose result comes from a static helper on
 * FailableDoubleUnaryOperator: d when type is 0, and a for any other value.
 */
package delegates;

public final class DoubleOperatorAdapter implements org.apache.commons.lang3.function.FailableDoubleUnaryOperator {
    public final int type;

    public DoubleOperatorAdapter(int type) {
        this.type = type;
    }

    @Override
    public double applyAsDouble(double value) {
        switch (this.type) {
            case 0:
                return org.apache.commons.lang3.function.FailableDoubleUnaryOperator.d(value);

            default:
                return org.apache.commons.lang3.function.FailableDoubleUnaryOperator.a(value);
        }
    }
}
