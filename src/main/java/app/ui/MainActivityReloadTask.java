package app.ui;

import pl.v4s.splendi.MainActivity;

/**
 * Runs the activity's data refresh before its view and layout updates.
 */
public final class MainActivityReloadTask extends t2.f_2 implements s2.a_2 {
    public final MainActivity activity;

    public MainActivityReloadTask(MainActivity activity) {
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
