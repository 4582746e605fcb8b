package com.lordafen.authenticator.ui.notifications;

/**
 * One notification as the service lists it. date is a date text whose digits are the epoch
 * milliseconds, e.g. "/Date(1700000000000)/".
 */
public class Notification {
    private String id;
    private String title;
    private String message;
    private String date;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getDate() {
        return date;
    }
}
