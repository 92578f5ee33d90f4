/*
 * Shows the settings screen and saves every change at once through SharedPrefUtils. It covers
 * brush size, a pair of paint-mode switches that are always stored as opposites, an independent
 * blur mode, sound, a remove-ads switch that opens the purchase screen, and a reset of painted
 * flags. Each control is first set from its stored value. The reset runs on a worker thread
 * against the static database and country list held by ColoringFlagLevels. It shows a wait dialog
 * while it runs and a toast if it fails. Pressing back shows the main menu's interstitial ad to
 * users who have not paid, but only while that menu is still alive.
 */
package zallanor.fun2coloring;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import zallanor.fun2coloring.coloringFlag.ColoringFlagLevels;
import zallanor.fun2coloring.inappbilling.ZallanorInAppPurchaseActivity;
import zallanor.fun2coloring.utils.AdManagerUtils;
import zallanor.fun2coloring.utils.CommonUtils;
import zallanor.fun2coloring.utils.SharedPrefUtils;

import kids.fun2.color.R;

public class SettingsActivity extends Activity {

    /**
     * Wait dialog shown while the reset thread runs; that thread dismisses it on success and on
     * failure.
     */
    ProgressDialog progressdialog;
    AlertDialog alert1;
    private SeekBar paintSizeSeekbar;
    private SwitchCompat reset_painting_flags_switchAffiliateMember, remove_Ads, sound_Ads, normal_doodle_mode_switchAffiliateMember, Blur_doodle_mode_switchAffiliateMember, Emboss_doodle_mode_switchAffiliateMember;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CommonUtils.setFullScreenMode(this);
        // intitaliseUi sets the content view, so it must run before initToolbar looks up the title
        // view in that layout.
        intitaliseUi();
        // The title uses the typeface loaded by MainMenuActivity; while that is still null,
        // TextView falls back to its default font.
        initToolbar();
    }

    // Initializing Toolbar Components
    public void initToolbar() {

        ((TextView) findViewById(R.id.title)).setText("Settings \t");
        ((TextView) findViewById(R.id.title)).setTypeface(MainMenuActivity.face);
    }

    @Override
    public void onBackPressed() {

        // Displaying Intestitial Ads
        // MainMenuActivity.activity is set only while the main menu is alive.
        if (!SharedPrefUtils.getIsPurchased(this) && MainMenuActivity.activity != null) {
            // The ad is shown before the screen closes, and super.onBackPressed runs in every
            // case.
            AdManagerUtils.showAdmobInterstitialAds(this, MainMenuActivity.activity.getAdmobIntestitialAd());
        }
        super.onBackPressed();
    }

    // Top Bar Button listener
    public void onClickToolbarItems(View v) {
        // Both the back container and its icon close the screen; clicks from any other view are
        // ignored.
        switch (v.getId()) {
            case R.id.rl_back_icon:
            case R.id.imgv_back_icon: {
                finish();
                break;
            }
        }
    }

    private void intitaliseUi() {

        setContentView(R.layout.settings);

        paintSizeSeekbar = (SeekBar) findViewById(R.id.seekBar);
        // The stored size is applied before addListener attaches the seek-bar listener, so this
        // first setProgress does not write back to the preferences.
        paintSizeSeekbar.setProgress(SharedPrefUtils.getPaintBrushSize(this));

        normal_doodle_mode_switchAffiliateMember = (SwitchCompat) findViewById(R.id.normal_doodle_mode_switchAffiliateMember);
        Emboss_doodle_mode_switchAffiliateMember = (SwitchCompat) findViewById(R.id.Emboss_doodle_mode_switchAffiliateMember);
        Blur_doodle_mode_switchAffiliateMember = (SwitchCompat) findViewById(R.id.Blur_doodle_mode_switchAffiliateMember);
        reset_painting_flags_switchAffiliateMember = (SwitchCompat) findViewById(R.id.reset_painting_flags_switchAffiliateMember);
        remove_Ads = (SwitchCompat) findViewById(R.id.remove_Ads);
        sound_Ads = (SwitchCompat) findViewById(R.id.sound_Ads);
        addListener();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Checked on every resume, so the remove-ads row disappears once a purchase has been made
        // on the purchase screen.
        if (SharedPrefUtils.getIsPurchased(this)) {
            findViewById(R.id.rlRemoveAds).setVisibility(View.GONE);
        }
    }

    private void addListener() {

        // Every progress change, from the user or from code, writes the size to the preferences
        // straight away.
        paintSizeSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
                SharedPrefUtils.setPaintBrushSize(SettingsActivity.this, progressValue);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {

            }


            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // A click listener is used here because the setChecked calls below do not fire click
        // listeners, so restoring the state never writes preferences. Each click inverts the
        // stored normal flag and stores emboss as its opposite. For example, stored normal=true
        // becomes normal=false and emboss=true.
        normal_doodle_mode_switchAffiliateMember.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                boolean status = SharedPrefUtils.getSwitchMode(SettingsActivity.this, "NORMALMODE_PAINR_PREFS_NAME", "NORMAL_PAINT_MODE_PREFS_KEY");
                if (status) {
                    SharedPrefUtils.setSwitchMode(SettingsActivity.this, false, "NORMALMODE_PAINR_PREFS_NAME", "NORMAL_PAINT_MODE_PREFS_KEY");
                    SharedPrefUtils.setSwitchMode(SettingsActivity.this, true, "EMBOSS_PAINT_MODE_PREFS_NAME", "EMBOSS_PAINT_MODE_PREFS_KEY");
                } else {
                    SharedPrefUtils.setSwitchMode(SettingsActivity.this, true, "NORMALMODE_PAINR_PREFS_NAME", "NORMAL_PAINT_MODE_PREFS_KEY");
                    SharedPrefUtils.setSwitchMode(SettingsActivity.this, false, "EMBOSS_PAINT_MODE_PREFS_NAME", "EMBOSS_PAINT_MODE_PREFS_KEY");
                }
                // Both switches are re-read from the preferences, so the stored values, not the
                // click's own toggle, decide what is shown.
                Emboss_doodle_mode_switchAffiliateMember.setChecked(SharedPrefUtils.getSwitchMode(SettingsActivity.this, "EMBOSS_PAINT_MODE_PREFS_NAME", "EMBOSS_PAINT_MODE_PREFS_KEY"));
                normal_doodle_mode_switchAffiliateMember.setChecked(SharedPrefUtils.getSwitchMode(SettingsActivity.this, "NORMALMODE_PAINR_PREFS_NAME", "NORMAL_PAINT_MODE_PREFS_KEY"));
            }
        });

        // Mirror of the normal-mode handler: it flips the stored emboss flag and stores normal as
        // its opposite.
        Emboss_doodle_mode_switchAffiliateMember.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                boolean status = SharedPrefUtils.getSwitchMode(SettingsActivity.this, "EMBOSS_PAINT_MODE_PREFS_NAME", "EMBOSS_PAINT_MODE_PREFS_KEY");
                if (status) {
                    SharedPrefUtils.setSwitchMode(SettingsActivity.this, true, "NORMALMODE_PAINR_PREFS_NAME", "NORMAL_PAINT_MODE_PREFS_KEY");
                    SharedPrefUtils.setSwitchMode(SettingsActivity.this, false, "EMBOSS_PAINT_MODE_PREFS_NAME", "EMBOSS_PAINT_MODE_PREFS_KEY");
                } else {
                    SharedPrefUtils.setSwitchMode(SettingsActivity.this, false, "NORMALMODE_PAINR_PREFS_NAME", "NORMAL_PAINT_MODE_PREFS_KEY");
                    SharedPrefUtils.setSwitchMode(SettingsActivity.this, true, "EMBOSS_PAINT_MODE_PREFS_NAME", "EMBOSS_PAINT_MODE_PREFS_KEY");
                }
                Emboss_doodle_mode_switchAffiliateMember.setChecked(SharedPrefUtils.getSwitchMode(SettingsActivity.this, "EMBOSS_PAINT_MODE_PREFS_NAME", "EMBOSS_PAINT_MODE_PREFS_KEY"));
                normal_doodle_mode_switchAffiliateMember.setChecked(SharedPrefUtils.getSwitchMode(SettingsActivity.this, "NORMALMODE_PAINR_PREFS_NAME", "NORMAL_PAINT_MODE_PREFS_KEY"));
            }
        });
        // Initial state comes from the preferences; setChecked does not trigger the click
        // listeners above.
        Emboss_doodle_mode_switchAffiliateMember.setChecked(SharedPrefUtils.getSwitchMode(SettingsActivity.this, "EMBOSS_PAINT_MODE_PREFS_NAME", "EMBOSS_PAINT_MODE_PREFS_KEY"));
        normal_doodle_mode_switchAffiliateMember.setChecked(SharedPrefUtils.getSwitchMode(SettingsActivity.this, "NORMALMODE_PAINR_PREFS_NAME", "NORMAL_PAINT_MODE_PREFS_KEY"));

        // Blur is stored on its own, independent of the normal and emboss pair.
        Blur_doodle_mode_switchAffiliateMember.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                SharedPrefUtils.setSwitchMode(SettingsActivity.this, isChecked,
                        "BLURR_PAINT_MODE_PREFS_NAME",
                        "BLURR_PAINT_MODE_PREFS_KEY");


            }
        });
        // If the stored value differs from the layout's default, this setChecked fires the
        // listener above, which just writes the same value back.
        Blur_doodle_mode_switchAffiliateMember.setChecked(SharedPrefUtils.getSwitchMode(SettingsActivity.this, "BLURR_PAINT_MODE_PREFS_NAME", "BLURR_PAINT_MODE_PREFS_KEY"));

        // Opens the confirmation dialog on every toggle in either direction; this switch's checked
        // state is neither stored nor restored.
        reset_painting_flags_switchAffiliateMember.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showdialog();

            }
        });

        // Passing data to startActivity
        remove_Ads.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            // This switch is never set from code, so only a user toggle reaches this. The screen
            // then finishes, so back from the purchase screen does not return here.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                Bundle extras = new Bundle();
                extras.putString("callingActivity", "SettingsActivity");
                CommonUtils.launchActivity(SettingsActivity.this, ZallanorInAppPurchaseActivity.class, extras);
                finish();

            }
        });

        sound_Ads.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Sets the flag that MainMenuActivity checks before it plays or pauses its
                // background music.
                SharedPrefUtils.setSoundStatus(SettingsActivity.this, isChecked);
            }
        });

        // Like the blur switch, this may fire the listener above, which stores the same value
        // again.
        sound_Ads.setChecked(SharedPrefUtils.getSoundStatus(SettingsActivity.this));
    }

    public void showdialog() {

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("");
        dialog.setMessage("Reset All the painted flags!");
        dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                // calls the ProgressDialog
                progressdialog = ProgressDialog.show(SettingsActivity
                        .this, "", "Please wait...");
                // The user may cancel the wait dialog, but the reset thread keeps running
                // regardless.
                progressdialog.setCancelable(true);

                // Deletes the stored records, resets the hint counter to 10 and turns both
                // hint-display flags back on. It then refills the table from the country list if
                // the table is empty.
                new Thread() {
                    public void run() {
                        try {
                            // db, hintcntr and conlist are static fields of ColoringFlagLevels; if
                            // any of them is missing, the resulting exception goes to the outer
                            // catch and the failure toast.
                            ColoringFlagLevels.db.del();
                            ColoringFlagLevels.hintcntr = 10;
                            ColoringFlagLevels.isHintDispaly = true;
                            ColoringFlagLevels.isHintDispaly1 = true;
                            ColoringFlagLevels.db.updateHintStatus(1, 10);
                            int totalcntry = ColoringFlagLevels.conlist.size();
                            int rowCount = 0;
                            Cursor cur = null;

                            try {
                                cur = ColoringFlagLevels.db.display();
                                // If display() throws, rowCount stays 0 and the table is refilled below.
                                rowCount = cur.getCount();

                            } catch (Exception e) {

                            } finally {
                                // The cursor is closed whether display() and getCount() succeed or
                                // fail.
                                if (cur != null) {
                                    cur.close();
                                }

                            }
                            // Re-insert every country as unpainted when the table is empty
                            if (rowCount < 1) {
                                for (int i = 0; i < totalcntry; i++) {
                                    // Countries are inserted in list order, each with its id, its
                                    // name and 0.
                                    ColoringFlagLevels.db.insertRecord(ColoringFlagLevels.conlist.get(i).getId(), ColoringFlagLevels.conlist.get(i).getName(), 0);
                                }
                            }

                            progressdialog.dismiss();

                        } catch (Exception e) {
                            progressdialog.dismiss();
                            // The failure is reported from the worker thread, so the toast is
                            // posted to the UI thread.
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    CommonUtils.showToast(SettingsActivity.this, "The painted flags could not be reset.");
                                }
                            });
                        }

                    }
                }.start();

            }
        });
        // Cancel only closes the dialog; the reset switch keeps its toggled position, and nothing
        // is deleted.
        dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        alert1 = dialog.create();
        alert1.show();
    }

    public void onClickView(View v) {
    }
}
