// Stand-in for material's MaterialDatePicker internal (short name n_2) (a media3/material library internal copied into app/download/list's merged listeners; no public API).
package com.google.android.material.datepicker;

public class n_2 {
    public void I() {
    }
}
