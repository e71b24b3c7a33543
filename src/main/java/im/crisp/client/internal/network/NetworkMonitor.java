package im.crisp.client.internal.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import im.crisp.client.external.Crisp;
import im.crisp.client.external.Logger;
import im.crisp.client.internal.error.ConfigurationException;
import im.crisp.client.internal.session.SessionStore;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Static holder for the system connectivity callback, the listener list and the cached WebsiteID.
 */
public final class NetworkMonitor {
    private static final String BASE_URL = "https://crisp.chat/";

    /**
     * Contains list of registered listeners
     */
    @NonNull
    private static final ArrayList<NetworkListener> listeners = new ArrayList<>();

    @Nullable
    private static ConnectivityManager.NetworkCallback networkCallback;

    /**
     * Cached value for the WebsiteID calculated by {@link #getWebsiteId()}
     */
    @Nullable
    private static String websiteId;

    /**
     * Cache the last provided siteID;
     */
    @Nullable
    private static String lastSiteId;

    /**
     * Calling this again while a callback is registered does nothing, so there is never more than
     * one registration.
     */
    public static void startMonitoring(@NonNull Context context) {
        if (networkCallback == null) {
            networkCallback = new ConnectivityManager.NetworkCallback() {
                private final HashSet<Network> availableNetworks = new HashSet<>();

                /**
                 * Notify all listeners that network is currently available.
                 */
                @Override
                public void onAvailable(@NonNull Network network) {
                    // Called per network on the system callback thread, so listeners must not
                    // assume the main thread.
                    availableNetworks.add(network);
                    NetworkMonitor.onNetworkAvailable();
                }

                /**
                 * Notify all listeners that network is currently lost.
                 */
                @Override
                public void onLost(@NonNull Network network) {
                    // Fires for each lost network; listeners are told only once none is left.
                    availableNetworks.remove(network);
                    if (availableNetworks.isEmpty()) {
                        NetworkMonitor.onNetworkLost();
                    }
                }
            };

            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().build(), networkCallback);
        }
    }

    /**
     * Does nothing if monitoring was never started.
     */
    public static void stopMonitoring(@NonNull Context context) {
        if (networkCallback != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            connectivityManager.unregisterNetworkCallback(networkCallback);
            networkCallback = null;
        }
    }

    public static Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
        return execute(chain);
    }

    /**
     * Fails the call before it is sent whenever the connectivity check reports offline, including
     * when no context is available.
     */
    private static Response execute(@NonNull Interceptor.Chain chain) throws IOException {
        if (!NetworkMonitor.isNetworkAvailable()) {
            throw new IOException("No network connectivity");
        }

        Request request = chain.request();

        return chain.proceed(request);
    }

    public static void logHttpMessage(String message) {
        log(message);
    }

    /**
     * Logs the provided message at info level.
     * @param id - Message to log
     */
    private static void log(String id) {
        Crisp.log(Logger.Level.INFO, "Crisp", id);
    }

    /**
     * Create a new instance of HttpClient with a specific interceptors
     * and setup the desire http level
     */
    @NonNull
    public static OkHttpClient createClient() {
        // Type 0 selects the connectivity check.
        RequestInterceptor requestInterceptor = new RequestInterceptor(0);

        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
        httpBuilder.interceptors().add(requestInterceptor);

        HttpLoggingInterceptor.Level loggingLevel = Crisp.getLogLevel().toHttpLevel();
        // The logging interceptor is added only when the log level maps to something other than
        // NONE.
        if (loggingLevel != HttpLoggingInterceptor.Level.NONE) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(message -> logHttpMessage(message));
            loggingInterceptor.setLevel(loggingLevel);
            httpBuilder.addInterceptor(loggingInterceptor);
        }

        return httpBuilder.build();
    }

    /**
     * Extract the WebsiteID from the configured siteID, as the last path segment
     * of the siteID appended to the base URL.
     *
     * @return The extracted WebsiteID
     * @throws ConfigurationException in case of failure
     */
    @NonNull
    @SuppressWarnings("ConstantConditions")
    public static String getWebsiteId() throws ConfigurationException {
        final String siteID = SessionStore.getInstance().getWebsiteId();

        // The cache is rebuilt whenever the stored siteID differs from the last one parsed.
        if (websiteId == null || !siteID.equals(lastSiteId)) {
            try {
                final URL url = new URL(BASE_URL + siteID);
                // The multi-argument URI constructor quotes illegal characters and drops any
                // query, so "a b?x=1" yields "a%20b". "x/y/" yields "y", because split drops
                // trailing empty segments.
                final URI uri = new URI(url.getProtocol(), url.getHost(), url.getPath(), null);
                final String path = uri.toURL().getPath();
                final String[] segments = path.split("/");
                if (segments.length == 0) {
                    throw new MalformedURLException("Empty WebsiteID");
                }

                NetworkMonitor.websiteId = segments[segments.length - 1];
                lastSiteId = siteID;
            } catch (final MalformedURLException | URISyntaxException e) {
                // Both parse failures are surfaced as one configuration error.
                throw new ConfigurationException("Invalid WebsiteID", e);
            }
        }

        return websiteId;
    }

    public static boolean isNetworkAvailable() {
        return isConnected(null);
    }

    /**
     * Allow to verify the network connectivity.
     */
    public static boolean isConnected(@Nullable Context _context) {
        final Context context = _context != null ? _context : Crisp.getContext();
        if (context == null) {
            return false;
        }

        try {
            final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // On Q and later, only cellular, Wi-Fi and Ethernet transports count; a network with
            // none of these is reported offline.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                Network network = connectivityManager.getActiveNetwork();
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
                return capabilities != null && (
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                );
            } else {
                final NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
                // Before Q, a network that is still connecting already counts as available.
                return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
            }
        } catch (SecurityException ignored) {
            // A missing network-state permission reads as offline rather than crashing.
            return false;
        }
    }

    public static void onNetworkLost() {
        notifyDisconnected();
    }

    public static void onNetworkAvailable() {
        notifyConnected();
    }

    /**
     * Notify registered listeners that network changed status to connected
     */
    private static synchronized void notifyConnected() {
        // Listeners must not add or remove listeners from inside these callbacks, because the list
        // would change during iteration.
        for (final NetworkListener listener : listeners) {
            listener.onConnected();
        }
    }

    /**
     * Notify registered listeners that network changed status to disconnected
     */
    private static synchronized void notifyDisconnected() {
        for (final NetworkListener listener : listeners) {
            listener.onDisconnected();
        }
    }

    /**
     * Register the provided listener as observer of network connectivity changes
     *
     * @param listener Observable listener to be registered
     * @return true in case of success, false if already registered
     */
    public static synchronized boolean addListener(@NonNull NetworkListener listener) {
        // Duplicates are detected with equals, so an equal listener is rejected even if it is a
        // different object.
        if (listeners.contains(listener)) {
            return false;
        }

        listeners.add(listener);
        return true;
    }

    /**
     * Remove the provided listener as observer of network connectivity changes.
     *
     * @return true in case of success, false in case listener provided was not registered before
     */
    public static synchronized boolean removeListener(NetworkListener listener) {
        // Removal also matches by equals.
        if (!listeners.contains(listener)) {
            return false;
        }

        listeners.remove(listener);
        return true;
    }

    public interface NetworkListener {
        void onConnected();

        void onDisconnected();
    }
}
