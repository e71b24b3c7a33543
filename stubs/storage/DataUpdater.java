// Stand-in for datastore-core's InitializerApi/update entry (not served here): runs a transform over the data.
package storage;

public interface DataUpdater {
    void updateData(MigrationTransform transform);
}
