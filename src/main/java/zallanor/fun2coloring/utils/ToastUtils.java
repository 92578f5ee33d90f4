/*
 * Shows long, centred toasts whose view is a padded TextView on a filled GradientDrawable. Each
 * public method only picks the background colour, the text colour and a rectangle or oval shape,
 * and showColoredToast builds and shows the toast.
 */
package zallanor.fun2coloring.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Toasts in a given colour. The circular ones are drawn as an oval around the text.
 */
public class ToastUtils {

	public static void showRedToast(Context context, String msg) {
		showColoredToast(context, msg, Color.RED, Color.WHITE, GradientDrawable.RECTANGLE);
	}

	public static void showYellowToast(Context context, String msg) {
		showColoredToast(context, msg, Color.YELLOW, Color.BLACK, GradientDrawable.RECTANGLE);
	}

	public static void showCurcularBlueToast(Context context, String msg) {
		showColoredToast(context, msg, Color.BLUE, Color.WHITE, GradientDrawable.OVAL);
	}

	public static void showCurcularGreenToast(Context context, String msg) {
		// rgb(0, 128, 0) is a darker green than Color.GREEN, which has full green.
		showColoredToast(context, msg, Color.rgb(0, 128, 0), Color.WHITE, GradientDrawable.OVAL);
	}

	public static void showCurcularMagentaToast(Context context, String msg) {
		showColoredToast(context, msg, Color.MAGENTA, Color.WHITE, GradientDrawable.OVAL);
	}

	private static void showColoredToast(Context context, String msg, int backgroundColor, int textColor, int shape) {
		GradientDrawable background = new GradientDrawable();
		background.setShape(shape);
		background.setColor(backgroundColor);

		TextView textView = new TextView(context);
		textView.setText(msg);
		textView.setTextColor(textColor);
		textView.setGravity(Gravity.CENTER);
		// The padding is 40 raw pixels on every side, not scaled by density, and gives the oval
		// room around the text.
		textView.setPadding(40, 40, 40, 40);
		textView.setBackground(background);

		// Building the Toast and setting its view, rather than using makeText, is what lets the
		// custom colours and shape show.
		Toast toast = new Toast(context);
		toast.setView(textView);
		toast.setDuration(Toast.LENGTH_LONG);
		// CENTER with zero offsets puts the toast in the middle of the screen instead of its usual
		// place near the bottom.
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
}
