// Stand-in for AndEngine's EngineOptions (the game engine is not rebuilt here): keeps the camera
// and whether the game needs sound.
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;

public class EngineOptions {

    private final Camera mCamera;
    private boolean mNeedsSound;

    public EngineOptions(Camera camera) {
        mCamera = camera;
    }

    /**
     * AndEngine sets this through getAudioOptions(), not on EngineOptions.
     */
    public void setNeedsSound(boolean needsSound) {
        mNeedsSound = needsSound;
    }

    public boolean needsSound() {
        return mNeedsSound;
    }
}
