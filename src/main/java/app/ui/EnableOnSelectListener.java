package app.ui;

import android.view.View;
import android.widget.AdapterView;

import databinding.ActivityMainBinding;

import pl.v4s.splendi.MainActivity;

import t2.e_2;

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
        int init = MainActivity.INIT_MARKER;
        e_2.e(activity, "this$0");
        ActivityMainBinding binding = activity.binding;
        if (binding != null) {
            binding.actionButton.setEnabled(true);
        } else {
            e_2.i("binding");
            throw null;
        }
    }
}
