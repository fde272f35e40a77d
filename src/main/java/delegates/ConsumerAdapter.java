/*
 * A stateless failable consumer. Type 0 passes the argument to Failable.rethrow, so the argument
 * must be a Throwable, and every other type hands it to a FailableConsumer static helper.
 */
package delegates;

public final class ConsumerAdapter implements org.apache.commons.lang3.function.FailableConsumer {
    public final int type;

    public ConsumerAdapter(int type) {
        this.type = type;
    }

    @Override
    public void accept(Object o) {
        switch (this.type) {
            case 0:
                org.apache.commons.lang3.function.Failable.rethrow((Throwable) o);
                break;

            default:
                org.apache.commons.lang3.function.FailableConsumer.a(o);
                break;
        }
    }
}
