/*
 * Navigation click handler whose owner must match the kind, or the cast in onClick throws
 * ClassCastException.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

import pl.v4s.splendi.DetailsActivity;
import pl.v4s.splendi.MainActivity;
import pl.v4s.splendi.PredictionActivity;

/**
 * Shared click listener for simple navigation buttons.
 *
 * kind 0: goes back from DetailsActivity; any other kind: returns from PredictionActivity to MainActivity.
 */
public final class NavClickListener implements View.OnClickListener {
    public final int kind;
    public final AppCompatActivity owner;

    public NavClickListener(AppCompatActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                DetailsActivity activity = (DetailsActivity) owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Goes through onBackPressed, so the activity's own back handling runs.
                activity.onBackPressed();
                return;
            }
            default: {
                PredictionActivity activity = (PredictionActivity) owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intent intent = new Intent(activity, MainActivity.class);
                // With CLEAR_TOP, if MainActivity is already in the task, the activities above it,
                // this PredictionActivity included, are closed instead of a new MainActivity being
                // stacked on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
            }
        }
    }
}
