/*
 * Robolectric tests of the ad logic kept in Constant. They cover whether the recipe list's banner
 * bar is shown, the counting that spaces out interstitials, and how saveAdsId merges new ids with
 * stored ones. Each test first sets the static fields it depends on, so it does not rely on values
 * left by other tests.
 */
package quatano.recipe.collection.gujarati;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import quatano.recipe.collection.gujarati.recipe.RecipeListActivity;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Constant.bannerIds is set before the activity is built, so each activity is created with
     * that value. The result is the ad bar's visibility after setup.
     */
    private int adBarVisibility(String bannerIds) {
        Constant.bannerIds = bannerIds;
        return Robolectric.setupActivity(RecipeListActivity.class).findViewById(R.id.adView).getVisibility();
    }

    @Test
    public void adBarShowsOnlyAfterABannerLoads() {
        assertEquals(View.VISIBLE, adBarVisibility("banner"));
        assertEquals(View.GONE, adBarVisibility(null));
    }

    @Test
    public void interstitialShowsOnTheSixthCallAndTheCountRestarts() {
        // The counter is reset so the count starts at zero whatever ran before; the first five
        // calls must show nothing.
        Constant.ad_counter = 0;
        Constant.fullScreenIds = "full";
        for (int call = 1; call <= 5; call++) {
            Constant.ShowFullScreenAds(context);
        }
        // An interstitial's load is answered on the main looper, so the looper is idled before
        // counting the lines that show() logs under the InterstitialAd tag.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowLog.getLogsForTag("InterstitialAd").size());

        Constant.ShowFullScreenAds(context);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
        // After the sixth call the counter is back at zero, so the next interstitial needs six
        // more calls.
        assertEquals(0, Constant.ad_counter);
    }

    @Test
    public void savingANullIdKeepsTheStoredOne() {
        // In the second save, a null id leaves that stored value in place, while the non-null
        // interstitial id replaces the stored one.
        Constant.saveAdsId(context, "banner", "full", "native");
        Constant.saveAdsId(context, null, "full-2", null);
        assertEquals("banner", Constant.getBannerIds(context));
        assertEquals("full-2", Constant.getFullscreenIds(context));
        assertEquals("native", Constant.getNativeIds(context));
    }
}
