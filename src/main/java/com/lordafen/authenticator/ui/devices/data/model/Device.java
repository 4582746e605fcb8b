package com.lordafen.authenticator.ui.devices.data.model;

/**
 * One signed-in device as the service lists it. lastaccessed is a date text whose digits are the
 * epoch milliseconds, e.g. "/Date(1700000000000)/".
 */
public class Device {
    private String id;
    private String name;
    private String type;
    private String version;
    private String lastaccessed;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }

    public String getLastaccessed() {
        return lastaccessed;
    }
}
