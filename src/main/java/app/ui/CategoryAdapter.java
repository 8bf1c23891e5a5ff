/*
 * Spinner adapter that reports one fewer item than its list, so with four strings only the first
 * three appear, and an empty list still reports 0.
 */
package app.ui;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

public final class CategoryAdapter extends ArrayAdapter<String> {
    public CategoryAdapter(Context context, List<String> items) {
        super(context, android.R.layout.simple_spinner_dropdown_item, items);
    }

    // The last item is left out of the dropdown
    @Override
    public final int getCount() {
        int count = super.getCount();
        return count > 0 ? count - 1 : count;
    }
}
