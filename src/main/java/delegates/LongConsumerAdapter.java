package delegates;

/// Implements a `FailableLongConsumer` that hands its parameter to a library helper.
public final class LongConsumerAdapter implements org.apache.commons.lang3.function.FailableLongConsumer {
    @Override
    public void accept(long value) {
        // There are no fields, so every call takes the same path.
        org.apache.commons.lang3.function.FailableLongConsumer.b(value);
    }
}
