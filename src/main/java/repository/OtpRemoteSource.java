package repository;

/**
 * The device list's remote source; the request itself is made by the view model.
 */
public final class OtpRemoteSource {
}
