/*
 * Robolectric tests of the main screen as the layout builds it. They check the title, the one-row
 * drawer with its highlight, and the three categories read from the bundled database. They also
 * check a category row's click, the back key on the content, and a tap on the drawer row. setUp
 * builds a fresh activity before each test and keeps its category ListView.
 */
package quatano.recipe.collection.gujarati;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import quatano.recipe.collection.gujarati.menu.MenuFragment;
import quatano.recipe.collection.gujarati.recipe.RecipeListActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity main;
    private ListView categories;

    @Before
    public void setUp() {
        // setupActivity runs the activity through resume, so the content fragment's list already
        // exists when it is looked up by R.id.listView.
        main = Robolectric.setupActivity(MainActivity.class);
        categories = (ListView) main.findViewById(R.id.listView);
    }

    @Test
    public void showsTitleDrawerAndCategories() {
        assertEquals("Recipes", main.getSupportActionBar().getTitle());
        ListView drawer = (ListView) main.getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer).getView();
        // The drawer holds a single title, Recipes.
        assertEquals(1, drawer.getAdapter().getCount());
        assertEquals("Recipes", drawer.getAdapter().getItem(0));
        // After setup the drawer mark is expected on row 0. That row must then be drawn with the
        // primary colour as its background.
        assertEquals(0, NavigationDrawerAdapter.selectedItem);
        assertEquals(main.getResources().getColor(R.color.colorPrimary),
                ((android.graphics.drawable.ColorDrawable) drawer.getAdapter().getView(0, null, drawer).getBackground()).getColor());
        // The bundled database's category table is expected to give three rows.
        assertEquals(3, categories.getAdapter().getCount());
    }

    @Test
    public void categoryRowShowsItselfAndOpensItsRecipes() {
        // The second row is built directly from the adapter, so its text and image can be checked
        // without scrolling.
        View row = categories.getAdapter().getView(1, null, categories);
        assertEquals("મીઠાઈ", ((TextView) row.findViewById(R.id.textView)).getText().toString());
        assertNotNull(((ImageView) row.findViewById(R.id.imageView)).getDrawable());

        // The click is handled on the row's linearLayout, not through the ListView, so the test
        // clicks that view. The intent must carry categoryID 2.
        row.findViewById(R.id.linearLayout).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(RecipeListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("categoryID", 0));
    }

    @Test
    public void backKeyResetsTitleAndDrawerMark() {
        // The title is changed first so that the reset to Recipes can be seen.
        MainActivity.setActionbarTitle("other");
        View root = main.getSupportFragmentManager().findFragmentById(R.id.container_body).getView();
        // Only a key-up event is sent, to the content fragment's root view, so the back handling
        // is expected to act on key up.
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("Recipes", main.getSupportActionBar().getTitle());
        assertEquals(-1, NavigationDrawerAdapter.selectedItem);
    }

    @Test
    public void drawerItemShowsCategoriesAndClosesDrawer() {
        DrawerLayout drawerLayout = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        // Opening the drawer animates, so the drawer has to settle before it is checked.
        drawerLayout.openDrawer(GravityCompat.START);
        settle(drawerLayout);
        assertTrue(drawerLayout.isDrawerOpen(GravityCompat.START));
        MenuFragment before = (MenuFragment) main.getSupportFragmentManager().findFragmentById(R.id.container_body);

        ListView drawer = (ListView) main.getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer).getView();
        // Position 0 reaches FragmentDrawer's item listener, which calls displayView.
        drawer.performItemClick(null, 0, 0);
        settle(drawerLayout);
        // displayView puts a new MenuFragment into the content area, so the fragment found now
        // must be a different instance from before.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container_body) != before);
        assertFalse(drawerLayout.isDrawerOpen(GravityCompat.START));
    }

    /**
     * The drawer's opening and closing are scroller animations. Fifty rounds of idling the main
     * looper and calling computeScroll let them finish before the drawer's state is read.
     */
    private void settle(DrawerLayout drawerLayout) {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            drawerLayout.computeScroll();
        }
    }
}
