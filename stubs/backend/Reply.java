// Stand-in for the app's backend: an answer, as HttpBean JSON {code, message, data, rsaFlag, ...} or raw bytes.
package backend;

import java.util.HashMap;
import java.util.Map;

public final class Reply {
    public String code = "0";
    public String message = "success";
    public Object data;
    public String downloadCode;
    public String downCountStatus;
    int status = 200;
    String contentType;
    byte[] raw;
    final Map<String, String> headers = new HashMap<>();

    private Reply() {
    }

    public static Reply ok(Object data) {
        Reply reply = new Reply();
        reply.data = data;
        return reply;
    }

    public static Reply fail(String code, String message) {
        Reply reply = new Reply();
        reply.code = code;
        reply.message = message;
        return reply;
    }

    /** Code 4000: the session is gone; the app relaunches its login screen. */
    public static Reply expired() {
        return fail("4000", "登录已过期，请重新登录");
    }

    /** Bytes as they are (a file, an error status, an empty 204), not HttpBean JSON. */
    public static Reply raw(int status, String contentType, byte[] body) {
        Reply reply = new Reply();
        reply.status = status;
        reply.contentType = contentType;
        reply.raw = body;
        return reply;
    }

    public Reply header(String name, String value) {
        headers.put(name, value);
        return this;
    }
}
