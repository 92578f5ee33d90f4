/*
 * Static helpers that show ads only while SharedPrefUtils reports no purchase. Banner path:
 * showHideRandomBannerAds checks the purchase flag and shows the container. It then calls
 * showHideBannerAds, which posts to the UI thread, empties the container and adds a fresh StartApp
 * banner. Interstitial path: loadAdmobInterstitialAds sets the unit id and starts a load.
 * showRandomInterstitial or showAdmobInterstitialAds later shows that same ad if the user has not
 * purchased.
 */
package zallanor.fun2coloring.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.banner.Banner;

import kids.fun2.color.R;

public class AdManagerUtils {

	
	
	public static void showHideRandomBannerAds(final Activity context,final View  bottomAds) {
		
		// Purchased users get the container hidden with GONE, so it takes no layout space and no
		// banner is built.
		if(!SharedPrefUtils.getIsPurchased(context)){
			bottomAds.setVisibility(View.VISIBLE);
			showHideBannerAds(context,bottomAds);
		}
		else
			bottomAds.setVisibility(View.GONE);
	}

	public static void showHideBannerAds(final Activity context,final View bottomAds) {
		context.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				RandomNumberGenerator.genarateRandomNumber(2);
				// bottomAds must really be a LinearLayout, or this cast throws ClassCastException
				// on the UI thread.
				showStartAppBannerAds(context, (LinearLayout) bottomAds);
			}
		});
	}
	
	

	

	public static void showRandomInterstitial(final Activity activity,final  StartAppAd startAppAd, InterstitialAd admobInterstitialAd) {
		
		// Only the AdMob interstitial is shown here, and the purchase and null checks happen in
		// showAdmobInterstitialAds.
		showAdmobInterstitialAds(activity, admobInterstitialAd);
	}

	
	// showHide Admob interstitial Ads 
	 public static void showAdmobInterstitialAds(final Activity context,InterstitialAd interstitialAd) {
		 // A null ad is skipped instead of throwing, and purchased users never see it.
		 if(!SharedPrefUtils.getIsPurchased(context) && interstitialAd!=null )
			 interstitialAd.show();
	}
// To show startApp banner ads
	 public static void showStartAppBannerAds(Activity context,	LinearLayout layout) {
		 
   new StartAppAd(context);
   // Removing from the last index down keeps the remaining indices valid, and repeated calls
   // replace the banner instead of stacking several.
   for(int i=layout.getChildCount()-1;i>=0;i--){
   	layout.removeViewAt(i);
   }
		// The SDK is initialised from string resources before the Banner is created.
		StartAppSDK.init(context, context.getResources().getString(R.string.startapp_developer_id_interstitial),
						context.getResources().getString(R.string.startapp_app_id_interstitial), true); 
						Banner startAppBanner = new Banner(context);
			    	  RelativeLayout.LayoutParams bannerParameters =
			    			   new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
			    	  bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
			          layout.addView(startAppBanner, bannerParameters);
			    	  // Centre gravity on the LinearLayout is what places the banner in the
			    	  // middle.
			    	  layout.setGravity(Gravity.CENTER);
	}

	

	
	 // method for admob interstitialAd
		public static void loadAdmobInterstitialAds(Activity context,
				InterstitialAd interstitialAd) {

			// The unit id is set before loadAd because the request needs it to know which ad to
			// fetch.
			interstitialAd
					.setAdUnitId(context.getResources().getString(
							R.string.admod_interstitial_ad_id));
			AdRequest adRequest = new AdRequest.Builder()
					.build();

			interstitialAd.loadAd(adRequest);
		}
	

}
