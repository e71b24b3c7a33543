/*
 * Routes the backend's answer to a link analysis into the subtitle view model's coroutine scope,
 * so either outcome runs as a coroutine that ends when the view model is cleared.
 */
package handler;

import com.torroro.rag.model.bean.HttpBean;
import com.torroro.rag.view.subtitle.ExtractSubtitlesActivity;

import androidx.lifecycle.ViewModelKt;

import app.ads.adapter.ResultCallback;
import app.subtitle.ErrorToastAction;
import app.subtitle.ParseResolutionAction;
import app.subtitle.SubtitleViewModel;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The answer to a link's analysis for editing: its resolutions and subtitle tracks are offered
 * (ParseResolutionAction), or the error is shown.
 */
public final class RequestCallback implements ResultCallback {
    public final SubtitleViewModel viewModel;
    public final ExtractSubtitlesActivity activity;
    public final String url;
    public final int kind;

    public RequestCallback(SubtitleViewModel viewModel, ExtractSubtitlesActivity activity, String url, int kind) {
        this.viewModel = viewModel;
        this.activity = activity;
        this.url = url;
        this.kind = kind;
    }

    /**
     * Starts ParseResolutionAction with the response and the analysed url; EmptyCoroutineContext
     * adds nothing, so the scope's own dispatcher runs it, and CoroutineStart.DEFAULT schedules it
     * at once.
     */
    @Override
    public void onSuccess(HttpBean response) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ParseResolutionAction(viewModel, activity, url, response, null));
    }

    /**
     * A failure is shown by ErrorToastAction in the same scope, with the error bean passed on as
     * received.
     */
    @Override
    public void onFailure(HttpBean error) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ErrorToastAction(viewModel, error, null));
    }
}
