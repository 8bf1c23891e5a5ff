/*
 * Wraps a MainActivity refresh as a Kotlin no-argument function whose invoke always returns Unit.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import pl.v4s.splendi.MainActivity;

public final class MainActivityRefreshTask extends Lambda implements Function0 {
    public final MainActivity activity;

    public MainActivityRefreshTask(MainActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // The data is reloaded first, then the views and then the layout are updated.
        MainActivity.refreshData(this.activity);
        this.activity.updateViews();
        this.activity.updateLayout();
        return Unit.INSTANCE;
    }
}
