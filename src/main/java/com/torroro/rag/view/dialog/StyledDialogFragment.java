/*
 * Base dialog fragment that, each time it starts, passes its dialog, if one exists, to
 * MultiActionConsumer for shared window handling.
 */
package com.torroro.rag.view.dialog;

import androidx.appcompat.app.AppCompatDialogFragment;

import app.tools.MultiActionConsumer;

import java.util.Optional;

/*
 * 显示时统一处理对话框窗口的基类
 * */
public class StyledDialogFragment extends AppCompatDialogFragment {
    @Override
    public final void onStart() {
        super.onStart();
        var dialog = getDialog();
        Optional.ofNullable(dialog).ifPresent(new MultiActionConsumer(4));
    }
}
