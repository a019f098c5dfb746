package quatano.recipe.collection.gujarati;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;

import quatano.recipe.collection.gujarati.menu.MenuFragment;

/**
 * The main screen: the recipe categories, with the navigation drawer beside them.
 */
public class MainActivity extends ActionBarActivity {

    private static ActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        actionBar = getSupportActionBar();
        setActionbarTitle(getString(R.string.nav_item_recipe));
        displayView();
    }

    public static void setActionbarTitle(String title) {
        actionBar.setTitle(title);
    }

    /**
     * Shows the categories in the content area and closes the drawer.
     */
    public void displayView() {
        getSupportFragmentManager().beginTransaction().replace(R.id.container_body, new MenuFragment()).commit();
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawers();
    }
}
