/*
 * Stand-in for Firebase Remote Config's task bodies (firebase-config is not served), run on the
 * remote config's executor. kind 1 applies the settings given by setConfigSettingsAsync.
 */
package callables;

import java.util.concurrent.Callable;

import remoteconfig.RemoteConfig;
import remoteconfig.RemoteConfigSettings;

public final class ConfigFetchTask implements Callable<Void> {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ConfigFetchTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public Void call() {
        switch (this.kind) {
            case 1:
            default:
                ((RemoteConfig) this.target).settings = (RemoteConfigSettings) this.argument;
                return null;
        }
    }
}
