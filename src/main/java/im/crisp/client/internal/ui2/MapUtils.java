package im.crisp.client.internal.ui2;

import M6.HeaderValue;
import M6.RequestHeaders;

import java.util.Map;
import java.util.Set;

public final class MapUtils {
    /**
     * Copies entries from one {@link RequestHeaders} instance to another.
     *
     * @param from the source instance.
     * @param to   the destination instance.
     */
    public static void copyEntries(RequestHeaders from, RequestHeaders to) {
        // Entries of the destination are not cleared first. Each source name is passed to add as
        // it stands.
        for (Map.Entry<String, HeaderValue> entry : from.members.entrySet()) {
            to.add(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Clears all entries from the given {@link RequestHeaders} instance.
     *
     * @param headers the instance to clear.
     */
    public static void clearEntries(RequestHeaders headers) {
        // Keys are copied first so that removing entries does not change the key set being
        // iterated.
        for (String name : Set.copyOf(headers.members.keySet())) {
            headers.members.remove(name);
        }
    }

    /**
     * Returns true if the given {@link RequestHeaders} instance is empty.
     *
     * @param headers the instance.
     * @return true if the instance has no header, false otherwise.
     */
    public static boolean isEmpty(RequestHeaders headers) {
        return headers.members.size == 0;
    }
}
