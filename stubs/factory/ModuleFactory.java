// Stand-in for Firebase's ComponentRegistrar (a Firebase/media3 internal copied into MemberMultiplexer's merged cases; not served or no public API).
package factory;

import feature.FeatureModule;

public interface ModuleFactory {
    FeatureModule[] createModules();
}
