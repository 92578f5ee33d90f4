/*
 * Draws a ring arc whose sweep in degrees equals progress, starting at the top (-90 degrees) and
 * running clockwise. incrementProgress adds one and stops at 360, and resetCount empties the
 * wheel. The colour comes from setThemeColor, and the stroke is 10 dp wide.
 */
package zallanor.fun2coloring.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A wheel that fills one degree per step, so 360 steps make a full wheel.
 */
public class ProgressWheel extends View {

	private static final int FULL_WHEEL = 360;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF wheelBounds = new RectF();
	private int progress = 0;

	public ProgressWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(10 * getResources().getDisplayMetrics().density);
	}

	public void setThemeColor(int color) {
		paint.setColor(color);
		invalidate();
	}

	/**
	 * Called from a worker thread, so the redraw is posted with postInvalidate.
	 */
	public void incrementProgress() {
		if (progress < FULL_WHEEL) {
			progress++;
		}
		postInvalidate();
	}

	public void resetCount() {
		progress = 0;
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The stroke is centred on the arc, so the bounds are pulled in by half its width to keep
		// it inside the view; a 20-pixel stroke pulls in 10 pixels per side.
		float inset = paint.getStrokeWidth() / 2;
		wheelBounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
		canvas.drawArc(wheelBounds, -90, progress, false, paint);
	}
}
