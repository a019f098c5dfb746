/*
 * Holds one recipe's title, description, kruti text and image drawable name, set once by the
 * constructor and then only read.
 */
package quatano.recipe.collection.gujarati.recipe;

public class RecipeItem {
	private String title, img;
	private String kruti, desc;

	public RecipeItem(String title, String desc, String kruti, String img) {
		this.title = title;
		this.desc = desc;
		this.kruti = kruti;
		this.img = img;
	}

	public String getTitle() {
		return title;
	}

	public String getDesc() {
		return desc;
	}

	public String getKruti() {
		return kruti;
	}

	public String getImg() {
		return img;
	}
}
