/*
 * Handles every Rx event MaterialFragment subscribes to, with kind, fixed at construction,
 * choosing the action. Kind 0 copies edited text into the view model's link, 1 empties the link
 * box, 2 validates and submits the link, 3 and 4 open the download list and history, 5 opens the
 * help page, and any other kind, such as 6 from the grid's scroll, loads a gallery page. Kinds 2
 * to 4 send users who are not logged in to LoginActivity instead.
 */
package com.torroro.rag.view.material;

import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;

import com.torroro.rag.model.util.PermissionUtil;
import com.torroro.rag.view.login.LoginActivity;
import com.torroro.rag.view.mine.downloadhistory.DownloadHistoryActivity;
import com.torroro.rag.view.welcome.WebActivity;
import com.blankj.utilcode.util.KeyboardUtils;

import okhttp3.RequestBody;

import app.ads.adapter.AdCallbackAdapter;
import app.ads.adapter.ApiClient;
import app.ads.adapter.RequestParams;
import app.media2.AppInitStore;
import app.logging.Logger2;
import app.config.AppConfig;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MaterialFragmentHandler implements Consumer {
    /**
     * Chosen by MaterialFragment when it subscribes; values outside 0 to 5 fall through to loading
     * a gallery page.
     */
    public final int kind;
    public final MaterialFragment fragment;

    public MaterialFragmentHandler(MaterialFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 0:
                CharSequence text = (CharSequence) value;
                // This keeps viewModel.link equal to the box's text; kind 2 reads the link from
                // here, not from the view.
                fragment.viewModel.link = text.toString();
                break;

            case 1:
                ((AppCompatEditText) fragment.binding.linkEdit).setText("");
                break;

            case 2:
                if (AppInitStore.isLoggedIn()) {
                    ((AppCompatEditText) fragment.binding.linkEdit).clearFocus(); // 输入框失去焦点
                    KeyboardUtils.hideSoftInput((NestedScrollView) fragment.binding.root); // 隐藏键盘
                    // isEmpty is true for null and "". A link made only of whitespace
                    // is also treated as empty here.
                    if (!TextUtils.isEmpty(fragment.viewModel.link) && !TextUtils.isEmpty(fragment.viewModel.link.replaceAll("\\s", ""))) {
                        // The checks run in order login, non-empty link, storage permission; the
                        // first one that fails decides the outcome and no request is sent.
                        if (PermissionUtil.hasWriteStoragePermission(fragment.getContext())) {
                            // 去除链接中的空白字符
                            String regex = "\\s*|\\t|\\r|\\n";
                            Matcher matcher = Pattern.compile(regex).matcher(fragment.viewModel.link);
                            // The pattern removes every whitespace run, so ab c followed by a tab
                            // becomes abc; the empty matches of \s* replace nothing.
                            String link = matcher.replaceAll("");
                            // Links containing this text go to downloadWallpaper with only the url.
                            // Every other link goes to analyzeWatermarkUrl with device and version fields.
                            if (link.contains("oss-cn-zhangjiakou")) {
                                // The cleaned link is written back to the view model but not to
                                // the box, which still shows the original text until the next
                                // edit.
                                fragment.viewModel.link = link;
                                // setValue is the main-thread LiveData setter; this code runs from
                                // a click stream, which emits on the main thread.
                                fragment.viewModel.loading.setValue(true);

                                RequestParams params = new RequestParams();
                                params.put(link, "url");
                                RequestBody body = params.buildBody();
                                AdCallbackAdapter.getInstance().subscribeAsync(ApiClient.fileService.downloadWallpaper(body), new MaterialRequestCallback(fragment, 5));
                            } else {
                                Logger2.log("下载链接：" + link);
                                fragment.viewModel.link = link;
                                fragment.viewModel.loading.setValue(true);

                                RequestParams params = new RequestParams();
                                params.put(link, "url");
                                params.put(AppConfig.brand, "brand");
                                params.put(AppConfig.versionCode, "versions");
                                params.put(AppConfig.versionName, "androidVersionName");
                                params.put(true, "needManyAudio");
                                RequestBody body = params.buildBody();
                                AdCallbackAdapter.getInstance().subscribeAsync(ApiClient.fileService.analyzeWatermarkUrl(body), new MaterialRequestCallback(fragment, 4));
                            }
                        } else {
                            Logger2.toast(fragment.getContext(), "请先开启存储权限");
                        }
                    } else {
                        Logger2.toast(((NestedScrollView) fragment.binding.root).getContext(), "请粘贴链接");
                    }
                } else {
                    // Without login, parse opens LoginActivity and leaves both the box and
                    // viewModel.link as they were.
                    fragment.startActivity(new Intent(((NestedScrollView) fragment.binding.root).getContext(), LoginActivity.class));
                }
                break;

            case 3:
                if (AppInitStore.isLoggedIn()) {
                    fragment.startActivity(new Intent(((NestedScrollView) fragment.binding.root).getContext(), DownloadActivity.class));
                } else {
                    fragment.startActivity(new Intent(((NestedScrollView) fragment.binding.root).getContext(), LoginActivity.class));
                }
                break;

            case 4:
                if (AppInitStore.isLoggedIn()) {
                    fragment.startActivity(new Intent(((NestedScrollView) fragment.binding.root).getContext(), DownloadHistoryActivity.class));
                } else {
                    fragment.startActivity(new Intent(((NestedScrollView) fragment.binding.root).getContext(), LoginActivity.class));
                }
                break;

            case 5:
                // Help opens in WebActivity with a title and a link extra and needs no login,
                // unlike kinds 2 to 4.
                String uri = "https://app.service.example/signIn/#/FQA?AppName=1";
                fragment.startActivity(new Intent(((NestedScrollView) fragment.binding.root).getContext(), WebActivity.class)
                                           .putExtra("title", "常见问题").putExtra("link", uri));
                break;

            default:
                // Reached by kind 6 from the gallery grid's scroll stream; loadGalleryPage
                // requests the page pageNum currently names.
                fragment.loadGalleryPage();
                break;
        }
    }
}
