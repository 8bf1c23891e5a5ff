/*
 * Sets how a window draws its status bar and whether the status bar is light. Below API 30 it uses
 * window flags and decor-view system UI visibility flags. From API 30 it uses WindowCompat,
 * WindowInsetsController and a SystemBarsInsetsListener attached to root. With fullscreen true,
 * content is laid out behind the system bars. Root is only used on the API 30 path.
 */
package app.ui;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;

public final class SystemBarsHelper {
    public static final void setSystemBarsStyle(Window window, ViewGroup root, boolean fullscreen, boolean lightStatusBar) {
        if (Build.VERSION.SDK_INT < 30) {
            // Removing the translucent-status flag and asking the window to draw system bar
            // backgrounds lets the window paint its own status bar color.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            View decorView = window.getDecorView();
            int visibility;
            // The resulting flags are: fullscreen with light gives LIGHT_STATUS_BAR |
            // LAYOUT_STABLE | LAYOUT_FULLSCREEN (set by the second call below), fullscreen alone
            // gives only the two layout flags, light alone gives LIGHT_STATUS_BAR, and neither
            // gives 0.
            if (fullscreen) {
                visibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            } else {
                visibility = lightStatusBar ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0;
            }

            decorView.setSystemUiVisibility(visibility);
            // The non-short-circuit & gives the same result as && here, because both operands are
            // plain booleans.
            if (fullscreen & lightStatusBar) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        } else if (Build.VERSION.SDK_INT >= 30) {
            // Passing false when fullscreen lets the decor view stop fitting system windows, so
            // the content draws under the bars.
            WindowCompat.setDecorFitsSystemWindows(window, !fullscreen);

            // The controller may be null, so each appearance call below is guarded.
            WindowInsetsController insetsController = window.getInsetsController();
            // The second argument is the mask, so the light bit is set when lightStatusBar is true and
            // cleared otherwise.
            if (lightStatusBar) {
                if (insetsController != null) {
                    insetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                }
            } else if (insetsController != null) {
                insetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
            }

            // A new listener is installed on every call and replaces any insets listener already
            // set on root.
            SystemBarsInsetsListener insetsListener = new SystemBarsInsetsListener();
            ViewCompat.setOnApplyWindowInsetsListener(root, insetsListener);
        }
    }
}
