/*
 * Builds a version report string. The fixed versions passed at construction are joined once, and
 * extra versions are read on every describe() call from the HashSet held as the provider's target.
 */
package library.version;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class VersionReporter {
    public final MultiCallback provider;
    public final String versionString;

    public VersionReporter(Set<LibraryVersion> versions, MultiCallback provider) {
        this.versionString = joinVersions(versions);
        this.provider = provider;
    }

    public final String describe() {
        Set<LibraryVersion> extraVersions;
        // The set is copied while holding its own monitor, so code that adds to it should
        // synchronize on the same set for the copy to be consistent.
        synchronized ((HashSet) this.provider.target) {
            extraVersions = Collections.unmodifiableSet(new HashSet<LibraryVersion>((HashSet) this.provider.target));
        }
        // With no extras, the precomputed string is returned as is. Otherwise a space and the
        // extras follow: "a/1 b/2" plus {c/3} gives "a/1 b/2 c/3".
        if (extraVersions.isEmpty()) {
            return this.versionString;
        }
        StringBuilder builder = new StringBuilder(this.versionString);
        builder.append(' ');
        Set<LibraryVersion> currentVersions;
        // A second snapshot is taken and joined, so the output reflects the set at that moment.
        synchronized ((HashSet) this.provider.target) {
            currentVersions = Collections.unmodifiableSet(new HashSet<LibraryVersion>((HashSet) this.provider.target));
        }
        builder.append(joinVersions(currentVersions));
        return builder.toString();
    }

    public static String joinVersions(Set<LibraryVersion> libraries) {
        StringBuilder builder = new StringBuilder();
        // Entries become name/version pairs separated by single spaces, with no trailing space. An
        // empty set gives an empty string, and the order follows the set's iterator, which a
        // HashSet does not fix.
        Iterator<LibraryVersion> it = libraries.iterator();
        while (it.hasNext()) {
            LibraryVersion library = it.next();
            builder.append(library.libraryName);
            builder.append('/');
            builder.append(library.version);
            if (it.hasNext()) {
                builder.append(' ');
            }
        }
        return builder.toString();
    }
}
