package app.model;

import java.util.List;

/**
 * The fetched notifications as the notification screen observes them.
 */
public final class NotificationsResponse {
    public List items;

    public NotificationsResponse(List items) {
        this.items = items;
    }
}
