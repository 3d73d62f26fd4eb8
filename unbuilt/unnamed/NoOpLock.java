package unnamed;

import org.jetbrains.annotations.NotNull;

public final class NoOpLock implements Lockable {

    @NotNull
    public static final NoOpLock INSTANCE = new NoOpLock();

    private NoOpLock() {
    }

    @Override
    public void lock() {
    }

    @Override
    public void unlock() {
    }
}
