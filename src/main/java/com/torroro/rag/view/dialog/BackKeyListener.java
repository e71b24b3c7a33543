/*
 * Dialog key listener that consumes the back key, so the dialog is not closed by it, and lets
 * every other key pass through.
 */
package com.torroro.rag.view.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final int type;

    public BackKeyListener(int type) {
        this.type = type;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // Both branches return the same result, so type has no effect on it.
        switch (this.type) {
            case 0:
                return i == KeyEvent.KEYCODE_BACK;
            default:
                return i == KeyEvent.KEYCODE_BACK;
        }
    }
}
