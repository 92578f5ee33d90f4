/*
 * Stores app settings (brush size, three paint-mode switches, score, sound on or off, and a
 * purchase flag) in Android SharedPreferences. Each setting gets its own private preferences file,
 * named by a NAME constant, with one value under the matching KEY constant. Each setter opens its
 * file, writes one value and commits it before returning. Each getter reads the same name and key
 * and falls back to a fixed default when nothing is stored, so getters work before any setter has
 * run.
 */
package zallanor.fun2coloring.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefUtils {

	/**
	 * Names and keys come in pairs: getSharedPreferences opens a separate file per name, so a
	 * value can be read back only with the same name and the same key it was written under.
	 */
	public static final String SCORE_PREFS_NAME = "Score";
	public static final String SCORE_PREFS_KEY = "score_pref_key";
	public static final String SOUND_SETTINGS_PREFS_KEY = "sound_settings_key";
	public static final String SOUND_SETTINGS_PREFS_NAME = "sound_settings";
	public static final String PREFS_NAME = "In_App_purchaed_Settings";
	public static final String PREFS_KEY = "In_App_purchaed_pref_key";
	public static final String PAINTING_BRUSH_SIZE_PREFS_NAME = "PAINTING_BRUSH_SIZE_PREFS_NAME";
	public static final String PAINTING_BRUSH_SIZE_PREFS_KEY = "PAINTING_BRUSH_SIZE_PREFS_KEY";
	public static final String NORMAL_PAINT_MODE_PREFS_NAME = "NORMALMODE_PAINR_PREFS_NAME";
	public static final String NORMAL_PAINT_MODE_PREFS_KEY = "NORMAL_PAINT_MODE_PREFS_KEY";
	public static final String BLURR_PAINT_MODE_PREFS_NAME = "BLURR_PAINT_MODE_PREFS_NAME";
	public static final String BLURR_PAINT_MODE_PREFS_KEY = "BLURR_PAINT_MODE_PREFS_KEY";
	public static final String EMBOSS_PAINT_MODE_PREFS_NAME = "EMBOSS_PAINT_MODE_PREFS_NAME";
	public static final String EMBOSS_PAINT_MODE_PREFS_KEY = "EMBOSS_PAINT_MODE_PREFS_KEY";
	
	/**
	 * brushSizeCount is unboxed by putInt, so a null Integer throws NullPointerException before
	 * anything is written; setScore behaves the same way.
	 */
	public static void setPaintBrushSize(Context activity, Integer brushSizeCount) {

		SharedPreferences settings = activity.getSharedPreferences(
				PAINTING_BRUSH_SIZE_PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(PAINTING_BRUSH_SIZE_PREFS_KEY,
				brushSizeCount);
		// commit() blocks the calling thread until the write to storage completes, and its boolean
		// success result is not checked.
		editor.commit();
	}

	public static Integer getPaintBrushSize(Context activity) {

		SharedPreferences settings = activity.getSharedPreferences(
				PAINTING_BRUSH_SIZE_PREFS_NAME, Context.MODE_PRIVATE);
		// Returns 3 until setPaintBrushSize has stored a value.
		return settings.getInt(PAINTING_BRUSH_SIZE_PREFS_KEY, 3);
	}

	/**
	 * Writes one boolean under any name and key the caller passes; the three mode constant pairs
	 * above name the normal, blur and emboss switches.
	 */
	public static void setSwitchMode(Context activity, boolean mode, String prefName, String prefKey) {

		SharedPreferences settings = activity.getSharedPreferences(
				prefName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(prefKey,mode);
		editor.commit();
	}

	public static boolean getSwitchMode(Context activity, String prefName, String prefKey) {

		SharedPreferences settings = activity.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		// The default depends on the key. NORMAL_PAINT_MODE_PREFS_KEY, matched ignoring case,
		// reads true when unset, and every other key reads false. Before any write, normal mode
		// therefore reads on while blur and emboss read off. prefKey must be non-null, since
		// equalsIgnoreCase is called on it.
		if(prefKey.equalsIgnoreCase(NORMAL_PAINT_MODE_PREFS_KEY))
			return settings.getBoolean(prefKey,true);
		else
			return settings.getBoolean(prefKey,false);
	}

	/**
	 * Used to set the score in the shared preferences.
	 *
	 * @param activity
	 *            application context
	 * @param score
	 *            score to be set
	 */
	public static void setScore(Context activity, Integer score) {

		SharedPreferences settings = activity.getSharedPreferences(
				SCORE_PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(SCORE_PREFS_KEY,
				score);
		editor.commit();
	}

	/**
	 * Used to get the score from the shared preferences
	 *
	 * @param activity
	 *            application context
	 * @return score
	 */
	public static Integer getScore(Context activity) {

		SharedPreferences settings = activity.getSharedPreferences(
				SCORE_PREFS_NAME, Context.MODE_PRIVATE);
		// Returns 0 until a score has been stored.
		return settings.getInt(SCORE_PREFS_KEY, 0);
	}

	public static void setSoundStatus(Context activity, Boolean onOff) {

		SharedPreferences settings = activity.getSharedPreferences(
				SOUND_SETTINGS_PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(SOUND_SETTINGS_PREFS_KEY,
				onOff);
		editor.commit();
	}
	
	public static boolean getSoundStatus(Context activity) {
		
		SharedPreferences settings = activity.getSharedPreferences(
				SOUND_SETTINGS_PREFS_NAME, Context.MODE_PRIVATE);
		// Sound reads as on (true) until a value has been stored.
		return settings.getBoolean(SOUND_SETTINGS_PREFS_KEY, true);
	}
	
	/**
	 * hasPurchased is unboxed by putBoolean, so null throws NullPointerException; setSoundStatus
	 * behaves the same way.
	 */
	public static void putHasPurchased(Context activity, Boolean hasPurchased) {

		SharedPreferences settings = activity.getSharedPreferences(
				PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();

		editor.putBoolean(PREFS_KEY,
				hasPurchased);

		editor.commit();
	}

	public static boolean getIsPurchased(Context activity) {

		SharedPreferences settings = activity.getSharedPreferences(
				PREFS_NAME, Context.MODE_PRIVATE
		);
		// Reads false until putHasPurchased has stored true.
		return settings.getBoolean(PREFS_KEY, false);
	}

}
