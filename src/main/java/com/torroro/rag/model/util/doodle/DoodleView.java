/*
 * A SurfaceView drawing board. Each touch gesture creates one shape from the current type, size
 * and color, previews it while the finger moves, and stores it in shapes when the finger lifts.
 * surfaceCreated clears the surface and creates the shapes list, so touches and getBitmap depend
 * on the surface having been created first. getBitmap renders every stored shape onto a new bitmap
 * the size of the view.
 */
package com.torroro.rag.model.util.doodle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;

import shape.FreehandShape;
import shape.LineShape;
import shape.PenShape;
import shape.RectShape;
import shape.Shape;
import shape.ShapeType;

public class DoodleView extends SurfaceView implements SurfaceHolder.Callback {
    public SurfaceHolder holder = null;
    /**
     * Raw list of Shape objects in drawing order. It stays null until surfaceCreated runs.
     */
    public ArrayList shapes;
    public Bitmap cacheBitmap;

    public Shape currentShape = null;

    public int color = Color.BLACK;
    /**
     * Stroke size given to new shapes. Changing it affects only shapes started afterwards.
     */
    public int size = 15;
    public ShapeType shapeType = ShapeType.Path;

    /**
     * White paint whose stroke width is taken once from the initial size of 15; setSize does not
     * change it.
     */
    public final Paint paint;

    public DoodleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        holder = this.getHolder();
        this.getHolder().addCallback(this);
        this.setFocusable(true);
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(size);
    }

    public void setColor(String color) {
        // Throws IllegalArgumentException for any string Color.parseColor cannot parse, such as a
        // hex value without its leading #.
        this.color = Color.parseColor(color);
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * Builds a fresh ARGB_8888 bitmap on every call and keeps it in cacheBitmap. At 4 bytes per
     * pixel, a 1080×1920 view needs 8,294,400 bytes.
     */
    public Bitmap getBitmap() {
        // 如果内存过大图片过大的话，内存有可能会撑爆的；就算成功得到图片也是有担心出现OOM
        cacheBitmap = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(cacheBitmap);
        canvas.drawColor(Color.TRANSPARENT);
        for (Object shape1 : shapes) {
            Shape shape = (Shape) shape1;
            shape.draw(canvas);
        }
        canvas.drawBitmap(cacheBitmap, 0, 0, paint);
        return cacheBitmap;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_CANCEL) {
            //移动消失等
            return false;
        }

        float x = event.getX();
        float y = event.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // The shape is chosen by the ShapeType ordinal, so reordering the enum's constants
                // changes which shape each type creates. An ordinal above 6 leaves currentShape
                // unchanged.
                switch (shapeType.ordinal()) {
                    case 0:
                        currentShape = new FreehandShape(x, y, color);
                        break;

                    case 1:
                        currentShape = new PenShape(x, y, size, color);
                        break;

                    case 2:
                        currentShape = new LineShape(x, y, size, color, 1);
                        break;

                    case 3:
                        currentShape = new LineShape(x, y, size, color, 2);
                        break;

                    case 4:
                        currentShape = new RectShape(x, y, size, color, 0);
                        break;

                    case 5:
                        currentShape = new LineShape(x, y, size, color, 0);
                        break;

                    case 6:
                        currentShape = new RectShape(x, y, size, color, 1);
                        break;

                    default:
                        break;
                }
                // Calling performClick on ACTION_DOWN makes any registered click listener fire at
                // the start of each stroke.
                super.performClick();
                break;

            // Each move redraws the whole surface: it clears it, draws every stored shape, then
            // draws the shape in progress on top, so the preview leaves no trails.
            case MotionEvent.ACTION_MOVE:
                //Draw the temporary line .
                currentShape.update(x, y);
                Canvas canvas = holder.lockCanvas();
                // lockCanvas gives null while the surface is not valid; the shape still follows
                // the finger and is drawn on the next frame.
                if (canvas == null) {
                    break;
                }
                // CLEAR mode wipes the pixels. A plain drawColor with TRANSPARENT would blend over
                // the old frame and leave it visible.
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                for (Object shape1 : shapes) {
                    Shape shape = (Shape) shape1;
                    shape.draw(canvas);
                }
                currentShape.draw(canvas);
                holder.unlockCanvasAndPost(canvas);
                break;

            case MotionEvent.ACTION_UP:
                // Only ACTION_UP commits the shape; until then it exists only in currentShape and
                // in the preview.
                shapes.add(currentShape); // Add the shape to a shapes list.
                currentShape = null;
                break;
        }

        return true;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setType(ShapeType type) {
        this.shapeType = type;
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        Canvas canvas = this.holder.lockCanvas();
        if (canvas != null) {
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            this.holder.unlockCanvasAndPost(canvas);
        }
        // The list is recreated here, so if the surface is destroyed and created again, all
        // earlier shapes are dropped.
        shapes = new ArrayList();
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {

    }
}
