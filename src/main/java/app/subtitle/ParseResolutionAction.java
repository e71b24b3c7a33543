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

import app.media2.AppInitStore;
import collect.CollectionHelper;
import common.ClickEvent;
import continuation.Completion;
import coroutines.SuspendBlock;
import functions.BinaryFunction;
import jobs.JobScope;
import json.GsonBuilderHelper;
import json.JsonHelper;
import json.NamingPolicy;
import logging.LogUtil;
import runtime.NullChecks;
import runtime.ValueHolder;

public final class ParseResolutionAction extends SuspendBlock implements BinaryFunction {
    public final ExtractSubtitlesActivity activity;
    public final HttpBean httpBean;
    public final SubtitleViewModel repository;
    public final String videoUrl;

    public ParseResolutionAction(SubtitleViewModel subtitleViewModel, ExtractSubtitlesActivity extractSubtitlesActivity, String str, HttpBean httpBean, Completion continuation) {
        super(2, continuation);
        this.repository = subtitleViewModel;
        this.activity = extractSubtitlesActivity;
        this.videoUrl = str;
        this.httpBean = httpBean;
    }

    @Override
    public final Completion create(Object obj, Completion continuation) {
        return new ParseResolutionAction(this.repository, this.activity, this.videoUrl, this.httpBean, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ParseResolutionAction action = (ParseResolutionAction) create((JobScope) obj, (Completion) obj2);
        ClickEvent clickEvent = ClickEvent.INSTANCE;
        action.invokeSuspend(clickEvent);
        return clickEvent;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppInitStore.checkResult((Object) obj);
        SubtitleViewModel subtitleViewModel = this.repository;
        LoadingPopupWindow progressDialog = subtitleViewModel.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        String dataJson = this.httpBean.getDataJson();
        NullChecks.checkExpression(dataJson, "getDataJson(...)");
        HttpBeanAnalyze httpBeanAnalyze = (HttpBeanAnalyze) new JsonHelper().deserialize(dataJson, HttpBeanAnalyze.class);
        GsonBuilderHelper gsonBuilderHelper = new GsonBuilderHelper();
        NamingPolicy policy = NamingPolicy.STANDARD;
        Objects.requireNonNull(policy);
        gsonBuilderHelper.namingPolicy = policy;
        gsonBuilderHelper.escapeHtml = false;
        String json = gsonBuilderHelper.build().serialize(httpBeanAnalyze.getAnalysisData());
        HttpBeanAnalyzeResolution httpBeanAnalyzeResolution = (HttpBeanAnalyzeResolution) new JsonHelper().deserialize(json, HttpBeanAnalyzeResolution.class);
        httpBeanAnalyzeResolution.setHeaders(httpBeanAnalyze.getHeaders());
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
        if (httpBeanAnalyzeResolution.getSub_list().isEmpty()) {
            LogUtil.log("视频未解析出字幕");
            ToastUtils.showLong("视频未解析出字幕！", new Object[0]);
        } else {
            Iterable video = httpBeanAnalyzeResolution.getVideo();
            NullChecks.checkExpression(video, "getVideo(...)");
            ArrayList arrayList = new ArrayList(CollectionHelper.sizeOrDefault(video, 10));
            Iterator it = video.iterator();
            while (it.hasNext()) {
                arrayList.add(((HttpBeanAnalyzeResourceData) it.next()).getItemTitle());
            }
            String str = this.videoUrl;
            ExtractSubtitlesActivity extractSubtitlesActivity = this.activity;
            ValueHolder subtitleRef = new ValueHolder();
            ValueHolder videoRef = new ValueHolder();
            DownloadSelectionAction listener = new DownloadSelectionAction(videoRef, httpBeanAnalyzeResolution, subtitleRef, subtitleViewModel, str);
            String title = "选择视频分辨率";
            ArrayList items = arrayList;
            OptionsBottomSheetDialog bsd1 = new OptionsBottomSheetDialog(extractSubtitlesActivity, title, items, listener);

            Iterable sub_list = httpBeanAnalyzeResolution.getSub_list();
            NullChecks.checkExpression(sub_list, "getSub_list(...)");
            ArrayList arrayList2 = new ArrayList(CollectionHelper.sizeOrDefault(sub_list, 10));
            Iterator it2 = sub_list.iterator();
            while (it2.hasNext()) {
                arrayList2.add(((HttpBeanAnalyzeResourceData) it2.next()).getItemTitle());
            }
            ResourceObserverAction resourceObserverAction = new ResourceObserverAction(subtitleRef, httpBeanAnalyzeResolution, bsd1, 0);
            String title2 = "选择字幕语言";
            ArrayList items2 = arrayList2;
            OptionsBottomSheetDialog bsd2 = new OptionsBottomSheetDialog(extractSubtitlesActivity, title2, items2, resourceObserverAction);
            bsd2.show();
        }
        return ClickEvent.INSTANCE;
    }
}
