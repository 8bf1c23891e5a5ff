/*
 * Implements the splash exit hook by starting a new animator on each call, so nothing is kept
 * between calls and the provider is reached only through the end listener.
 */
package app.ui;

import android.animation.ObjectAnimator;
import android.view.View;

import androidx.core.splashscreen.SplashScreen;
import androidx.core.splashscreen.SplashScreenViewProvider;

/**
 * Fades the splash screen's view away; AnimatorEndListener removes it at the end.
 */
public final class SplashExitListener implements SplashScreen.OnExitAnimationListener {
    @Override
    public final void onSplashScreenExit(SplashScreenViewProvider provider) {
        // The alpha goes from 1 to 0 over 300 ms, and the view stays attached while it fades.
        ObjectAnimator animator = ObjectAnimator.ofFloat(provider.getView(), View.ALPHA, 1f, 0f);
        animator.setDuration(300L);
        animator.addListener(new AnimatorEndListener(provider));
        animator.start();
    }
}
