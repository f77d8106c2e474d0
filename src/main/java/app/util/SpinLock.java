package app.util;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Bit 0 is the lock; the rest of the state counts waiters in steps of 2.
 */
public final class SpinLock extends AtomicInteger {

    /**
     * Bit 0 of the state is the lock state, 0 = unlocked, 1 = locked.
     */
    private static final int LOCK_BIT = 1;

    public SpinLock() {
        super(0);
    }

    /**
     * Try to acquire the lock.
     *
     * @return If the lock state was successfully changed from 0 to 1.
     */
    public boolean tryAcquire() {
        return compareAndSet(0, LOCK_BIT);
    }

    /**
     * Reset the lock state to 0.
     */
    public void reset() {
        set(0);
    }

    /**
     * Adds 2 to the state, then spins until the lock bit is cleared.
     */
    public void awaitUnlocked() {
        // Marks this thread as a waiter before spinning, so the count is never 1 with the lock bit
        // clear.
        addAndGet(2);
        while ((get() & LOCK_BIT) != 0) {
            Thread.yield();
        }
        addAndGet(-2);
    }

    /**
     * Decrements the lock state by one.
     */
    public void release() {
        // Removes one from the state, clearing the lock bit only when it is the lowest set bit.
        decrementAndGet();
    }

}
