// Stand-in for AndEngine's SimpleBaseGameActivity (the game engine is not rebuilt here): an Activity
// that asks for the engine options, calls the game hooks in the engine's order and hands out the
// sound manager when the options ask for sound. Nothing is rendered.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;

public abstract class SimpleBaseGameActivity extends Activity {

    private SoundManager mSoundManager;

    public abstract EngineOptions onCreateEngineOptions();

    protected abstract void onCreateResources();

    protected abstract Scene onCreateScene();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (onCreateEngineOptions().needsSound()) {
            mSoundManager = new SoundManager();
        }
        // The hooks run at once inside onCreate; AndEngine runs them after its GL surface is
        // created.
        onSetContentView();
        onCreateResources();
        onCreateScene();
    }

    /**
     * No view is set here, unlike AndEngine.
     */
    protected void onSetContentView() {
    }

    public SoundManager getSoundManager() {
        if (mSoundManager == null) {
            throw new IllegalStateException("Sound is not enabled in the EngineOptions.");
        }
        return mSoundManager;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSoundManager != null) {
            mSoundManager.release();
        }
    }
}
