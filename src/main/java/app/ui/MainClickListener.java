/*
 * Click handler for MainActivity. Kind 0 takes a photo, kind 1 opens InfoActivity sliding up, and
 * any other kind calls handleAction.
 */
package app.ui;

import android.content.Intent;
import android.hardware.Camera;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import pl.v4s.splendi.InfoActivity;
import pl.v4s.splendi.MainActivity;
import pl.v4s.splendi.R;

public final class MainClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public MainClickListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch(kind) {
            case 0: {
                MainActivity ma = activity;
                Intrinsics.checkNotNullParameter(ma, "this$0");
                if (ma.cameraReady) {
                    // Cleared before takePicture, so further taps are ignored until cameraReady is
                    // set again and a second capture cannot start while one is running.
                    ma.cameraReady = false;
                    Camera camera = ma.camera;
                    if (camera != null) {
                        // With no shutter or raw callbacks, only the JPEG result is delivered, to
                        // the activity itself as the callback.
                        camera.takePicture(null, null, ma);
                    }
                }
                return;
            }
            case 1: {
                MainActivity ma = activity;
                Intrinsics.checkNotNullParameter(ma, "this$0");
                ma.startActivity(new Intent(ma, InfoActivity.class));
                // Only an entry animation is given, so the activity underneath leaves with none.
                ma.overridePendingTransition(R.anim.slide_in_up, 0);
                return;
            }
            default: {
                MainActivity ma = activity;
                Intrinsics.checkNotNullParameter(ma, "this$0");
                ma.handleAction();
            }
        }
    }
}
