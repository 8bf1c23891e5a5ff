/*
 * Kotlin Function0 whose invoke reloads MainActivity data and then updates its views and layout,
 * returning Unit.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import pl.v4s.splendi.MainActivity;

public final class MainActivityUpdateTask extends Lambda implements Function0 {
    public final MainActivity activity;

    public MainActivityUpdateTask(MainActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // The views and layout are updated only after refreshData returns, so they use the
        // reloaded data.
        MainActivity.refreshData(this.activity);
        this.activity.updateViews();
        this.activity.updateLayout();
        return Unit.INSTANCE;
    }
}
