/*
 * Immutable value holding one category row: its numeric ID, display title and drawable image name,
 * as read by the menu adapter.
 */
package quatano.recipe.collection.gujarati.menu;

public class MenuItem {

    private int cat_id;
    private String head, img;

    public MenuItem(int category_id, String title, String image_name) {
        this.cat_id = category_id;
        this.head = title;
        this.img = image_name;
    }

    public String getHead() {
        return head;
    }

    public String getImage() {
        return img;
    }

    public int getCategoryId() {
        return cat_id;
    }
}
