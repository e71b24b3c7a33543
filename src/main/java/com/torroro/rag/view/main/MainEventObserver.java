/*
 * Takes each MainViewModel update for MainActivity, and the kind fixed at construction decides
 * what to do with it. Kind 0 shows or hides a waiting dialog, 1 shows a popup, 2 acts on an
 * analysis reply, 3 downloads the view model's url directly, and any other kind handles app
 * initialization. The data is cast to the type its branch expects, so pairing a kind with the
 * wrong LiveData throws ClassCastException. Dialogs go through the activity's support fragment
 * manager under fixed tags, and downloads go through MainActivity.startDownload.
 */
package com.torroro.rag.view.main;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;

import com.torroro.rag.model.bean.HttpBean;
import com.torroro.rag.model.bean.HttpBeanAnalyze;
import com.torroro.rag.model.bean.HttpBeanAnalyzeResolution;
import com.torroro.rag.model.bean.HttpBeanAnalyzeResourceData;
import com.torroro.rag.model.bean.HttpBeanAppInit;
import com.torroro.rag.model.bean.HttpBeanPopup;
import com.torroro.rag.view.dialog.AudioDialog;
import com.torroro.rag.view.dialog.DimmedDialogFragment;
import com.torroro.rag.view.dialog.PopupDialogFragment;
import com.torroro.rag.view.dialog.RechargeDialog;
import com.torroro.rag.view.dialog.ResolutionDialog;
import com.torroro.rag.view.dialog.UpdateDialog;
import com.blankj.utilcode.util.FileUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.tencent.mmkv.MMKV;

import app.logging.Logger2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class MainEventObserver implements Observer {

    /**
     * Set once; any value other than 0 to 3 falls to the default branch.
     */
    public final int kind;
    public final MainActivity activity;

    public MainEventObserver(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object data) {
        MainActivity activity = this.activity;
        switch (kind) {
            case 0 -> {
                // The cast unboxes, so a null value throws NullPointerException.
                boolean show = (boolean) data;
                int requestCode = MainActivity.REQUEST_CODE;
                // 显示或隐藏加载中对话框
                DialogFragment dialog = (DimmedDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("WaitingDialog");
                // A show request does nothing while a dialog is found under the tag, and a hide
                // request does nothing when none is found.
                if (show) {
                    if (dialog == null) {
                        new DimmedDialogFragment().show(activity.getSupportFragmentManager(), "WaitingDialog");
                    }
                } else {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            }
            case 1 -> {
                HttpBeanPopup bean = (HttpBeanPopup) data;
                int requestCode = MainActivity.REQUEST_CODE;
                // A new popup is shown for every value, with no check for one already under the
                // tag.
                new PopupDialogFragment(bean).show(activity.getSupportFragmentManager(), "PopupDialog");
            }
            case 2 -> {
                HttpBean result = (HttpBean) data;
                int requestCode = MainActivity.REQUEST_CODE;
                // 提交下载任务
                if ("0".equals(result.getDownloadCode())) {
                    HttpBeanAnalyze analyze = (HttpBeanAnalyze) new Gson()
                            .fromJson(result.getDataJson(), HttpBeanAnalyze.class);
                    GsonBuilder builder = new GsonBuilder();
                    ToNumberPolicy policy = ToNumberPolicy.LONG_OR_DOUBLE;
                    Objects.requireNonNull(policy);
                    builder.setObjectToNumberStrategy(policy);
                    builder.disableHtmlEscaping();
                    String analysisJson = builder.create().toJson(analyze.getAnalysisData());
                    // Type "2" reads the JSON as one HttpBeanAnalyzeResolution and copies
                    // analyze's headers onto it. ResolutionDialog then takes over with the
                    // activity as callback, receiving true when userStatus is "1".
                    if ("2".equals(analyze.getType())) {
                        HttpBeanAnalyzeResolution resolution = (HttpBeanAnalyzeResolution) new Gson()
                                .fromJson(analysisJson, HttpBeanAnalyzeResolution.class);
                        resolution.setHeaders(analyze.getHeaders());
                        new ResolutionDialog(Objects.equals(analyze.getUserStatus(), "1"), analyze.getProxyTip(),
                                analyze.getReUrl(), resolution, activity)
                                .show(activity.getSupportFragmentManager(), "ResolutionDialog");
                    } else {
                        // Any other type reads the JSON as a list of HttpBeanAnalyzeResourceData
                        // through the activity's TypeToken and starts the download from reUrl at
                        // once.
                        List resourceList = (List) new Gson().fromJson(analysisJson, activity.analyzeListType);
                        activity.startDownload(analyze.getReUrl(), resourceList);
                    }
                } else if ("500".equals(result.getDownloadCode()) && "1".equals(result.getDownCountStatus())) {
                    // Uses can still be had by watching an ad: the member prompt offers membership or the rewarded ad.
                    new AudioDialog(result.getMessage(), activity).show(activity.getSupportFragmentManager(), "MemberAdDialog");
                } else if ("500".equals(result.getDownloadCode())) {
                    // The case of code "500" with downCountStatus "1" is handled just above, so
                    // this dialog appears for "500" with any other status.
                    new RechargeDialog(result.getMessage(), activity)
                            .show(activity.getSupportFragmentManager(), "RechargeDialog");
                } else {
                    // Any other code, for example "404", gives a toast ending in that code.
                    Logger2.showToast(activity, "未知状态：" + result.getDownloadCode());
                }
            }
            case 3 -> {
                HttpBean result = (HttpBean) data;
                // 直接下载该地址
                String suffix = FileUtils.getFileExtension(activity.viewModel.url);
                List<HttpBeanAnalyzeResourceData> resourceList = new ArrayList<>();
                HttpBeanAnalyzeResourceData resourceData = new HttpBeanAnalyzeResourceData();
                resourceData.setExt(suffix);
                resourceData.setUrl(activity.viewModel.url);
                resourceList.add(resourceData);
                activity.startDownload(activity.viewModel.url, resourceList);
            }
            default -> {
                // Nothing is shown when appUpdates is null.
                HttpBeanAppInit bean = (HttpBeanAppInit) data;
                int requestCode = MainActivity.REQUEST_CODE;
                HttpBeanAppInit.Update update = bean.getAppUpdates();
                if (update != null) {
                    // 无论是否强制更新，都显示更新弹窗，但如果不是强制更新的，则检查是否不再展示这个版本的弹窗
                    // 检查是否有必要显示更新弹窗
                    boolean shouldShowUpdate = true;
                    // A forced update always reaches the dialog; the two checks below apply only
                    // to optional updates.
                    if (!update.isForceUpdate()) {
                        // 如果不是强制更新，检查是否应该显示弹窗
                        if (!update.isShowUpdate()) {
                            // An optional update with showUpdate false returns here, before the
                            // stored version is read.
                            return;
                        }
                        
                        // 检查是否不再展示这个版本的升级弹窗
                        String newVersion = update.getVersionCode();
                        Logger2.log("检查是否不再展示这个版本的升级弹窗: " + newVersion);
                        // "-1" comes back when nothing is stored. The dialog is suppressed only
                        // when the stored string equals versionCode exactly, for example stored
                        // "105" against update "105".
                        String notShowThisVersion = MMKV.defaultMMKV().decodeString("not_show_this_version", "-1");
                        if (notShowThisVersion != null && notShowThisVersion.equals(newVersion)) {
                            shouldShowUpdate = false;
                            Logger2.log("不再展示这个版本的升级弹窗: " + newVersion);
                        }
                    }
                    
                    // 如果需要显示弹窗
                    if (shouldShowUpdate) {
                        // 显示更新对话框
                        UpdateDialog dialog = new UpdateDialog(activity);
                        // true is passed for forced and optional updates alike.
                        dialog.showUpdate(update, true);
                    }
                }
            }
        }
    }
}
