/*
 * Builds the navigation drawer as a ListView with a single row, the recipe title string. It
 * publishes the row adapter in a static field so other screens can reach it. Tapping the row asks
 * the hosting MainActivity to show the categories again and close the drawer.
 */
package quatano.recipe.collection.gujarati;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.Arrays;

/**
 * The navigation drawer's list. Its adapter is static, so that the screen it opens can mark its
 * own row.
 */
public class FragmentDrawer extends Fragment {

    /**
     * This field is reassigned on every onCreateView, so it refers to the newest drawer list; it
     * stays null until the first view is created.
     */
    public static NavigationDrawerAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = (ListView) inflater.inflate(R.layout.fragment_drawer, container, false);
        adapter = new NavigationDrawerAdapter(getActivity(), Arrays.asList(getString(R.string.nav_item_recipe)));
        listView.setAdapter(adapter);
        // The cast needs the fragment to be hosted by MainActivity. The position is not used,
        // since the list has one row.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((MainActivity) getActivity()).displayView();
            }
        });
        return listView;
    }
}
