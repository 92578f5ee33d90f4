/*
 * Robolectric tests of the flag-colouring game from end to end: the level screen, the country
 * list, the playGame painting view, hints, coins and dialogs, the progress database and its reset,
 * and the bundled flag XML. Every test starts the main menu and the levels screen first. It then
 * walks forward by building each next activity from the intent the previous one started. Paint
 * goes on through real touch events, a down on a palette swatch and an up over a flag part, each
 * followed by drawing the view onto an off-screen bitmap. Statics such as the database, hint
 * counter and country_id carry state from screen to screen.
 */
package zallanor.fun2coloring.coloringFlag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import kids.fun2.color.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import zallanor.fun2coloring.MainMenuActivity;
import zallanor.fun2coloring.MainMenuActivityTest;
import zallanor.fun2coloring.SettingsActivity;
import zallanor.fun2coloring.utils.SharedPrefUtils;
import zallanor.fun2coloring.utils.SoundUtils;

@RunWith(RobolectricTestRunner.class)
public class ColoringFlagTest {

    private ColoringFlagLevels levels;
    private ActivityController<FlagPaintingActivity> flagScreen;

    @Before
    public void startLevels() throws Exception {
        // The menu starts first because these screens read statics it sets up, such as the loaded
        // sounds and MainMenuActivity.activity.
        MainMenuActivityTest.startMenu(Robolectric.buildActivity(MainMenuActivity.class));
        levels = Robolectric.buildActivity(ColoringFlagLevels.class).setup().get();
    }

    /** Pausing stops the painting screen's polling timer, which would take the next test's events. */
    @After
    public void pauseFlag() {
        if (flagScreen != null) {
            flagScreen.pause();
        }
    }

    private static void idle(long millis) throws InterruptedException {
        // Sleeps in 50 ms real-time slices and drains the main looper after each, so worker
        // threads and what they post both advance; idle(400) gives 8 rounds.
        for (long waited = 0; waited < millis; waited += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private static void draw(playGame game) {
        // The bitmap matches the view's size, so the view must already be laid out; a zero width
        // or height makes createBitmap throw.
        game.draw(new Canvas(Bitmap.createBitmap(game.getWidth(), game.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private static Intent started(Activity from) {
        // Consumes the intent, so a second call without a new start returns null.
        return shadowOf(from).getNextStartedActivity();
    }

    private static int painted(int countryId) {
        // Assumes rows are in id order, so country 3 is read from position 2; column 2 is read as
        // the painted status, 1 once painted.
        Cursor cursor = ColoringFlagLevels.db.display();
        cursor.moveToPosition(countryId - 1);
        int status = cursor.getInt(2);
        cursor.close();
        return status;
    }

    /** Drags the part's own colour from the palette and drops it so the swatch lands on the part. */
    private static void paintPart(playGame game, int part) {
        // The swatch is where the part's final colour sits in the 12-colour table; swatches 0 to 5
        // are the first row, 6 to 11 the second.
        int swatch = Arrays.asList(game.colortable).indexOf(game.final_color[part]);
        // x is the palette's left edge plus swatch % 6 cells of width and gap, plus half a swatch
        // to hit its centre; swatch 8 is column 2 of the second row.
        touch(game, MotionEvent.ACTION_DOWN, game.x_clr + (swatch % 6) * (game.rectWidth + game.gap) + game.rectWidth / 2,
                (swatch < 6 ? game.ycord1rw : game.ycord2rw) + game.recthight / 2);
        draw(game);
        // With a recthight of 40, the finger lifts 60 pixels below the part's centre.
        touch(game, MotionEvent.ACTION_UP, game.X_cord[part] + game.Img_width[part] / 2,
                game.Y_cord[part] + game.Img_height[part] / 2 + game.recthight * 3 / 2);
        draw(game);
    }

    private FlagPaintingActivity openFlag(int row) {
        // The list is built from the intent the level tap started, so it gets that level's extras.
        CountriesNameActivity list = Robolectric.buildActivity(CountriesNameActivity.class, started(levels)).setup().get();
        ListView rows = list.findViewById(R.id.country_namelist);
        // The click listener is on the row's inner layout, so a fresh row from getView can be
        // clicked directly.
        rows.getAdapter().getView(row, null, rows).findViewById(R.id.linearLayoutxcx2).performClick();
        // The controller is kept so the test and @After can pause and resume this screen.
        flagScreen = Robolectric.buildActivity(FlagPaintingActivity.class, started(list)).setup();
        FlagPaintingActivity flag = flagScreen.get();
        draw((playGame) flag.findViewById(R.id.flagView1));
        return flag;
    }

    @Test
    public void levelsOpenAsFlagsArePaintedAndLockedOnesSayHowMany() {
        // Level 2 is locked on a fresh database: the touch shows a toast and speaks the same
        // message, and starts nothing.
        touch(levels.findViewById(R.id.lay_level2), MotionEvent.ACTION_DOWN, 1, 1);
        String message = "Paint at least 5 flags to unlock this level";
        assertEquals(message, ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertEquals(message, shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
        assertEquals(null, started(levels));

        // Marks countries 1 to 5 painted, the five the message asks for.
        for (int id = 1; id <= 5; id++) {
            ColoringFlagLevels.db.updateStatus(String.valueOf(id), 1);
        }
        // Building a second levels screen must not seed the table again.
        Robolectric.buildActivity(ColoringFlagLevels.class).setup();
        assertEquals("the table is seeded once", 145, ColoringFlagLevels.db.display().getCount());
        // onResume is called directly so the screen built in @Before rereads progress and shows
        // the unlocked level_2 image.
        levels.onResume();
        ImageView level2 = levels.findViewById(R.id.ImageViewlevel2);
        assertEquals(R.drawable.level_2, shadowOf(level2.getDrawable()).getCreatedFromResId());
        touch(levels.findViewById(R.id.lay_level2), MotionEvent.ACTION_DOWN, 1, 1);
        Intent level = started(levels);
        // Level 1's list has 16 countries, and level 2 is opened with start 16 and end 36.
        assertEquals(16, level.getIntExtra("start", -1));
        assertEquals(36, level.getIntExtra("end", -1));
    }

    @Test
    public void theListTicksPaintedFlagsAndOpensTheTappedOne() {
        // Country 1 is painted and country 2 is not, so only the first row shows its tick.
        ColoringFlagLevels.db.updateStatus("1", 1);
        touch(levels.findViewById(R.id.lay_level1), MotionEvent.ACTION_DOWN, 1, 1);
        CountriesNameActivity list = Robolectric.buildActivity(CountriesNameActivity.class, started(levels)).setup().get();
        ListView rows = list.findViewById(R.id.country_namelist);
        assertEquals(16, rows.getAdapter().getCount());
        View first = rows.getAdapter().getView(0, null, rows);
        View second = rows.getAdapter().getView(1, null, rows);
        assertEquals(View.VISIBLE, first.findViewById(R.id.imagtick).getVisibility());
        assertEquals(View.INVISIBLE, second.findViewById(R.id.imagtick).getVisibility());
        TextView name = second.findViewById(R.id.country_name);
        assertEquals(ColoringFlagLevels.conlist.get(1).getName().toUpperCase(), name.getText().toString());
        assertEquals(View.VISIBLE, list.findViewById(R.id.LinearLayout_bottom).getVisibility());

        second.findViewById(R.id.linearLayoutxcx2).performClick();
        assertEquals(FlagPaintingActivity.class.getName(), started(list).getComponent().getClassName());
        // Tapping row 1 sets the shared country_id to 1 and flg_status to true for a flag not yet
        // painted; a painted flag opens with it false.
        assertEquals(1, playGame.country_id);
        assertTrue(playGame.flg_status);
    }

    @Test
    public void paintingEveryPartMarksTheFlagRewardsCoinsAndOffersTheNext() throws Exception {
        touch(levels.findViewById(R.id.lay_level1), MotionEvent.ACTION_DOWN, 1, 1);
        FlagPaintingActivity flag = openFlag(0);
        playGame game = flag.findViewById(R.id.flagView1);
        // Only parts whose current colour differs need paint, and colormatch must report the flag
        // unfinished before each one.
        for (int part = 0; part < game.total; part++) {
            if (!game.final_color[part].equals(game.current_color[part])) {
                assertFalse(game.colormatch());
                paintPart(game, part);
            }
        }
        assertTrue(game.colormatch());
        assertEquals(1, painted(1));
        assertEquals(0, painted(2));

        // Real-time idles around a pause and resume cycle give the completion steps time to run.
        // idleFor then moves looper time on by 2.5 seconds, so delayed main-thread work such as
        // the coins and the dialog also runs.
        idle(400);
        flagScreen.pause().resume();
        idle(2500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(5, (int) SharedPrefUtils.getScore(flag));
        assertEquals("5", ((TextView) flag.findViewById(R.id.Score)).getText().toString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("the first painted flag completes the game dialog", dialog instanceof MyalertDialog);
        ((MyalertDialog) dialog).next.performClick();
        assertEquals(1, playGame.country_id);
        assertTrue(flag.isFinishing());
        assertNotNull(started(flag));
    }

    /** Restored into the flag screens after the main menu is gone, with no cheering sound loaded. */
    @Test
    public void flagScreensWorkWithoutTheMainMenuOrTheCheeringSounds() {
        // Clearing the menu and both cheering sounds, then playing 50 times, checks that no call
        // needs a sound that is loaded.
        MainMenuActivity.activity = null;
        SoundUtils.wow_sound = null;
        SoundUtils.good_job_sound = null;
        for (int i = 0; i < 50; i++) {
            SoundUtils.playCheeringSound();
        }
        // The locked level 2 is touched first, so its locked-level path also runs without the
        // menu.
        touch(levels.findViewById(R.id.lay_level2), MotionEvent.ACTION_DOWN, 1, 1);
        touch(levels.findViewById(R.id.lay_level1), MotionEvent.ACTION_DOWN, 1, 1);
        FlagPaintingActivity flag = openFlag(0);
        playGame game = flag.findViewById(R.id.flagView1);
        paintPart(game, 0);
        assertEquals(game.final_color[0], game.current_color[0]);
        flag.onBackPressed();
        levels.onBackPressed();
        assertTrue(flag.isFinishing() && levels.isFinishing());
    }

    @Test
    public void theProgressDatabaseOpensForAnAppTargetingNewerAndroid() {
        // Raising targetSdkVersion to 34 before building the screen checks that the database still
        // opens and holds all 145 rows.
        RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = 34;
        Robolectric.buildActivity(ColoringFlagLevels.class).setup();
        assertEquals(145, ColoringFlagLevels.db.display().getCount());
    }

    @Test
    public void hintsNarrowThePaletteThenPaintATappedPartThenRunOut() {
        touch(levels.findViewById(R.id.lay_level1), MotionEvent.ACTION_DOWN, 1, 1);
        FlagPaintingActivity flag = openFlag(0);
        playGame game = flag.findViewById(R.id.flagView1);
        assertEquals(10, ColoringFlagLevels.hintcntr);

        // A touch at (10, 15), near the top-left corner, is a hint press. The first one costs a
        // hint and marks exactly the swatches whose colour is in the flag.
        touch(game, MotionEvent.ACTION_DOWN, 10, 15);
        draw(game);
        assertEquals(9, ColoringFlagLevels.hintcntr);
        for (int swatch = 0; swatch < 12; swatch++) {
            assertEquals(Arrays.asList(game.final_color).contains(game.colortable[swatch]), game.boolmatch[swatch]);
        }

        // The second press sets secondhint, after which tapping an unpainted part fills it with
        // its own final colour.
        touch(game, MotionEvent.ACTION_DOWN, 10, 15);
        draw(game);
        assertTrue(game.secondhint);
        int part = 0;
        // Finds the first part not yet in its final colour.
        while (game.final_color[part].equals(game.current_color[part])) {
            part++;
        }
        // The down and up share one point at the part's centre, so this is a tap on the part, not
        // a drag from the palette.
        float x = game.X_cord[part] + game.Img_width[part] / 2, y = game.Y_cord[part] + game.Img_height[part] / 2;
        touch(game, MotionEvent.ACTION_DOWN, x, y);
        touch(game, MotionEvent.ACTION_UP, x, y);
        draw(game);
        assertEquals(game.final_color[part], game.current_color[part]);

        // The third press reaches stage 4. The counter reads 8, so the second press cost one hint
        // and this one cost none.
        touch(game, MotionEvent.ACTION_DOWN, 10, 15);
        draw(game);
        assertEquals(4, CountriesNameActivity.hintStage);
        assertEquals("no hint is spent once they run out", 8, ColoringFlagLevels.hintcntr);
    }

    @Test
    public void aPaintedFlagOpensFinishedWithItsDialog() throws Exception {
        // A flag already marked painted opens with flg_status false and, after 300 ms, shows the
        // completed-flag dialog.
        ColoringFlagLevels.db.updateStatus("1", 1);
        touch(levels.findViewById(R.id.lay_level1), MotionEvent.ACTION_DOWN, 1, 1);
        openFlag(0);
        assertFalse(playGame.flg_status);
        idle(300);
        assertTrue(ShadowDialog.getLatestDialog() instanceof MyalertDialogforcompletedflag);
    }

    @Test
    public void settingsResetUnpaintsEveryFlagAndGivesTheHintsBack() throws Exception {
        // Country 3 is marked painted and the hints are lowered to 2, so the reset has something
        // visible to undo.
        ColoringFlagLevels.db.updateStatus("3", 1);
        ColoringFlagLevels.hintcntr = 2;
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The reset switch asks for confirmation in an AlertDialog, and its positive button runs
        // the reset.
        settings.findViewById(R.id.reset_painting_flags_switchAffiliateMember).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Gives the reset a second of real time and looper draining before the table is checked.
        idle(1000);
        assertEquals(145, ColoringFlagLevels.db.display().getCount());
        assertEquals(0, painted(3));
        assertEquals(10, ColoringFlagLevels.hintcntr);
    }

    @Test
    public void theShippedFlagsParseWithTheirPartsAndColours() throws Exception {
        List<CountriesNameList> countries = new CounteryBasedParser().parse(
                RuntimeEnvironment.getApplication().getAssets().open("country_flag.xml"));
        assertEquals(145, countries.size());
        for (int i = 0; i < countries.size(); i++) {
            CountriesNameList country = countries.get(i);
            // Ids run from 1 to 145 in file order, with no gaps.
            assertEquals(String.valueOf(i + 1), country.getId());
            List<String> table = Arrays.asList(country.getColor_table().split(","));
            // Every colour table has exactly 12 comma-separated entries, the two palette rows of
            // six.
            assertEquals(country.getName(), 12, table.size());
            assertFalse(country.getImage().isEmpty());
            for (Comp part : country.getImage()) {
                // Each part's final colour must be one of its flag's 12 swatches, or the part
                // could not be painted from the palette.
                assertTrue(country.getName(), table.contains(part.getFinalColor()));
                String name = part.getName();
                // The part name without its last four characters must name a drawable; otherwise
                // getField throws NoSuchFieldException and fails the test.
                R.drawable.class.getField(name.substring(0, name.length() - 4));
            }
        }
    }
}
