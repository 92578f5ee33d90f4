// Stand-in for the app store's billing client (the store is not rebuilt here and calls no
// network): the item counts as unpaid, a buy never completes and a restore finds nothing, unless a
// test's own call to setOwned(true) made the item owned.
package appstore.billing;

import android.app.Activity;

public class BillingClient {

    public static final int RESULT_OK = 0;
    public static final int RESULT_UNAVAILABLE = 3;
    public static final int RESULT_ITEM_ALREADY_OWNED = 7;

    private static boolean sOwned;

    /** For tests only: the store answers that the item is owned. */
    public static void setOwned(boolean owned) {
        sOwned = owned;
    }

    public int buy(Activity activity, String itemId) {
        return sOwned ? RESULT_ITEM_ALREADY_OWNED : RESULT_UNAVAILABLE;
    }

    public boolean isOwned(String itemId) {
        return sOwned;
    }
}
