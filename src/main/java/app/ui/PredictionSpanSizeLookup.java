package app.ui;

import androidx.recyclerview.widget.GridLayoutManager;

import java.util.ArrayList;

import model.PredictionItem;
import pl.v4s.splendi.PredictionActivity;

public final class PredictionSpanSizeLookup extends GridLayoutManager.c {
    public final PredictionActivity activity;

    public PredictionSpanSizeLookup(PredictionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final int c(int position) {
        ArrayList items = this.activity.adapter.items;
        // Positions outside the list give null, which falls through to the two-span default, so no
        // index error is thrown.
        PredictionItem item = (PredictionItem) (position >= 0 && position <= items.size() - 1 ? items.get(position) : null);

        // Headers and items of any other kind take two spans, entries take one
        byte spanSize = 2;
        if (!(item instanceof PredictionItem.Header) && item instanceof PredictionItem.Entry) {
            spanSize = 1;
        }

        return spanSize;
    }
}
