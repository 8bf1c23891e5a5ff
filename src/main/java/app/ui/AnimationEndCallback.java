/*
 * Runs a stored no-argument callback when a view animation ends and ignores the start and repeat
 * events, so one animation can trigger follow-up work.
 */
package app.ui;

import android.view.animation.Animation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class AnimationEndCallback implements Animation.AnimationListener {
    public final Function0<Unit> callback;

    public AnimationEndCallback(Function0<Unit> callback) {
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        // A null callback is allowed, and the end event then does nothing.
        Function0<Unit> callback = this.callback;
        if (callback != null) {
            callback.invoke();
        }

    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
