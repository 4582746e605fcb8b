package app.transcode;

import java.util.List;

/**
 * The fetched device list as the device screen observes it.
 */
public final class DeviceListResponse {
    public List data;

    public DeviceListResponse(List data) {
        this.data = data;
    }
}
