/*
 * Android helpers for window setup, screen-size checks, choosing a storage root, capturing a view
 * as a bitmap, writing it as PNG for saving or sharing, and toasts, activity launches and
 * visibility toggles. Saving and sharing both follow the same path: takeScreenshot, a
 * "Fun2Coloring" folder under findPath, a PNG write, then a toast posted to the UI thread. Saving
 * uses a timestamp name and then asks the media scanner to index the file. Sharing always
 * overwrites share.png and opens a chooser. Both cast the context to Activity, so callers must
 * pass one.
 */
package zallanor.fun2coloring.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Date;

public class CommonUtils {
	public static void setFullScreenMode(Activity context) {
		// Window features must be requested before the activity sets its content view, so this has
		// to run first in setup.
		context.requestWindowFeature(Window.FEATURE_NO_TITLE);
		context.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	public static boolean isTablet(Context context) {
		// Both large and extra-large screens count as tablets.
		boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
		// The mask isolates the size bits, so small and normal screens return false.
		boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
		return (xlarge || large);
	}

	public static boolean isSdCardPresent() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	public static String findPath(Context context) {
		String _path;
		// The external storage root is used when it is mounted, and the app's private files
		// directory otherwise.
		if (isSdCardPresent()) {
			_path = Environment.getExternalStorageDirectory().toString();
		} else {

			_path = context.getFilesDir().getAbsolutePath();
		}

		return _path;
	}

	public static Bitmap takeScreenshot(final Context context, final View view) {

		Bitmap screenShotBitmap = null;
		if (view != null) {

			try {
				int width = view.getWidth();
				int height = view.getHeight();

				// RGB_565 uses 2 bytes per pixel and no alpha, so a 480x800 view needs 768,000
				// bytes. A zero width or height makes createBitmap throw, which is caught below
				// and leaves the result null.
				screenShotBitmap = Bitmap.createBitmap(width, height,
						Bitmap.Config.RGB_565);
				Canvas canvas = new Canvas(screenShotBitmap);
				view.draw(canvas);
			} catch (Exception e) {
				CommonUtils.showToast(context, "captureScreen Failed");
			}
		}
		return screenShotBitmap;
	}

	public static void saveScreenShot(final Context context, final View view) {

		Bitmap screenShotBitmap = takeScreenshot(context, view);

		// A millisecond timestamp name gives each save its own file, so saved drawings are not
		// overwritten.
		String screenshotName = new Date().getTime() + ".png";
		String folderName = findPath(context) + "/Fun2Coloring" + "/";

		FileOutputStream fos = null;
		File folder = new File(folderName);
		if (!folder.exists())
			folder.mkdirs();
		File f = new File(folder, screenshotName);

		// Create a new file output stream
		try {
			fos = new FileOutputStream(f);

		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}

		// Save the bitmap to the fos
		try {
			// A null bitmap or stream throws here, so the failure toast shows instead of the success
			// one. PNG is lossless, so the quality value of 100 has no effect.
			screenShotBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.close();
			// Recycling frees the pixel memory at once, so the bitmap must not be drawn after
			// this.
			screenShotBitmap.recycle();
			((Activity) context).runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// The success toast is posted with runOnUiThread so it can show even when
					// saving runs off the main thread.
					showToast(context, "Your drawing is saved successfully.");
				}
			});
		} catch (Exception e) {
			showToast(context, "Your drawing could not be saved.");
			return;
		}
		// Reached only after a successful write, so the gallery indexes a complete PNG.
		refreshGallery(context, f);
	}

	public static String shareScreenShot(final Context context, final View view) {

		Bitmap screenShotBitmap = takeScreenshot(context, view);

		// The fixed name means each share overwrites the previous shared image.
		String screenshotName = "share.png";
		String folderName = findPath(context) + "/Fun2Coloring" + "/";
		String screenshotFilePath = folderName + screenshotName;

		FileOutputStream fos = null;
		File folder = new File(folderName);
		if (!folder.exists())
			folder.mkdirs();
		File f = new File(folder, screenshotName);

		// Create a new file output stream
		try {
			fos = new FileOutputStream(f);

		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}

		// Save the bitmap to the fos
		try {
			screenShotBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.close();
			screenShotBitmap.recycle();
			((Activity)context).runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					showToast(context, "Share your cool  drawing with your friends.");
				}
			});
		} catch (Exception e) {
			showToast(context, "Your drawing could not be shared.");
			// Null tells the caller the share failed and no chooser was opened.
			return null;
		}
		Log.d("my ",""+f.toString());

		// Passes the plain file path; shareImage makes it a file Uri for the stream.
		shareImage(context,f.toString());
		// This is the same path as f, built from the folder and name strings.
		return screenshotFilePath;

	}

	public static void shareImage(Context context,String shareImagePath) {
		Uri uriShareImage = Uri.fromFile(new File(shareImagePath));

		// ACTION_SEND with an image MIME type and EXTRA_STREAM lets any app that accepts images
		// receive the file, picked through the chooser.
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/*");
		intent.putExtra(Intent.EXTRA_STREAM, uriShareImage);

		context.startActivity(Intent.createChooser(intent, "Share Image"));



	}

	public static void refreshGallery(Context context, File f) {
		// Passing null MIME types lets the scanner infer the type from the .png extension. The
		// completion callback does nothing.
		MediaScannerConnection.scanFile(context,
				new String[] { f.getAbsolutePath() }, null,

				new MediaScannerConnection.OnScanCompletedListener() {
					@Override
					public void onScanCompleted(String path, Uri uri) {
					}
				});
	}

	public static void showToast(final Context mContext, final String Msg) {
		Toast mToast = Toast.makeText(mContext, Msg, Toast.LENGTH_LONG);
		// Gravity CENTER with zero offsets places the toast in the middle of the screen.
		mToast.setGravity(Gravity.CENTER, 0, 0);
		mToast.show();
	}

	public static void launchActivity(final Context context,
			final Class<?> targetActivity) {

		Intent intent = new Intent(context, targetActivity);
		context.startActivity(intent);

	}

	public static void launchActivity(final Context context,
			final Class<?> targetActivity, Bundle bundle) {

		Intent intent = new Intent(context, targetActivity);
		intent.putExtras(bundle);
		context.startActivity(intent);

	}

	/**
	 * This method is not static, unlike the other launchers, so it needs a CommonUtils instance.
	 * NEW_TASK with CLEAR_TASK clears the existing task, so the target becomes its root and Back
	 * does not return to earlier screens.
	 */
	public  void launchActivityClearTask(final Context context,
			final Class<?> targetActivity) {
		Intent intent =  new Intent(context, targetActivity).addFlags(
						Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		context.startActivity(intent);

	}
	
	/**
	 * Only GONE and VISIBLE are swapped, and an INVISIBLE view is left unchanged.
	 */
	public static  void setVisibilty(View view){
		if(view.getVisibility()==View.GONE)
			view.setVisibility(View.VISIBLE);
		else if(view.getVisibility()==View.VISIBLE)
			view.setVisibility(View.GONE);
	}
	
	
	public static  void setVisibiltyOn(View view){
		view.setVisibility(View.VISIBLE);
    	
	}
	
	
	public static  void setVisibiltyGone(View view){
    	view.setVisibility(View.GONE);
	}
}
