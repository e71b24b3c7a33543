// Stand-in (app.rallelor.DispatchTask only, which must compile whole): the holder of a TextView that kind 14 refreshes.
package text;

public class TextHolder {
    public Object view;
}
