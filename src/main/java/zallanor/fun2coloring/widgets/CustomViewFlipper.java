/*
 * Draws a row of page-indicator dots over a ViewFlipper, one per child, using the selected bitmap
 * for the shown child and the unselected bitmap for the others. The dots are drawn in dispatchDraw
 * after the children, so they sit on top of the pages, and only when there are two or more
 * children.
 */
package zallanor.fun2coloring.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

import kids.fun2.color.R;

public class CustomViewFlipper extends ViewFlipper {

	private Paint paint = new Paint();

	private Bitmap unselected_circle = BitmapFactory.decodeResource(
			getResources(), R.drawable.unselected_circle);
	private Bitmap selected_circle = BitmapFactory.decodeResource(
			getResources(), R.drawable.selected_circle);

	public CustomViewFlipper(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);

		float paddingXInitial = 15;
		// getHeight() is an int, so height / 12 truncates; a 600-pixel-high view puts the dots'
		// top edge at y = 550.
		float paddingY = getHeight() - getHeight() / 12;
		// Half the selected bitmap's width, after integer division. Dots step by 15 plus the full
		// width, and the unselected bitmap's size plays no part in placement.
		float selectedCircleWidth = selected_circle.getWidth() / 2;

		int noOfChildInViewFlipper = getChildCount();

		if (noOfChildInViewFlipper > 1) {

			float dotX;
			// Starting x for an odd count. With width 400, a 20-wide bitmap and 3 children: 200 -
			// (3 * 35 / 2 + 10) = 137.5, so the dots land at 137.5, 172.5 and 207.5.
			if (noOfChildInViewFlipper % 2 == 1) {
				dotX = this.getWidth()
						/ 2
						- ((noOfChildInViewFlipper
								* (paddingXInitial + selectedCircleWidth * 2) / 2) + selectedCircleWidth);

			} else {
				// Starting x for an even count. With the same sizes and 4 children: 200 - (40 + 15
				// + 15) = 130, so the dots land at 130, 165, 200 and 235.
				dotX = this.getWidth()
						/ 2
						- ((noOfChildInViewFlipper
								* selectedCircleWidth * 2 / 2)
								+ ((noOfChildInViewFlipper / 2) - 1)
								* paddingXInitial + paddingXInitial);

			}
			canvas.save();
			for (int index = 0; index < this.getChildCount(); index++) {

				if (index == this.getDisplayedChild()) {
					canvas.drawBitmap(selected_circle, dotX, paddingY, paint);
				} else {
					canvas.drawBitmap(unselected_circle, dotX, paddingY, paint);
				}
				dotX = dotX + paddingXInitial + selectedCircleWidth * 2;
			}
			canvas.restore();
		}

	}

}
