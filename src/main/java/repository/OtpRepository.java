package repository;

/**
 * The device list's repository. One instance is shared by all view models.
 */
public final class OtpRepository {

    public static volatile OtpRepository instance;

    public OtpRemoteSource remoteSource;

    public OtpRepository(OtpRemoteSource remoteSource) {
        this.remoteSource = remoteSource;
    }

    /** Receives the outcome of a device list fetch. */
    public interface DevicesCallback {
        void onDevicesResult(OtpEvents result);
    }
}
