/*
 * Does two jobs for the watermark screen. As an Rx source it saves the processor's result bitmap
 * to the gallery and emits whether that worked. As a fragment result listener it reads a color
 * from the result bundle, stores it in textColor and paints the color preview with it. subscribe
 * depends on options having been set by an applied watermark, which the export action checks
 * before creating this task.
 */
package app.tools;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import app.media2.CommonUtils;
import com.torroro.rag.view.home.PictureWatermarkActivity;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

public final class WatermarkTask implements ObservableOnSubscribe, FragmentResultListener {
    public final PictureWatermarkActivity activity;

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        // Runs on whatever thread the caller subscribes on; options must be non-null at this
        // point.
        Bitmap shownBitmap=(Bitmap) activity.options.resultBitmap;
        boolean saved=CommonUtils.saveBitmapToGallery(activity.binding.root.getContext(), shownBitmap);
        // Not recycled: the preview still shows this bitmap.
        emitter.onNext(Boolean.valueOf(saved));
    }

    @Override
    public void onFragmentResult(String key,
                  Bundle result) {
        // getInt returns 0 when the key is missing, and that 0 is then stored and shown as the
        // color.
        int color=result.getInt("watermark_text_color");
        activity.textColor =color;
        activity.binding.colorPreview.setBackgroundColor(color);
    }

    public WatermarkTask(PictureWatermarkActivity activity) {
        this.activity=activity;
    }
}
