/*
 * Holds a list of Notification objects in the field d, with a getter, a setter and a printable
 * form.
 */
package com.lordafen.authenticator.ui.notifications;

import java.util.List;

public class WebServiceResultNotification {
    private List<Notification> d;

    @Override
    public String toString() {
        // d.toString() is called directly, so this throws if setD was never called.
        return "WebServiceResultNotification{" +
                "d=" + d.toString() +
                '}';
    }

    public List<Notification> getD() {
        return d;
    }

    public void setD(List<Notification> d) {
        this.d = d;
    }
}
