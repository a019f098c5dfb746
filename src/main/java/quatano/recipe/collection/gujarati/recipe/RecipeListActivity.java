/*
 * Lists the recipes of one category in a single-column grid. onCreate loads that category from
 * DatabaseHelper into the static recipeItems, which RecipeActivity also reads. It then attaches an
 * adapter that draws each row from that list. Tapping a row opens RecipeActivity with the row
 * position and categoryID, so the detail screen indexes the same list.
 */
package quatano.recipe.collection.gujarati.recipe;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import quatano.recipe.collection.gujarati.Constant;
import quatano.recipe.collection.gujarati.DatabaseHelper;
import quatano.recipe.collection.gujarati.R;

public class RecipeListActivity extends ActionBarActivity {
	private int categoryID;
	/**
	 * Shared with RecipeActivity and replaced by assignment on each load rather than edited. It
	 * starts empty in a new process.
	 */
	public static List<RecipeItem> recipeItems = new ArrayList<RecipeItem>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recipe_list);
		Constant.ShowAds((LinearLayout) findViewById(R.id.adView), RecipeListActivity.this);
		Constant.ShowFullScreenAds(RecipeListActivity.this);
		// Without a "categoryID" extra this stays 0 and no load runs, so the list keeps whatever
		// it held before. That 0 is still forwarded to RecipeActivity.
		categoryID = 0;
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			if (bundle.containsKey("categoryID")) {
				categoryID = bundle.getInt("categoryID");
				DatabaseHelper databaseHelper = new DatabaseHelper(RecipeListActivity.this);
				recipeItems = databaseHelper.getMenuDetail(categoryID);
			}
		}

		GridView gridView = (GridView) findViewById(R.id.gridView);
		// One column makes the grid behave as a vertical list with full-width rows.
		gridView.setNumColumns(1);
		// The adapter reads recipeItems on every call, so it always sees the list assigned above.
		RecipeAdapter adapter = new RecipeAdapter();
		gridView.setAdapter(adapter);
	}

	private class RecipeAdapter extends BaseAdapter {
		private int lastPosition = 0;

		@Override
		public int getCount() {
			return recipeItems.size();
		}

		@Override
		public Object getItem(int position) {
			return recipeItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// A null convertView means a new row: views are looked up, styled and sized once, and
			// the holder is stored as the tag. Recycled rows skip this and fetch the holder back.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.list_item_menu, parent, false);
				viewHolder = new ViewHolder();
				viewHolder.view = convertView.findViewById(R.id.view);
				// The overlay view and image are a third of the screen height; for example, 1920
				// px gives 640 px per row.
				viewHolder.view.getLayoutParams().height = Constant.screenHeight / 3;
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
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// Raises the overlay and title above the image within their parent, so the title is
			// drawn over the picture.
			viewHolder.view.bringToFront();
			viewHolder.textView.bringToFront();
			viewHolder.textView.setText(recipeItems.get(position).getTitle());
			try {
				// Returns 0 when no drawable has the item's image name; the catch keeps a failure
				// here from breaking the row.
				int resourceID = getResources().getIdentifier(recipeItems.get(position).getImg(), "drawable", getPackageName());
				viewHolder.imageView.setImageResource(resourceID);
			} catch (Exception exp) {
				exp.printStackTrace();
			}
			// The listener is set on every bind, not only at inflation, so a recycled row opens
			// the position it now shows.
			viewHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(RecipeListActivity.this, RecipeActivity.class);
					// RecipeActivity uses this position as an index into recipeItems.
					intent.putExtra("index", position);
					intent.putExtra("categoryID", categoryID);
					// Started for a result with request code 100; RecipeActivity finishes without
					// setting one.
					startActivityForResult(intent, 100);
				}
			});

			return convertView;
		}

		private class ViewHolder {
			private View view;
			private LinearLayout linearLayout;
			private TextView textView;
			private ImageView imageView;
		}
	}

	/**
	 * Closes the list and returns to the screen below it.
	 */
	public void onBackPressed() {
		finish();
	}
}
