package com.torroro.rag.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * The views of the update dialog (layout _update_dialog). UpdateDialog looks them up and fills the
 * fields. downloadText is the hint shown before a download, versionText the status line during it.
 */
public final class UpdateDialogBinding implements ViewBinding {
  public LinearLayout root;

  public AppCompatTextView downloadBtn;

  public TextView downloadText;

  public MaterialCheckBox ignoreNewVer;

  public AppCompatTextView openUrlBtn;

  public LinearProgressIndicator progressBar;

  public TextView versionText;

  @Override
  public final View getRoot() {
    return root;
  }
}
