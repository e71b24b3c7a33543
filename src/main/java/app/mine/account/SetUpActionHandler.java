/*
 * Runs the settings screen's actions, each chosen by the action number fixed at construction and
 * triggered by a Unit event. The branches close the screen, upload a diagnostic log, clear the
 * cache and download folders, sign out, open the about or web pages, or show one of three dialogs.
 * Log upload is the longest path. It appends device details to the open log writer and closes it,
 * renames the log file, then zips it. It uploads the zip, or the renamed text file if there is no
 * zip, and passes all three files to LogUploadObserver.
 */
package app.mine.account;

import app.logging.Logger2;
import kotlin.Unit;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.callback.LogUploadUi;


import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import com.torroro.rag.model.util.DebugLogWriter;
import com.torroro.rag.model.util.LogUploadObserver;
import com.torroro.rag.view.dialog.LoadingPopupWindow;
import com.torroro.rag.view.mine.set.AboutUsActivity;
import com.torroro.rag.view.mine.set.SetUpActivity;
import com.torroro.rag.view.welcome.WebActivity;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;

import app.context.AppContextHolder;
import app.media2.AppInitStore;
import app.ads.adapter.ApiClient;
import app.media3.SessionManager;
import download.DownloadUtils;


import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class SetUpActionHandler implements Consumer {

    private final SetUpActivity activity;

    public SetUpActionHandler(SetUpActivity activity, int i){
        this.action = i;
        this.activity = activity;
    }
    private final int action;

    @Override
    public void accept(Object o) throws Throwable {
        int action = this.action;
        // The cast requires a Unit payload, such as click streams emit; any other payload throws
        // ClassCastException before any branch runs.
        Unit result = (Unit) o;
        SetUpActivity activity = this.activity;
        switch (action) {
            case 0: {
                //返回上一页
                activity.finish();
            }
            break;
            case 1: {
                //上传日志
                LoadingPopupWindow loadingPopup = new LoadingPopupWindow(activity);
                loadingPopup.show();
                LogUploadUi logUploadUi = new LogUploadUi(activity, loadingPopup);
                // 添加系统信息到日志文件
                Writer logWriter = DebugLogWriter.writer;
                if (logWriter != null) {
                    try {
                        logWriter.write("\nAPP_VERSION: 1.1.5\n");
                        logWriter.write("OS_VERSION: " + Build.VERSION.SDK_INT + "\n");
                        logWriter.write("MODEL: " + Build.MODEL + "\n");
                        // Total size is block count times block size. For example, 1,000,000
                        // blocks of 4096 bytes give 4,096,000,000 bytes before formatting.
                        StatFs totalStat = new StatFs(Environment.getDataDirectory().getPath());
                        long totalBlockSize = totalStat.getBlockSizeLong();
                        logWriter.write("TOTAL_STORAGE: "
                                + DebugLogWriter.formatSize(totalStat.getBlockCountLong() * totalBlockSize)
                                + "\n");
                        // Available size multiplies the blocks free for apps by the same block
                        // size.
                        StatFs availableStat = new StatFs(Environment.getDataDirectory().getPath());
                        long availableBlockSize = availableStat.getBlockSizeLong();
                        logWriter.write("AVAILABLE_STORAGE: "
                                + DebugLogWriter.formatSize(availableStat.getAvailableBlocksLong() * availableBlockSize)
                                + "\n");
                        logWriter.write("USER_ID: " + AppInitStore.getUserId() + "\n\n\n\n");
                    } catch (IOException e) {
                    } finally {
                        try {
                            // Closed in finally, so the writer is closed even if a write fails.
                            // IOExceptions from writing or closing are ignored.
                            logWriter.close();
                        } catch (IOException e) {
                        }
                    }
                }

                File debugLogFile;
                File zipFile = null;
                // Cleared after closing, so the shared field no longer refers to the closed
                // writer.
                DebugLogWriter.writer = null;

                debugLogFile = new File(AppContextHolder.application.getExternalFilesDir(null), "debug_log.txt");
                // Without the log file there is nothing to upload, so the error is shown and no
                // request is made.
                if(!debugLogFile.exists()){
                    logUploadUi.showError("上传失败，日志文件已不存在");
                }else {
                    // The file is renamed in the same directory before zipping, so the zip entry
                    // takes the new name.
                    File renamedFile = new File(AppContextHolder.application.getExternalFilesDir(null), DebugLogWriter.createFileName() + ".txt");
                    // 重命名文件
                    debugLogFile.renameTo(renamedFile);
                    // If the renamed file does not exist, zipping is skipped and zipFile stays
                    // null.
                    if(renamedFile.exists()){
                        File output = new File(AppContextHolder.application.getExternalFilesDir(null), DebugLogWriter.createFileName() + ".zip");
                        try {
                            try (FileOutputStream fos = new FileOutputStream(output);
                                 ZipOutputStream zos = new ZipOutputStream(fos)) {
                                try (FileInputStream fis = new FileInputStream(renamedFile)) {
                                    ZipEntry zipEntry = new ZipEntry(renamedFile.getName());
                                    zos.putNextEntry(zipEntry);
                                    // Copies in 1 KB chunks. The loop stops when read returns a
                                    // value of zero or less, which includes -1 at end of file.
                                    byte[] bytes = new byte[1024];
                                    int length;
                                    while ((length = fis.read(bytes)) > 0) {
                                        zos.write(bytes, 0, length);
                                    }
                                    zos.closeEntry();
                                }
                            }
                            // Assigned only after both streams close without an exception, so a
                            // partly written zip is not chosen.
                            zipFile = output;
                        } catch (IOException e) {
                            Logger2.logError("压缩日志文件失败：" + e.getMessage());
                        }
                    }

                    // 压缩失败时上传原始日志文件
                    File uploadFile = zipFile != null ? zipFile : renamedFile;
                    // The chosen file goes in a form part named file, under its own file name.
                    RequestBody fileBody = RequestBody.create(uploadFile, Logger2.parseMediaType("multipart/form-data"));
                    MultipartBody multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                            .addFormDataPart("file", uploadFile.getName(), fileBody).build();
                    // The upload runs on the IO scheduler and its result is handled on the main
                    // thread. LogUploadObserver gets the zip (null if none), the renamed file and
                    // the original log path.
                    ApiClient.uploadService.uploadAppLog(multipartBody)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new LogUploadObserver(logUploadUi, zipFile, renamedFile, debugLogFile));
                }
            }
            break;
            // && short-circuits. If clearing the cache folder fails, the download folder is not
            // touched and the failure toast shows.
            case 2: {
                //清除缓存与下载
                if (SetUpActivity.deleteContents(activity.getExternalCacheDir())
                        && SetUpActivity.deleteContents(DownloadUtils.getDownloadDir())) {
                    Logger2.showToast(activity.binding.root.getContext(), "清理成功");
                    long l1 = FileUtils.getLength(activity.getExternalCacheDir());
                    long l2 = FileUtils.getLength(DownloadUtils.getDownloadDir());
                    // Both sizes are read again after deletion, so the label shows the total that
                    // remains in the two folders.
                    activity.binding.cacheSizeText.setText(ConvertUtils.byte2FitMemorySize(l2 + l1));
                } else {
                    Logger2.showToast(activity.binding.root.getContext(), "清理失败");
                }
            }
            break;
            // Clears stored login data and the session, then closes only this screen.
            case 3: {
                //退出登录
                AppInitStore.clearLoginInfo();
                SessionManager.clearSession();
                activity.finish();
            }
            break;
            case 4: {
                //关于我们
                activity.startActivity(new Intent(activity, AboutUsActivity.class));
            }
            break;
            case 5: {
                //用户协议
                activity.startActivity(new Intent(activity.binding.root.getContext(), WebActivity.class)
                        .putExtra("title", "用户协议")
                        .putExtra("link", "https://docs.example/wiki/user-agreement"));
            }
            break;
            case 6: {
                //隐私协议
                activity.startActivity(new Intent(activity.binding.root.getContext(), WebActivity.class)
                        .putExtra("title", "隐私协议")
                        .putExtra("link", "https://docs.example/wiki/privacy-policy?from=from_copylink"));
            }
            break;
            // Each dialog branch creates a new instance and shows it through the activity's
            // fragment manager under its own tag.
            case 7: {
                // 解绑微信
                PhoneVerifyDialog unbindWechatDialog =
                        new PhoneVerifyDialog();
                unbindWechatDialog.show(activity.getSupportFragmentManager(), "UnbindWechatDialog");
            }
            break;
            case 8: {
                // 修改密码
                ChangePasswordDialog chPwsdDialog =
                        new ChangePasswordDialog();
                chPwsdDialog.show(activity.getSupportFragmentManager(), "ChangePasswordDialog");
            }
            break;
            // Every action number above 8 opens the cancel-account dialog.
            default: {
                // 注销账户
                CancelAccountDialog caDialog =
                        new CancelAccountDialog();
                caDialog.show(activity.getSupportFragmentManager(), "CancelAccountDialog");
            }
            break;
        }
    }
}
