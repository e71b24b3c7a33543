/*
 * Handles row clicks for several adapters, with mode picking which adapter owner is and what the
 * click does. Mode 0 copies a download-history record's source to the clipboard and confirms with
 * a toast; mode 2 selects a text option in a DownloadTaskAdapter. Mode 1 and any other mode pick
 * from a ChoiceAdapter owned by a SubtitleEditorFragment or an EditorPanel. They apply the value
 * only when it differs from the current selection and close the popup either way. The position is
 * fixed when the listener is created at bind time.
 */
package app.download.list;

import android.content.ClipData;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torroro.rag.R;
import com.torroro.rag.model.bean.HttpBeanDownloadRecord;
import com.torroro.rag.view.mine.downloadhistory.DownloadHistoryChildFragment;

import java.util.ArrayList;

import app.media.ActionFunction;
import controls.ChoiceAdapter;
import controls.SubtitleEditorFragment;
import panel.EditorPanel;
import app.logging.Logger2;

public final class ItemClickListener implements View.OnClickListener {
    public final int mode;
    public final RecyclerView.Adapter owner;
    public final int position;

    public ItemClickListener(RecyclerView.Adapter owner, int position, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                {
                    DownloadHistoryAdapter adapter1 = (DownloadHistoryAdapter) owner;
                    String url = ((HttpBeanDownloadRecord) ((ArrayList) adapter1.host).get(position)).getDownloadSource();
                    DownloadHistoryChildFragment fragment = (DownloadHistoryChildFragment) adapter1.fragment;
                    // The clip label comes from the fragment's download_url string; the clip text
                    // is the record's download source.
                    ClipData clip = ClipData.newPlainText(fragment.getString(R.string.download_url), url);
                    fragment.clipboardManager.setPrimaryClip(clip);

                    Logger2.showToast(((ConstraintLayout) fragment.binding.root).getContext(), "复制成功");
                    return;
                }
            case 1:
                {
                    ChoiceAdapter adapter3 = (ChoiceAdapter) owner;
                    int selected1 = adapter3.selectedIndex;
                    int position1 = this.position;
                    SubtitleEditorFragment fragment = (SubtitleEditorFragment) adapter3.owner;
                    // Clicking the already selected entry applies nothing; with selectedIndex 2,
                    // clicking row 2 only dismisses the popup.
                    if (position1 != selected1) {
                        SubtitleEditorFragment.applySelection(fragment, adapter3.values[position1]);
                    }
                    fragment.popup.dismiss();
                    return;
                }
            case 2:
                {
                    DownloadTaskAdapter subtitleOptionAdapter = (DownloadTaskAdapter) owner;
                    String path = (String) subtitleOptionAdapter.items.get(position);
                    subtitleOptionAdapter.selectedItem = path;
                    ((ActionFunction) subtitleOptionAdapter.onItemSelected).invoke(path);
                    subtitleOptionAdapter.notifyDataSetChanged();
                    return;
                }
            default:
                {
                    ChoiceAdapter adapter5 = (ChoiceAdapter) owner;
                    int selected2 = adapter5.selectedIndex;
                    int position2 = this.position;
                    EditorPanel fragment4 = (EditorPanel) adapter5.owner;

                    // Same rule as mode 1, for a ChoiceAdapter owned by an EditorPanel.
                    if (position2 != selected2) {
                        EditorPanel.applySelection(fragment4, adapter5.values[position2]);
                    }
                    fragment4.popup.dismiss();
                    return;
                }
        }
    }
}
