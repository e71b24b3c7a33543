/*
 * Builds OkHttp clients that can reach the bypass domains outside an active VPN. The static
 * initializer picks one non-VPN network, preferring Wi-Fi, then cellular, then the active network,
 * and builds a DnsClient bound to it. createClient then returns either a plain client or one that
 * combines BypassProxySelector, that DnsClient and BypassVpnListener, depending on a stored flag.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.tencent.mmkv.MMKV;

import app.ads.adapter.ApiClient;

import app.context.AppContextHolder;

import dns.DnsClient;

import app.logging.Logger2;

import okhttp3.OkHttpClient;

/**
 * The static setup runs once, on first use of the class; AppContextHolder.application must already be
 * set.
 */
public abstract class VpnBypassClient {
    /**
     * Matching elsewhere is by substring in both directions, so this full base URL text still
     * matches a bare host name that it contains.
     */
    public static final String[] bypassDomains = {ApiClient.baseUrl};
    public static final Network bypassNetwork;
    public static final DnsClient bypassDns;

    static {
        final ConnectivityManager cm = (ConnectivityManager) AppContextHolder.application.getSystemService(Context.CONNECTIVITY_SERVICE);
        // 优先选择非 VPN 的 WIFI 网络，其次是蜂窝网络，最后是当前活动网络
        Network noVpn = null;
        Network cellular = null;
        for (Network network : cm.getAllNetworks()) {
            final NetworkCapabilities nc = cm.getNetworkCapabilities(network);
            if (nc == null) continue;
            // VPN transports are skipped outright, before the capability checks below.
            if (nc.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) continue;
            if (nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                    nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
            ) {
                if (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    Logger2.log("WIFI network found");
                    // With several Wi-Fi networks, each later one overwrites the earlier, so the
                    // last one listed wins.
                    noVpn = network;
                } else if (nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    Logger2.log("Cellular network found");
                    cellular = network;
                }
            }
        }
        if (noVpn == null) {
            if (cellular != null) {
                noVpn = cellular;
            } else {
                // The active network may itself be the VPN, or null, in which case bypassNetwork
                // gives no route around the VPN.
                noVpn = cm.getActiveNetwork();
            }
        }
        bypassNetwork = noVpn;
        bypassDns = new DnsClient(bypassNetwork, bypassDomains);
    }

    public static OkHttpClient createClient() {
        // The flag is read on every call, so clients built earlier keep whichever setup they were
        // built with.
        if (!MMKV.defaultMMKV().decodeBool("BYPASSING_VPN", false)) {
            Logger2.log("create default client");
            return new OkHttpClient();
        }
        Logger2.log("create bypassing vpn client");
        return new OkHttpClient.Builder()
                .proxySelector(new BypassProxySelector())
                .dns(bypassDns)
                .eventListener(new BypassVpnListener())
                .build();
    }
}
