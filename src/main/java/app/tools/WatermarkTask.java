package app.tools;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import app.media2.CommonUtils;
import com.torroro.rag.view.home.PictureWatermarkActivity;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

/**
 * Saves the watermarked bitmap on the thread it is subscribed on. Also receives the color chosen
 * in the color sheet.
 */
public final class WatermarkTask implements ObservableOnSubscribe, FragmentResultListener {
    public final PictureWatermarkActivity activity;

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        PictureWatermarkActivity activity1=this.activity;
        Bitmap shownBitmap=(Bitmap) activity1.options.resultBitmap;
        Bitmap.Config config=shownBitmap.getConfig() != null ? shownBitmap.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap workactivitylocal=shownBitmap.copy(config, false);
        boolean z=CommonUtils.saveBitmapToGallery(activity1.binding.root.getContext(), workactivitylocal);
        // Only the saved copy is recycled; the bitmap shown in the preview stays valid.
        workactivitylocal.recycle();
        emitter.onNext(Boolean.valueOf(z));
    }

    @Override
    public void onFragmentResult(String key,
                  Bundle result) {
        PictureWatermarkActivity activity1=this.activity;
        // Bundle.getInt returns 0 when the key is missing. The color is kept for the next build
        // and shown as the preview background.
        int i=result.getInt("watermark_text_color");
        activity1.selectedIndex =i;
        activity1.binding.colorPreview.setBackgroundColor(i);
    }

    public WatermarkTask(PictureWatermarkActivity activity1) {
        this.activity=activity1;
    }
}
