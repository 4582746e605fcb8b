/*
 * Holder whose nested marker interface types the notification callback's listener field.
 */
package app.otp;

public final class ListenerHolder {
    public interface ResultListener {}
}
