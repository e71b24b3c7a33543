/*
 * Base for centered dialogs: on start, the dialog window, when getDialog returns one, gets a
 * transparent background so only the inflated layout shows.
 */
package com.torroro.rag.view.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import androidx.appcompat.app.AppCompatDialogFragment;

import java.util.Optional;

public class CenterDialog extends AppCompatDialogFragment {

    @Override
    public final void onStart() {
        super.onStart();
        Optional.ofNullable(getDialog())
                .ifPresent(dialog -> dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)));
    }

}
