/*
 * Moves sockets for the bypass domains off the VPN at OkHttp's connect start. It reads the raw
 * socket of the connection being opened by reflection. When the target host name matches an entry
 * of VpnBypassClient.bypassDomains, it binds that socket to VpnBypassClient.bypassNetwork. Each
 * failure along the way is logged and leaves the socket on the default route.
 */
package app.network;

import android.net.Network;

import app.logging.Logger2;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal.connection.RealCall;
import okhttp3.internal.connection.RealConnection;

public final class BypassVpnListener extends EventListener {
    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        super.connectStart(call, inetSocketAddress, proxy);
        Socket socket = null;
        // The cast assumes the call comes from OkHttp's own RealCall; the connection being opened
        // is not attached to the call yet, so it is read as the one a cancel would reach.
        final RealConnection connection = ((RealCall) call).getConnectionToCancel();
        if (connection != null) {
            Logger2.log("connectStart: connection: " + connection);
            // 通过反射取得连接的底层 socket
            try {
                // Reading the private rawSocket field needs setAccessible. If the field is absent
                // the exception is logged and socket stays null, so the method returns without
                // binding.
                Field field = RealConnection.class.getDeclaredField("rawSocket");
                field.setAccessible(true);
                socket = (Socket) field.get(connection);
            } catch (Exception x) {
                Logger2.log("getRawSocket: " + x.getMessage());
            }
            if (socket == null) {
                Logger2.log("connectStart: socket is null");
                return;
            }
            // getHostName may do a reverse lookup when the address holds only an IP literal.
            final String hostName = inetSocketAddress.getHostName();
            final String host = hostName;
            Logger2.log("connectStart: host name: " + host);
            for (final String domain : VpnBypassClient.bypassDomains) {
                if (host == null) break;
                if (domain.contains(host) || host.contains(domain)) {
                    Logger2.log("connectStart: use alternative network for domain: " + domain);
                    try {
                        final Network vpnNetwork = VpnBypassClient.bypassNetwork;
                        if (vpnNetwork != null) {
                            Logger2.log("noVpnNetwork bind");
                            // Network.bindSocket only works on a socket that is not yet connected,
                            // which is why this runs in connectStart. A null bypassNetwork leaves
                            // the socket unbound.
                            vpnNetwork.bindSocket(socket);
                        }
                    } catch (IOException x) {
                        Logger2.log("connectStart error: " + x.getMessage());
                    }
                    break;
                }
            }
        }
    }
}
