/*
 * Loads the game's effects and looping background tracks into static AndEngine Sound fields and
 * offers static methods to play or pause them. loadSoundsAndMusicInAdvance must run first. It
 * loads the main menu track on the calling thread and hands the rest to background threads. Every
 * play and pause method checks its field for null and does nothing if that sound has not loaded
 * yet or failed to load. playCheeringSound picks either a loaded cheer or a phrase spoken through
 * the main menu activity's text to speech.
 */
package zallanor.fun2coloring.utils;

import zallanor.fun2coloring.MainMenuActivity;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public final class SoundUtils {

	/**
	 * Private constructor, since every member is static and the class is never instantiated.
	 */
	private SoundUtils() {
		super();
	}

	/**
	 * Stays null until the rhyme loader thread assigns it, or for good if creation throws; only
	 * playBgMusicRhyme and pauseBgMusicRhyme reach it.
	 */
	private static Sound bgMusicRhyme;
	public static Sound bgMusicMainMenu, bgMusicMissingNumber, waterDrip,wow_sound,good_job_sound, coinSound,coinReleaseSound,coinReleaseSound2,try_again_sound,try_again_sound2;

	public static void loadSoundsAndMusicInAdvance(
			final SimpleBaseGameActivity context) {
		
		// Only the main menu track loads on the caller's thread, so it can be played as soon as
		// this method returns, provided creation did not throw.
		loadBgMusicMainMenu(context);
		// This thread does nothing but start a further thread inside loadBackgroundMusic, which
		// then loads the water drip and the rhyme track.
		new Thread(new Runnable() {
			@Override
			public void run() {
				loadBackgroundMusic(context);
			}
		}).start();
		
		// Cheers, coin effects and the missing-number track load in order on this single thread.
		// Each loader catches its own exceptions, so one failure does not stop the next loader.
		new Thread(new Runnable() {
			@Override
			public void run() {
				loadCheeringSound(context);
				loadSounds(context);
				loadBgMusicMissingNumber(context);
			}
		}).start();
		
	}
	
	private static void loadSounds(final SimpleBaseGameActivity context) {
		
		
			// Each asset has its own try block, so one failing file still leaves the other two
			// loaded.
			try {
				coinSound = SoundFactory.createSoundFromAsset(context.getSoundManager(), context,
						"sfx/rewards/coin sound.mp3");
			} catch (Exception e) {
			}
			try {
				coinReleaseSound = SoundFactory.createSoundFromAsset(context.getSoundManager(), context,
						"sfx/rewards/coinrelease.mp3");
			} catch (Exception e) {
			}
			try {
				coinReleaseSound2 = SoundFactory.createSoundFromAsset(context.getSoundManager(), context,
						"sfx/rewards/win_2_sound.mp3");
			} catch (Exception e) {
			}
			
	}

	private static void loadBackgroundMusic(final SimpleBaseGameActivity context) {

		new Thread(new Runnable() {
			@Override
			public void run() {
				loadWaterDripsound(context);
				try {
					bgMusicRhyme = SoundFactory.createSoundFromAsset(
							context.getSoundManager(), context,"sfx/rhyme_bg_music.mp3");
					// Looping and volume are applied only when creation succeeded; an exception
					// skips both and leaves bgMusicRhyme unchanged.
					bgMusicRhyme.setLooping(true);
					bgMusicRhyme.setVolume(0.7f);
				} catch (final Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	private static void loadBgMusicMainMenu(final SimpleBaseGameActivity context) {
		
		try {
			bgMusicMainMenu = SoundFactory.createSoundFromAsset(
					context.getSoundManager(), context,"sfx/missin_number/paracuit.mp4");
			bgMusicMainMenu.setVolume(0.8f);
			bgMusicMainMenu.setLooping(true);
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	
	private static void loadBgMusicMissingNumber(final SimpleBaseGameActivity context) {
		try {
			bgMusicMissingNumber = SoundFactory.createSoundFromAsset(
					context.getSoundManager(), context,"sfx/missin_number/paracuit.mp4");
			bgMusicMissingNumber.setLooping(true);
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}
	
	private static void loadWaterDripsound(final SimpleBaseGameActivity context) {
		
		try {
			waterDrip = SoundFactory.createSoundFromAsset(
					context.getSoundManager(), context,"sfx/greater_smller/Water Drip 02.wav");
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void playBgMusicMainMenu() {

		if (bgMusicMainMenu != null) {
			bgMusicMainMenu.play();
		}
	}
	
	public static void pauseBgMusicMainMenu() {

		if (bgMusicMainMenu != null) {
			bgMusicMainMenu.pause();
		}
		
	}
	public static void playBgMusicRhyme() {

		if (bgMusicRhyme != null) {
			// Looping is applied again on every play, on top of the setting made when the track
			// loaded.
			bgMusicRhyme.setLooping(true);
			bgMusicRhyme.play();
		}
		
	}
	
	public static void pauseBgMusicRhyme() {

		if (bgMusicRhyme != null) {
			bgMusicRhyme.pause();
		}
		
	}
	
	public static void playBgMusicMissingNumber() {
		

		if (bgMusicMissingNumber != null) {
			bgMusicMissingNumber.play();
		}
	}
	
	public static void pauseBgMusicMissingNumber() {

		if (bgMusicMissingNumber != null) {
			bgMusicMissingNumber.pause();
		}
		
	}
	
	private static void loadCheeringSound(final SimpleBaseGameActivity context) {
		
		try {
			// Both cheers share one try block: if wow.mp3 fails, good_job_sound is never attempted
			// and stays null.
			wow_sound = SoundFactory.createSoundFromAsset(context.getSoundManager(), context,
					"sfx/chering_sound/wow.mp3");
			good_job_sound = SoundFactory.createSoundFromAsset(context.getSoundManager(), context,
					"sfx/chering_sound/goodjob.mp3");
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Cases 0 and 1 play loaded sounds, and 2 to 7 speak a phrase through the main menu activity's
	 * text to speech. Any other value, or a spoken case without the main menu, plays nothing.
	 */
	public static void playCheeringSound() {
		int randomSound = RandomNumberGenerator.genarateRandomNumber(8);
		// Cases 2 to 7 speak through the main menu, which is gone when the app was restored into
		// another screen.
		if (randomSound > 1 && MainMenuActivity.activity == null)
			return;
		switch (randomSound) {
		case 0:
			// If this cheer has not finished loading, the case plays nothing, so a call can be
			// silent even when the main menu exists.
			if (wow_sound != null)
				wow_sound.play();
			break;

		case 1:
			if (good_job_sound != null)
				good_job_sound.play();
			break;
		case 2:
			MainMenuActivity.activity.speakTtsMsg("Well Done");
			break;
		case 3:
			MainMenuActivity.activity.speakTtsMsg("Excellent");
			break;
		case 4:
			MainMenuActivity.activity.speakTtsMsg("Awesome");
			break;
		case 5:
			MainMenuActivity.activity.speakTtsMsg("perfect");
			break;
		case 6:
			MainMenuActivity.activity.speakTtsMsg("good thinking");
			break;
		case 7:
			MainMenuActivity.activity.speakTtsMsg("great");
			break;
		default:
			break;

		}
	}
	
	/**
	 * Any exception from play is caught and dropped, so a playback error never reaches the caller;
	 * the two coin-release methods below do the same.
	 */
	public static void playCoinSound(){
		try {
			if (coinSound != null) {
				coinSound.play();
			}
		} catch (Exception e) {
			
		}
	}
	
	public static void playCoinReleaseSound(){
		try {
			if (coinReleaseSound != null) {
				coinReleaseSound.play();
			}
		} catch (Exception e) {
			
		}
	}
	
	public static void playCoinReleaseSound2(){
		try {
			if (coinReleaseSound2 != null) {
				coinReleaseSound2.play();
			}
		} catch (Exception e) {
			
		}
	}
	
}
