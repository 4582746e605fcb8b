package lock;

/** The one repository of the lock state. */
public class LockRepository {
    public static final LockRepository instance = new LockRepository(new LockDataSource());
    public final LockDataSource dataSource;

    private LockRepository(LockDataSource dataSource) {
        this.dataSource = dataSource;
    }
}
