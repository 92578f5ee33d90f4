/*
 * Builds a finger-painting screen. onCreate inflates the layout, fills the swatch row with one
 * square view per COLOURS entry whose click sets the DrawingView's current colour, and titles the
 * page. onResume reloads brush and mode settings into the view and resumes the menu music when
 * sound is on, and onPause pauses it. The toolbar handler leaves, opens Settings, or saves or
 * shares the drawing, and back may show an interstitial ad to unpaid users. Subclasses reach the
 * page through the protected drawingView field.
 */
package zallanor.fun2coloring.doodlingFun;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import zallanor.fun2coloring.MainMenuActivity;
import zallanor.fun2coloring.SettingsActivity;
import zallanor.fun2coloring.utils.AdManagerUtils;
import zallanor.fun2coloring.utils.CommonUtils;
import zallanor.fun2coloring.utils.SharedPrefUtils;
import zallanor.fun2coloring.utils.SoundUtils;
import zallanor.fun2coloring.widgets.DrawingView;

import kids.fun2.color.R;

/**
 * A blank page drawn on with a finger. The swatch row picks the colour; the brush size and
 * doodle mode come from Settings.
 */
public class DoodlingFunActivity extends Activity {
    /**
     * Nine swatch colours in row order; each becomes one clickable square, so adding an entry adds
     * a swatch.
     */
    private static final int[] COLOURS = {Color.BLACK, Color.RED, 0xFFFF9800, Color.YELLOW,
            0xFF4CAF50, Color.BLUE, 0xFF9C27B0, 0xFF795548, Color.WHITE};
    protected DrawingView drawingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        CommonUtils.setFullScreenMode(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.doodling);
        drawingView = (DrawingView) findViewById(R.id.drawing_view);

        LinearLayout swatches = (LinearLayout) findViewById(R.id.swatches);
        // Forty density-independent pixels turned into real pixels: at density 2.0 each swatch is
        // 80 by 80 pixels.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        for (final int colour : COLOURS) {
            View swatch = new View(this);
            swatch.setBackgroundColor(colour);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The loop variable is final, so each listener keeps its own colour rather
                    // than the last one in the array.
                    drawingView.setColor(colour);
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // The margins are 4 raw pixels, not scaled by density like the swatch size.
            params.setMargins(4, 4, 4, 4);
            swatches.addView(swatch, params);
        }

        ((TextView) findViewById(R.id.title)).setText("Doodling Fun\t");
        ((TextView) findViewById(R.id.title)).setTypeface(MainMenuActivity.face);
    }

    /**
     * The public (View) signature is what a layout onClick attribute needs. Each action has two
     * ids, so a tap on either the icon or its surrounding layout does the same thing.
     */
    public void onClickToolbarItems(View v) {
        switch (v.getId()) {
            case R.id.rl_back_icon:
            case R.id.imgv_back_icon:
                finish();
                break;
            case R.id.imgv_settings_icon:
            case R.id.rl_settings_icon:
                CommonUtils.launchActivity(this, SettingsActivity.class);
                break;
            case R.id.imgv_save_icon:
                CommonUtils.saveScreenShot(this, drawingView);
                break;
            case R.id.imgv_share_icon:
                CommonUtils.shareScreenShot(this, drawingView);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The screen is already finishing when the ad is considered. The ad needs both an unpaid
        // user and a live main menu, so a screen restored without the menu just closes.
        if (!SharedPrefUtils.getIsPurchased(this) && MainMenuActivity.activity != null) {
            AdManagerUtils.showAdmobInterstitialAds(this, MainMenuActivity.activity.getAdmobIntestitialAd());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Settings opens from this screen, so its values are read again on every return.
        drawingView.readSettings();
        // The same sound check guards both resume and pause, so the music is never started or
        // paused while sound is off.
        if (SharedPrefUtils.getSoundStatus(this)) {
            SoundUtils.playBgMusicMainMenu();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (SharedPrefUtils.getSoundStatus(this)) {
            SoundUtils.pauseBgMusicMainMenu();
        }
    }
}
