/*
 * Abstract base binding MeasurementDelegate to MeasurementInterface, declaring no members.
 */
package app.measurement;

import measurement.MeasurementInterface;

public abstract class MeasurementDelegateBase implements MeasurementInterface {
}
