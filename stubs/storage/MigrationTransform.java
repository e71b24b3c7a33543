// Stand-in for datastore-core's DataMigrationInitializer transform (not served here): collects one cleanup block
// per migration into the given list.
package storage;

import java.util.List;

public final class MigrationTransform {
    public final List<?> migrations;
    public final List<?> cleanUps;
    public final Object continuation;

    public MigrationTransform(List<?> migrations, List<?> cleanUps, Object continuation) {
        this.migrations = migrations;
        this.cleanUps = cleanUps;
        this.continuation = continuation;
    }
}
