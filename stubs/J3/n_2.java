// Stand-in for datatransport-cct's LogResponse (not served): the next-request wait read from the JSON answer.
package J3;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class n_2 {
    public final long a;

    private n_2(long nextRequestWaitMillis) {
        this.a = nextRequestWaitMillis;
    }

    public static n_2 a(BufferedReader reader) throws IOException {
        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            sb.append(line);
        }
        // A regex over the joined text stands in for JSON parsing; a missing or negative wait
        // gives 0 here.
        Matcher m = Pattern.compile("\"nextRequestWaitMillis\"\\s*:\\s*\"?(\\d+)").matcher(sb);
        return new n_2(m.find() ? Long.parseLong(m.group(1)) : 0);
    }
}
