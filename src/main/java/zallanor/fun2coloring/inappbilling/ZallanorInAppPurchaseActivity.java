/*
 * Sells a single remove-ads item through a BillingClient. The buy button starts a purchase and,
 * when it succeeds, records it in shared preferences and closes. Every other view routed to
 * onClickView acts as restore, which checks ownership and records it the same way. Back, and the
 * toolbar icon that routes to it, close the screen and take the main menu with them when the main
 * menu opened it.
 */
package zallanor.fun2coloring.inappbilling;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import zallanor.fun2coloring.MainMenuActivity;
import zallanor.fun2coloring.utils.CommonConstants;
import zallanor.fun2coloring.utils.CommonUtils;
import zallanor.fun2coloring.utils.SharedPrefUtils;

import appstore.billing.BillingClient;

import kids.fun2.color.R;

/**
 * Sells the ad-free version. Opened with the String extra "callingActivity": "MainActivity" from the
 * main menu's back, "SettingsActivity" from the settings' remove-ads switch.
 */
public class ZallanorInAppPurchaseActivity extends Activity {

    private static final String ITEM_REMOVE_ADS = "remove_ads";
    /**
     * Created with the activity and used for both buying and the ownership check.
     */
    private BillingClient billingClient = new BillingClient();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CommonUtils.setFullScreenMode(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.purchase);
        ((TextView) findViewById(R.id.title)).setText("Remove Ads\t");
        ((TextView) findViewById(R.id.title)).setTypeface(MainMenuActivity.face);
        // The settings icon is hidden so this screen cannot open Settings, which itself opens this
        // screen.
        findViewById(R.id.rl_settings_icon).setVisibility(View.GONE);
    }

    // Top Bar Button listener: the back icon leaves as back does
    public void onClickToolbarItems(View v) {
        onBackPressed();
    }

    // Buy and restore buttons
    public void onClickView(View v) {
        if (v.getId() == R.id.imgv_buy) {
            // buy hands back its result directly, so the outcome is handled right here without a
            // callback.
            int result = billingClient.buy(this, ITEM_REMOVE_ADS);
            if (result == BillingClient.RESULT_OK) {
                SharedPrefUtils.putHasPurchased(this, true);
                finish();
            } else if (result == BillingClient.RESULT_ITEM_ALREADY_OWNED) {
                // An already owned item only gets a message here; the purchase flag is written by
                // the restore path.
                CommonUtils.showToast(this, CommonConstants.ITEM_ALREADY_PURCHASED);
            } else {
                CommonUtils.showToast(this, CommonConstants.SOMETHING_WENT_WRONG_MESSAGE);
            }
        } else if (billingClient.isOwned(ITEM_REMOVE_ADS)) {
            // Any view other than the buy button lands here, so the restore button needs no id
            // check of its own.
            SharedPrefUtils.putHasPurchased(this, true);
            CommonUtils.showToast(this, CommonConstants.RESTORE_PURCHASE_TRANSACTION);
            finish();
        } else {
            CommonUtils.showToast(this, CommonConstants.PLEASE_BUY_ITEM_FIRST);
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving unpaid from the main menu's back closes the app: the menu finishes too.
        if ("MainActivity".equals(getIntent().getStringExtra("callingActivity"))
                && MainMenuActivity.activity != null) {
            MainMenuActivity.activity.finish();
        }
        super.onBackPressed();
    }
}
