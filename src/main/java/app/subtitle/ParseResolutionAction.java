/*
 * A coroutine body that turns a video-analysis HTTP response into two chained option sheets. It
 * closes the view model's progress popup, parses the response data as HttpBeanAnalyze, serializes
 * its analysis data again and reads that back as HttpBeanAnalyzeResolution, then copies the
 * cookie, proto and headers onto every video and audio entry. With no subtitles it only shows a
 * toast. Otherwise it shows a subtitle-language sheet whose listener holds a prepared
 * video-resolution sheet. Two shared Ref holders carry the choices between the listeners.
 */
package app.subtitle;

import com.torroro.rag.model.bean.HttpBean;
import com.torroro.rag.model.bean.HttpBeanAnalyze;
import com.torroro.rag.model.bean.HttpBeanAnalyzeResolution;
import com.torroro.rag.model.bean.HttpBeanAnalyzeResourceData;
import com.torroro.rag.view.dialog.LoadingPopupWindow;
import com.torroro.rag.view.subtitle.ExtractSubtitlesActivity;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import com.google.gson.GsonBuilder;
import com.google.gson.Gson;
import com.google.gson.FieldNamingPolicy;
import app.logging.Logger2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ParseResolutionAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ExtractSubtitlesActivity activity;
    public final HttpBean httpBean;
    public final SubtitleViewModel repository;
    public final String videoUrl;

    public ParseResolutionAction(SubtitleViewModel subtitleViewModel, ExtractSubtitlesActivity extractSubtitlesActivity, String str, HttpBean httpBean, Continuation continuation) {
        super(2, continuation);
        this.repository = subtitleViewModel;
        this.activity = extractSubtitlesActivity;
        this.videoUrl = str;
        this.httpBean = httpBean;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ParseResolutionAction(this.repository, this.activity, this.videoUrl, this.httpBean, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ParseResolutionAction action = (ParseResolutionAction) create((CoroutineScope) obj, (Continuation) obj2);
        Unit clickEvent = Unit.INSTANCE;
        action.invokeSuspend(clickEvent);
        return clickEvent;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure((Object) obj);
        SubtitleViewModel subtitleViewModel = this.repository;
        LoadingPopupWindow progressDialog = subtitleViewModel.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        String dataJson = this.httpBean.getDataJson();
        Intrinsics.checkNotNullExpressionValue(dataJson, "getDataJson(...)");
        // Plain Gson parse of the data JSON; a malformed string throws here.
        HttpBeanAnalyze httpBeanAnalyze = (HttpBeanAnalyze) new Gson().fromJson(dataJson, HttpBeanAnalyze.class);
        GsonBuilder gsonBuilderHelper = new GsonBuilder();
        FieldNamingPolicy policy = FieldNamingPolicy.IDENTITY;
        Objects.requireNonNull(policy);
        gsonBuilderHelper.setFieldNamingPolicy(policy);
        gsonBuilderHelper.disableHtmlEscaping();
        // The analysis data is serialized back to JSON so it can be read again as a typed
        // HttpBeanAnalyzeResolution. IDENTITY naming keeps field names unchanged, and disabling
        // HTML escaping keeps characters such as < and & literal.
        String json = gsonBuilderHelper.create().toJson(httpBeanAnalyze.getAnalysisData());
        HttpBeanAnalyzeResolution httpBeanAnalyzeResolution = (HttpBeanAnalyzeResolution) new Gson().fromJson(json, HttpBeanAnalyzeResolution.class);
        // The headers come from the outer analysis object and must be set before the loops copy
        // them onto each entry.
        httpBeanAnalyzeResolution.setHeaders(httpBeanAnalyze.getHeaders());
        // Each video and audio entry gets the same cookie, proto and headers, so any single entry
        // carries them on its own.
        for (HttpBeanAnalyzeResourceData httpBeanAnalyzeResourceData : httpBeanAnalyzeResolution.getVideo()) {
            httpBeanAnalyzeResourceData.setCookie(httpBeanAnalyzeResolution.getCookie());
            httpBeanAnalyzeResourceData.setProto(httpBeanAnalyzeResolution.getProto());
            httpBeanAnalyzeResourceData.setHeaders(httpBeanAnalyzeResolution.getHeaders());
        }
        for (HttpBeanAnalyzeResourceData httpBeanAnalyzeResourceData2 : httpBeanAnalyzeResolution.getAudio()) {
            httpBeanAnalyzeResourceData2.setCookie(httpBeanAnalyzeResolution.getCookie());
            httpBeanAnalyzeResourceData2.setProto(httpBeanAnalyzeResolution.getProto());
            httpBeanAnalyzeResourceData2.setHeaders(httpBeanAnalyzeResolution.getHeaders());
        }
        // Without subtitles no sheet opens.
        if (httpBeanAnalyzeResolution.getSub_list().isEmpty()) {
            Logger2.log("视频未解析出字幕");
            ToastUtils.showLong("视频未解析出字幕！", new Object[0]);
        } else {
            Iterable video = httpBeanAnalyzeResolution.getVideo();
            Intrinsics.checkNotNullExpressionValue(video, "getVideo(...)");
            // Titles are mapped in list order, so each sheet position matches its index in
            // getVideo().
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(video, 10));
            Iterator it = video.iterator();
            while (it.hasNext()) {
                arrayList.add(((HttpBeanAnalyzeResourceData) it.next()).getItemTitle());
            }
            String str = this.videoUrl;
            ExtractSubtitlesActivity extractSubtitlesActivity = this.activity;
            // Empty holders shared by both listeners, so a choice made in one sheet can be read
            // after the other.
            Ref.ObjectRef subtitleRef = new Ref.ObjectRef();
            Ref.ObjectRef videoRef = new Ref.ObjectRef();
            DownloadSelectionAction listener = new DownloadSelectionAction(videoRef, httpBeanAnalyzeResolution, subtitleRef, subtitleViewModel, str);
            String title = "选择视频分辨率";
            ArrayList items = arrayList;
            // The resolution sheet is built now but not shown; it is handed to the subtitle
            // sheet's listener.
            OptionsBottomSheetDialog bsd1 = new OptionsBottomSheetDialog(extractSubtitlesActivity, title, items, listener);

            Iterable sub_list = httpBeanAnalyzeResolution.getSub_list();
            Intrinsics.checkNotNullExpressionValue(sub_list, "getSub_list(...)");
            ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(sub_list, 10));
            Iterator it2 = sub_list.iterator();
            while (it2.hasNext()) {
                arrayList2.add(((HttpBeanAnalyzeResourceData) it2.next()).getItemTitle());
            }
            // Holds bsd1, so the resolution sheet can follow the subtitle choice.
            ResourceObserverAction resourceObserverAction = new ResourceObserverAction(subtitleRef, httpBeanAnalyzeResolution, bsd1, 0);
            String title2 = "选择字幕语言";
            ArrayList items2 = arrayList2;
            OptionsBottomSheetDialog bsd2 = new OptionsBottomSheetDialog(extractSubtitlesActivity, title2, items2, resourceObserverAction);
            // Only the subtitle-language sheet is shown directly.
            bsd2.show();
        }
        return Unit.INSTANCE;
    }
}
