/*
 * Gives a direct connection to any request whose URI matches an entry of
 * VpnBypassClient.bypassDomains, and hands every other URI to the platform default selector.
 * Failed connections are only logged.
 */
package app.network;

import app.logging.Logger2;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

public final class BypassProxySelector extends ProxySelector {
    @Override
    public void connectFailed(URI uri, SocketAddress socketAddress, IOException ioe) {
        Logger2.log("connectFailed: uri: " + uri.toString() + " ioe: " + ioe.getMessage());
    }

    @Override
    public List<Proxy> select(URI uri) {
        Logger2.log("select: uri: " + uri.toString());
        for (final String domain : VpnBypassClient.bypassDomains) {
            // The match is a plain substring test in both directions on the whole URI text, scheme
            // and path included.
            if (domain.contains(uri.toString()) || uri.toString().contains(domain)) {
                return Collections.singletonList(Proxy.NO_PROXY);
            }
        }
        return ProxySelector.getDefault().select(uri);
    }
}
