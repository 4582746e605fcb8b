/*
 * Declares the analytics operations that a delegate forwards. They cover event logging and event
 * ids, the current screen and app identifiers, timing of ad unit exposure, and reading, setting
 * and clearing user properties.
 */
package measurement;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/**
 * The measurement calls app.measurement.MeasurementDelegate forwards: events, screen and app ids,
 * ad unit exposure and user properties.
 */
public interface MeasurementInterface {
    long generateEventId();

    String getCurrentScreenName();

    String getCurrentScreenClass();

    String getGmpAppId();

    String getAppInstanceId();

    /**
     * Paired with endAdUnitExposure for the same ad unit id.
     */
    void beginAdUnitExposure(String adUnitId);

    void endAdUnitExposure(String adUnitId);

    void logEvent(String origin, String name, Bundle params);

    List getConditionalUserProperties(String origin, String prefix);

    Map getUserProperties(String origin, String prefix, boolean includeParams);

    int getMaxUserProperties(String origin);

    void setConditionalUserProperty(Bundle params);

    void clearConditionalUserProperty(String name, String clearEventName, Bundle clearEventParams);
}
