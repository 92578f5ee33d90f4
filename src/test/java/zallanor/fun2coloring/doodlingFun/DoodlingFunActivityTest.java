/*
 * Drives the free-drawing screen under Robolectric with synthetic touches and reads back what it
 * drew from the legacy shadow canvas. The tests check the stroke's colour, width and path. They
 * also check that the emboss and blur preference switches set the stroke's mask filter after a
 * pause and resume, and that save writes a PNG and share sends it through a chooser.
 * PaintActivityTest also uses the static stroke helper.
 */
package zallanor.fun2coloring.doodlingFun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowPath;

import kids.fun2.color.R;
import zallanor.fun2coloring.MainMenuActivity;
import zallanor.fun2coloring.MainMenuActivityTest;
import zallanor.fun2coloring.utils.CommonUtils;
import zallanor.fun2coloring.utils.SharedPrefUtils;

@RunWith(RobolectricTestRunner.class)
public class DoodlingFunActivityTest {

    /**
     * Uses the same start-up as the paint tests. The controller is returned, not the activity, so
     * a test can pause and resume it.
     */
    private ActivityController<DoodlingFunActivity> open() throws Exception {
        MainMenuActivity main = MainMenuActivityTest.startMenu(Robolectric.buildActivity(MainMenuActivity.class));
        return Robolectric.buildActivity(DoodlingFunActivity.class,
                new Intent(main, DoodlingFunActivity.class)).setup();
    }

    /** Strokes from (10,20) to (60,80) and returns the canvas the view then draws on. */
    public static ShadowLegacyCanvas stroke(View view) {
        // The down event is at (10,20); the move and the up are both at (60,80). The first test
        // expects the view to turn these into one MOVE_TO and two LINE_TO points, so changing the
        // coordinates means changing those expectations.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_MOVE, 60, 80, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_UP, 60, 80, 0));
        // This canvas has no bitmap. Under legacy graphics its shadow only records calls, so
        // draw() leaves a history of paths and paints to inspect.
        Canvas canvas = new Canvas();
        view.draw(canvas);
        return Shadow.extract(canvas);
    }

    @Test
    public void strokeTakesChosenColourAlongItsPathAtTheBrushSize() throws Exception {
        // Stored before open() so the screen reads size 7 when it starts. The expected width is 7
        // dp in pixels, e.g. 7 × density 2.0 = 14 px.
        SharedPrefUtils.setPaintBrushSize(RuntimeEnvironment.getApplication(), 7);
        DoodlingFunActivity activity = open().get();
        ViewGroup swatches = activity.findViewById(R.id.swatches);
        // The test ties child index 1 of the swatch row to Color.RED, so reordering the swatches
        // changes this test.
        swatches.getChildAt(1).performClick();

        ShadowLegacyCanvas canvas = stroke(activity.findViewById(R.id.drawing_view));
        // Exactly one path draw means nothing else on this view is drawn as a path.
        assertEquals(1, canvas.getPathPaintHistoryCount());
        Paint paint = canvas.getDrawnPathPaint(0);
        assertEquals(Color.RED, paint.getColor());
        assertEquals(7 * activity.getResources().getDisplayMetrics().density, paint.getStrokeWidth(), 0.01);
        // With default preferences the stroke is expected in normal mode, with no mask filter.
        assertNull(paint.getMaskFilter());
        ShadowPath path = Shadow.extract(canvas.getDrawnPath(0));
        // The up event at the same point as the last move still adds a second LINE_TO.
        assertEquals(Arrays.asList(new ShadowPath.Point(10, 20, ShadowPath.Point.Type.MOVE_TO),
                new ShadowPath.Point(60, 80, ShadowPath.Point.Type.LINE_TO),
                new ShadowPath.Point(60, 80, ShadowPath.Point.Type.LINE_TO)), path.getPoints());
    }

    @Test
    public void embossAndBlurModesSetTheStrokesMaskFilterOnResume() throws Exception {
        ActivityController<DoodlingFunActivity> controller = open();
        DoodlingFunActivity activity = controller.get();
        View view = activity.findViewById(R.id.drawing_view);
        // Normal mode is switched off alongside emboss being switched on, so only one mode flag is
        // set. The writes go to the live activity but should only take effect through the pause
        // and resume below.
        SharedPrefUtils.setSwitchMode(activity, false, "NORMALMODE_PAINR_PREFS_NAME", "NORMAL_PAINT_MODE_PREFS_KEY");
        SharedPrefUtils.setSwitchMode(activity, true, "EMBOSS_PAINT_MODE_PREFS_NAME", "EMBOSS_PAINT_MODE_PREFS_KEY");
        controller.pause().resume();
        assertTrue(stroke(view).getDrawnPathPaint(0).getMaskFilter() instanceof EmbossMaskFilter);

        SharedPrefUtils.setSwitchMode(activity, true, "NORMALMODE_PAINR_PREFS_NAME", "NORMAL_PAINT_MODE_PREFS_KEY");
        SharedPrefUtils.setSwitchMode(activity, false, "EMBOSS_PAINT_MODE_PREFS_NAME", "EMBOSS_PAINT_MODE_PREFS_KEY");
        SharedPrefUtils.setSwitchMode(activity, true, "BLURR_PAINT_MODE_PREFS_NAME", "BLURR_PAINT_MODE_PREFS_KEY");
        controller.pause().resume();
        // stroke() draws onto a new canvas, yet index 1 is read. So the view must redraw its
        // earlier emboss stroke first, each stroke with its own paint, and the new blur stroke is
        // the second path.
        assertTrue(stroke(view).getDrawnPathPaint(1).getMaskFilter() instanceof BlurMaskFilter);
    }

    @Test
    public void saveWritesAPngAndShareOpensAChooser() throws Exception {
        DoodlingFunActivity activity = open().get();
        // Running pending main-looper work lets layout give the drawing view a size. The width
        // check makes sure saving happens on a laid-out view.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.drawing_view).getWidth() > 0);

        activity.findViewById(R.id.imgv_save_icon).performClick();
        // list() returns null if the folder does not exist. That would fail with a
        // NullPointerException, not an assertion.
        String[] saved = new File(CommonUtils.findPath(activity) + "/Fun2Coloring").list();
        assertEquals(1, saved.length);
        assertTrue(saved[0].endsWith(".png"));

        activity.findViewById(R.id.imgv_share_icon).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual ACTION_SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // A file: URI, so the shared image can be checked directly on disk for non-empty content.
        assertEquals("file", stream.getScheme());
        assertTrue(new File(stream.getPath()).length() > 0);
    }
}
