package locks;

import java.util.concurrent.locks.StampedLock;
import java.util.function.Supplier;

/**
 * Exposes a StampedLock as a plain Lock through get, for code that takes a Supplier.
 */
public final class StampedLockSupplier implements Supplier {
    // 0 supplies the read lock view, anything else the write lock view
    public final int kind;
    public final StampedLock lock;

    public StampedLockSupplier(StampedLock stampedLock, int i) {
        this.kind = i;
        this.lock = stampedLock;
    }

    /**
     * These Lock views are not reentrant, and their newCondition throws
     * UnsupportedOperationException.
     */
    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return this.lock.asReadLock();
            default:
                return this.lock.asWriteLock();
        }
    }
}
