// Stand-in for AndEngine's SoundFactory (the game engine is not rebuilt here): loads an asset into
// the sound manager's SoundPool. A missing asset throws IOException.
package org.andengine.audio.sound;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

import java.io.IOException;

public final class SoundFactory {

    private SoundFactory() {
    }

    public static Sound createSoundFromAsset(SoundManager soundManager, Context context, String assetPath) throws IOException {
        // Uses assetPath as given; AndEngine's factory prefixes its settable asset base path.
        AssetFileDescriptor assetFileDescriptor = context.getAssets().openFd(assetPath);
        try {
            return new Sound(soundManager, soundManager.getSoundPool().load(assetFileDescriptor, 1));
        } finally {
            assetFileDescriptor.close();
        }
    }
}
