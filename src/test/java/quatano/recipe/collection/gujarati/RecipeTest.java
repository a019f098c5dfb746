/*
 * Robolectric tests of a category's recipe grid, of the recipe page, and of DatabaseHelper's copy.
 * The database is copied before each test so the activities can query it. The recipe page gets
 * only an index extra. The tests check that it shows the right recipe after the list has been
 * opened, and also when RecipeListActivity.recipeItems has been emptied. The last test checks that
 * CopyDatabase leaves an existing file alone.
 */
package quatano.recipe.collection.gujarati;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import quatano.recipe.collection.gujarati.recipe.RecipeActivity;
import quatano.recipe.collection.gujarati.recipe.RecipeListActivity;

@RunWith(RobolectricTestRunner.class)
public class RecipeTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void copyDatabase() throws Exception {
        // CopyDatabase returns at once if the file exists, so running it before every test keeps
        // one copy.
        new DatabaseHelper(context).CopyDatabase();
    }

    private RecipeListActivity openCategory(int categoryID) {
        Intent intent = new Intent(context, RecipeListActivity.class).putExtra("categoryID", categoryID);
        // The intent carries categoryID into the activity; setup then runs it through resume so
        // the grid is filled.
        return Robolectric.buildActivity(RecipeListActivity.class, intent).setup().get();
    }

    @Test
    public void listShowsTheCategorysRecipesAndOpensOne() {
        RecipeListActivity list = openCategory(3);
        GridView gridView = (GridView) list.findViewById(R.id.gridView);
        // Category 3 is expected to hold two recipes, and the row at position 1 is the second of
        // them.
        assertEquals(2, gridView.getAdapter().getCount());
        View row = gridView.getAdapter().getView(1, null, gridView);
        assertEquals("સેવ ટામેટા", ((TextView) row.findViewById(R.id.textView)).getText().toString());

        // The click is handled on the row's linearLayout, so that view is clicked rather than the
        // grid.
        row.findViewById(R.id.linearLayout).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(RecipeActivity.class.getName(), intent.getComponent().getClassName());
        // The row passes its grid position, 1, as the index extra.
        assertEquals(1, intent.getIntExtra("index", -1));

        // The system may kill the process while the recipe is in the background and recreate it alone.
        RecipeListActivity.recipeItems = new ArrayList<>();
        // With the shared list emptied, this name check shows that the recipe page found its
        // recipe without the list built by the grid.
        RecipeActivity recipe = Robolectric.buildActivity(RecipeActivity.class, intent).setup().get();
        assertEquals("સેવ ટામેટા", ((TextView) recipe.findViewById(R.id.txtName)).getText().toString());
    }

    @Test
    public void recipeShowsIngredientsAndSwitchesToMethod() {
        // Category 2 is opened first. Index 1 is then expected to show મોહનથાળ, the category's
        // second recipe.
        openCategory(2);
        Intent intent = new Intent(context, RecipeActivity.class).putExtra("index", 1);
        RecipeActivity recipe = Robolectric.buildActivity(RecipeActivity.class, intent).setup().get();
        TextView description = (TextView) recipe.findViewById(R.id.txtDescription);
        Button ingredients = (Button) recipe.findViewById(R.id.btnIngrediant);
        Button method = (Button) recipe.findViewById(R.id.btnMethod);
        int primary = context.getResources().getColor(R.color.colorPrimary);
        // The ingredient lines are shown joined by newlines.
        String ingredientText = "૨ કપ ચણાનો કરકરો લોટ\n૧ કપ ઘી\n૧ કપ ખાંડ\n૨ ચમચી દૂધ";

        assertEquals("મોહનથાળ", ((TextView) recipe.findViewById(R.id.txtName)).getText().toString());
        assertNotNull(((ImageView) recipe.findViewById(R.id.imageViewMain)).getDrawable());
        assertEquals(ingredientText, description.getText().toString());
        // The page opens on the ingredients, and their button starts with the primary background.
        assertEquals(primary, ((ColorDrawable) ingredients.getBackground()).getColor());

        // Method swaps the description to the method text and takes the primary background.
        // Ingredients, now inactive, shows primary-coloured text instead.
        method.performClick();
        assertEquals("લોટમાં ઘી અને દૂધનો ધાબો દો.\nઘીમાં લોટ શેકો.\nચાસણી ઉમેરી થાળીમાં ઠારો.", description.getText().toString());
        assertEquals(primary, ((ColorDrawable) method.getBackground()).getColor());
        assertEquals(primary, ingredients.getCurrentTextColor());

        // Clicking Ingredients swaps the styles back and restores the ingredient text exactly.
        ingredients.performClick();
        assertEquals(primary, ((ColorDrawable) ingredients.getBackground()).getColor());
        assertEquals(primary, method.getCurrentTextColor());
        assertEquals(ingredientText, description.getText().toString());
    }

    @Test
    public void copyKeepsADatabaseThatIsThere() throws Exception {
        File file = context.getDatabasePath("recipes.db");
        // Three arbitrary bytes make a file that is already there. If CopyDatabase overwrote it,
        // the length would no longer be 3.
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        new DatabaseHelper(context).CopyDatabase();
        assertEquals(3, file.length());
    }
}
