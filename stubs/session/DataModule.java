// Stand-in for a Firebase component module (a Firebase/media3 internal copied into MemberMultiplexer's merged cases; not served or no public API).
package session;

import feature.FeatureModule;

public class DataModule extends FeatureModule {
    public DataModule(Object config, int kind) {
    }
}
