package lock;

/** Reads the lock state. */
public class LockDataSource {
    public final LockStore lockStore = new LockStore();
}
