/*
 * Wraps a list of Device entries in the field d, and toString requires d to be set because it
 * calls d.toString().
 */
package com.lordafen.authenticator.ui.devices.data.model;

import java.util.List;

public class WebServiceResult{

    private List<Device> d;

    public List<Device> getD() {
        return d;
    }

    public void setD(List<Device> d) {
        this.d = d;
    }

    @Override
    public String toString() {
        return "WebServiceResult{" +
                "d=" + d.toString() +
                '}';
    }
}
