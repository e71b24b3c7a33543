/*
 * Handles the WeChat customer-service dialog's taps by kind: a copy of text to the clipboard, or a
 * save of a Bitmap into the shared image collection, with a toast either way.
 */
package listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import app.logging.Logger2;

import java.io.OutputStream;

/**
 * The WeChat customer-service dialog's taps. kind 2: copies the WeChat id (value) to the
 * clipboard; kind 3: saves the QR code picture (value, a Bitmap) to the gallery.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;
    public final Object value;

    public ItemClickListener(Object owner, int kind, Object value) {
        this.owner = owner;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        // Only kind 2 copies; any other kind takes the save path and casts value to Bitmap.
        switch (kind) {
            case 2: {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("wechat", (String) value));
                Logger2.showToast(context, "微信号已复制");
                return;
            }
            default: {
                ContentValues values = new ContentValues();
                // The millisecond timestamp gives each saved picture its own display name, so
                // repeated saves do not reuse one name.
                values.put(MediaStore.Images.Media.DISPLAY_NAME, "wechat_" + System.currentTimeMillis() + ".png");
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                boolean saved = false;
                // insert returns null when the provider refuses the row; saved then stays false
                // and the failure toast shows.
                if (uri != null) {
                    // try-with-resources closes the stream even if compress throws; compress
                    // returning false also leads to the failure toast.
                    try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                        saved = ((Bitmap) value).compress(Bitmap.CompressFormat.PNG, 100, out);
                    } catch (Exception e) {
                        Logger2.log("save QR code failed: " + e.getMessage());
                    }
                }
                Logger2.showToast(context, saved ? "二维码已保存到相册" : "保存失败");
            }
        }
    }
}
