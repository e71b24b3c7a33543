// Stand-in (app.rallelor.DispatchTask only, which must compile whole): the Play services connection host of kind 12's constructor.
package connection;

public class ConnectionHost {
}
