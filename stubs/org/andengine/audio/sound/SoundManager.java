// Stand-in for AndEngine's SoundManager (the game engine is not rebuilt here): owns the
// android.media.SoundPool that the sounds play through.
package org.andengine.audio.sound;

import android.media.AudioManager;
import android.media.SoundPool;

public class SoundManager {

    private static final int MAX_SIMULTANEOUS_STREAMS = 5;

    private final SoundPool mSoundPool = new SoundPool(MAX_SIMULTANEOUS_STREAMS, AudioManager.STREAM_MUSIC, 0);

    SoundPool getSoundPool() {
        return mSoundPool;
    }

    public void release() {
        mSoundPool.release();
    }
}
