/*
 * Wraps a MeasurementInterface and forwards each call, with its arguments, to it unchanged,
 * returning whatever the wrapped object returns. There is no state besides the wrapped instance
 * and no extra logic, so behaviour, threading and errors all come from the delegate. The class
 * exposes the same interface through MeasurementDelegateBase, so callers can use the wrapper
 * wherever the interface is expected.
 */
package app.measurement;

import android.os.Bundle;

import measurement.MeasurementInterface;

import java.util.List;
import java.util.Map;

public final class MeasurementDelegate extends MeasurementDelegateBase {
    /**
     * Final and set once in the constructor, so every call for the wrapper's lifetime goes to the
     * same target.
     */
    public final MeasurementInterface delegate;

    public MeasurementDelegate(MeasurementInterface delegate) {
        // No null check: a null delegate only fails, with NullPointerException, on the first
        // forwarded call.
        this.delegate = delegate;
    }

    @Override
    public final long generateEventId() {
        return delegate.generateEventId();
    }

    @Override
    public final String getCurrentScreenName() {
        return delegate.getCurrentScreenName();
    }

    @Override
    public final String getCurrentScreenClass() {
        return delegate.getCurrentScreenClass();
    }

    @Override
    public final String getGmpAppId() {
        return delegate.getGmpAppId();
    }

    @Override
    public final String getAppInstanceId() {
        return delegate.getAppInstanceId();
    }

    @Override
    public final void beginAdUnitExposure(String adUnitId) {
        delegate.beginAdUnitExposure(adUnitId);
    }

    @Override
    public final void logEvent(String origin, String name, Bundle params) {
        // The same Bundle reference is handed on, so changes the delegate makes to params are
        // visible to the caller.
        delegate.logEvent(origin, name, params);
    }

    @Override
    public final List getConditionalUserProperties(String origin, String prefix) {
        return delegate.getConditionalUserProperties(origin, prefix);
    }

    @Override
    public final Map getUserProperties(String origin, String prefix, boolean includeParams) {
        return delegate.getUserProperties(origin, prefix, includeParams);
    }

    @Override
    public final void endAdUnitExposure(String adUnitId) {
        delegate.endAdUnitExposure(adUnitId);
    }

    @Override
    public final int getMaxUserProperties(String origin) {
        return delegate.getMaxUserProperties(origin);
    }

    @Override
    public final void setConditionalUserProperty(Bundle params) {
         // Returns nothing, so any result of the operation is visible only through the delegate's
         // own getters, such as getConditionalUserProperties.
         delegate.setConditionalUserProperty(params);
    }

    @Override
    public final void clearConditionalUserProperty(String name, String clearEventName, Bundle clearEventParams) {
         delegate.clearConditionalUserProperty(name, clearEventName, clearEventParams);
    }
}
