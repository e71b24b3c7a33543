package com.torroro.rag.view.dialog;

import android.app.Activity;
import android.content.Context;

/**
 * A styled dialog that keeps the activity it is attached to (read by its click handlers, e.g.
 * ClickDispatcher 0 opening the VIP centre from it).
 */
public class BaseDialogFragment extends StyledDialogFragment {
    public Activity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }
}
