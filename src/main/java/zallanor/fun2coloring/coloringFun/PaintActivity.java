/*
 * Reuses the whole doodling screen, changing only its title and laying the chosen picture over the
 * page.
 */
package zallanor.fun2coloring.coloringFun;

import android.os.Bundle;
import android.widget.TextView;

import zallanor.fun2coloring.doodlingFun.DoodlingFunActivity;

import kids.fun2.color.R;

/**
 * The doodling page with a picture drawn over the strokes. The int extra "value" is the
 * picture's drawable id, as ColoringFunMenuActivity.onClick puts it.
 */
public class PaintActivity extends DoodlingFunActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first, because it inflates the doodling layout and assigns
        // drawingView, which both following lines use.
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.title)).setText("Paint the picture\t");
        drawingView.setPicture(getIntent().getIntExtra("value", 0));
    }
}
