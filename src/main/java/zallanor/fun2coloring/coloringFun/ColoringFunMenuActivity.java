/*
 * Shows a grid of pictures to choose from for coloring, and opens PaintActivity for the chosen
 * one. The grid adapter draws each cell from the thumbnail array and stores the matching full
 * drawable from imagearray as the view id. onClick passes that id to PaintActivity under the extra
 * "value", so the two arrays must keep the same order. A separate loader scans the generated
 * drawable resources by name to pair outline and thumb images, and returns a random outline id.
 * Lifecycle hooks start and pause the menu music and show banner or interstitial ads.
 */
package zallanor.fun2coloring.coloringFun;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import zallanor.fun2coloring.MainMenuActivity;
import zallanor.fun2coloring.SettingsActivity;
import zallanor.fun2coloring.utils.AdManagerUtils;
import zallanor.fun2coloring.utils.CommonUtils;
import zallanor.fun2coloring.utils.SharedPrefUtils;
import zallanor.fun2coloring.utils.SoundUtils;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;

import kids.fun2.color.R;

public class ColoringFunMenuActivity extends Activity implements OnClickListener {
    private Context _context;
    private ResourceLoader _resourceLoader;

    /**
     * Builds a new ResourceLoader on each call, so every call repeats the reflection scan over all
     * drawable fields.
     */
    public static int randomOutlineId() {
        return new ResourceLoader().randomOutlineId();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Full-screen mode is applied before super.onCreate and setContentView run.
        CommonUtils.setFullScreenMode(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_new);
        GridView gridview = (GridView) findViewById(R.id.start_new_grid);
        gridview.setAdapter(new ImageAdapter(this));
        ((TextView) findViewById(R.id.title)).setText("Select character to paint\t");
        ((TextView) findViewById(R.id.title)).setTypeface(MainMenuActivity.face);

    }

    /**
     * Back closes only this screen, and settings opens SettingsActivity on top of it. Each action
     * responds to both the icon id and the id of its surrounding container.
     */
    public void onClickToolbarItems(View v) {
        switch (v.getId()) {
            case R.id.rl_back_icon:
            case R.id.imgv_back_icon:
                finish();
                break;
            case R.id.imgv_settings_icon:
            case R.id.rl_settings_icon:
                CommonUtils.launchActivity(ColoringFunMenuActivity.this, SettingsActivity.class);
                break;

        }
    }

    private class ImageAdapter extends BaseAdapter {
        /**
         * The constructor stores the context used to create item views and also fills the
         * activity's loader field.
         */
        ImageAdapter(Context c) {
            _context = c;
            _resourceLoader = new ResourceLoader();
        }

        public int getCount() {
            // The count comes from thumbnail alone. getView reads imagearray at the same
            // positions, so imagearray needs at least as many entries; both hold 22 now.
            return thumbnail.length;
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView;
            // Recycled views keep their 300 by 300 pixel size, padding and click listener, so only
            // the image and id are reset below.
            if (convertView == null) {
                imageView = new ImageView(_context);
                imageView.setLayoutParams(new GridView.LayoutParams(300, 300));
                imageView.setPadding(8, 8, 8, 8);
                imageView.setOnClickListener(ColoringFunMenuActivity.this);
            }
            else {
                imageView = (ImageView) convertView;
            }
            imageView.setImageResource(thumbnail[position]);
            // The view id carries the drawable to paint, read in onClick.
            imageView.setId(imagearray[position]);
            return imageView;
        }
    }

    @Override
    public void onClick(View v) {
        // Every grid cell shares this listener, and the view id is the full drawable id set in
        // getView. For example, tapping position 0 sends R.drawable.ball as "value".
        isThumb = true;
        Intent i = new Intent(this, PaintActivity.class);
        i.putExtra("value", v.getId());
        startActivity(i);
    }

    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed runs first and finishes the activity. The interstitial is then shown
        // only for users who have not purchased, and only while the main menu's static activity
        // reference is set.
        if (!SharedPrefUtils.getIsPurchased(ColoringFunMenuActivity.this) && MainMenuActivity.activity != null) {
            AdManagerUtils.showAdmobInterstitialAds(ColoringFunMenuActivity.this, MainMenuActivity.activity.getAdmobIntestitialAd());
        }
    }

    // region: Private static inner classes.

    private static class ResourceLoader {
        /**
         * Pairs drawables by the name left after the prefix is stripped: outlinecat and thumbcat
         * both yield cat and become one pair. Fields whose int value cannot be read are skipped
         * silently.
         */
        ResourceLoader() {
            Map<String, Integer> outlineIdMap = new TreeMap<String, Integer>();
            Map<String, Integer> thumbIdMap = new TreeMap<String, Integer>();

            Field[] drawableFields = R.drawable.class.getDeclaredFields();
            for (int i = 0; i < drawableFields.length; i++) {
                String resourceName = drawableFields[i].getName();

                try {
                    if (resourceName.startsWith(PREFIX_OUTLINE)) {
                        outlineIdMap.put(resourceName.substring(PREFIX_OUTLINE.length()), drawableFields[i].getInt(null));
                    }

                    if (resourceName.startsWith(PREFIX_THUMB)) {
                        thumbIdMap.put(resourceName.substring(PREFIX_THUMB.length()), drawableFields[i].getInt(null));
                    }
                }
                catch (IllegalAccessException ex) {
                }
            }

            // The key set is a live view, so retainAll removes unmatched entries from outlineIdMap
            // itself, and a name with only one of the two images is dropped. Both maps are
            // TreeMaps, so the set iterates in sorted key order and index i in both arrays refers
            // to the same name.
            Set<String> unionSet = outlineIdMap.keySet();
            unionSet.retainAll(thumbIdMap.keySet()); // Take Intersection.

            _outlineIds = new Integer[unionSet.size()];
            _thumbIds = new Integer[unionSet.size()];

            int index = 0;
            // index advances in the for update clause, after each pair is stored.
            for (Iterator<String> setIt = unionSet.iterator(); setIt.hasNext() ;index++) {
                String resourceFragmentName = setIt.next();
                _outlineIds[index] = outlineIdMap.get(resourceFragmentName);
                _thumbIds[index] = thumbIdMap.get(resourceFragmentName);
            }
        }

        public Integer[] getThumbIds() {
            return _thumbIds;
        }

        public Integer[] getOutlineIds() {
            return _outlineIds;
        }

        public int randomOutlineId() {
            // Picks uniformly among the paired outlines. If no pair was found the array is empty,
            // and Random.nextInt(0) throws IllegalArgumentException.
            return _outlineIds[new Random().nextInt(_outlineIds.length)];
        }

        private Integer[] _outlineIds;
        private Integer[] _thumbIds;

        private static final String PREFIX_OUTLINE = "outline";
        private static final String PREFIX_THUMB = "thumb";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Music plays only when the sound setting is on, and onPause checks the same setting
        // before pausing.
        if (SharedPrefUtils.getSoundStatus(this)) {
            SoundUtils.playBgMusicMainMenu();
        }
        // Banner ads are handled on every resume, inside the bottom layout.
        AdManagerUtils.showHideRandomBannerAds(ColoringFunMenuActivity.this, findViewById(R.id.LinearLayout_bottom));
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (SharedPrefUtils.getSoundStatus(this)) {
            SoundUtils.pauseBgMusicMainMenu();
        }
    }

    /**
     * Grid thumbnails, one per position, in the same order as imagearray.
     */
    Integer[] thumbnail = { R.drawable.icon_ball, R.drawable.icon_cow,
            R.drawable.icon_elephant, R.drawable.icon_fish,
            R.drawable.icon_igloo, R.drawable.icon_joker,
            R.drawable.icon_kangaroo, R.drawable.icon_lion,
            R.drawable.icon_monkey, R.drawable.icon_owl,
            R.drawable.icon_parrot,R.drawable.icon_queen,
            R.drawable.icon_rat, R.drawable.icon_snake,
            R.drawable.icon_squirrel, R.drawable.icon_tiger,
            R.drawable.icon_vulture, R.drawable.icon_wolf,
            R.drawable.icon_xylo, R.drawable.icon_yak,
            R.drawable.icon_zebra, R.drawable.icon_engine

    };
    /**
     * Full drawables sent to PaintActivity. Position n here must show the same picture as
     * thumbnail[n], though the names differ in places: icon_rat pairs with mouse.
     */
    Integer[] imagearray = { R.drawable.ball, R.drawable.cow,
            R.drawable.elephant, R.drawable.fish, R.drawable.igloo,
            R.drawable.joker, R.drawable.kangaroo, R.drawable.lion,
            R.drawable.monkey, R.drawable.owl, R.drawable.parrot,
            R.drawable.queen, R.drawable.mouse,

            R.drawable.snake, R.drawable.squirrl, R.drawable.tiger,
            R.drawable.vulture, R.drawable.wolf, R.drawable.xylo,
            R.drawable.yak, R.drawable.zebra, R.drawable.engine

    };
    int isTrue = 1;
    /**
     * Set to true whenever any grid cell is clicked.
     */
    Boolean isThumb = false;
}
