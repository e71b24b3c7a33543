/*
 * Immutable name and version pair that compares by value, so equal pairs collapse to one entry in
 * a set; VersionReporter joins such pairs into a space-separated name/version string.
 */
package library.version;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        // Only a null version is rejected; libraryName is stored as given.
        if (version != null) {
            this.version = version;
            return;
        }
        throw new NullPointerException("Null version");
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof LibraryVersion) {
            LibraryVersion that = (LibraryVersion) object;
            if (libraryName.equals(that.libraryName) && version.equals(that.version)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Both fields feed the hash, which keeps it consistent with equals. The name hash is XORed
        // with 1000003 and multiplied by it, then XORed with the version hash, and int overflow
        // simply wraps.
        return ((libraryName.hashCode() ^ 1000003) * 1000003) ^ version.hashCode();
    }

    @Override
    public final String toString() {
        return "LibraryVersion{libraryName=" + libraryName + ", version=" + version + "}";
    }
}
