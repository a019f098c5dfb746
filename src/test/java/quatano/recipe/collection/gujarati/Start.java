package quatano.recipe.collection.gujarati;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import quatano.recipe.collection.gujarati.menu.MenuItem;

/**
 * Starts the app as a phone would: the launcher's InitActivity, its splash, then the screen it
 * opens, and prints what that screen shows. Run it with: mvn -B -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /**
     * Lets the splash run its course, the fetch of the ad ids included, and opens the activity it
     * starts.
     */
    static MainActivity follow(InitActivity splash) throws InterruptedException {
        Intent next = null;
        for (int i = 0; next == null && i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(splash).getNextStartedActivity();
            Thread.sleep(20);
        }
        assertNotNull("the splash opened no screen", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    @Test
    public void start() throws Exception {
        MainActivity main = follow(Robolectric.setupActivity(InitActivity.class));
        System.out.println("Ad ids: " + Constant.bannerIds + ", " + Constant.fullScreenIds + ", " + Constant.nativeIds);
        System.out.println("Title: " + main.getSupportActionBar().getTitle());
        for (int i = 0; i < FragmentDrawer.adapter.getCount(); i++) {
            System.out.println("Drawer: " + FragmentDrawer.adapter.getItem(i) + (i == NavigationDrawerAdapter.selectedItem ? " (selected)" : ""));
        }
        ListAdapter categories = ((ListView) main.findViewById(R.id.listView)).getAdapter();
        for (int i = 0; i < categories.getCount(); i++) {
            System.out.println("Category: " + ((MenuItem) categories.getItem(i)).getHead());
        }
    }
}
