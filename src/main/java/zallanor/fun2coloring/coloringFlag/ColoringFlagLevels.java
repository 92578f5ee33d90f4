/*
 * Shows six level tiles for the flag coloring game and unlocks each one once enough flags are
 * completed. onCreate loads the hint count, reads the sound setting from a file and parses the
 * country_flag.xml asset into conlist. If the flag table is empty, it writes one row per country
 * with the value 0. It then counts the completed rows into cmpleted_flag, and every tile checks
 * that count. An unlocked tile opens CountriesNameActivity with a start/end slice and a level
 * number; a locked tile shows and speaks how many flags are needed. onResume counts again, so
 * flags painted elsewhere unlock tiles on return.
 */
package zallanor.fun2coloring.coloringFlag;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import zallanor.fun2coloring.MainMenuActivity;
import zallanor.fun2coloring.SettingsActivity;
import zallanor.fun2coloring.utils.AdManagerUtils;
import zallanor.fun2coloring.utils.CommonUtils;
import zallanor.fun2coloring.utils.RandomNumberGenerator;
import zallanor.fun2coloring.utils.SharedPrefUtils;
import zallanor.fun2coloring.utils.SoundUtils;
import zallanor.fun2coloring.utils.ToastUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import kids.fun2.color.R;

public class ColoringFlagLevels extends Activity {
	String sound_sts;
	Button optn, share, play, freeapp;
	public static Flagdatabase db;
	/**
	 * Number of flag rows whose column 2 holds 1, rebuilt from zero by each fetchdata call; the
	 * tile listeners and openLockImage compare it with 5, 20, 40, 60 and 80.
	 */
	int cmpleted_flag = 0;
	/**
	 * A locked tile sets this to its own number minus one (1 for tile 2 up to 5 for tile 6) just
	 * before calling showLock, which turns it into the required flag count.
	 */
	int lockLevel = 0;
	/**
	 * Filled by gethint from the hint table, or set to 10 when that table has no row.
	 */
	public static int hintcntr;

	public static boolean soundstatus;
	public static boolean isHintDispaly = true;
	public static boolean isHintDispaly1 = true;

	public static boolean mainMenuStarted;

	public static boolean goMainMenu;

	String[] countryname;
	RelativeLayout anim;
	/**
	 * One entry per Country element of the country_flag.xml asset, rebuilt each time onCreate
	 * runs.
	 */
	public static List<CountriesNameList> conlist;
	InputStream is;
	CounteryBasedParser counteryBasedParser;
	Context context;

	Drawable drawable;

	LinearLayout linearlevel, layout1, layout2, layout3, layout4, layout5,
			layout6;
	ImageView level1, level2, level3, level4, level5, level6;

	Animation imageAnimation, imageAnimation1;
	FileReadWrite fileReadWrite;
	String sound_status;

	public static boolean masterAdsPageShown = false;
	public static boolean[] changelevel;

	/** Called when the activity is first created. */
	@SuppressWarnings("static-access")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		setContentView(R.layout.level);

		// The database has to be open before gethint, because gethint reads the hint row and may
		// insert one.
		db = new Flagdatabase(getApplicationContext());
		gethint();
		fileReadWrite = new FileReadWrite();
		// The text read from sound.txt only sets AppVariable.soundstatus; the touch sounds and the
		// background music in this class check SharedPrefUtils instead.
		sound_status = fileReadWrite.readfile(ColoringFlagLevels.this,
				"sound.txt");
		setSoundStatus();
		masterAdsPageShown = false;
		context = getApplicationContext();
		getResources();

		try {

			is = context.getAssets().open("country_flag.xml");
		} catch (IOException e) {

			e.printStackTrace();
		}

		counteryBasedParser = new CounteryBasedParser();
		// If the XML is malformed, parse throws an unchecked exception, which nothing here
		// catches.
		conlist = counteryBasedParser.parse(is);

		int totalcntry = conlist.size();
		Cursor cur = db.display();
		int count = cur.getCount();
		cur.close();
		// The table is seeded only when it has no rows: each parsed country gets a row with 0 as
		// its completion value. Once any row exists no more are added, so a country added to the
		// asset later gets no row.
		if (count < 1) {
			for (int i = 0; i < totalcntry; i++) {
				db.insertRecord(conlist.get(i).getId(),
						conlist.get(i).getName(), 0);
			}
		}
		linearlevel = (LinearLayout) findViewById(R.id.linearLayout_levels);

		// The first connection, opened on the application context, is closed here and replaced by
		// one on this activity; fetchdata, the listeners and onDestroy all use this second one.
		db.dbClose();
		db = new Flagdatabase(ColoringFlagLevels.this);
		layout1 = (LinearLayout) findViewById(R.id.lay_level1);
		layout2 = (LinearLayout) findViewById(R.id.lay_level2);
		layout3 = (LinearLayout) findViewById(R.id.lay_level3);
		layout4 = (LinearLayout) findViewById(R.id.lay_level4);
		layout5 = (LinearLayout) findViewById(R.id.lay_level5);
		layout6 = (LinearLayout) findViewById(R.id.lay_level6);

		level1 = (ImageView) findViewById(R.id.ImageViewlevel1);
		level2 = (ImageView) findViewById(R.id.ImageViewlevel2);
		level3 = (ImageView) findViewById(R.id.ImageViewlevel3);
		level4 = (ImageView) findViewById(R.id.ImageViewlevel4);
		level5 = (ImageView) findViewById(R.id.ImageViewlevel5);
		level6 = (ImageView) findViewById(R.id.ImageViewlevel6);
		// Must run after the six ImageViews are looked up, because openLockImage sets their
		// images.
		fetchdata();

		// Each tile listener returns true for every action and so consumes the whole gesture; it
		// acts only on ACTION_DOWN, so a level opens as soon as the finger touches it, not when it
		// lifts.
		layout1.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				if (action == MotionEvent.ACTION_DOWN) {
					// cmpleted_flag starts at 0 and only counts up, so this test always passes and
					// level 1 is never locked.
					if (cmpleted_flag >= 0) {
						if (SharedPrefUtils.getSoundStatus(ColoringFlagLevels.this)) {
							if (SoundUtils.waterDrip != null)
								SoundUtils.waterDrip.play();

						}
						Intent l1_Intent = new Intent(getApplicationContext(),
								CountriesNameActivity.class);
						// Each level's end value is the next level's start: 0–16, 16–36, 36–60,
						// 60–84, 84–114 and 114–145.
						l1_Intent.putExtra("start", 0);
						l1_Intent.putExtra("end", 16);
						l1_Intent.putExtra("level", 1);
						startActivity(l1_Intent);

						if (SharedPrefUtils.getSoundStatus(ColoringFlagLevels.this)) {
							if (SoundUtils.waterDrip != null)
								SoundUtils.waterDrip.play();

						}
					}
				}
				return true;
			}

		});

		layout2.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				if (action == MotionEvent.ACTION_DOWN) {
					// These thresholds (5, 20, 40, 60, 80) also appear in openLockImage and
					// showLock; change all three together, or a tile's image, its lock test and
					// its message will disagree.
					if (cmpleted_flag >= 5) {
						if (SharedPrefUtils.getSoundStatus(ColoringFlagLevels.this)) {
							if (SoundUtils.waterDrip != null)
								SoundUtils.waterDrip.play();

						}
						Intent l2_Intent = new Intent(getApplicationContext(),
								CountriesNameActivity.class);
						l2_Intent.putExtra("start", 16);
						l2_Intent.putExtra("end", 36);
						l2_Intent.putExtra("level", 2);
						startActivity(l2_Intent);
					} else {
						// For example, with 3 completed flags a touch on tile 2 sets lockLevel to
						// 1, and showLock then asks for at least 5 flags.
						lockLevel = 1;
						showLock();
					}
				}
				return true;
			}

		});
		layout3.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				if (action == MotionEvent.ACTION_DOWN) {
					if (cmpleted_flag >= 20) {
						if (SharedPrefUtils.getSoundStatus(ColoringFlagLevels.this)) {
							if (SoundUtils.waterDrip != null)
								SoundUtils.waterDrip.play();

						}
						Intent l3_Intent = new Intent(getApplicationContext(),
								CountriesNameActivity.class);
						l3_Intent.putExtra("start", 36);
						l3_Intent.putExtra("end", 60);
						l3_Intent.putExtra("level", 3);
						startActivity(l3_Intent);
					} else {
						lockLevel = 2;
						showLock();
					}
				}
				return true;
			}

		});
		layout4.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				if (action == MotionEvent.ACTION_DOWN) {
					if (cmpleted_flag >= 40) {
						if (SharedPrefUtils.getSoundStatus(ColoringFlagLevels.this)) {
							if (SoundUtils.waterDrip != null)
								SoundUtils.waterDrip.play();

						}
						Intent l4_Intent = new Intent(getApplicationContext(),
								CountriesNameActivity.class);
						l4_Intent.putExtra("start", 60);
						l4_Intent.putExtra("end", 84);
						l4_Intent.putExtra("level", 4);
						startActivity(l4_Intent);
					} else {
						lockLevel = 3;
						showLock();
					}
				}
				return true;
			}

		});
		layout5.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				if (action == MotionEvent.ACTION_DOWN) {
					if (cmpleted_flag >= 60) {
						if (SharedPrefUtils.getSoundStatus(ColoringFlagLevels.this)) {
							if (SoundUtils.waterDrip != null)
								SoundUtils.waterDrip.play();

						}
						Intent l5_Intent = new Intent(getApplicationContext(),
								CountriesNameActivity.class);
						l5_Intent.putExtra("start", 84);
						l5_Intent.putExtra("end", 114);
						l5_Intent.putExtra("level", 5);
						startActivity(l5_Intent);
					} else {
						lockLevel = 4;
						showLock();
					}
					Toast.makeText(getApplicationContext(),
							"atleast 5 paint complete", Toast.LENGTH_LONG);
				}
				return true;
			}

		});
		layout6.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				if (action == MotionEvent.ACTION_DOWN) {
					if (cmpleted_flag >= 80) {
						if (SharedPrefUtils.getSoundStatus(ColoringFlagLevels.this)) {
							if (SoundUtils.waterDrip != null)
								SoundUtils.waterDrip.play();

						}
						Intent l6_Intent = new Intent(getApplicationContext(),
								CountriesNameActivity.class);
						l6_Intent.putExtra("start", 114);
						l6_Intent.putExtra("end", 145);
						l6_Intent.putExtra("level", 6);
						startActivity(l6_Intent);
					} else {
						lockLevel = 5;
						showLock();
					}
				}
				return true;
			}

		});

		TextView title = (TextView) findViewById(R.id.title);
		title.setText("Select Game Level" + "\t");
		// Uses the static typeface held by MainMenuActivity.
		title.setTypeface(MainMenuActivity.face);

	}

	/**
	 * The back icon and its surrounding layout both close this screen; the two settings ids both
	 * open SettingsActivity.
	 */
	public void onClickToolbarItems(View view) {
		switch (view.getId()) {

		case R.id.rl_back_icon:
		case R.id.imgv_back_icon:
			finish();
			break;

		case R.id.imgv_settings_icon:
		case R.id.rl_settings_icon:
			CommonUtils.launchActivity(this, SettingsActivity.class);
			break;
		}
	}

	protected void onDestroy() {
		super.onDestroy();
		if (db != null)
			db.dbClose();
	}

	/**
	 * Counts the rows whose column 2 holds 1. For example, rows holding 1, 0 and 1 give
	 * cmpleted_flag = 2. If an exception is thrown, the count keeps the rows read so far, and
	 * finally still closes the cursor.
	 */
	public void fetchdata() {
		cmpleted_flag = 0;
		Cursor cr = null;
		try {
			cr = db.display();
			int no = cr.getCount();
			cr.moveToFirst();
			for (int i = 0; i < no; i++) {

				if (cr.getInt(2) == 1) {
					cmpleted_flag++;
				}
				cr.moveToNext();
			}
		} catch (Exception e) {

 
		} finally {
			if (cr != null)
				cr.close();
		}

		openLockImage();

	}

	/**
	 * Only replaces images of tiles that have reached their threshold and never puts a locked
	 * image back. For example, with 25 flags, tiles 2 and 3 change while tiles 4 to 6 keep the
	 * image from the layout.
	 */
	public void openLockImage() {
		if (cmpleted_flag >= 5) {
			level2.setImageResource(R.drawable.level_2);
		}
		if (cmpleted_flag >= 20) {
			level3.setImageResource(R.drawable.level_3);
		}
		if (cmpleted_flag >= 40) {
			level4.setImageResource(R.drawable.level_4);
		}
		if (cmpleted_flag >= 60) {
			level5.setImageResource(R.drawable.level_5);
		}
		if (cmpleted_flag >= 80) {
			level6.setImageResource(R.drawable.level_6);
		}
	}

	/**
	 * Any case of "on" turns sound on; any other text turns it off.
	 */
	public void setSoundStatus() {
		if (sound_status.equalsIgnoreCase("on")) {
			AppVariable.soundstatus = true;
		} else {
			AppVariable.soundstatus = false;
		}
	}

	/*
	 * To set the number of hints for the game
	 */
	public void gethint() {
		// Reads column 1 of the first hint row. If the table is empty, it stores 10 under id 1, so
		// later runs read that row. An exception leaves hintcntr as it was.
		Cursor cr = null;
		try {

			cr = db.displayHinttatus();
			int no = cr.getCount();
			cr.moveToFirst();
			if (no > 0) {
				hintcntr = cr.getInt(1);

			} else {
				hintcntr = 10;
				db.insertHintStatus(1, hintcntr);
			}
		} catch (Exception e) {

		} finally {
			if (cr != null)
				cr.close();
		}
	}

	/**
	 * Counts completed flags again each time the screen comes back, so tiles unlock right after
	 * painting.
	 */
	protected void onResume() {
		super.onResume();
		if (SharedPrefUtils.getSoundStatus(ColoringFlagLevels.this)) {
			SoundUtils.playBgMusicMainMenu();
		 
		}
		fetchdata();
	}

	/**
	 * Cases 0-4 each pick a toast style. Any other value shows and speaks nothing. In every case
	 * the message is also spoken through MainMenuActivity.activity, when it is set.
	 */
	private void showToast(int lock) {
		// The message text is the same in every case; the random number only chooses the toast's
		// color and shape.
		int randomNumber = RandomNumberGenerator.genarateRandomNumber(5);
		switch (randomNumber) {
		case 0:
			ToastUtils.showRedToast(ColoringFlagLevels.this, "Paint at least "
					+ lock + " flags to unlock this level");
			if (MainMenuActivity.activity != null)
				MainMenuActivity.activity.speakTtsMsg("Paint at least " + lock
					+ " flags to unlock this level");
			break;
		case 1:
			ToastUtils.showYellowToast(ColoringFlagLevels.this,
					"Paint at least " + lock + " flags to unlock this level");
			if (MainMenuActivity.activity != null)
				MainMenuActivity.activity.speakTtsMsg("Paint at least " + lock
					+ " flags to unlock this level");
			break;
		case 2:
			ToastUtils.showCurcularBlueToast(ColoringFlagLevels.this,
					"Paint at least " + lock + " flags to unlock this level");
			if (MainMenuActivity.activity != null)
				MainMenuActivity.activity.speakTtsMsg("Paint at least " + lock
					+ " flags to unlock this level");
			break;
		case 3:
			ToastUtils.showCurcularGreenToast(ColoringFlagLevels.this,
					"Paint at least " + lock + " flags to unlock this level");
			if (MainMenuActivity.activity != null)
				MainMenuActivity.activity.speakTtsMsg("Paint at least " + lock
					+ " flags to unlock this level");
			break;
		case 4:
			ToastUtils.showCurcularMagentaToast(ColoringFlagLevels.this,
					"Paint at least " + lock + " flags to unlock this level");
			if (MainMenuActivity.activity != null)
				MainMenuActivity.activity.speakTtsMsg("Paint at least " + lock
					+ " flags to unlock this level");
			break;
		}
	}

	public void showLock() {

		// lockLevel starts at 0, for which no case matches and nothing is shown.
		switch (lockLevel) {
		case 1:
			showToast(5);
			break;
		case 2:
			showToast(20);
			break;
		case 3:
			showToast(40);
			break;
		case 4:
			showToast(60);
			break;
		case 5:
			showToast(80);
			break;
		}
	}

	protected void onPause() {
		super.onPause();

		// Pauses the music only when the sound preference is on, matching the check in onResume
		// that starts it.
		if (SharedPrefUtils.getSoundStatus(ColoringFlagLevels.this)) {

			SoundUtils.pauseBgMusicMainMenu();
		}
	}

	@Override
	public void onBackPressed() {
		// The interstitial is shown only to users who have not purchased, and only while
		// MainMenuActivity.activity is set; the back press then carries on as usual.
		if (!SharedPrefUtils.getIsPurchased(ColoringFlagLevels.this) && MainMenuActivity.activity != null)
			AdManagerUtils.showAdmobInterstitialAds(ColoringFlagLevels.this,
					MainMenuActivity.activity.getAdmobIntestitialAd());
		super.onBackPressed();
	}

}
