package app.ui;

import pl.v4s.splendi.MainActivity;

/**
 * Runs the three activity steps in a fixed order: data refresh, view update, then layout update.
 */
public final class MainActivityUpdateTask extends t2.f_2 implements s2.a_2 {
    public final MainActivity activity;

    public MainActivityUpdateTask(MainActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object a() {
        MainActivity.refreshData(this.activity);
        this.activity.updateViews();
        this.activity.updateLayout();
        return l2.e_2.a;
    }
}
