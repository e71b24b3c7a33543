/*
 * A single RxJava Consumer that runs one of many unrelated actions, chosen by the kind fixed at
 * construction, on a target cast to the type that kind expects. Kinds 0 to 5 start an export from
 * a video editing screen: they pause the preview, disable the export button, show a waiting
 * dialog, build a map of string parameters and pass it to MediaUtils.processVideo with a
 * MultiCallback aimed back at the same activity. The other kinds close screens, report save or
 * payment results, start payment or app-store flows, and advance download tasks. The emitted value
 * is read only by kinds 7, 12, 13, 14, 17 and 20.
 */
package app.tools;

import app.analytics.Analytics;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Log;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.callback.MultiCallback;

import com.airbnb.lottie.LottieAnimationView;
import com.torroro.rag.model.bean.HttpBeanProduct;
import com.torroro.rag.model.util.MessageCallback;
import com.torroro.rag.view.dialog.DimmedDialogFragment;
import com.torroro.rag.view.dialog.SubtitleDialog;
import com.torroro.rag.view.home.VideoCropDurationActivity;
import com.torroro.rag.view.home.VideoCropSizeActivity;
import com.torroro.rag.view.home.VideoMirrorSymmetryActivity;
import com.torroro.rag.view.home.VideoRemovalDebrisActivity;
import com.torroro.rag.view.home.VideoShiftActivity;
import com.torroro.rag.view.home.VideoToGifActivity;
import com.torroro.rag.view.material.DownloadActivity;
import com.torroro.rag.view.mine.downloadhistory.DownloadHistoryActivity;
import com.torroro.rag.view.mine.member.MemberFragment;
import com.torroro.rag.view.mine.member.PayBottomSheet;
import com.torroro.rag.view.mine.member.ProductBottomSheet;
import com.torroro.rag.view.mine.member.VipDiscountsActivity;
import com.torroro.rag.view.mine.set.AboutUsActivity;
import com.torroro.rag.view.welcome.ProtocolActivity;
import com.torroro.rag.view.welcome.UpdateActivity;
import com.torroro.rag.view.welcome.WebActivity;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.Utils;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.ads.CallbackDispatcher;

import download.DownloadSingleTask;
import download.DownloadTask;
import download.M3u8DownloadTask;
import download.MultiDownloadTask;
import download.SingleDownloadTask;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.media3.MediaUtils;

import app.logging.Logger2;

public final class ExportActionConsumer implements Consumer {
    /**
     * Selects the branch in accept. Every value outside 0 to 20, negatives included, falls to the
     * default branch.
     */
    public final int kind;
    /**
     * The object the action works on. Its runtime type must match the cast made by the chosen
     * kind, or accept throws ClassCastException.
     */
    public final Object target;

    public ExportActionConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Each branch returns at its end, so exactly one action runs per emitted value.
     */
    @Override
    public void accept(Object obj) {
        switch (this.kind) {
            case 0:
                // Trim export: sends the start label text and the length of the selected range.
                VideoCropDurationActivity videoCropDurationActivity = (VideoCropDurationActivity) this.target;
                videoCropDurationActivity.player.pause();
                // The button is made both unclickable and disabled before the long-running export
                // starts, so a second tap cannot queue another export while the waiting dialog is
                // up.
                videoCropDurationActivity.binding.exportButton.setClickable(false);
                videoCropDurationActivity.binding.exportButton.setEnabled(false);
                new DimmedDialogFragment().show(videoCropDurationActivity.getSupportFragmentManager(), "WaitingDialog");
                // The start time is sent as the label's display text, which TrimRangeSlideListener
                // fills with Logger2.formatTime output, not as a raw number.
                String startText = videoCropDurationActivity.binding.startTimeText.getText().toString();
                // The length is the difference of the two trim bounds divided by 1000 and turned
                // into a string, e.g. bounds 5000 and 35000 give "30".
                String duration = String.valueOf((videoCropDurationActivity.trimEnd - videoCropDurationActivity.trimStart) / 1000);
                HashMap trimParams = new HashMap();
                trimParams.put("startTime", startText);
                trimParams.put("duration", duration);
                // The operation code passed first selects the processing that MediaUtils runs; the
                // MultiCallback carries its own code so results route back to this activity.
                MediaUtils.processVideo(videoCropDurationActivity.binding.root.getContext(), 4, videoCropDurationActivity.mediaList, trimParams, new MultiCallback(videoCropDurationActivity, 10));
                Analytics.logEvent("video_trim_export");
                return;
            case 1:
                VideoCropSizeActivity videoCropSizeActivity = (VideoCropSizeActivity) this.target;
                videoCropSizeActivity.player.pause();
                videoCropSizeActivity.binding.exportButton.setClickable(false);
                videoCropSizeActivity.binding.exportButton.setEnabled(false);
                new DimmedDialogFragment().show(videoCropSizeActivity.getSupportFragmentManager(), "WaitingDialog");
                // Map the crop rectangle from view coordinates to video pixels
                float[] cutArr = videoCropSizeActivity.previewView.getCutArr();
                // Scale factor from preview to video pixels, e.g. a 1920-pixel-wide video shown
                // 960 wide gives 2.0, so a cut from 100 to 500 becomes x 200 and w 800.
                float cropScaleX = ((float) videoCropSizeActivity.mediaWidth) / ((float) videoCropSizeActivity.scaleWidth);
                int cropX = (int) (cutArr[0] * cropScaleX);
                int cropW = (int) ((cutArr[2] - cutArr[0]) * cropScaleX);
                float cropScaleY = ((float) videoCropSizeActivity.mediaHeight) / ((float) videoCropSizeActivity.scaleHeight);
                int cropY = (int) (cutArr[1] * cropScaleY);
                int cropH = (int) ((cutArr[3] - cutArr[1]) * cropScaleY);
                // A rectangle touching the left or top edge is moved in to 1 and shrunk by 2, e.g.
                // x 0 and w 1920 become x 1 and w 1918, leaving one pixel on each side.
                if (cropX < 1) {
                    cropX = 1;
                    cropW -= 2;
                }
                if (cropY < 1) {
                    cropH -= 2;
                    cropY = 1;
                }
                HashMap cropParams = new HashMap();
                cropParams.put("x", String.valueOf(cropX));
                cropParams.put("w", String.valueOf(cropW));
                cropParams.put("y", String.valueOf(cropY));
                cropParams.put("h", String.valueOf(cropH));
                MediaUtils.processVideo(videoCropSizeActivity.binding.root.getContext(), 3, videoCropSizeActivity.mediaList, cropParams, new MultiCallback(videoCropSizeActivity, 12));
                Analytics.logEvent("media_crop_export");
                return;
            case 2:
                VideoMirrorSymmetryActivity videoMirrorSymmetryActivity = (VideoMirrorSymmetryActivity) this.target;
                videoMirrorSymmetryActivity.player.pause();
                videoMirrorSymmetryActivity.binding.exportButton.setClickable(false);
                videoMirrorSymmetryActivity.binding.exportButton.setEnabled(false);
                new DimmedDialogFragment().show(videoMirrorSymmetryActivity.getSupportFragmentManager(), "WaitingDialog");
                // Expects a button in the mirror group to be checked, since the checked button's
                // tag is read directly and sent as the mirror type.
                String mirrorType = ((RadioButton) videoMirrorSymmetryActivity.findViewById(videoMirrorSymmetryActivity.binding.mirrorGroup.getCheckedRadioButtonId())).getTag().toString();
                HashMap mirrorParams = new HashMap();
                mirrorParams.put("mirrorType", mirrorType);
                MediaUtils.processVideo(videoMirrorSymmetryActivity.binding.root.getContext(), 12, videoMirrorSymmetryActivity.mediaList, mirrorParams, new MultiCallback(videoMirrorSymmetryActivity, 13));
                Analytics.logEvent("media_mirror_export");
                return;
            case 3:
                VideoRemovalDebrisActivity videoRemovalDebrisActivity = (VideoRemovalDebrisActivity) this.target;
                videoRemovalDebrisActivity.player.pause();
                videoRemovalDebrisActivity.binding.exportButton.setClickable(false);
                videoRemovalDebrisActivity.binding.exportButton.setEnabled(false);
                new DimmedDialogFragment().show(videoRemovalDebrisActivity.getSupportFragmentManager(), "WaitingDialog");
                // Map the selected area from view coordinates to video pixels
                float[] cutArr2 = videoRemovalDebrisActivity.overlayView.getCutArr();
                // Same mapping as the crop branch, but the overlay's coordinates are scaled
                // against viewWidth and viewHeight rather than scaleWidth and scaleHeight.
                float removalScaleX = ((float) videoRemovalDebrisActivity.mediaWidth) / ((float) videoRemovalDebrisActivity.viewWidth);
                int removalX = (int) (cutArr2[0] * removalScaleX);
                int removalW = (int) ((cutArr2[2] - cutArr2[0]) * removalScaleX);
                float removalScaleY = ((float) videoRemovalDebrisActivity.mediaHeight) / ((float) videoRemovalDebrisActivity.viewHeight);
                int removalY = (int) (cutArr2[1] * removalScaleY);
                int removalH = (int) ((cutArr2[3] - cutArr2[1]) * removalScaleY);
                // Same edge clamp as the crop branch: a start below 1 becomes 1 and the size drops
                // by 2.
                if (removalX < 1) {
                    removalX = 1;
                    removalW -= 2;
                }
                if (removalY < 1) {
                    removalH -= 2;
                    removalY = 1;
                }
                HashMap removalParams = new HashMap();
                removalParams.put("x", String.valueOf(removalX));
                removalParams.put("w", String.valueOf(removalW));
                removalParams.put("y", String.valueOf(removalY));
                removalParams.put("h", String.valueOf(removalH));
                MediaUtils.processVideo(videoRemovalDebrisActivity.binding.root.getContext(), 5, videoRemovalDebrisActivity.mediaList, removalParams, new MultiCallback(videoRemovalDebrisActivity, 14));
                Analytics.logEvent("object_removal_export");
                return;
            case 4:
                VideoShiftActivity videoShiftActivity = (VideoShiftActivity) this.target;
                videoShiftActivity.player.pause();
                videoShiftActivity.binding.exportButton.setClickable(false);
                videoShiftActivity.binding.exportButton.setEnabled(false);
                new DimmedDialogFragment().show(videoShiftActivity.getSupportFragmentManager(), "WaitingDialog");
                // The tag is parsed and turned back into a string, which normalises it, e.g. a tag
                // of "2" is sent as "2.0". ShiftRadioListener reads the same tag for the preview
                // speed.
                float parseFloat = Float.parseFloat(((RadioButton) videoShiftActivity.binding.root.findViewById(videoShiftActivity.binding.shiftGroup.getCheckedRadioButtonId())).getTag().toString());
                HashMap shiftParams = new HashMap();
                shiftParams.put("shiftType", String.valueOf(parseFloat));
                MediaUtils.processVideo(videoShiftActivity.binding.root.getContext(), 7, videoShiftActivity.mediaList, shiftParams, new MultiCallback(videoShiftActivity, 15));
                return;
            case 5:
                VideoToGifActivity videoToGifActivity = (VideoToGifActivity) this.target;
                videoToGifActivity.player.pause();
                videoToGifActivity.binding.exportButton.setClickable(false);
                videoToGifActivity.binding.exportButton.setEnabled(false);
                new DimmedDialogFragment().show(videoToGifActivity.getSupportFragmentManager(), "WaitingDialog");
                // GIF export needs no parameters, so an empty map is passed.
                MediaUtils.processVideo(videoToGifActivity.binding.root.getContext(), 6, videoToGifActivity.mediaList, new HashMap(), new MultiCallback(videoToGifActivity, 16));
                Analytics.logEvent("video_to_gif_export");
                return;
            case 6:
                // Closes the about screen. Kinds 9, 10 and 15 follow the same pattern for their
                // own activities.
                int aboutState = AboutUsActivity.DEFAULT_STATE;
                ((AboutUsActivity) this.target).finish();
                return;
            case 7:
                // The emitted value must be a Boolean; true gives the save-success message and
                // false the save-failure message, which is passed to the target's onMessage.
                String message = ((Boolean) obj).booleanValue() ? "保存成功" : "保存失败";
                ((MessageCallback) this.target).onMessage(message);
                return;
            // Dismisses the subtitle dialog without reading the emitted value.
            case 8:
                ((SubtitleDialog) this.target).dismiss();
                return;
            case 9:
                int downloadState = DownloadActivity.DEFAULT_STATE;
                ((DownloadActivity) this.target).finish();
                return;
            case 10:
                int historyState = DownloadHistoryActivity.DEFAULT_STATE;
                ((DownloadHistoryActivity) this.target).finish();
                return;
            case 11:
                MemberFragment memberFragment = (MemberFragment) this.target;
                // Opens the member service agreement in WebActivity, passing its title and address
                // as extras.
                memberFragment.startActivity(new Intent(memberFragment.getContext(), WebActivity.class).putExtra("title", "会员服务协议").putExtra("link", "https://wiki.example/member-service-agreement"));
                return;
            case 12:
                // 1 = WeChat Pay, otherwise Alipay
                Integer payType = (Integer) obj;
                ProductBottomSheet productBottomSheet = (ProductBottomSheet) this.target;
                // Only the value 1 takes the WeChat branch; any other Integer is treated as
                // Alipay.
                int intValue = payType.intValue();
                HttpBeanProduct httpBeanProduct = productBottomSheet.product;
                if (1 == intValue) {
                    // Payment starts only if the WeChat app is detected; otherwise a toast asks
                    // the user to install it and nothing is paid.
                    if (WXAPIFactory.createWXAPI(((ConstraintLayout) productBottomSheet.binding.rootLayout).getContext(), "YOUR_WECHAT_APP_ID", false).isWXAppInstalled()) {
                        productBottomSheet.pay(httpBeanProduct.getSettingId(), payType);
                        return;
                    } else {
                        Logger2.showToast(((ConstraintLayout) productBottomSheet.binding.rootLayout).getContext(), "请安装微信");
                        return;
                    }
                }
                // Alipay path: payment starts only if its package is installed, otherwise an
                // install prompt is shown.
                if (AppUtils.isAppInstalled("com.eg.android.AlipayGphone")) {
                    productBottomSheet.pay(httpBeanProduct.getSettingId(), payType);
                    return;
                } else {
                    Logger2.showToast(((ConstraintLayout) productBottomSheet.binding.rootLayout).getContext(), "请安装支付宝");
                    return;
                }
            case 13:
                // 1 = WeChat Pay, otherwise Alipay
                Integer payMethod = (Integer) obj;
                PayBottomSheet payBottomSheet = (PayBottomSheet) this.target;
                // Same logic as kind 12, applied to the pay sheet and its own product.
                int payMethodValue = payMethod.intValue();
                HttpBeanProduct payProduct = payBottomSheet.product;
                if (1 == payMethodValue) {
                    if (WXAPIFactory.createWXAPI(((ConstraintLayout) payBottomSheet.binding.rootLayout).getContext(), "YOUR_WECHAT_APP_ID", false).isWXAppInstalled()) {
                        payBottomSheet.pay(payProduct.getSettingId(), payMethod);
                        return;
                    } else {
                        Logger2.showToast(((ConstraintLayout) payBottomSheet.binding.rootLayout).getContext(), "请安装微信");
                        return;
                    }
                }
                if (AppUtils.isAppInstalled("com.eg.android.AlipayGphone")) {
                    payBottomSheet.pay(payProduct.getSettingId(), payMethod);
                    return;
                } else {
                    Logger2.showToast(((ConstraintLayout) payBottomSheet.binding.rootLayout).getContext(), "请安装支付宝");
                    return;
                }
            case 14:
                // "9000" is the successful payment result code
                String payResult = (String) obj;
                int vipState = VipDiscountsActivity.DEFAULT_STATE;
                VipDiscountsActivity vipDiscountsActivity = (VipDiscountsActivity) this.target;
                // Any result other than "9000", including an empty string, shows the
                // payment-failed toast and leaves the animation hidden.
                if (payResult.equals("9000")) {
                    Logger2.showToast(vipDiscountsActivity.binding.root.getContext(), "支付成功");
                    // On success the hidden animation view is made visible before it is played, so
                    // the animation appears on screen.
                    vipDiscountsActivity.binding.successAnimation.setVisibility(0);
                    LottieAnimationView lottieAnimationView = vipDiscountsActivity.binding.successAnimation;
                    lottieAnimationView.playAnimation();
                    return;
                }
                Logger2.showToast(vipDiscountsActivity.binding.root.getContext(), "支付失败");
                return;
            case 15:
                int protocolState = ProtocolActivity.DEFAULT_VALUE;
                ((ProtocolActivity) this.target).finish();
                return;
            case 16:
                // Open the app's page in an app store, preferring a system store
                int updateState = UpdateActivity.DEFAULT_VALUE;
                UpdateActivity updateActivity = (UpdateActivity) this.target;
                // The market URI names this app's own package, so the store opens on this app's
                // page.
                Uri uri = Uri.parse("market://details?id=" + updateActivity.getPackageName());
                Intent intent = new Intent();
                intent.setData(uri);
                intent.addFlags(268435456);
                Intent storeIntent = null;
                // Asks the package manager which activities can handle the market URI.
                List<ResolveInfo> queryIntentActivities = Utils.getApp().getPackageManager().queryIntentActivities(intent, 65536);
                // With no handler only an error is logged; storeIntent stays null and nothing is
                // launched.
                if (queryIntentActivities.size() != 0) {
                    Iterator<ResolveInfo> it = queryIntentActivities.iterator();
                    while (true) {
                        if (it.hasNext()) {
                            String packageName = it.next().activityInfo.packageName;
                            // Non-system stores are skipped. The first system store found is
                            // pinned as the intent's package and the loop ends.
                            if (!AppUtils.isAppSystem(packageName)) {
                                continue;
                            }
                            intent.setPackage(packageName);
                        } else {
                            // When the list holds no system store, the first resolved handler is
                            // used instead.
                            intent.setPackage(queryIntentActivities.get(0).activityInfo.packageName);
                        }
                        storeIntent = intent;
                        break;
                    }
                } else {
                    Log.e("AppStoreUtils", "No app store!");
                }
                // Launches only when a store was chosen; an empty result leaves the screen as it
                // is.
                if (storeIntent != null) {
                    updateActivity.startActivity(storeIntent);
                }
                return;
            case 17:
                Boolean saved = (Boolean) obj;
                DownloadTask downloadTask = (DownloadTask) this.target;
                CallbackDispatcher callbackDispatcher = downloadTask.dialog;
                if (callbackDispatcher != null) {
                    // The save-location label depends on the file: files ending in m4a, in any
                    // letter case, get the audio-folder label and all others the album label. With
                    // no dialog attached the result is dropped.
                    callbackDispatcher.showSaveResult("m4a".equalsIgnoreCase(FileUtils.getFileExtension(downloadTask.file)) ? "音频文件夹" : "相册", saved.booleanValue());
                    return;
                }
                return;
            case 18:
                ((SingleDownloadTask) this.target).requestRange();
                return;
            case 19:
                M3u8DownloadTask m3u8DownloadTask = (M3u8DownloadTask) this.target;
                // Segment downloads start only after the playlist was parsed; otherwise partial
                // files are deleted and failure is reported through notifyResult(false).
                if (m3u8DownloadTask.m3u8Info.parsed) {
                    m3u8DownloadTask.startSegments();
                    return;
                } else {
                    m3u8DownloadTask.deleteFiles();
                    m3u8DownloadTask.notifyResult(false);
                    return;
                }
            case 20:
                Boolean multiSaved = (Boolean) obj;
                CallbackDispatcher callbackDispatcher2 = ((MultiDownloadTask) this.target).dialog;
                if (callbackDispatcher2 != null) {
                    // Multi-file saves always report the album label, with the emitted Boolean as
                    // the result.
                    callbackDispatcher2.showSaveResult("相册", multiSaved.booleanValue());
                    return;
                }
                return;
            // Any kind not listed above checks headers before starting a single download.
            default:
                ((DownloadSingleTask) this.target).checkHeaderThenDownload();
                return;
        }
    }
}
