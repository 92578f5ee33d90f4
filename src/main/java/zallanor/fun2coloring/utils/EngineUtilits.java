/*
 * Builds the AndEngine options: a camera that covers the fixed CommonConstants width and height
 * from the origin, with sound turned on.
 */
package zallanor.fun2coloring.utils;

import android.app.Activity;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;

public class EngineUtilits {

	/**
	 * Sound is needed because SoundUtils loads every sound through the engine's sound manager.
	 */
	public static EngineOptions onLoadEngine(Activity activity) {
		Camera camera = new Camera(0, 0, CommonConstants.CAMERA_WIDTH, CommonConstants.CAMERA_HEIGHT);
		EngineOptions engineOptions = new EngineOptions(camera);
		engineOptions.setNeedsSound(true);
		return engineOptions;
	}
}
