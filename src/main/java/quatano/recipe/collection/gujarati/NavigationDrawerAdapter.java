/*
 * Draws the drawer titles with the platform's one-line list row and colours the row whose position
 * equals selectedItem. Because selectedItem is static, every adapter instance shares one mark, and
 * it outlives the fragment's view. A changed value shows only when the list next asks for its
 * rows.
 */
package quatano.recipe.collection.gujarati;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The drawer's rows. The row at selectedItem is drawn in the primary colour; -1 marks none.
 */
public class NavigationDrawerAdapter extends ArrayAdapter<String> {

    public static int selectedItem = -1;

    public NavigationDrawerAdapter(Context context, List<String> titles) {
        super(context, android.R.layout.simple_list_item_1, titles);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) super.getView(position, convertView, parent);
        // Both colours are set on every call, because a recycled convertView would otherwise keep
        // the highlight of the row it showed last.
        boolean selected = position == selectedItem;
        textView.setBackgroundColor(selected ? getContext().getResources().getColor(R.color.colorPrimary) : Color.TRANSPARENT);
        textView.setTextColor(selected ? Color.WHITE : Color.BLACK);
        return textView;
    }
}
