package repository;

/**
 * Hands each outcome of the device list fetch to the callback it was built with.
 */
public final class OtpResultHandler {

    public final OtpRepository.DevicesCallback callback;

    public OtpResultHandler(OtpRepository.DevicesCallback callback) {
        this.callback = callback;
    }

    public void onResult(OtpEvents result) {
        callback.onDevicesResult(result);
    }
}
