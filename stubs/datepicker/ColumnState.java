// Stand-in (app.rallelor.DispatchTask only, which must compile whole): leanback's PickerColumn (a date picker column's range and value), kind 21.
package datepicker;

public class ColumnState {
    public int min;
    public int max;
    public int value;
}
