/*
 * Robolectric tests of the Settings screen, and of back on screens whose main menu is gone. modes
 * packs the stored preferences and the switch states into one string, so each click is checked in
 * a single assertion. The letters N, E and B stand for normal, emboss and blur; stored values come
 * before the slash and shown switches after it.
 */
package zallanor.fun2coloring;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static zallanor.fun2coloring.utils.SharedPrefUtils.*;

import android.widget.CompoundButton;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kids.fun2.color.R;
import zallanor.fun2coloring.coloringFun.ColoringFunMenuActivity;
import zallanor.fun2coloring.doodlingFun.DoodlingFunActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * on(true, false, true) gives "NB", and all false gives an empty string.
     */
    private static String on(boolean normal, boolean emboss, boolean blur) {
        return (normal ? "N" : "") + (emboss ? "E" : "") + (blur ? "B" : "");
    }

    // The modes stored, then the modes the switches show.
    private static String modes(SettingsActivity s) {
        return on(getSwitchMode(s, NORMAL_PAINT_MODE_PREFS_NAME, NORMAL_PAINT_MODE_PREFS_KEY),
                getSwitchMode(s, EMBOSS_PAINT_MODE_PREFS_NAME, EMBOSS_PAINT_MODE_PREFS_KEY),
                getSwitchMode(s, BLURR_PAINT_MODE_PREFS_NAME, BLURR_PAINT_MODE_PREFS_KEY)) + "/"
                + on(((CompoundButton) s.findViewById(R.id.normal_doodle_mode_switchAffiliateMember)).isChecked(),
                ((CompoundButton) s.findViewById(R.id.Emboss_doodle_mode_switchAffiliateMember)).isChecked(),
                ((CompoundButton) s.findViewById(R.id.Blur_doodle_mode_switchAffiliateMember)).isChecked());
    }

    @Test
    public void controlsStoreTheirValuesAndKeepNormalAndEmbossOpposite() throws Exception {
        // The menu starts first so that MainMenuActivity's statics, such as activity and face, are
        // set before the other screens use them.
        MainMenuActivityTest.startMenu(Robolectric.buildActivity(MainMenuActivity.class));
        ColoringFunMenuActivity fun = Robolectric.buildActivity(ColoringFunMenuActivity.class).setup().get();
        // Settings is reached as a user reaches it, through the toolbar settings icon, and is
        // built from the intent that click started.
        fun.findViewById(R.id.rl_settings_icon).performClick();
        SettingsActivity s = Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(fun).getNextStartedActivity()).setup().get();

        SeekBar brush = s.findViewById(R.id.seekBar);
        // The bar starts at 3, and each move is stored at once as the brush size, so progress 4
        // stores 4.
        assertEquals(3, brush.getProgress());
        brush.setProgress(4);
        assertEquals(4, (int) getPaintBrushSize(s));
        brush.setProgress(5);
        assertEquals(5, (int) getPaintBrushSize(s));

        // Starts with normal only. Emboss on turns normal off, emboss off turns normal on, normal
        // off turns emboss on, and blur adds to emboss.
        assertEquals("N/N", modes(s));
        s.findViewById(R.id.Emboss_doodle_mode_switchAffiliateMember).performClick();
        assertEquals("E/E", modes(s));
        s.findViewById(R.id.Emboss_doodle_mode_switchAffiliateMember).performClick();
        assertEquals("N/N", modes(s));
        s.findViewById(R.id.normal_doodle_mode_switchAffiliateMember).performClick();
        assertEquals("E/E", modes(s));
        s.findViewById(R.id.Blur_doodle_mode_switchAffiliateMember).performClick();
        assertEquals("EB/EB", modes(s));

        CompoundButton sound = s.findViewById(R.id.sound_Ads);
        assertTrue(sound.isChecked());
        // Each click on the sound switch flips the stored status at once.
        sound.performClick();
        assertFalse(getSoundStatus(s));
        sound.performClick();
        assertTrue(getSoundStatus(s));

        s.onBackPressed();
        assertTrue(s.isFinishing());
    }

    /** Restored into a screen after the main menu is gone, back still closes it for an unpaid user. */
    @Test
    public void screensWithoutTheMainMenuStillResumeAndGoBack() {
        // Clearing the static reference acts like a process restored straight into these screens,
        // with no menu created.
        MainMenuActivity.activity = null;
        ColoringFunMenuActivity fun = Robolectric.buildActivity(ColoringFunMenuActivity.class).setup().get();
        // Built with no intent, unlike the toolbar path used in the test above.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        DoodlingFunActivity doodle = Robolectric.buildActivity(DoodlingFunActivity.class).setup().get();
        settings.onBackPressed();
        fun.onBackPressed();
        doodle.onBackPressed();
        assertTrue(settings.isFinishing() && fun.isFinishing() && doodle.isFinishing());
    }
}
