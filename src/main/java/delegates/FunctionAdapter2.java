/*
 * A stateless failable function that returns whatever a static helper on FailableFunction gives
 * for the input: a when type is 0, and b for any other type.
 */
package delegates;

public final class FunctionAdapter2 implements org.apache.commons.lang3.function.FailableFunction {
    public final int type;

    public FunctionAdapter2(int type) {
        this.type = type;
    }

    @Override
    public Object apply(Object value) {
        switch (this.type) {
            case 0:
                return org.apache.commons.lang3.function.FailableFunction.a(value);

            default:
                return org.apache.commons.lang3.function.FailableFunction.b(value);
        }
    }
}
