package app.ui;

import android.view.animation.Animation;

/**
 * Only the end event does any work; start and repeat are ignored.
 */
public final class AnimationEndCallback implements Animation.AnimationListener {
    public final s2.a_2<l2.e_2> callback;

    public AnimationEndCallback(s2.a_2<l2.e_2> callback) {
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        t2.e_2.e(animation, "animation");
        s2.a_2<l2.e_2> callback = this.callback;
        // A null callback is allowed; the end of the animation is then ignored.
        if (callback != null) {
            callback.a();
        }

    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
