/*
 * Rx consumer behind the picture watermark screen, where kind picks the action: 0 opens the color
 * sheet, 1 removes the watermark and reloads the original image, 2 checks the text and opacity
 * inputs and renders a text watermark into the preview, 3 exports, and any other kind receives the
 * export result. The activity's options field links these steps: kind 2 sets it, kind 1 clears it,
 * and kind 3 refuses to export while it is null. The export runs WatermarkTask on a new thread and
 * hands its Boolean to a kind 4 instance on the main thread, which shows a toast and closes the
 * screen.
 */
package app.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatImageView;

import com.torroro.rag.view.dialog.DimmedDialogFragment;
import com.torroro.rag.view.home.PictureWatermarkActivity;
import com.bumptech.glide.Glide;

import app.analytics.Analytics;
import app.common.WatermarkProcessor;
import app.logging.Logger2;
import app.watermark.WatermarkParams;
import app.watermark.WatermarkStyle;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.ArrayList;

public final class WatermarkActionConsumer implements Consumer {
    public final int kind;

    public final PictureWatermarkActivity activity;

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0: {
                PictureWatermarkActivity activity=this.activity;
                // Each tap shows a new sheet under the "ChooseColorDialog" tag. The picked color
                // is not read here; kind 2 reads it later from textColor.
                new ColorPickerSheet().show(activity.getSupportFragmentManager(), "ChooseColorDialog");
                return;
            }
            case 1: {
                PictureWatermarkActivity pictureWatermarkActivity=this.activity;
                // With options cleared, export refuses to run until a watermark is applied again,
                // and Glide reloads the unmarked file from mediaPath.
                pictureWatermarkActivity.options=null;
                Glide.with(pictureWatermarkActivity).load(pictureWatermarkActivity.mediaPath).into(pictureWatermarkActivity.binding.preview);
                return;
            }
            case 2: {
                PictureWatermarkActivity pictureWatermarkActivity=this.activity;
                String text="";
                // A null Editable becomes "", so missing and empty input go through the same
                // checks.
                String inputText=pictureWatermarkActivity.binding.textInput.getText()==null ? "" : pictureWatermarkActivity.binding.textInput.getText().toString();
                if (pictureWatermarkActivity.binding.opacityInput.getText() != null) {
                    text=pictureWatermarkActivity.binding.opacityInput.getText().toString();
                }
                // The checks run in order and only the first failure is reported: empty text, then
                // empty opacity, then a value above 255. For example, text "logo" with opacity
                // "300" shows the 0-255 toast and renders nothing.
                if (inputText.isEmpty() || text.isEmpty() || Integer.parseInt(text) > 255) {
                    if (TextUtils.isEmpty(inputText)) {
                        Logger2.showToast(pictureWatermarkActivity.binding.root.getContext(), "请输入水印文本");
                        return;
                    } else if (text.isEmpty()) {
                        Logger2.showToast(pictureWatermarkActivity.binding.root.getContext(), "请输入水印文本透明度");
                        return;
                    } else if (Integer.parseInt(text) > 255) {
                        Logger2.showToast(pictureWatermarkActivity.binding.root.getContext(), "请输入0-255之间的数字");
                        return;
                    } else {
                        return;
                    }
                } else {
                    // The text comes from the screen, the color from textColor and the opacity
                    // from the parsed input; the paint style is FILL and the style angle is 30.0
                    // by the time the processor uses it.
                    WatermarkParams watermarkParams=new WatermarkParams();
                    watermarkParams.opacity=50;
                    watermarkParams.textColor=-16777216;
                    watermarkParams.paintStyle=Paint.Style.FILL;
                    WatermarkStyle watermarkStyle=new WatermarkStyle();
                    watermarkStyle.angle=0.0;
                    watermarkParams.style=watermarkStyle;
                    watermarkParams.text=inputText;
                    // textColor holds the color int that WatermarkTask stores from the color
                    // sheet result.
                    watermarkParams.textColor=pictureWatermarkActivity.textColor;
                    // After the checks above, this value is never above 255.
                    watermarkParams.opacity=Integer.parseInt(text);
                    watermarkStyle.angle=30.0;
                    Context context=pictureWatermarkActivity.binding.root.getContext();
                    AppCompatImageView imageView=pictureWatermarkActivity.binding.preview;
                    ArrayList<WatermarkParams> otherParams=new ArrayList<>();
                    ArrayList<WatermarkStyle> otherStyles=new ArrayList<>();
                    imageView.invalidate();
                    // The source is whatever the preview shows now, which after an earlier apply
                    // is that apply's result; kind 1 reloads the original first. An empty preview
                    // passes a null bitmap on.
                    Bitmap bitmap=imageView.getDrawable() == null ? null : ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                    boolean isRandomOffset=pictureWatermarkActivity.binding.offsetCheckBox.isChecked();
                    WatermarkProcessor watermarkProcessor=new WatermarkProcessor();
                    // One bitmap object is set as the source, watermark and result bitmap, so all
                    // three fields point to the preview's bitmap.
                    watermarkProcessor.context=context;
                    watermarkProcessor.randomOffset=isRandomOffset;
                    watermarkProcessor.sourceBitmap=bitmap;
                    watermarkProcessor.mainParams=watermarkParams;
                    watermarkProcessor.watermarkBitmap=bitmap;
                    watermarkProcessor.resultBitmap=bitmap;
                    // Extra entries of this list are not supported and fail the cast.
                    for (int i=0; i < otherStyles.size(); i++) {
                        if (otherStyles.get(i) != null) {
                            throw new ClassCastException();
                        }
                    }
                    // mainParams is added first and then any extra params in list order; both
                    // lists are created empty here, so only the main text is added.
                    watermarkProcessor.addText((WatermarkParams) watermarkProcessor.mainParams);
                    for (int i=0; i < otherParams.size(); i++) {
                        watermarkProcessor.addText(otherParams.get(i));
                    }
                    // Storing the processor in options is what lets kind 3 export it;
                    // WatermarkTask saves its resultBitmap.
                    pictureWatermarkActivity.options=watermarkProcessor;
                    pictureWatermarkActivity.binding.preview.setImageBitmap((Bitmap) watermarkProcessor.resultBitmap);
                    return;
                }
            }
            case 3: {
                PictureWatermarkActivity pictureWatermarkActivity=this.activity;
                // Without options the user only gets the "please set a watermark" toast.
                if (pictureWatermarkActivity.options != null) {
                    // The export button is locked before the job starts so a second tap cannot
                    // start another export; it is not re-enabled here, because the result branch
                    // finishes the activity.
                    pictureWatermarkActivity.binding.exportButton.setClickable(false);
                    pictureWatermarkActivity.binding.exportButton.setEnabled(false);
                    new DimmedDialogFragment().show(pictureWatermarkActivity.getSupportFragmentManager(), "WaitingDialog");
                    // WatermarkTask saves on a new thread, and the kind 4 instance gets its result
                    // on the main thread, where it can show a toast and finish the activity.
                    Observable.create(new WatermarkTask(pictureWatermarkActivity)).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new WatermarkActionConsumer(pictureWatermarkActivity, 4)).isDisposed();
                    Analytics.logEvent("image_watermark_export");
                    return;
                }
                Logger2.showToast(pictureWatermarkActivity.binding.root.getContext(), "请设置水印");
                return;
            }
            default: {
                // The value must be a non-null Boolean: true shows "save succeeded" and false
                // shows "save failed", and the activity finishes either way.
                Boolean info=(Boolean) obj;
                PictureWatermarkActivity pictureWatermarkActivity=this.activity;
                Logger2.showToast(pictureWatermarkActivity.binding.root.getContext(), info ? "保存成功" : "保存失败");
                pictureWatermarkActivity.finish();
                return;
            }
        }
    }

    public WatermarkActionConsumer(final PictureWatermarkActivity activity1,
                                   int i) {
        this.kind =i;
        this.activity=activity1;
    }
}
