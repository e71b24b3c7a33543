// Stand-in (app.rallelor.DispatchTask only, which must compile whole): leanback's picker.DatePicker internals (private in the library), as
// the copy of its range update (kind 21) reads them.
package datepicker;

import java.util.ArrayList;
import java.util.Calendar;

public class DatePicker {
    /** the calendar fields of the date, month and year columns */
    public static final int[] D = {Calendar.DAY_OF_MONTH, Calendar.MONTH, Calendar.YEAR};
    /** column indexes of date, month, year; negative when not shown */
    public int v = -1;
    public int u = -1;
    public int w = -1;
    /** the columns */
    public ArrayList d = new ArrayList();
    /** the column views */
    public ArrayList c = new ArrayList();
    /** min date, max date, current date */
    public Calendar z = Calendar.getInstance();
    public Calendar A = Calendar.getInstance();
    public Calendar B = Calendar.getInstance();

    /** setColumnAt */
    public void a(int index, ColumnState column) {
        d.set(index, column);
    }
}
