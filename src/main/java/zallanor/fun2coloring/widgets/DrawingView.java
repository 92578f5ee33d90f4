/*
 * Keeps two parallel lists, paths and paints, where index i of each belongs to the same stroke. A
 * touch down makes a new Paint from the current colour, width and mask filter, plus a new Path at
 * the finger, and move and up events extend that path. onDraw clears to white, replays every
 * stroke oldest first so newer ones cover older ones, then draws the optional picture scaled over
 * them. setColor and readSettings only change fields that strokes copy when they start.
 */
package zallanor.fun2coloring.widgets;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import zallanor.fun2coloring.utils.SharedPrefUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A white page drawn on with a finger. Each stroke keeps the paint it was started with, so a later
 * colour or settings change leaves earlier strokes as they were. A picture, when set, is drawn
 * over the strokes so its lines stay on top.
 */
public class DrawingView extends View {
    /**
     * Grows in step with paints on every ACTION_DOWN; onDraw pairs the two by index, so they must
     * always be added together.
     */
    private final List<Path> paths = new ArrayList<Path>();
    private final List<Paint> paints = new ArrayList<Paint>();
    /**
     * The stroke being extended, always the last entry of paths.
     */
    private Path path;
    private int color = Color.BLACK;
    private float strokeWidth;
    private MaskFilter maskFilter;
    private Drawable picture;

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Hardware-accelerated canvases ignore emboss and blur mask filters, so this view draws in software.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        readSettings();
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setPicture(int drawableId) {
        picture = getResources().getDrawable(drawableId);
        invalidate();
    }

    /**
     * Reads the brush size and doodle mode that Settings stores. Normal and emboss are kept
     * opposite there; blur is its own switch and is used only when emboss is off.
     */
    public void readSettings() {
        Context c = getContext();
        // The stored size is scaled by screen density: size 3 at density 2.0 gives a 6-pixel
        // stroke.
        strokeWidth = SharedPrefUtils.getPaintBrushSize(c) * getResources().getDisplayMetrics().density;
        if (SharedPrefUtils.getSwitchMode(c, SharedPrefUtils.EMBOSS_PAINT_MODE_PREFS_NAME, SharedPrefUtils.EMBOSS_PAINT_MODE_PREFS_KEY)) {
            // The light comes from direction (1, 1, 1), with ambient 0.4, specular 6 and blur
            // radius 3.5.
            maskFilter = new EmbossMaskFilter(new float[]{1, 1, 1}, 0.4f, 6, 3.5f);
        } else if (SharedPrefUtils.getSwitchMode(c, SharedPrefUtils.BLURR_PAINT_MODE_PREFS_NAME, SharedPrefUtils.BLURR_PAINT_MODE_PREFS_KEY)) {
            // An 8-pixel normal blur softens both sides of the stroke.
            maskFilter = new BlurMaskFilter(8, BlurMaskFilter.Blur.NORMAL);
        } else {
            maskFilter = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getAction is not masked, so pointer-down and pointer-up of a second finger, and cancel,
        // fall to the default branch and are not consumed.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(color);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setStrokeWidth(strokeWidth);
                // readSettings always assigns a new filter object and never changes an old one, so
                // strokes made under earlier settings keep their look.
                paint.setMaskFilter(maskFilter);
                path = new Path();
                path.moveTo(event.getX(), event.getY());
                paths.add(path);
                paints.add(paint);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // A tap without a move still gets a line to its own point, which draws a dot.
                path.lineTo(event.getX(), event.getY());
                break;
            default:
                return false;
        }
        // Each handled event redraws the whole page, replaying every stroke.
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        for (int i = 0; i < paths.size(); i++) {
            canvas.drawPath(paths.get(i), paints.get(i));
        }
        if (picture != null) {
            // Scaled to fit the view and centred, keeping its shape.
            float scale = Math.min((float) getWidth() / picture.getIntrinsicWidth(),
                    (float) getHeight() / picture.getIntrinsicHeight());
            // For a 500 by 400 picture in a 1000 by 1000 view, scale is min(2, 2.5) = 2, giving
            // 1000 by 800 placed at left 0, top 100.
            int w = (int) (picture.getIntrinsicWidth() * scale);
            int h = (int) (picture.getIntrinsicHeight() * scale);
            int left = (getWidth() - w) / 2;
            int top = (getHeight() - h) / 2;
            picture.setBounds(left, top, left + w, top + h);
            picture.draw(canvas);
        }
    }
}
