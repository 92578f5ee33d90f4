/*
 * Robolectric tests of the launcher menu. They check that it starts, shows three modes in a
 * ViewFlipper that swipes change and a tap opens, plays looping menu music only with sound on,
 * loads its sounds, and speaks through text to speech. startMenu, which other test classes also
 * use, drives the main looper until the loading overlay is gone. swipe and tapOpens fake touch
 * sequences, and loopingPlaybacks reads the SoundPool's recorded plays through reflection.
 */
package zallanor.fun2coloring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ViewFlipper;

import java.time.Duration;
import java.util.List;

import kids.fun2.color.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import zallanor.fun2coloring.coloringFlag.ColoringFlagLevels;
import zallanor.fun2coloring.coloringFun.ColoringFunMenuActivity;
import zallanor.fun2coloring.doodlingFun.DoodlingFunActivity;
import zallanor.fun2coloring.utils.SharedPrefUtils;
import zallanor.fun2coloring.utils.SoundUtils;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {

    /** Starts the launcher and waits out the loading wheel (360 steps of 8 ms on a worker). */
    public static MainMenuActivity startMenu(ActivityController<MainMenuActivity> controller) throws InterruptedException {
        // setup takes the activity through create, start and resume, so onCreate and onResume have
        // both run before the wait starts.
        MainMenuActivity menu = controller.setup().get();
        View loading = menu.findViewById(R.id.loading_rl);
        // Up to 200 rounds of 50 ms, about 10 seconds. Each round sleeps in real time so the
        // worker can advance, then runs what it posted to the main looper. The 360 steps of 8 ms
        // need about 2.9 seconds.
        for (int i = 0; i < 200 && loading.getVisibility() != View.GONE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails here if the overlay is still showing after the cap.
        assertEquals(View.GONE, loading.getVisibility());
        return menu;
    }

    private static void swipe(View view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        // One downTime ties the three events into a single horizontal gesture at y 300 lasting 40
        // ms; from 300 to 20 it moves 280 pixels left.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, 300, 0));
    }

    private static Class<?> tapOpens(MainMenuActivity menu, ViewFlipper flipper) {
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make a tap rather than a swipe.
        flipper.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 160, 300, 0));
        flipper.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 160, 300, 0));
        // Moves the paused looper clock on 500 ms, so any delayed start of the next screen runs
        // before the intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        try {
            // getNextStartedActivity consumes the intent it returns, so each tap is checked
            // against the screen that tap opened.
            return Class.forName(shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static List<ShadowSoundPool.Playback> loopingPlaybacks(MainMenuActivity menu) {
        // getSoundPool is called by name on the sound manager, and playedSounds is the shadow's
        // private record of every play call.
        Object pool = ReflectionHelpers.callInstanceMethod(menu.getSoundManager(), "getSoundPool");
        List<ShadowSoundPool.Playback> played = ReflectionHelpers.getField(shadowOf((android.media.SoundPool) pool), "playedSounds");
        // Keeps only plays with loop -1, SoundPool's value for endless looping. removeIf edits the
        // shadow's own list, so later calls start from the filtered list.
        played.removeIf(playback -> playback.loop != -1);
        return played;
    }

    @Test
    public void startsShowsTheThreeModesAndOpensTheOneShowing() throws Exception {
        MainMenuActivity menu = startMenu(Robolectric.buildActivity(MainMenuActivity.class));
        ViewFlipper flipper = menu.findViewById(R.id.viewFlipper);
        // The flipper holds exactly the three mode pages, and a fresh menu shows the first.
        assertEquals(3, flipper.getChildCount());
        assertEquals(0, flipper.getDisplayedChild());
        assertEquals(DoodlingFunActivity.class, tapOpens(menu, flipper));

        swipe(flipper, 300, 20);
        assertEquals(1, flipper.getDisplayedChild());
        assertEquals(ColoringFunMenuActivity.class, tapOpens(menu, flipper));

        swipe(flipper, 300, 20);
        // This swipe's page is not asserted; opening the flag levels shows it reached the third
        // page.
        assertEquals(ColoringFlagLevels.class, tapOpens(menu, flipper));

        // The menu music plays once loading ends, and the sounds it plays with are loaded.
        assertEquals(1, loopingPlaybacks(menu).size());
        assertTrue(SoundUtils.waterDrip != null && SoundUtils.coinSound != null && SoundUtils.wow_sound != null);

        // Text to speech speaks the prompts once the engine is ready.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Calling onInit with SUCCESS by hand marks the engine ready before anything is spoken.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        menu.speakTtsMsg("great");
        assertEquals("great", shadowOf(tts).getLastSpokenText());
    }

    @Test
    public void flingsNeedDistanceAndSpeedAndStopAtTheEnds() throws Exception {
        MainMenuActivity menu = startMenu(Robolectric.buildActivity(MainMenuActivity.class));
        ViewFlipper flipper = menu.findViewById(R.id.viewFlipper);

        swipe(flipper, 20, 300);
        assertEquals("no page before the first", 0, flipper.getDisplayedChild());
        swipe(flipper, 200, 100);
        assertEquals("a swipe under 120 px is no fling", 0, flipper.getDisplayedChild());
        // Three left swipes from page 0 would pass page 2, so the last one must be ignored at the
        // end.
        swipe(flipper, 300, 20);
        swipe(flipper, 300, 20);
        swipe(flipper, 300, 20);
        assertEquals("no page after the last", 2, flipper.getDisplayedChild());
        // One right swipe from the last page goes back exactly one page.
        swipe(flipper, 20, 300);
        assertEquals(1, flipper.getDisplayedChild());
    }

    @Test
    public void soundIsOnUntilSwitchedOffAndTheMusicFollowsIt() throws Exception {
        ActivityController<MainMenuActivity> controller = Robolectric.buildActivity(MainMenuActivity.class);
        // Preferences are read before the activity is set up, so this checks the stored default,
        // which is on.
        Context context = controller.get().getApplicationContext();
        assertTrue(SharedPrefUtils.getSoundStatus(context));
        // Sound is switched off before startMenu, so even the first resume sees it off.
        SharedPrefUtils.setSoundStatus(context, false);

        MainMenuActivity menu = startMenu(controller);
        // A pause and resume cycle runs the resume-time music check again.
        controller.pause().resume();
        assertTrue("no music with sound off", loopingPlaybacks(menu).isEmpty());

        SharedPrefUtils.setSoundStatus(context, true);
        controller.pause().resume();
        // Once sound is back on, the next resume records exactly one looping play.
        assertEquals(1, loopingPlaybacks(menu).size());
    }
}
