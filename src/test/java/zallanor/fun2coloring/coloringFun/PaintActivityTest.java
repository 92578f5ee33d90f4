/*
 * Checks the coloring menu's picture flow under Robolectric. A grid tap must start the paint
 * screen with the chosen picture's drawable id in the int extra "value". That screen must draw a
 * finger stroke's path before the picture, so the outline lies over the colour. A second test
 * checks that the random outline id resolves to one of the menu's picture ids.
 */
package zallanor.fun2coloring.coloringFun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.TypedValue;
import android.widget.GridView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kids.fun2.color.R;
import zallanor.fun2coloring.MainMenuActivity;
import zallanor.fun2coloring.MainMenuActivityTest;
import zallanor.fun2coloring.doodlingFun.DoodlingFunActivityTest;

@RunWith(RobolectricTestRunner.class)
public class PaintActivityTest {

    /**
     * Builds the main menu first through MainMenuActivityTest.startMenu and uses it as the
     * Intent's context. The coloring menu is then taken through setup, which runs create, start
     * and resume.
     */
    private ColoringFunMenuActivity openMenu() throws Exception {
        MainMenuActivity main = MainMenuActivityTest.startMenu(Robolectric.buildActivity(MainMenuActivity.class));
        return Robolectric.buildActivity(ColoringFunMenuActivity.class,
                new Intent(main, ColoringFunMenuActivity.class)).setup().get();
    }

    @Test
    public void gridTapOpensPaintWithThePictureOverTheStrokes() throws Exception {
        ColoringFunMenuActivity menu = openMenu();
        GridView grid = menu.findViewById(R.id.start_new_grid);
        // Passing a null convert view makes the adapter build a fresh cell for position 1. The
        // asserts below expect that cell to be the cow picture, and clicking it must start the
        // next activity.
        grid.getAdapter().getView(1, null, grid).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(PaintActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(R.drawable.cow, intent.getIntExtra("value", 0));

        PaintActivity paint = Robolectric.buildActivity(PaintActivity.class, intent).setup().get();
        String drawn = DoodlingFunActivityTest.stroke(paint.findViewById(R.id.drawing_view)).getDescription();
        // The shadow canvas lists draw calls in order. The path must come before "drawable/cow",
        // so the picture is painted over the stroke.
        assertTrue(drawn.indexOf("Path") >= 0);
        assertTrue(drawn.indexOf("drawable/cow") > drawn.indexOf("Path"));
    }

    @Test
    public void randomOutlineIdIsOneOfThePictures() throws Exception {
        ColoringFunMenuActivity menu = openMenu();
        TypedValue value = new TypedValue();
        // With resolveRefs true, an alias is followed to its final drawable, and resourceId holds
        // that final id. Arrays.asList needs imagearray to be an object array such as Integer[].
        // With an int[] it would give a one-element list, and contains would always be false.
        menu.getResources().getValue(ColoringFunMenuActivity.randomOutlineId(), value, true);
        assertTrue(Arrays.asList(menu.imagearray).contains(value.resourceId));
    }
}
