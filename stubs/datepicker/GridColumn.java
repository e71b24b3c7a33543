// Stand-in (app.rallelor.DispatchTask only, which must compile whole): leanback's VerticalGridView of a picker column, kind 21.
package datepicker;

public class GridColumn {
    public int selectedPosition;

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }
}
