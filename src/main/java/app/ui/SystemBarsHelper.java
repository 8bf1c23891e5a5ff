package app.ui;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsetsController;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;

public final class SystemBarsHelper {
    /**
     * Below API 30 window flags and system UI visibility bits are used; from API 30 the insets
     * controller is used.
     */
    public static final void setSystemBarsStyle(Window window, ViewGroup root, boolean fullscreen, boolean lightStatusBar) {
        if (Build.VERSION.SDK_INT < 30) {
            window.clearFlags(67108864);
            window.addFlags(Integer.MIN_VALUE);

            View decorView = window.getDecorView();
            int visibility;
            if (fullscreen) {
                visibility = 1280;
            } else {
                visibility = lightStatusBar ? 8192 : 0;
            }

            decorView.setSystemUiVisibility(visibility);
            // With both flags true, the visibility set above is replaced by one combined value.
            if (fullscreen & lightStatusBar) {
                window.getDecorView().setSystemUiVisibility(9472);
            }
        } else if (Build.VERSION.SDK_INT >= 30) {
            if (Build.VERSION.SDK_INT >= 30) {
                WindowCompat.setDecorFitsSystemWindows(window, fullscreen ^ true);
            } else {
                WindowCompat.setDecorFitsSystemWindows(window, fullscreen ^ true);
            }

            // A null controller leaves the bar appearance unchanged.
            WindowInsetsController insetsController = window.getInsetsController();
            // The second argument is the mask, so bit 8 is set when lightStatusBar is true and
            // cleared otherwise.
            if (lightStatusBar) {
                if (insetsController != null) {
                    insetsController.setSystemBarsAppearance(8, 8);
                }
            } else if (insetsController != null) {
                insetsController.setSystemBarsAppearance(0, 8);
            }

            SystemBarsInsetsListener insetsListener = new SystemBarsInsetsListener();
            // The insets listener is attached to root only on API 30 and above.
            ViewCompat.setOnApplyWindowInsetsListener(root, insetsListener);
        }
    }
}
