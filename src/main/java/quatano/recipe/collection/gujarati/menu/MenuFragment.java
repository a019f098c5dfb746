/*
 * Shows the recipe categories as a list of full-width image cards and opens the recipe list for
 * the tapped category. Each time its view is created it marks the first drawer entry as selected,
 * attaches a banner, advances the interstitial counter, ensures the database copy exists and loads
 * the category rows from DatabaseHelper into menuItems. RecipeMenuAdapter reads menuItems by
 * position. A key listener restores the action bar title and clears the drawer selection when Back
 * is released.
 */
package quatano.recipe.collection.gujarati.menu;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import quatano.recipe.collection.gujarati.Constant;
import quatano.recipe.collection.gujarati.DatabaseHelper;
import quatano.recipe.collection.gujarati.FragmentDrawer;
import quatano.recipe.collection.gujarati.MainActivity;
import quatano.recipe.collection.gujarati.NavigationDrawerAdapter;
import quatano.recipe.collection.gujarati.R;
import quatano.recipe.collection.gujarati.recipe.RecipeListActivity;

public class MenuFragment extends Fragment {

    private DatabaseHelper databaseHelper;
    private ListView listView;
    private List<MenuItem> menuItems = new ArrayList<>();
    /**
     * Static, so it is shared by every instance; setAdapter scrolls the list to this index each
     * time the list is bound.
     */
    public static int currentPosition = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_menu, container, false);

        NavigationDrawerAdapter.selectedItem  = 0;
        // The drawer's adapter is shared static state, so it must be told to redraw after
        // selectedItem changes.
        FragmentDrawer.adapter.notifyDataSetChanged();

        listView = (ListView) rootView.findViewById(R.id.listView);

        LinearLayout adView = (LinearLayout) rootView.findViewById(R.id.adView);
        Constant.ShowAds(adView, getActivity());
        // Counts toward the interstitial threshold each time this view is created, not on each
        // tap.
        Constant.ShowFullScreenAds(getActivity());

        try {
            databaseHelper = new DatabaseHelper(getActivity());
            databaseHelper.CopyDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }

        setAdapter();

        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    MainActivity.setActionbarTitle(getString(R.string.nav_item_recipe));
                    NavigationDrawerAdapter.selectedItem = -1;
                }
                // Returning false leaves the Back press unconsumed, so the default back handling
                // still runs after the title reset.
                return false;
            }
        });

        return rootView;
    }

    private void setAdapter() {
        // Replaces the list wholesale with the rows DatabaseHelper returns for the given table
        // name; the adapter then reads menuItems directly.
        menuItems = databaseHelper.getMenu("receipeTitle");
        RecipeMenuAdapter recipeAdapter = new RecipeMenuAdapter();
        listView.setAdapter(recipeAdapter);
        listView.setSelection(currentPosition);
    }

    /**
     * Caches a row's child views in the row's tag so that recycled rows skip findViewById.
     */
    private class ViewHolder {
        private View view;
        private LinearLayout linearLayout;
        private ImageView imageView;
        private TextView textView;
    }

    private class RecipeMenuAdapter extends BaseAdapter {

        private int lastPosition = 0;

        @Override
        public int getCount() {
            return menuItems.size();
        }

        @Override
        public Object getItem(int position) {
            return menuItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder;
            if(convertView == null){
                // Sizing and font setup happen only when a row is first inflated, and recycled
                // rows keep them. Each card is one third of the screen height, e.g. 640 px on a
                // 1920 px tall display.
                convertView = getActivity().getLayoutInflater().inflate(R.layout.list_item_menu, parent, false);

                viewHolder = new ViewHolder();
                viewHolder.view = convertView.findViewById(R.id.view);
                viewHolder.view.getLayoutParams().height = Constant.screenHeight/3;

                viewHolder.linearLayout = (LinearLayout) convertView.findViewById(R.id.linearLayout);
                viewHolder.textView = (TextView) convertView.findViewById(R.id.textView);
                viewHolder.textView.setTypeface(Constant.fontGujarati, Typeface.BOLD);
                viewHolder.textView.setSingleLine(true);
                viewHolder.textView.setSelected(true);
                viewHolder.textView.setEllipsize(TextUtils.TruncateAt.END);
                viewHolder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
                viewHolder.imageView.getLayoutParams().height = Constant.screenHeight / 3;
                viewHolder.imageView.getLayoutParams().width = Constant.screenWidth;

                convertView.setTag(viewHolder);
            }
            else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Moves the overlay and the title to the top of their parents' drawing order, above
            // sibling views such as the image.
            viewHolder.view.bringToFront();
            viewHolder.textView.bringToFront();
            viewHolder.textView.setText(menuItems.get(position).getHead());

            try
            {
                // The image is stored as a drawable name and resolved to a resource ID when the
                // row is bound; getIdentifier returns 0 for an unknown name.
                int resourceID =  getActivity().getResources().getIdentifier(menuItems.get(position).getImage(), "drawable", getActivity().getPackageName());
                viewHolder.imageView.setImageResource(resourceID);
            }
            catch (Exception ex){
                ex.printStackTrace();
            }

            // A fresh listener is set on every bind so it captures this position, which keeps a
            // recycled row from opening the category of its earlier position.
            viewHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), RecipeListActivity.class);
                    intent.putExtra("categoryID", menuItems.get(position).getCategoryId());
                    // Started from the fragment with request code 100, so any result is delivered
                    // back to this fragment.
                    startActivityForResult(intent, 100);
                }
            });

            return convertView;
        }
    }
}
