/*
 * Fades a view out over half a second, from full opacity to none, and hides it at once without
 * waiting for the fade to finish.
 */
package zallanor.fun2coloring.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class CustomAnimationUtils {

	/**
	 * Fades the loading layout out. It is GONE as soon as this returns, so callers can test for
	 * GONE right away.
	 */
	public static void removeLoadingAnimationEnd(View view) {
		Animation fadeOut = new AlphaAnimation(1f, 0f);
		fadeOut.setDuration(500);
		view.startAnimation(fadeOut);
		view.setVisibility(View.GONE);
	}
}
