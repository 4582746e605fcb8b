/*
 * Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings (firebase-config is not
 * served): the fetch timeout and the minimum fetch interval, in seconds.
 */
package remoteconfig;

public class RemoteConfigSettings {
    public final long fetchTimeout;
    public final long minimumFetchInterval;

    public RemoteConfigSettings(Builder builder) {
        this.fetchTimeout = builder.fetchTimeout;
        this.minimumFetchInterval = builder.minimumFetchInterval;
    }

    public static class Builder {
        public long fetchTimeout = 60L;
        public long minimumFetchInterval = 43200L;
    }
}
