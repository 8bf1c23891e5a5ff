/*
 * Item click handler for a MainActivity list that turns on actionButton through the activity's
 * view binding, whichever item was clicked.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import databinding.ActivityMainBinding;

import kotlin.jvm.internal.Intrinsics;

import pl.v4s.splendi.MainActivity;

/**
 * Enables the action button once an item is clicked.
 */
public final class EnableOnSelectListener implements AdapterView.OnItemClickListener {
    public final MainActivity activity;

    public EnableOnSelectListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {

        MainActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ActivityMainBinding binding = activity.binding;
        // A click while binding is still null throws UninitializedPropertyAccessException naming
        // binding, instead of a plain NullPointerException.
        if (binding != null) {
            binding.actionButton.setEnabled(true);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
