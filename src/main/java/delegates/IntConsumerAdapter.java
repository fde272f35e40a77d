package delegates;

/// Implements a `FailableIntConsumer` that hands its parameter to a library helper.
public final class IntConsumerAdapter implements org.apache.commons.lang3.function.FailableIntConsumer {
    @Override
    public void accept(int value) {
        org.apache.commons.lang3.function.FailableIntConsumer.a(value);
    }
}
