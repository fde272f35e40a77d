/*
 * Holds two failable functions and a type code. apply passes both functions and the input to a
 * FailableFunction static helper: c when type is 0, and d for any other value.
 */
package delegates;

import org.apache.commons.lang3.function.FailableFunction;

/// Combines two `FailableFunction` into one through one of two library helpers,
/// chosen by `type`.
public final class FunctionChain implements org.apache.commons.lang3.function.FailableFunction {
    /**
     * These are raw types, so no compile-time check ties the two functions' parameter types
     * together.
     */
    public final FailableFunction first;
    public final FailableFunction second;
    public final int type;

    public FunctionChain(FailableFunction first, FailableFunction second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object apply(Object value) {
        switch (this.type) {
            case 0:
                return org.apache.commons.lang3.function.FailableFunction.c(this.first, this.second, value);

            default:
                return org.apache.commons.lang3.function.FailableFunction.d(this.first, this.second, value);
        }
    }
}
