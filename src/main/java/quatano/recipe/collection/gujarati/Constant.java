/*
 * Holds process-wide static state shared by the activities and fragments: screen metrics,
 * typefaces, share text, ad unit IDs and an interstitial frequency counter. InitActivity fills the
 * metrics, fonts and ad IDs before MainActivity starts, so later readers such as MenuFragment find
 * them set. Ad IDs are persisted in the private "AuthPref" preferences by saveAdsId and read back
 * by the three getters when no fresh copy is fetched. ShowAds attaches a banner to a given layout,
 * while ShowFullScreenAds counts calls and loads an interstitial only once the counter reaches
 * count.
 */
package quatano.recipe.collection.gujarati;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Constant {

    // Display Sizes
    public static int screenWidth, screenHeight, textBoxSize;

    // Typefaces
    public static Typeface font, fontGujarati;

    // Common Strings
    public static String shareTitle = "Share Via", shareMessage = ". Delicious Gujarati Recipe You Can Download From Below Link,\n\n";

    /**
     * Calls to ShowFullScreenAds since the last interstitial load; reset to 0 on each load and on
     * any exception there.
     */
    public static int ad_counter = 0;
    /**
     * Threshold for ad_counter: with 5, calls one to five only raise the counter to 5 and the
     * sixth loads an interstitial, so one load per six calls.
     */
    public static int count = 5;

    public static String companyName = "\u00a92015-2016 Recipe Hub", rightsReserved = "All Rights Reserved";

    public static String fontName = "font/JosefinSans-Regular.ttf";
    public static String fontNameGujarati = "font/Lohit-Gujarati.ttf";

    public static String websiteName = "www.recipehub.example";

    // Ad unit IDs
    public static String bannerIds = null, fullScreenIds = null, nativeIds = null;

    public static InterstitialAd interstitial;

    /**
     * True only when an active network exists and reports connected; a null active network, as in
     * airplane mode, yields false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Name of the private preferences file used by the ad-ID getters and by saveAdsId.
     */
    private static String AUTHENTICATION_PREF = "AuthPref";

    /**
     * Returns the stored banner ID, or null when none was saved or when reading the preferences
     * throws.
     */
    public static String getBannerIds(Context context) {
        String id = null;
        try {
            SharedPreferences settings = context.getSharedPreferences(AUTHENTICATION_PREF,
                    Context.MODE_PRIVATE);
            id = settings.getString("bannerIds", null);
        } catch (Exception ignore) {
        }
        return id;
    }

    /**
     * Same lookup as getBannerIds, under the "fullscreenIds" key.
     */
    public static String getFullscreenIds(Context context) {
        String id = null;
        try {
            SharedPreferences settings = context.getSharedPreferences(AUTHENTICATION_PREF,
                    Context.MODE_PRIVATE);
            id = settings.getString("fullscreenIds", null);
        } catch (Exception ignore) {
        }
        return id;
    }

    public static String getNativeIds(Context context) {
        String id = null;
        try {
            SharedPreferences settings = context.getSharedPreferences(AUTHENTICATION_PREF,
                    Context.MODE_PRIVATE);
            id = settings.getString("nativeIds", null);
        } catch (Exception ignore) {
        }

        return id;
    }

    /**
     * Writes each non-null ID under its own key with a separate asynchronous apply; a null
     * argument keeps whatever value was stored before.
     */
    public static void saveAdsId(Context context, String banner_ID, String fullscreen_ID, String native_ID) {

        if (banner_ID != null)
            context.getSharedPreferences(AUTHENTICATION_PREF, Context.MODE_PRIVATE).edit()
                    .putString("bannerIds", banner_ID).apply();

        if (fullscreen_ID != null)
            context.getSharedPreferences(AUTHENTICATION_PREF, Context.MODE_PRIVATE).edit()
                    .putString("fullscreenIds", fullscreen_ID).apply();

        if (native_ID != null)
            context.getSharedPreferences(AUTHENTICATION_PREF, Context.MODE_PRIVATE).edit()
                    .putString("nativeIds", native_ID).apply();
    }

    /**
     * Adds a new smart-banner AdView to adViewLayout using the static bannerIds. The layout
     * becomes visible when an ad loads and is hidden when one fails or closes. Any exception while
     * building or loading is printed and the layout is left as it was.
     */
    public static void ShowAds(final LinearLayout adViewLayout, Context mContext){
        try
        {
            AdRequest adRequest = new AdRequest.Builder().build();

            AdListener listener = new AdListener()
            {
                @Override
                public void onAdLoaded() {
                    adViewLayout.setVisibility(View.VISIBLE);
                    super.onAdLoaded();
                }

                @Override
                public void onAdClosed() {
                    adViewLayout.setVisibility(View.GONE);
                    super.onAdClosed();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    adViewLayout.setVisibility(View.GONE);
                    super.onAdFailedToLoad(errorCode);
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }
            };

            AdView adView = new AdView(mContext);
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId(bannerIds);
            adViewLayout.addView(adView);
            // An empty unit ID means there is nothing to request, so loading is skipped.
            if(!adView.getAdUnitId().equals("")){
                adView.loadAd(adRequest);
            }
            adView.setAdListener(listener);
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Below count, a call only bumps ad_counter; at count, it builds a fresh InterstitialAd,
     * requests it and restarts the counter.
     */
    public static void ShowFullScreenAds(final Context mContext){
        try
        {
            AdRequest adRequest = new AdRequest.Builder().build();

            if (ad_counter >= count) {
                interstitial = new InterstitialAd(mContext);
                interstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Shows the ad as soon as it loads, over whatever screen is current.
                        if (interstitial.isLoaded()) {
                            interstitial.show();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                    }
                });

                interstitial.setAdUnitId(fullScreenIds);
                if(!interstitial.getAdUnitId().equals("")){
                    interstitial.loadAd(adRequest);
                }
                ad_counter = 0;
            } else {
                ad_counter = ad_counter + 1;
            }
        }
        catch (Exception ignore){
            // Resetting here makes the next attempt wait another full cycle of calls.
            ad_counter = 0;
        }
    }
}
