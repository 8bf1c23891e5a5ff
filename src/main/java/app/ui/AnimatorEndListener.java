package app.ui;

import android.animation.Animator;

/**
 * Only the end event does work; the other callbacks just check their argument.
 */
public final class AnimatorEndListener implements Animator.AnimatorListener {
    public final e0.h_2 host;

    public AnimatorEndListener(e0.h_2 host) {
        this.host = host;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        t2.e_2.e(animator, "animator");
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        t2.e_2.e(animator, "animator");
        // Android also calls onAnimationEnd after a cancel, so this runs for cancelled animations
        // too.
        this.host.a.c();
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        t2.e_2.e(animator, "animator");
    }

    @Override
    public void onAnimationStart(Animator animator) {
        t2.e_2.e(animator, "animator");
    }
}
