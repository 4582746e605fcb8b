package repository;

import java.util.List;

/**
 * The outcome of a device list fetch: the devices, or the exception that stopped it.
 */
public class OtpEvents {

    public static final class Success extends OtpEvents {
        public final List data;

        public Success(List data) {
            this.data = data;
        }
    }

    public static final class Failure extends OtpEvents {
        public final Exception exception;

        public Failure(Exception exception) {
            this.exception = exception;
        }
    }
}
