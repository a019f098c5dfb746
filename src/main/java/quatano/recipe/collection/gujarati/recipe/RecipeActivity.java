/*
 * Builds the recipe detail screen. onCreate reads the index extra, reloads the shared list if it
 * is empty, sizes and styles the views, then fills the title, image and text from the item at that
 * index. ChangeSelection is wired to both tab buttons. It recolours them so the tapped one gets
 * the primary background, and it swaps the text between getDesc and getKruti.
 * Constant.ShowFullScreenAds is called once in onCreate and again on every tab tap.
 */
package quatano.recipe.collection.gujarati.recipe;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import quatano.recipe.collection.gujarati.Constant;
import quatano.recipe.collection.gujarati.DatabaseHelper;
import quatano.recipe.collection.gujarati.R;

/**
 * Detail screen for one recipe. It reads the recipe from the static list that RecipeListActivity
 * filled, so index only means something against that list; the categoryID extra reloads it when empty.
 */
public class RecipeActivity extends ActionBarActivity {
	ImageView imgViewMain, imgViewShare;
	TextView txtName, txtDescription;
	Button btnMethod, btnIngrediant;
	ScrollView scrollView;
	/**
	 * Stays 0 when no "index" extra is passed, so the first recipe in the shared list is shown.
	 */
	int index;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recipe);
		Constant.ShowAds((LinearLayout) findViewById(R.id.adView), this);
		Constant.ShowFullScreenAds(this);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			if (bundle.containsKey("index")) {
				index = bundle.getInt("index");
			}
			// The list is empty when the system recreated this screen alone in a new process.
			if (RecipeListActivity.recipeItems.isEmpty() && bundle.containsKey("categoryID")) {
				RecipeListActivity.recipeItems = new DatabaseHelper(this).getMenuDetail(bundle.getInt("categoryID"));
			}
		}

		scrollView = (ScrollView) findViewById(R.id.scrollView);

		txtName = (TextView) findViewById(R.id.txtName);

		btnIngrediant = (Button) findViewById(R.id.btnIngrediant);
		btnIngrediant.setTypeface(Constant.fontGujarati, Typeface.BOLD);

		btnMethod = (Button) findViewById(R.id.btnMethod);
		btnMethod.setTypeface(Constant.fontGujarati, Typeface.BOLD);

		txtDescription = (TextView) findViewById(R.id.txtDescription);
		txtDescription.setTypeface(Constant.fontGujarati, Typeface.BOLD);

		imgViewShare = (ImageView) findViewById(R.id.imgShare);
		imgViewMain = (ImageView) findViewById(R.id.imageViewMain);

		// Each button and the share icon get a twelfth of the screen height; for example, 1920 px
		// gives 160 px. Integer division means a screenHeight of 0 gives zero-height views.
		btnIngrediant.getLayoutParams().height = Constant.screenHeight / 12;
		btnMethod.getLayoutParams().height = Constant.screenHeight / 12;

		imgViewShare.getLayoutParams().height = Constant.screenHeight / 12;
		imgViewShare.getLayoutParams().width = Constant.screenHeight / 12;

		// The icon is sized above but hidden; GONE also removes it from the layout, so it takes no
		// space.
		imgViewShare.setVisibility(View.GONE);

		btnIngrediant.setTypeface(Constant.fontGujarati, Typeface.BOLD);
		btnIngrediant.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// v is the button this listener was attached to, so ChangeSelection can match it
				// by reference against the fields.
				ChangeSelection((Button) v);
			}
		});

		btnMethod.setTypeface(Constant.fontGujarati, Typeface.BOLD);
		btnMethod.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ChangeSelection((Button) v);
			}
		});

		txtName.setTypeface(Constant.fontGujarati, Typeface.BOLD);
		txtName.setSelected(true);
		// get(index) throws if the shared list is empty or shorter than index, so this screen must
		// be opened from the list screen, which also passes the categoryID to reload the list from.
		txtName.setText(RecipeListActivity.recipeItems.get(index).getTitle());

		try {
			// getIdentifier finds the drawable by the item's image name and returns 0 when none
			// matches. The catch keeps a failed lookup from stopping the description from being
			// filled below.
			int resourceID = getResources().getIdentifier(RecipeListActivity.recipeItems.get(index).getImg(), "drawable", getPackageName());
			imgViewMain.setImageResource(resourceID);
		} catch (Exception exp) {
			exp.printStackTrace();
		}
		txtDescription.setText(RecipeListActivity.recipeItems.get(index).getDesc());
		txtDescription.setTypeface(Constant.fontGujarati, Typeface.BOLD);
	}

	/**
	 * Picks the tab by comparing references, so only btnIngrediant and btnMethod change colours
	 * and text. The index is the same one onCreate used, so both tabs read the same recipe.
	 */
	public void ChangeSelection(Button btn) {
		if (btn == btnIngrediant) {
			btnIngrediant.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
			btnMethod.setBackgroundColor(getResources().getColor(R.color.colorWhite));
			btnIngrediant.setTextColor(getResources().getColor(R.color.colorWhite));
			btnMethod.setTextColor(getResources().getColor(R.color.colorPrimary));
			// This is the same text onCreate puts into txtDescription at start.
			txtDescription.setText(RecipeListActivity.recipeItems.get(index).getDesc());

		} else if (btn == btnMethod) {
			btnIngrediant.setBackgroundColor(getResources().getColor(R.color.colorWhite));
			btnMethod.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
			btnIngrediant.setTextColor(getResources().getColor(R.color.colorPrimary));
			btnMethod.setTextColor(getResources().getColor(R.color.colorWhite));
			// The method tab shows the item's kruti text in the same TextView, replacing the
			// description.
			txtDescription.setText(RecipeListActivity.recipeItems.get(index).getKruti());
		}
		// Runs after either branch, and also for a button that matches neither.
		Constant.ShowFullScreenAds(RecipeActivity.this);
	}

	/**
	 * Ends the screen without setting a result, so the list's startActivityForResult request gets
	 * the default cancelled result.
	 */
	public void onBackPressed() {
		finish();
	}
}
