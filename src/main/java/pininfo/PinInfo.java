package pininfo;

import lock.LockError;

/** The outcome of the lock check: whether a code is set, or the error that stopped the read. */
public class PinInfo<T> {
    public T hasPin;
    public LockError error;

    public PinInfo(T hasPin) {
        this.hasPin = hasPin;
    }

    public PinInfo(LockError error) {
        this.error = error;
    }
}
