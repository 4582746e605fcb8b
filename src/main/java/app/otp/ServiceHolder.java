/*
 * Process-wide holder, set by OtpViewModelFactory when still null, keeping the ListenerHolder it
 * was built with.
 */
package app.otp;

public final class ServiceHolder {

    public static volatile ServiceHolder instance;

    public ListenerHolder repository;

    public ServiceHolder(ListenerHolder repository) {
        this.repository = repository;
    }

    public interface Callback {
    }
}
