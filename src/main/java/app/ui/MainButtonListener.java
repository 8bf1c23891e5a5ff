/*
 * Button handler for MainActivity whose kind picks the action. Kind 0 opens the system picker for
 * an image. Kind 1 and any other value mark the pending request cancelled and hand a refresh or
 * reload task to MainActivity.dispatch.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import pl.v4s.splendi.MainActivity;

public final class MainButtonListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public MainButtonListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                MainActivity ma = activity;
                Intrinsics.checkNotNullParameter(ma, "this$0");
                Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                intent.setType("image/*");
                // Only openable images are offered, and the result returns to MainActivity tagged
                // with pickImageRequestCode.
                intent.addCategory("android.intent.category.OPENABLE");
                ma.startActivityForResult(intent, ma.pickImageRequestCode);
                return;
            }
            case 1: {
                MainActivity ma = activity;
                Intrinsics.checkNotNullParameter(ma, "this$0");
                // Set before dispatching, so a PredictionRequestTask still waiting on the network
                // discards its reply and stays silent on failure.
                ma.requestCancelled = true;
                MainActivity.dispatch(ma, new MainActivityRefreshTask(ma));
                return;
            }
            default: {
                MainActivity ma = activity;
                Intrinsics.checkNotNullParameter(ma, "this$0");
                ma.requestCancelled = true;
                MainActivity.dispatch(ma, new MainActivityReloadTask(ma));
            }
        }
    }
}
