/*
 * Shows a scrollable list of country names for one slice of the flag table and opens the
 * flag-painting screen for a tapped entry. The intent extras "start" and "end" pick the half-open
 * row range [start, end). gettablevalue copies the names in that range into countrydisplay. The
 * inner adapter draws one row per entry and marks rows whose prfect_match value is 1 with a tick,
 * setting their go_play flag to false. A tap passes the absolute row index and that flag to
 * playGame's static fields, then starts FlagPaintingActivity. onResume reloads the table and
 * rebuilds the adapter, so results written while painting appear on return.
 */
package zallanor.fun2coloring.coloringFlag;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import zallanor.fun2coloring.MainMenuActivity;
import zallanor.fun2coloring.SettingsActivity;
import zallanor.fun2coloring.utils.AdManagerUtils;
import zallanor.fun2coloring.utils.CommonUtils;
import zallanor.fun2coloring.utils.SharedPrefUtils;
import zallanor.fun2coloring.utils.SoundUtils;

import kids.fun2.color.R;

public class CountriesNameActivity extends Activity {

    /**
     * end_pos is exclusive, so the list shows end_pos - start_pos rows.
     */
    int start_pos, end_pos;
    ListView list;
    String[] countryname, countrydisplay;
    int i, totalcountry;
    int n;
    /**
     * Sized to every row the cursor returns and indexed by absolute row, not by list position.
     */
    int[] prfect_match;
    int[] id;                  //**Flag id for each flag name in the list
    /**
     * Indexed by list position 0..n-1; gettablevalue sets every entry to true and getView clears
     * it for completed rows.
     */
    boolean[] go_play;

    int level;
    int scrolly = 0;
    LayoutInflater inflater;
    /**
     * Static, so the value is shared by all instances; onCreate and onResume both reset it to 0.
     */
    static int hintStage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        setContentView(R.layout.countryname);

        // All three extras are read from getExtras(), which must be non-null; a missing key yields
        // 0.
        start_pos = getIntent().getExtras().getInt("start");
        end_pos = getIntent().getExtras().getInt("end");
        level = getIntent().getExtras().getInt("level");
        hintStage = 0;

        // end_pos must not be below start_pos or the arrays cannot be created; for example, start
        // 10 and end 25 give 15 rows at positions 0..14.
        n = end_pos - start_pos;
        countrydisplay = new String[n];
        go_play = new boolean[n];

        list = (ListView) findViewById(R.id.country_namelist);
        // Must run before the adapter is set, because getView reads prfect_match, which this call
        // allocates.
        gettablevalue();
        list.setAdapter(new CountryList(this));

        addToolbar(level);
    }

    public void onLstviewItemClick(int pos) {
        Intent intent = new Intent(getApplicationContext(),
                FlagPaintingActivity.class);
        // Maps the list position back to the absolute row: with start_pos 10, tapping position 3
        // sets country_id to 13.
        playGame.country_id = start_pos + pos;
        playGame.flg_status = go_play[pos];
        startActivity(intent);
    }

    public void onClickToolbarItems(View view) {
        switch (view.getId()) {
            case R.id.rl_back_icon:
            case R.id.imgv_back_icon:
                finish();
                break;

            case R.id.rl_settings_icon:
            case R.id.imgv_settings_icon:
                CommonUtils.launchActivity(this, SettingsActivity.class);
                break;
        }
    }

    /**
     * The title shows "Level", a tab, then the number taken from the "level" extra.
     */
    public void addToolbar(int levelNo) {
        ((TextView) findViewById(R.id.title)).setText("Level\t" + levelNo);
        ((TextView) findViewById(R.id.title)).setTypeface(MainMenuActivity.face);
    }

    /**
     * Works in two passes: it copies every cursor row into full-size arrays, then copies the
     * [start_pos, end_pos) slice into countrydisplay and resets go_play.
     */
    public void gettablevalue() {
        Cursor cur = null;
        try {
            cur = ColoringFlagLevels.db.display();
            totalcountry = cur.getCount();
            countryname = new String[totalcountry];
            prfect_match = new int[totalcountry];
            id = new int[totalcountry];
            // Each loop step reads the current row and then advances, so index i follows the
            // query's row order.
            cur.moveToFirst();
            for (i = 0; i < totalcountry; i++) {
                countryname[i] = cur.getString(1);
                prfect_match[i] = cur.getInt(2);
                cur.moveToNext();
            }
        } catch (Exception e) {
        } finally {
            // The finally block closes the cursor even when reading stops early.
            if (cur != null) {
                cur.close();
            }
        }
        // j is the list position and i the absolute row; with start_pos 10, i = 10 fills j = 0.
        int j = 0;
        try {
            for (i = start_pos; i < end_pos; i++) {
                if (countrydisplay != null && countryname != null
                        && go_play != null) {
                    countrydisplay[j] = countryname[i];
                }
                // Every reload marks each row playable again; getView then sets completed rows
                // back to false as it draws them.
                go_play[j] = true;
                j++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates a fresh view for each adapter position, measures it with unspecified specs and adds
     * up the measured heights.
     */
    private int getTotalHeightofListView() {
        ListAdapter mAdapter = list.getAdapter();

        int listviewElementsheight = 0;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View mView = mAdapter.getView(i, null, list);

            mView.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

            listviewElementsheight += mView.getMeasuredHeight();
        }

        return listviewElementsheight;
    }

    /**
     * Both getItem and getItemId return constants, so row data reaches getView only through pos,
     * which indexes countrydisplay, go_play and id.
     */
    class CountryList extends BaseAdapter {
        Context context;

        public CountryList(Context context) {
            this.context = context;
            {
                getLayoutInflater();
                // Stores the inflater in the activity field that getView uses.
                inflater = LayoutInflater.from(context);
            }
        }

        public int getCount() {
            return countrydisplay.length;
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        public View getView(final int pos, View convertView, ViewGroup parent) {
            // Each call inflates a new row, and convertView is not used.
            View v = inflater.inflate(R.layout.country, null);

            TextView cname = (TextView) v.findViewById(R.id.country_name);
            // The row's view id becomes its position, and that position is also stored in id[pos].
            v.setId(pos);

            ImageView img = (ImageView) v.findViewById(R.id.imagtick);

            LinearLayout llimagtick = (LinearLayout) v
                    .findViewById(R.id.llimagtick);
            LinearLayout linearLayoutxcx2 = (LinearLayout) v
                    .findViewById(R.id.linearLayoutxcx2);

            try {
                cname.setTypeface(MainMenuActivity.face);

                id[pos] = v.getId();

                // prfect_match is indexed by absolute row, so the lookup adds start_pos to the
                // list position.
                if (prfect_match[start_pos + pos] == 1) {
                    go_play[pos] = false;
                    img.setVisibility(View.VISIBLE);
                    llimagtick.setVisibility(View.VISIBLE);
                    cname.setTextColor(Color.parseColor("#27b5a9"));
                } else {
                    img.setVisibility(View.INVISIBLE);
                    cname.setTextColor(Color.DKGRAY);
                    llimagtick.setVisibility(View.INVISIBLE);
                }

                cname.setText(countrydisplay[pos].toUpperCase());

                // The click is attached to the inner layout, and it passes the final pos captured
                // for this row.
                linearLayoutxcx2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onLstviewItemClick(pos);
                    }
                });
            } catch (Exception e) {
            }
            return v;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Music plays only while the saved sound setting is on; onPause checks the same setting
        // before pausing.
        if (SharedPrefUtils.getSoundStatus(this))
            SoundUtils.playBgMusicMainMenu();

        gettablevalue();
        list.setAdapter(new CountryList(this));

        hintStage = 0;

        // The banner is shown or hidden inside the bottom layout.
        AdManagerUtils.showHideRandomBannerAds(this, findViewById(R.id.LinearLayout_bottom));
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (SharedPrefUtils.getSoundStatus(this))
            SoundUtils.pauseBgMusicMainMenu();
    }

    @Override
    public void onBackPressed() {

        // The interstitial is shown only when nothing was purchased and MainMenuActivity.activity
        // is set.
        if (!SharedPrefUtils.getIsPurchased(this) && MainMenuActivity.activity != null)
            AdManagerUtils.showAdmobInterstitialAds(this, MainMenuActivity.activity.getAdmobIntestitialAd());
        // Runs after the optional ad call and performs the default back handling.
        super.onBackPressed();
    }
}
