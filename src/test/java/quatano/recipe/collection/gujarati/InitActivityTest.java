/*
 * Tests the splash screen, InitActivity, for each way the fetch of ad ids can end: no network, a
 * server answering with ids, a server answering with an error, and a server that accepts the
 * connection but never replies. Each test lets Start.follow run the splash until it opens
 * MainActivity. The ids then left in Constant must be the server's when it succeeds and the saved
 * ones in every other case.
 */
package quatano.recipe.collection.gujarati;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import java.net.ServerSocket;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import adserver.AdServer;

@RunWith(RobolectricTestRunner.class)
public class InitActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private void setOffline() {
        // A null active network makes the device look offline to code that asks
        // ConnectivityManager.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /**
     * Each test saves ids with its own suffix, so a value left over from another test cannot make
     * an assertion pass.
     */
    private static void assertIds(String n) {
        assertEquals("banner-" + n, Constant.bannerIds);
        assertEquals("full-" + n, Constant.fullScreenIds);
        assertEquals("native-" + n, Constant.nativeIds);
    }

    @Test
    public void offlineStartShowsSplashThenOpensMainWithStoredIds() throws Exception {
        setOffline();
        Constant.saveAdsId(context, "banner-1", "full-1", "native-1");
        // setupActivity takes the splash through create, start and resume, so the checks below see
        // its state before it opens the next screen.
        InitActivity splash = Robolectric.setupActivity(InitActivity.class);

        assertNotNull(Constant.font);
        assertNotNull(Constant.fontGujarati);
        assertTrue(Constant.screenWidth > 0);
        // The bundled database must already be copied when setup returns.
        assertTrue(context.getDatabasePath("recipes.db").exists());
        assertEquals(Constant.screenWidth / 2, splash.findViewById(R.id.imageView).getLayoutParams().width);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.progressBar).getVisibility());
        assertEquals("Please wait…", ((TextView) splash.findViewById(R.id.txtPleaseWait)).getText().toString());

        Start.follow(splash);
        assertTrue(splash.isFinishing());
        assertIds("1");
    }

    @Test
    public void onlineStartTakesAndStoresTheServersIds() throws Exception {
        // Given three ids, the server answers a POST that carries app_id with status success and
        // these ids. It is stopped in finally so that port 80 is free for the tests that follow.
        HttpServer server = AdServer.start(80, "banner-2", "full-2", "native-2");
        try {
            Start.follow(Robolectric.setupActivity(InitActivity.class));
        } finally {
            server.stop(0);
        }
        assertIds("2");

        // Clearing the fields and going offline checks that the server's ids were also saved,
        // since only saved ids can fill the fields again now.
        Constant.bannerIds = Constant.fullScreenIds = Constant.nativeIds = null;
        setOffline();
        Start.follow(Robolectric.setupActivity(InitActivity.class));
        assertIds("2");
    }

    @Test
    public void serverRefusalFallsBackToStoredIds() throws Exception {
        Constant.saveAdsId(context, "banner-3", "full-3", "native-3");
        // Started without ids, the server answers status error, which must leave the previously
        // saved ids in use.
        HttpServer server = AdServer.start(80);
        try {
            Start.follow(Robolectric.setupActivity(InitActivity.class));
        } finally {
            server.stop(0);
        }
        assertIds("3");
    }

    @Test
    public void serverThatNeverAnswersFallsBackToStoredIds() throws Exception {
        Constant.saveAdsId(context, "banner-4", "full-4", "native-4");
        // A bound socket lets the connection through but never sends a reply, so the splash must
        // stop waiting on its own; follow keeps idling and polling for up to 1000 rounds.
        try (ServerSocket stalled = new ServerSocket(80)) {
            Start.follow(Robolectric.setupActivity(InitActivity.class));
        }
        assertIds("4");
    }
}
