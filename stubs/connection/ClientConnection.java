// Stand-in (app.rallelor.DispatchTask only, which must compile whole): the Play services client connection that kinds 10 and 11 run.
package connection;

import client.ApiClient;

public class ClientConnection {
    public ApiClient client;

    public void dispatch() {
    }
}
