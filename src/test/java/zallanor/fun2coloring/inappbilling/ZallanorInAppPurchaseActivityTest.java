/*
 * Exercises the remove-ads purchase flow against the stub BillingClient and InterstitialAd,
 * following each started activity by building it from its recorded Intent. One test checks the
 * unpaid case: back from the main menu opens the purchase screen, where buy and restore fail, and
 * leaving it closes the app, but leaving it from Settings does not. The other counts interstitial
 * closings. It checks that restoring an owned item stores the purchase, hides the bottom row and
 * the remove-ads entry, and stops interstitials. BillingClient's owned flag is static, so it is
 * cleared after each test.
 */
package zallanor.fun2coloring.inappbilling;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import appstore.billing.BillingClient;
import kids.fun2.color.R;
import zallanor.fun2coloring.MainMenuActivity;
import zallanor.fun2coloring.MainMenuActivityTest;
import zallanor.fun2coloring.SettingsActivity;
import zallanor.fun2coloring.coloringFun.ColoringFunMenuActivity;
import zallanor.fun2coloring.utils.CommonConstants;
import zallanor.fun2coloring.utils.SharedPrefUtils;

@RunWith(RobolectricTestRunner.class)
public class ZallanorInAppPurchaseActivityTest {

    @After
    public void unpaid() {
        BillingClient.setOwned(false);
    }

    /**
     * Takes the latest Intent the activity started, checks that it targets type, then builds and
     * sets up that activity. If nothing was started, intent is null and this throws
     * NullPointerException.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Tapping the settings icon must open Settings with the remove-ads row visible, as it is while
     * unpaid. Tapping that row must finish Settings and start the purchase screen.
     */
    private static ZallanorInAppPurchaseActivity fromSettings(Activity screen) {
        screen.findViewById(R.id.rl_settings_icon).performClick();
        SettingsActivity settings = next(screen, SettingsActivity.class);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.rlRemoveAds).getVisibility());
        settings.findViewById(R.id.remove_Ads).performClick();
        assertTrue(settings.isFinishing());
        return next(settings, ZallanorInAppPurchaseActivity.class);
    }

    // The menu readies its interstitial from a worker thread; wait for that, then count closings.
    private static int[] countInterstitials(MainMenuActivity menu) throws Exception {
        InterstitialAd ad = menu.getAdmobIntestitialAd();
        // Reads the private listener by reflection, so the field name must match InterstitialAd's
        // declaration exactly.
        Field field = InterstitialAd.class.getDeclaredField("mAdListener");
        field.setAccessible(true);
        // Polls up to 500 times at 10 ms each, about 5 s, running queued main-looper tasks each
        // time until the app has set its listener. If it never does, appListener is null and the
        // forwarding call below throws.
        for (int i = 0; i < 500 && field.get(ad) == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        final AdListener appListener = (AdListener) field.get(ad);
        final int[] closed = {0};
        // Wraps the app's listener so each closing is counted and then forwarded. The app still
        // reacts to every closing, for example by loading the ad again.
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                closed[0]++;
                appListener.onAdClosed();
            }
        });
        // A one-element array lets the anonymous listener change a count the test reads later.
        return closed;
    }

    @Test
    public void unpaidBackOpensPurchaseWhereBuyAndRestoreFailAndLeavingClosesTheApp() throws Exception {
        MainMenuActivity menu = MainMenuActivityTest.startMenu(Robolectric.buildActivity(MainMenuActivity.class));
        // While unpaid, back on the main menu must not finish it but start the purchase screen.
        menu.onBackPressed();
        assertFalse(menu.isFinishing());
        ZallanorInAppPurchaseActivity purchase = next(menu, ZallanorInAppPurchaseActivity.class);

        purchase.findViewById(R.id.imgv_buy).performClick();
        // While unpaid, the stub's buy returns RESULT_UNAVAILABLE, which the screen reports as
        // SOMETHING_WENT_WRONG_MESSAGE.
        assertEquals(CommonConstants.SOMETHING_WENT_WRONG_MESSAGE, ShadowToast.getTextOfLatestToast());
        purchase.findViewById(R.id.imgv_restore).performClick();
        // Restore finds nothing owned, so the screen asks the user to buy first and stores no
        // purchase.
        assertEquals(CommonConstants.PLEASE_BUY_ITEM_FIRST, ShadowToast.getTextOfLatestToast());
        assertFalse(SharedPrefUtils.getIsPurchased(purchase));
        assertFalse(purchase.isFinishing());

        purchase.onBackPressed();
        assertTrue(purchase.isFinishing());
        // Leaving a purchase screen reached by a back press also finishes the main menu, closing
        // the app.
        assertTrue(menu.isFinishing());

        // From Settings, leaving only closes the purchase screen.
        MainMenuActivity menu2 = MainMenuActivityTest.startMenu(Robolectric.buildActivity(MainMenuActivity.class));
        // This path reaches the purchase screen through the settings icon, not through a back
        // press. menu2 is only checked to stay open.
        ColoringFunMenuActivity fun = Robolectric.buildActivity(ColoringFunMenuActivity.class).setup().get();
        purchase = fromSettings(fun);
        purchase.findViewById(R.id.imgv_back_icon).performClick();
        assertTrue(purchase.isFinishing());
        assertFalse(menu2.isFinishing());
    }

    @Test
    public void restoreOfAnOwnedItemMakesTheAppAdFree() throws Exception {
        MainMenuActivity menu = MainMenuActivityTest.startMenu(Robolectric.buildActivity(MainMenuActivity.class));
        int[] interstitials = countInterstitials(menu);
        ColoringFunMenuActivity fun = Robolectric.buildActivity(ColoringFunMenuActivity.class).setup().get();
        LinearLayout bottom = fun.findViewById(R.id.LinearLayout_bottom);
        assertEquals(View.VISIBLE, bottom.getVisibility());
        // While unpaid, the bottom row is shown and holds exactly one child.
        assertEquals(1, bottom.getChildCount());
        fun.onBackPressed();
        // Back from the coloring menu shows one interstitial. The stub closes it at once, so the
        // count reaches 1.
        assertEquals(1, interstitials[0]);
        fun = Robolectric.buildActivity(ColoringFunMenuActivity.class).setup().get();
        fun.findViewById(R.id.rl_settings_icon).performClick();
        next(fun, SettingsActivity.class).onBackPressed();
        // The stub's show() clears its loaded flag. A second closing therefore proves that the app
        // loaded the ad anew.
        assertEquals(2, interstitials[0]); // reloaded after it closed

        ZallanorInAppPurchaseActivity purchase = fromSettings(fun);
        // Owned is set only after the purchase screen is open. Buy then gets
        // RESULT_ITEM_ALREADY_OWNED, which is reported without storing the purchase.
        BillingClient.setOwned(true);
        purchase.findViewById(R.id.imgv_buy).performClick();
        assertEquals(CommonConstants.ITEM_ALREADY_PURCHASED, ShadowToast.getTextOfLatestToast());
        assertFalse(SharedPrefUtils.getIsPurchased(purchase));
        purchase.findViewById(R.id.imgv_restore).performClick();
        assertEquals(CommonConstants.RESTORE_PURCHASE_TRANSACTION, ShadowToast.getTextOfLatestToast());
        // Only restore stores the purchase flag and finishes the screen.
        assertTrue(SharedPrefUtils.getIsPurchased(purchase));
        assertTrue(purchase.isFinishing());

        fun = Robolectric.buildActivity(ColoringFunMenuActivity.class).setup().get();
        // A newly built menu reads the stored flag and hides the bottom row.
        assertEquals(View.GONE, fun.findViewById(R.id.LinearLayout_bottom).getVisibility());
        fun.findViewById(R.id.rl_settings_icon).performClick();
        SettingsActivity settings = next(fun, SettingsActivity.class);
        assertEquals(View.GONE, settings.findViewById(R.id.rlRemoveAds).getVisibility());
        settings.onBackPressed();
        fun.onBackPressed();
        // The count stays at 2: once purchased, no interstitial shows on leaving Settings or the
        // menu.
        assertEquals(2, interstitials[0]);

        menu.onBackPressed();
        assertTrue(menu.isFinishing());
        // Once paid, back on the main menu finishes at once and starts no purchase screen.
        assertNull(shadowOf(menu).getNextStartedActivity());
    }
}
