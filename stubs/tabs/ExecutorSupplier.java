// Stand-in for Firebase's ComponentFactory (a Firebase/media3 internal copied into MemberMultiplexer's merged cases; not served or no public API).
package tabs;

import binding.ActivityPersonalCenterBinding;

public interface ExecutorSupplier {
    Object provideExecutor(ActivityPersonalCenterBinding container);
}
