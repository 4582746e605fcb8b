package device.otp;

import app.transcode.DeviceListResponse;

/**
 * Holds either the fetched devices or a message code. Whichever constructor is used leaves the other field null.
 */
public final class OtpOutcome {

    public DeviceListResponse response;
    public Integer code;

    public OtpOutcome(DeviceListResponse response) {

        this.response = response;

    }

    public OtpOutcome(Integer code) {
        this.code = code;
    }
}
