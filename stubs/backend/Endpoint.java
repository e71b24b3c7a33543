// Stand-in for the app's backend: one path's handler (see README.md).
package backend;

public interface Endpoint {
    /** Returns a Reply, or the data of a success (code "0") that the server serializes with Gson and encrypts. */
    Object handle(Call call) throws Exception;
}
