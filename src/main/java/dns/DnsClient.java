package dns;

import android.net.Network;

import androidx.annotation.NonNull;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;
import okhttp3.HttpUrl;

/**
 * Resolves the bypass hosts through the chosen network (off the VPN) and every other host as usual.
 * A bypass entry may be a host name or a URL.
 */
public final class DnsClient implements Dns {
    private final Network network;
    private final String[] domains;

    public DnsClient(Network network, String[] domains) {
        this.network = network;
        this.domains = domains;
    }

    @NonNull
    @Override
    public List<InetAddress> lookup(@NonNull String hostname) throws UnknownHostException {
        if (network != null) {
            for (String domain : domains) {
                HttpUrl url = HttpUrl.parse(domain);
                if (hostname.equalsIgnoreCase(url != null ? url.host() : domain)) {
                    return Arrays.asList(network.getAllByName(hostname));
                }
            }
        }
        return Dns.SYSTEM.lookup(hostname);
    }
}
