// Stand-in for AndEngine's Sound (the game engine is not rebuilt here): one loaded sound, played
// through the sound manager's SoundPool.
package org.andengine.audio.sound;

public class Sound {

    private final SoundManager mSoundManager;
    private final int mSoundID;
    private int mStreamID;
    private boolean mLooping;
    private float mVolume = 1f;

    Sound(SoundManager soundManager, int soundID) {
        mSoundManager = soundManager;
        mSoundID = soundID;
    }

    public void play() {
        mStreamID = mSoundManager.getSoundPool().play(mSoundID, mVolume, mVolume, 1, mLooping ? -1 : 0, 1f);
    }

    public void pause() {
        mSoundManager.getSoundPool().pause(mStreamID);
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    public void setVolume(float volume) {
        mVolume = volume;
    }
}
