/*
 * Tells a GridLayoutManager how many spans each position in the prediction list takes. It looks
 * the item up in the activity adapter's current item list and sizes it by its PredictionItem
 * subtype.
 */
package app.ui;

import androidx.recyclerview.widget.GridLayoutManager;

import java.util.List;

import pl.v4s.splendi.PredictionActivity;
import pl.v4s.splendi.model.PredictionItem;

public final class PredictionSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final PredictionActivity activity;

    public PredictionSpanSizeLookup(PredictionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final int getSpanSize(int position) {
        List items = this.activity.adapter.getItemList();
        // A position outside 0 to size-1, such as -1 or size, yields null, and null also gets the
        // two-span default.
        PredictionItem item = (PredictionItem) (position >= 0 && position <= items.size() - 1 ? items.get(position) : null);

        // Buttons and items of any other kind take two spans, product items take one
        byte spanSize = 2;
        if (!(item instanceof PredictionItem.Button) && item instanceof PredictionItem.Item) {
            spanSize = 1;
        }

        return spanSize;
    }
}
