// Stand-in (app.rallelor.DispatchTask only, which must compile whole): the Google Play services Api.Client that kind 11 disconnects.
package client;

public class ApiClient {
    public void disconnect(String reason) {
    }
}
