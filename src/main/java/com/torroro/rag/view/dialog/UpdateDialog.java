/*
 * Shows an in-app update prompt on a hand-bound layout and picks its buttons and text from the
 * server's update info. The constructor looks up each required view and fills the binding.
 * showUpdate then decides whether to prompt at all and names the per-version APK and its temp file
 * in the external cache. It deletes older upgrade packages, chooses install or download for one
 * button and exit or cancel for the other, and calls show. installApk hands a file to the system
 * installer through a FileProvider URI.
 */
package com.torroro.rag.view.dialog;

import app.subtitle.DownloadCallback;
import download.SingleDownloadTask;
import app.logging.Logger2;
import com.torroro.rag.databinding.UpdateDialogBinding;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.FileProvider;
import androidx.viewbinding.ViewBindings;

import com.torroro.rag.R;
import com.torroro.rag.model.bean.HttpBeanAppInit;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.io.File;

public final class UpdateDialog extends AlertDialog {

    public static final int ZERO_VALUE = 0;
    public final AppCompatActivity activity;
    public final UpdateDialogBinding views;
    public final DownloadCallback clickHandler;
    /**
     * Set by showUpdate from the update's app address; when it is null or empty, showUpdate
     * returns without showing anything.
     */
    public String downloadUrl;
    /**
     * Per-version package in the external cache, e.g. version code "18" gives upgrade_18.apk; a
     * non-empty file here counts as already downloaded.
     */
    public File apkFile;
    /**
     * apkFile's name with .temp appended, e.g. upgrade_18.apk.temp; since it does not end in .apk,
     * the old-package cleanup in showUpdate leaves it alone.
     */
    public File tempFile;
    public SingleDownloadTask downloadTask;
    /**
     * Reset to false at the start of every showUpdate call.
     */
    public boolean checked = false;

    /**
     * Built once and reused by every showUpdate call; the two listeners differ only by the code
     * passed along with this dialog.
     */
    public final DialogButtonListener installListener = new DialogButtonListener(this, ZERO_VALUE + 2);
    public final DialogButtonListener downloadListener = new DialogButtonListener(this, ZERO_VALUE + 3);

    /**
     * Builds a content URI from the "<package>.provider" FileProvider authority and grants read
     * and write access on it; getUriForFile throws if the file is outside the paths that provider
     * shares.
     */
    public final void installApk(File file){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri contentUri = FileProvider.getUriForFile(activity,
                activity.getPackageName() + ".provider", file);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * Maps dialog button constants onto the custom layout: BUTTON_NEGATIVE sets downloadBtn,
     * BUTTON_POSITIVE sets openUrlBtn, and any other type changes nothing.
     */
    public final void setButton(int type, String text, View.OnClickListener listener) {
        if (type == DialogInterface.BUTTON_NEGATIVE) {
            ((AppCompatTextView) views.downloadBtn).setText(text);
            ((AppCompatTextView) views.downloadBtn).setOnClickListener(listener);
        } else if (type == DialogInterface.BUTTON_POSITIVE) {
            ((AppCompatTextView) views.openUrlBtn).setText(text);
            ((AppCompatTextView) views.openUrlBtn).setOnClickListener(listener);
        }
    }

    public UpdateDialog(AppCompatActivity activity) {
        super(activity, 0);
        this.activity = activity;
        LayoutInflater inflater = activity.getLayoutInflater();
        View inflate = inflater.inflate(R.layout._update_dialog, null, false);
        // id is moved to each view just before that view is looked up, so the exception at the end
        // names the first missing one, e.g. a missing ignoreNewVer reports R.id.ignoreNewVer.
        int id = R.id.downloadBtn;
        AppCompatTextView downloadBtn = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.downloadBtn);
        if (downloadBtn != null) {
            id = R.id.dowloadText;
            TextView dowloadText = (TextView) ViewBindings.findChildViewById(inflate, R.id.dowloadText);
            if (dowloadText != null) {
                id = R.id.ignoreNewVer;
                MaterialCheckBox ignoreNewVer = (MaterialCheckBox) ViewBindings.findChildViewById(inflate, R.id.ignoreNewVer);
                if (ignoreNewVer != null) {
                    id = R.id.openUrlBtn;
                    AppCompatTextView openUrlBtn = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.openUrlBtn);
                    if (openUrlBtn != null) {
                        id = R.id.progressBar;
                        LinearProgressIndicator progressBar = (LinearProgressIndicator) ViewBindings.findChildViewById(inflate, R.id.progressBar);
                        if (progressBar != null) {
                            id = R.id.versionText;
                            TextView versionText = (TextView) ViewBindings.findChildViewById(inflate, R.id.versionText);
                            if (versionText != null) {
                                // The layout's root must be a LinearLayout, or this cast throws.
                                LinearLayout linearLayout = (LinearLayout) inflate;
                                this.views = new UpdateDialogBinding();
                                this.views.root = linearLayout;
                                this.views.downloadBtn = downloadBtn;
                                this.views.downloadText = dowloadText;
                                this.views.ignoreNewVer = ignoreNewVer;
                                this.views.openUrlBtn = openUrlBtn;
                                this.views.progressBar = progressBar;
                                this.views.versionText = versionText;
                                setView(linearLayout);
                                // Outside touches never dismiss; back can still cancel unless
                                // showUpdate later calls setCancelable(false) for a forced update.
                                setCanceledOnTouchOutside(false);
                                clickHandler = new DownloadCallback(this, ZERO_VALUE + 1);
                                return;
                            }
                        }
                    }
                }
            }
        }
        String missingId = "Missing required view with ID: ";
        String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException(missingId.concat(resourceName));
    }

    /**
     * @param isForceUpdate 为 true 时才采用更新信息中的强制更新
     */
     public final void showUpdate(HttpBeanAppInit.Update update, boolean isForceUpdate) {
        this.checked = false;
        // 确定是否真正需要强制更新逻辑：
        // 1. 更新信息中的 isForceUpdate 为 true。
        // 2. 且 isForceUpdate 参数为 true
        boolean forceUpdate = update.isForceUpdate() && isForceUpdate;

        // 1. 检查下载地址空
        this.downloadUrl = update.getAppAddress();
        if (downloadUrl == null || downloadUrl.isEmpty()) {
            Logger2.log("\u4e0b\u8f7d\u5730\u5740\u4e3a\u7a7a");
            return;
        }

        // 2. 检查版本号是否真正需要更新
        if (!forceUpdate) {
            // Reached only when not forced, so a forced update is shown whatever its version code.
            String updateVersion = update.getVersionCode();
            boolean shouldUpdate = false;
            if (updateVersion != null) {
                try {
                    // 比较服务器版本和本地版本号 17
                    int versionCode = Integer.parseInt(updateVersion);
                    // e.g. "18" gives true and "17" gives false; a null or non-numeric code leaves
                    // shouldUpdate false, so the method returns without showing.
                    shouldUpdate = versionCode > 17;
                } catch (NumberFormatException e) {
                    Logger2.log("\u7248\u672c\u53f7\u683c\u5f0f\u9519\u8bef\uff1a" + updateVersion);
                }
            }

            if (!shouldUpdate) {
                Logger2.log("\u5f53\u524d\u7248\u672c\u5df2\u662f\u6700\u65b0\u7248\u672c");
                return;
            }
        }
        AppCompatActivity context = activity;
        apkFile = new File(context.getExternalCacheDir(), "upgrade_" + update.getVersionCode() + ".apk");
        tempFile = new File(context.getExternalCacheDir(), apkFile.getName() + ".temp");
        File externalCacheDir = activity.getExternalCacheDir();
        // Deletes every other upgrade_*.apk so only this version's package stays; cleanup is
        // skipped when the cache directory or its listing is null.
        if (externalCacheDir != null && externalCacheDir.listFiles() != null){
            for (File file : externalCacheDir.listFiles()){
                if (file.getName().startsWith("upgrade_")
                        && file.getName().endsWith(".apk")
                        && !file.getName().equals(apkFile.getName())){
                    file.delete();
                    Logger2.log("\u5220\u9664\u65e7\u7684\u5347\u7ea7\u5305\uff1a" + file.getName());
                }
            }
        }
        // The view state is reset before buttons are chosen: download text shown, version text and
        // progress bar hidden.
        Logger2.log("\u5347\u7ea7\u5305\uff1a" + apkFile.getName());
        ((TextView) views.downloadText).setVisibility(View.VISIBLE);
        ((TextView) views.versionText).setVisibility(View.GONE);
        ((LinearProgressIndicator) views.progressBar).setVisibility(View.GONE);
        // A zero-length file counts as not downloaded, so an empty file gets the download button
        // instead of install.
        if(apkFile.exists() && apkFile.length() > 0){ //相同版本已下载完成
            setButton(BUTTON_POSITIVE, getContext().getString(R.string.install), installListener);
        } else {
            setButton(BUTTON_POSITIVE, getContext().getString(R.string.download), downloadListener);
        }
        if (forceUpdate) {
            //强制更新，无返回操作
            ((TextView) views.downloadText).setText(R.string.update_not_cancel);
            ((MaterialCheckBox) views.ignoreNewVer).setVisibility(View.GONE);
            // Exit replaces cancel, the dialog is made uncancelable, and dismissal is routed to a
            // listener that receives this dialog.
            setButton(BUTTON_NEGATIVE, getContext().getString(R.string.exit), new DialogButtonListener(this, ZERO_VALUE + 0));
            setCancelable(false);
            setOnDismissListener(new DismissFinishListener(this));
        } else {
            //非强制更新，可返回操作
            setButton(BUTTON_NEGATIVE, getContext().getString(R.string.cancel), new DialogButtonListener(this, ZERO_VALUE + 1));
            // This dismiss listener gets the update object as well as this dialog.
            setOnDismissListener(new VersionDismissListener(this, update));
        }
        // Reached only after text, buttons and listeners are all set; every early return above
        // leaves the dialog hidden.
        show();
    }

}
