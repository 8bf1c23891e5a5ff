/*
 * Removes a splash-screen view when its exit animator finishes. The cancel, repeat and start
 * events only check their argument for null. Android reports a cancelled animator's end after its
 * cancel, so removal also follows a cancel.
 */
package app.ui;

import android.animation.Animator;

import androidx.core.splashscreen.SplashScreenViewProvider;

import kotlin.jvm.internal.Intrinsics;

public final class AnimatorEndListener implements Animator.AnimatorListener {
    public final SplashScreenViewProvider host;

    public AnimatorEndListener(SplashScreenViewProvider host) {
        this.host = host;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        // Runs once per end event.
        this.host.remove();
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }
}
