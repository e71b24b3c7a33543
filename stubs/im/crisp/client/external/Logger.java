// Stand-in for the Crisp chat SDK's log levels (im.crisp.client.external.Logger, not served).
package im.crisp.client.external;

import android.util.Log;

import okhttp3.logging.HttpLoggingInterceptor;

public final class Logger {
    private Logger() {
    }

    public enum Level {
        VERBOSE(Log.VERBOSE), DEBUG(Log.DEBUG), INFO(Log.INFO), WARN(Log.WARN), ERROR(Log.ERROR);

        final int priority;

        Level(int priority) {
            this.priority = priority;
        }

        /** The HTTP log level of the SDK's client: bodies in verbose, nothing above debug. */
        public HttpLoggingInterceptor.Level toHttpLevel() {
            return this == VERBOSE ? HttpLoggingInterceptor.Level.BODY
                    : this == DEBUG ? HttpLoggingInterceptor.Level.BASIC : HttpLoggingInterceptor.Level.NONE;
        }
    }
}
