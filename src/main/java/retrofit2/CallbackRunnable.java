/*
 * Packages one callback delivery as a Runnable: run hands the call, the callback and a stored
 * result to one of two static methods of the call class, which one chosen by kind.
 */
package retrofit2;

public final class CallbackRunnable implements Runnable {
    // 0 delivers a Response, any other value delivers a Throwable
    public final int kind;
    public final DefaultCallAdapterFactory$ExecutorCallbackCall$1 call;
    public final Callback callback;
    public final Object value;

    public CallbackRunnable(DefaultCallAdapterFactory$ExecutorCallbackCall$1 anon, Callback callback, Object obj, int mode) {
        this.kind = mode;
        this.call = anon;
        this.callback = callback;
        this.value = obj;
    }

    @Override
    public final void run() {
        // The value is stored untyped, so kind must match it: kind 0 with a non-Response value
        // fails with ClassCastException only when run executes, not at construction.
        switch (this.kind) {
            case 0:
                DefaultCallAdapterFactory$ExecutorCallbackCall$1.b(this.call, this.callback, (Response) this.value);
                return;
            default:
                DefaultCallAdapterFactory$ExecutorCallbackCall$1.a(this.call, this.callback, (Throwable) this.value);
                return;
        }
    }
}
