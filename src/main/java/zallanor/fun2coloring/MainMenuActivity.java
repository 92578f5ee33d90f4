/*
 * Runs the app's main menu on top of AndEngine's game activity, but builds the screen from
 * ordinary Android views instead of an engine scene. On creation it shows a loading layout whose
 * progress wheel is advanced by a background thread. When the wheel is full, hideLoading fills a
 * ViewFlipper with three page images. Flings on the flipper change the page, and a single tap
 * opens the activity for the page shown. The static typeface and activity reference are read by
 * other screens, and background music starts either in onResume or in hideLoading, whichever runs
 * after the other.
 */
package zallanor.fun2coloring;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import zallanor.fun2coloring.coloringFlag.ColoringFlagLevels;
import zallanor.fun2coloring.coloringFun.ColoringFunMenuActivity;
import zallanor.fun2coloring.doodlingFun.DoodlingFunActivity;
import zallanor.fun2coloring.inappbilling.ZallanorInAppPurchaseActivity;
import zallanor.fun2coloring.utils.AdManagerUtils;
import zallanor.fun2coloring.utils.CommonUtils;
import zallanor.fun2coloring.utils.CustomAnimationUtils;
import zallanor.fun2coloring.utils.EngineUtilits;
import zallanor.fun2coloring.utils.SharedPrefUtils;
import zallanor.fun2coloring.utils.SoundUtils;
import zallanor.fun2coloring.utils.TTSUtils;
import zallanor.fun2coloring.widgets.ProgressWheel;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import kids.fun2.color.R;

import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public class MainMenuActivity extends SimpleBaseGameActivity implements TextToSpeech.OnInitListener {
    /**
     * Minimum horizontal distance, in pixels, between the down and up events of a fling; a 100 px
     * drag never changes the page.
     */
    private static final int SWIPE_MIN_DISTANCE = 120;
    /**
     * Minimum absolute horizontal speed, compared with the velocityX that GestureDetector passes
     * to onFling.
     */
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;
    public static boolean isShowHandCursor = false;
    /**
     * Set in onCreate and read by SettingsActivity for its title, so it stays null until this
     * activity has been created once.
     */
    public static Typeface face;
    /**
     * Set in onCreate and cleared in onDestroy; other screens test it for null before borrowing
     * this activity's interstitial ad.
     */
    public static MainMenuActivity activity;
    public RelativeLayout game_parent_rl;
    public RelativeLayout loading_rl, top_ads_rl, bottom_ads_rl;
    private ViewFlipper viewFlipper;
    private View vv;
    /**
     * Page images in the order onSingleTapConfirmed maps them: index 0 opens DoodlingFunActivity,
     * 1 opens ColoringFunMenuActivity, 2 opens ColoringFlagLevels.
     */
    private int[] resources = {R.drawable.doodling, R.drawable.coloring_fun, R.drawable.coloring_flag};
    private GestureDetector gestureDetector;
    private Animation.AnimationListener animationListener;
    /**
     * Shared with other screens through getAdmobIntestitialAd; it is first loaded in
     * onSetContentView and loaded again each time it is closed.
     */
    protected InterstitialAd admobInterstitialAd = new InterstitialAd(this);
    private ProgressWheel progressWheel;
    /**
     * True while a counting thread runs; the nested runnable in ShowLoadingWheelProgress starts a
     * thread only while this is false.
     */
    private boolean running;
    /**
     * True between onResume and onPause, so hideLoading can tell whether it should start the music
     * itself.
     */
    private boolean resumed;
    /**
     * Wheel steps done so far; the counting thread stops once it reaches 360.
     */
    private int progress = 0;
    private TTSUtils ttsUtils;

    @Override
    public EngineOptions onCreateEngineOptions() {
        // onCreateScene returns null, because the menu is built from the Android layout in
        // intitaliseUi and not from an engine scene.
        return EngineUtilits.onLoadEngine(this);
    }

    public InterstitialAd getAdmobIntestitialAd() {
        return admobInterstitialAd;
    }

    @Override
    protected void onCreateResources() {

    }

    @Override
    protected Scene onCreateScene() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CommonUtils.setFullScreenMode(this);
        super.onCreate(savedInstanceState);
        // loading_rl must exist before onResume reads its visibility, so the layout is built here,
        // before the activity resumes.
        intitaliseUi();
        // Loading all the sounds in advance
        SoundUtils.loadSoundsAndMusicInAdvance(this);
        activity = this;
        face = Typeface.createFromAsset(getAssets(), "ufonts.com_vagrounded-bt.ttf");

        // onInit forwards to ttsUtils, so this object must exist before the speech engine reports
        // that it has started.
        initTtsEngine();
    }

    private void requestNewInterstitial() {
        // A new request is built on each call; onAdClosed calls this so a fresh ad is ready after
        // the previous one has been dismissed.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice
                ("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();
        admobInterstitialAd.loadAd(adRequest);
    }

    // TTS Engine loading
    private void initTtsEngine() {
        ttsUtils = new TTSUtils(this);
    }

    @Override
    public void onInit(int status) {
        // Passes the engine's start-up status to TTSUtils unchanged.
        ttsUtils.onInit(status);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against destruction before initTtsEngine has run.
        if (ttsUtils != null)
            ttsUtils.onDestroy();
        // Cleared so SettingsActivity no longer shows this activity's ad once the menu is gone.
        activity = null;
    }

    // Speaking message
    public void speakTtsMsg(String msg) {
        // A message sent before ttsUtils exists is dropped without any error.
        if (ttsUtils != null)
            ttsUtils.speakMsg(msg);
    }


    private void intitaliseUi() {
        setContentView(R.layout.activity_launching);
        loading_rl = (RelativeLayout) findViewById(R.id.loading_rl);

        SwipeGestureDetector swipeGestureDetector = new SwipeGestureDetector();
        gestureDetector = new GestureDetector(this, swipeGestureDetector);

        // Use ViewFlipper object for handling Swipe transitions
        viewFlipper = (ViewFlipper) findViewById(R.id.viewFlipper);
        // Every touch on the flipper goes to the gesture detector, and returning true consumes it.
        // The detector therefore sees the whole down-move-up sequence it needs to report flings
        // and single taps.
        viewFlipper.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Pass the touch event to the gesture detector
                gestureDetector.onTouchEvent(event);
                return true;
            }
        });

        // Animation listener for in and out animation
        this.animationListener = new Animation.AnimationListener() {
            public void onAnimationEnd(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationStart(Animation arg0) {
            }
        };
        // Starts the loading wheel; the counting thread calls hideLoading when it finishes, and
        // that call fills the flipper.
        ShowLoadingWheelProgress();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set before the check below, so a hideLoading that finishes after this point knows it may
        // start the music.
        resumed = true;
        // Launching screen ends then plays the game music else not
        // Sound will be paused if earlier it is paused by user
        if (loading_rl.getVisibility() == View.GONE && SharedPrefUtils.getSoundStatus(this)) {
            SoundUtils.playBgMusicMainMenu();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared first, so a hideLoading that finishes while paused leaves the music to the next
        // onResume.
        resumed = false;
        if (SharedPrefUtils.getSoundStatus(this))
            SoundUtils.pauseBgMusicMainMenu();
    }

    public void ShowLoadingWheelProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loading_rl.setVisibility(View.VISIBLE);
                progressWheel = (ProgressWheel) findViewById(R.id.progressBar);
                progressWheel.setThemeColor(Color.WHITE);
                // Reset here so that the check in the nested runnable starts a counting thread.
                running = false;

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressWheel.setThemeColor(Color.WHITE);

                        // Counts 360 steps with an 8 ms sleep each, which is about 2880 ms plus
                        // the cost of each increment. It then calls hideLoading, which moves its
                        // own work onto the UI thread.
                        final Runnable r = new Runnable() {


                            public void run() {
                                running = true;
                                while (progress < 360) {
                                    try {
                                        // An interruption is only logged, and the loop goes on
                                        // counting.
                                        Thread.sleep(8);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    progressWheel.incrementProgress();
                                    progress++;
                                }
                                // The loop only ends with progress at exactly 360, so each
                                // counting thread calls hideLoading once.
                                if (progress == 360) {
                                    hideLoading();
                                }
                                running = false;
                            }
                        };

                        if (!running) {
                            // The counter and the wheel are reset together, so the wheel restarts
                            // from empty on every run.
                            progress = 0;
                            progressWheel.resetCount();
                            new Thread(r).start();

                        }

                    }
                });
            }
        });

    }

    public void hideLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Pages are added only while the flipper is empty, so calling this again does not
                // add the three images a second time.
                if (viewFlipper.getChildCount() == 0) {
                    for (int i = 0; i < resources.length; i++) {
                        ImageView pageImageView = new ImageView(MainMenuActivity.this);
                        pageImageView.setImageResource(resources[i]);
                        viewFlipper.addView(pageImageView);
                    }
                }

                // The loading layout is removed here; after that, onResume sees it as GONE and
                // starts the music itself.
                CustomAnimationUtils.removeLoadingAnimationEnd(loading_rl);
                // While paused, onResume starts the music instead.
                if (resumed && SharedPrefUtils.getSoundStatus(MainMenuActivity.this)) {
                    SoundUtils.playBgMusicMainMenu();
                }
            }
        });

    }

    @Override
    protected void onSetContentView() {
        super.onSetContentView();

        // Running on separate thread
        new Thread(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AdManagerUtils.loadAdmobInterstitialAds(MainMenuActivity.this, admobInterstitialAd);
                        // After the ad has been shown and closed, a new one is requested for the
                        // next use.
                        admobInterstitialAd.setAdListener(new AdListener() {

                            @Override
                            public void onAdClosed() {

                                requestNewInterstitial();
                            }
                        });
                    }
                });

            }
        }).start();

    }

    // Launching Purchase screen
    @Override
    public void onBackPressed() {
        boolean isPurchased = SharedPrefUtils.getIsPurchased(this);
        // A user who has not paid is sent to the purchase screen instead of leaving; the extra
        // tells that screen it was opened from the main menu. Only after a purchase does back
        // close the menu.
        if (!isPurchased) {
            Bundle extras = new Bundle();
            extras.putString("callingActivity", "MainActivity");
            CommonUtils.launchActivity(this, ZallanorInAppPurchaseActivity.class, extras);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Turns flings on the flipper into page changes, and single taps into launching the activity
     * for the page shown.
     */
    class SwipeGestureDetector extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2,
                               float velocityX, float velocityY) {
            // Any exception is logged, and the fling is then reported as not handled.
            try {
                // right to left swipe
                if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
                        && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                    // Example: down at x=500 and up at x=300 gives 200 > 120; if the speed is also
                    // above 200, the next page is shown with the left_in and left_out animations.
                    viewFlipper.setInAnimation(AnimationUtils.loadAnimation(
                            MainMenuActivity.this, R.anim.left_in));
                    viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(
                            MainMenuActivity.this, R.anim.left_out));
                    // controlling animation
                    if (viewFlipper.getDisplayedChild() == viewFlipper.getChildCount() - 1)
                        ;
                    else {
                        // Reached only when the last page is not shown. On the last page the empty
                        // branch above skips showNext, which would otherwise wrap round to page 0.
                        viewFlipper.getInAnimation().setAnimationListener(
                                animationListener);
                        viewFlipper.showNext();
                    }

                    // The fling is consumed even at the last page, where the page does not change.
                    return true;
                }
                // left to right swipe
                else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
                        && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                    viewFlipper.setInAnimation(AnimationUtils.loadAnimation(
                            MainMenuActivity.this, R.anim.right_in));
                    viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(
                            MainMenuActivity.this, R.anim.right_out));

                    // controlling animation
                    if (viewFlipper.getDisplayedChild() == 0)
                        ;
                    else {
                        // Reached only when page 0 is not shown; on page 0, showPrevious would
                        // wrap round to the last page.
                        viewFlipper.getInAnimation().setAnimationListener(
                                animationListener);
                        viewFlipper.showPrevious();

                    }

                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Neither distance test passed, or an exception was caught, so the fling is left
            // unhandled.
            return false;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // The target is chosen by the index of the page shown, in the order of resources; any
            // other index launches nothing.
            switch (viewFlipper.getDisplayedChild()) {
                case 0:
                    CommonUtils.launchActivity(MainMenuActivity.this, DoodlingFunActivity.class);
                    break;
                case 1:
                    CommonUtils.launchActivity(MainMenuActivity.this, ColoringFunMenuActivity.class);
                    break;
                case 2:
                    CommonUtils.launchActivity(MainMenuActivity.this, ColoringFlagLevels.class);
                    break;

            }
            return super.onSingleTapConfirmed(e);
        }
    }
}
