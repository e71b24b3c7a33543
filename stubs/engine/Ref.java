// Stand-in (app.rallelor.DispatchTask only, which must compile whole): a one-value holder (Kotlin's Ref.ObjectRef), kinds 23 and 25.
package engine;

public class Ref {
    public Object value;
}
