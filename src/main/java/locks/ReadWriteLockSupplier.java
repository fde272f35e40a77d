/*
 * Hands out one half of a shared ReentrantReadWriteLock each time get is called. The constructor
 * fixes kind, so an instance always returns the same half.
 */
package locks;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.function.Supplier;

public final class ReadWriteLockSupplier implements Supplier {
    // 0 supplies the read lock, anything else the write lock
    public final int kind;
    public final ReadWriteLock lock;

    /**
     * The lock must be a ReentrantReadWriteLock.
     */
    public ReadWriteLockSupplier(ReentrantReadWriteLock readWriteLock, int i) {
        this.kind = i;
        this.lock = readWriteLock;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return this.lock.readLock();
            default:
                return this.lock.writeLock();
        }
    }
}
