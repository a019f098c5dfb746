/*
 * Copies the recipes.db asset into the app's database path and reads categories and recipes from
 * that copy. CopyDatabase must have run before getMenu or getMenuDetail, because both open the
 * copied file read-only through open() and cannot open a file that is not there. Each query opens
 * its own connection and reads every row into a new list in id order. It then closes the cursor
 * and the database before returning, so no connection outlives a call.
 */
package quatano.recipe.collection.gujarati;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import quatano.recipe.collection.gujarati.menu.MenuItem;
import quatano.recipe.collection.gujarati.recipe.RecipeItem;

/**
 * Reads the recipe database that ships in the assets. Categories are rows of a title table, such
 * as receipeTitle; recipes are rows of receipeDetail, joined to their category by category_id.
 */
public class DatabaseHelper {

    /**
     * The same name is used for the asset and for the copy under the database path, so open()
     * finds what CopyDatabase wrote.
     */
    private static final String DB_NAME = "recipes.db";

    private Context context;

    public DatabaseHelper(Context context) {
        this.context = context;
    }

    /**
     * Copies the database from the assets to the app's database path, unless it is there already.
     */
    public void CopyDatabase() throws IOException {
        // An existing file is kept as it is, even if it differs from the asset; RecipeTest checks
        // that a three-byte file survives a call.
        File file = context.getDatabasePath(DB_NAME);
        if (file.exists()) {
            return;
        }
        // The databases directory may not exist yet, and FileOutputStream does not create missing
        // parent directories.
        file.getParentFile().mkdirs();
        InputStream input = context.getAssets().open(DB_NAME);
        OutputStream output = new FileOutputStream(file);
        byte[] buffer = new byte[8192];
        int length;
        // Copies in 8 KB chunks until read returns -1 at the end of the asset.
        while ((length = input.read(buffer)) > 0) {
            output.write(buffer, 0, length);
        }
        output.close();
        input.close();
    }

    /**
     * Gives one MenuItem per row of the named table, built from id, title and image. An empty
     * table gives an empty list.
     */
    public List<MenuItem> getMenu(String table) {
        List<MenuItem> items = new ArrayList<>();
        SQLiteDatabase db = open();
        Cursor cursor = db.rawQuery("SELECT id, title, image FROM " + table + " ORDER BY id", null);
        while (cursor.moveToNext()) {
            items.add(new MenuItem(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
        }
        cursor.close();
        db.close();
        return items;
    }

    public List<RecipeItem> getMenuDetail(int categoryId) {
        List<RecipeItem> items = new ArrayList<>();
        SQLiteDatabase db = open();
        // The id is passed as a bound argument. A category with no recipes yields an empty list.
        Cursor cursor = db.rawQuery("SELECT title, ingredients, method, image FROM receipeDetail WHERE category_id = ? ORDER BY id",
                new String[]{String.valueOf(categoryId)});
        while (cursor.moveToNext()) {
            items.add(new RecipeItem(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
        }
        cursor.close();
        db.close();
        return items;
    }

    /**
     * The default cursor factory is used. Each caller closes the handle it gets.
     */
    private SQLiteDatabase open() {
        return SQLiteDatabase.openDatabase(context.getDatabasePath(DB_NAME).getPath(), null, SQLiteDatabase.OPEN_READONLY);
    }
}
