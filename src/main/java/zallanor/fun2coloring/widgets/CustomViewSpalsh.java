/*
 * Lays out children as a RelativeLayout and, in onDraw, draws a fixed outlined caption along the
 * upper half of an oval around the first child, so the text arches over it. The oval follows the
 * first child's current bounds, widened by a dimension resource. Text size comes from another
 * dimension resource, and the Paint and Path are rebuilt on each draw.
 */
package zallanor.fun2coloring.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import kids.fun2.color.R;

public class CustomViewSpalsh extends RelativeLayout {

	/**
	 * Shadow radius scaled by display density, set identically by both constructors; for example,
	 * 5 × 2.0 gives 10 pixels on a density-2 screen.
	 */
	private final float mShadowBlurRadius;
	private Context context;

	public CustomViewSpalsh(Context context, AttributeSet attrs) {

		super(context, attrs);
		mShadowBlurRadius = 5f
				* getResources().getDisplayMetrics().density;
		this.context = context;
	}

	public CustomViewSpalsh(Context context) {
		super(context);
		mShadowBlurRadius = 5f
				* getResources().getDisplayMetrics().density;
		this.context = context;
	}

	
	

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		float width = getWidth();
		float height = getHeight();
		float textCircleRadius;

		// A quarter of the shorter side; for example, an 800 × 480 view gives 120.
		if (width > height) {
			textCircleRadius = height / 4;
		} else {
			textCircleRadius = width / 4;
		}

		
		 
		// Upper half of an oval around the first child, used as the text path
		Path path = new Path();

		// Needs at least one child, because getChildAt(0) returns null otherwise and this line
		// throws. Each edge is pushed outward by spalsh_text_length so the text clears the child.
		RectF oval2 = new RectF(
				getChildAt(0).getLeft() - context.getResources().getDimension(R.dimen.spalsh_text_length),
				getChildAt(0).getTop() - context.getResources().getDimension(R.dimen.spalsh_text_length),
				getChildAt(0).getRight() + context.getResources().getDimension(R.dimen.spalsh_text_length),
				getChildAt(0).getBottom() + context.getResources().getDimension(R.dimen.spalsh_text_length));

		// Android measures angles clockwise from the positive x axis with y pointing down.
		// Starting at 180° (the left end) and sweeping 180° therefore runs over the top to the
		// right end.
		path.addArc(oval2, 180, 180);

		// for border
		Paint textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTypeface(Typeface.create("HELVETICA",  Typeface.BOLD_ITALIC));
		textPaint.setAntiAlias(true);
		textPaint.setColor(Color.parseColor("#FFFFFF"));

		textPaint.setTextSize(context.getResources().getDimension(R.dimen.splash_text_size));

		textPaint.setStrokeWidth(3);
		// STROKE draws only glyph outlines, 3 pixels wide, instead of filled letters.
		textPaint.setStyle(Paint.Style.STROKE);
		// Shadow of radius 5, offset 10 pixels right and 10 down, drawn in a second color beneath
		// the white outline.
		textPaint.setShadowLayer(5f,10f, 10f,Color.parseColor("#00ccff"));
		canvas.drawTextOnPath("E  X  A  M  P  L  E", path, 0, 0, textPaint);

	}
}
