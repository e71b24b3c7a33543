/*
 * Shows a bottom sheet with an optional title, a vertical list of options and a cancel button. The
 * constructor only stores the title, options and callback. onCreate inflates the layout, builds
 * the view binding by hand and fills the title. It then wires a DownloadTaskAdapter over the
 * options, with an ActionFunction bound to this dialog as its row handler. The binding and adapter
 * fields stay unset until onCreate runs, so anything reading them must wait until the dialog is
 * shown.
 */
package app.subtitle;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.download.list.ClickDispatcher;
import app.download.list.DownloadTaskAdapter;
import app.media.ActionFunction;
import androidx.viewbinding.ViewBindings;
import com.torroro.rag.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.torroro.rag.databinding.DialogOptionsBinding;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class OptionsBottomSheetDialog extends BottomSheetDialog {
    /**
     * Created in onCreate over the options list; unset before then.
     */
    public DownloadTaskAdapter optionsAdapter;
    /**
     * Assigned once every required child view has been found in onCreate.
     */
    public DialogOptionsBinding binding;
    public final String title;
    /**
     * Handed to the adapter in onCreate without the dialog copying it.
     */
    public final ArrayList options;
    public final Function1 onSelect;

    /**
     * A null title leaves the title and divider views as the layout inflates them.
     */
    public OptionsBottomSheetDialog(Context context, String str, ArrayList arrayList, Function1 function1) {
        super(context, R.style.ActionSheetDialogStyle);
        this.title = str;
        this.options = arrayList;
        this.onSelect = function1;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflated without a parent because setContentView attaches it below.
        View inflate = getLayoutInflater().inflate(R.layout.dialog_options, null, false);
        // i always holds the id being looked up, so the exception at the end names the first
        // required view the layout lacks.
        int i = R.id.btnCancel;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.btnCancel);
        if (textView != null) {
            i = R.id.optionsList;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.optionsList);
            if (recyclerView != null) {
                i = R.id.option_divider;
                View divider = ViewBindings.findChildViewById(inflate, R.id.option_divider);
                if (divider != null) {
                    i = R.id.txtTitle;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.txtTitle);
                    if (textView2 != null) {
                        // The layout's root view must be a LinearLayout for this cast.
                        LinearLayout linearLayout = (LinearLayout) inflate;
                        this.binding = new DialogOptionsBinding(linearLayout, textView, recyclerView, divider, textView2);
                        setContentView(linearLayout);
                        String str = this.title;
                        // Visibility 0 is View.VISIBLE: a non-null title reveals both the title
                        // text and the divider beneath it.
                        if (str != null) {
                            DialogOptionsBinding dialogBinding = this.binding;
                            if (dialogBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            TextView textView3 = dialogBinding.txtTitle;
                            textView3.setText(str);
                            textView3.setVisibility(0);
                            DialogOptionsBinding dialogBinding2 = this.binding;
                            if (dialogBinding2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            dialogBinding2.optionDivider.setVisibility(0);
                        }
                        ActionFunction actionFunction = new ActionFunction(this, 3);
                        ArrayList arrayList = this.options;
                        this.optionsAdapter = new DownloadTaskAdapter(arrayList, actionFunction);
                        DialogOptionsBinding dialogBinding3 = this.binding;
                        if (dialogBinding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        RecyclerView recyclerView2 = dialogBinding3.optionsList;
                        // A LinearLayoutManager with default arguments lays the options out as a
                        // vertical list.
                        recyclerView2.setLayoutManager(new LinearLayoutManager(recyclerView2.getContext()));
                        DownloadTaskAdapter downloadTaskAdapter = this.optionsAdapter;
                        if (downloadTaskAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("optionsAdapter");
                            throw null;
                        }
                        recyclerView2.setAdapter(downloadTaskAdapter);
                        DialogOptionsBinding dialogBinding4 = this.binding;
                        if (dialogBinding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // Mode 10 of ClickDispatcher receives this dialog as the cancel button's
                        // click target.
                        dialogBinding4.btnCancel.setOnClickListener(new ClickDispatcher(this, 10));
                        return;
                    }
                }
            }
        }
        // getResourceName gives the full name of the missing id, in the form package:id/txtTitle,
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
