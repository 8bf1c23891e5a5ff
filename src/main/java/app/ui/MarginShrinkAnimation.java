/*
 * A view Animation that grows the main activity container's margins from zero at time 0 to their
 * full values at time 1, then requests layout. The full values are toPx(24) on the top, right and
 * left and toPx(184) at the bottom. Its end values equal the start values of
 * MarginExpandAnimation. An unset binding throws Kotlin's uninitialized-property exception. Layout
 * params without margins leave the margins unchanged.
 */
package app.ui;

import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import databinding.ActivityMainBinding;

import kotlin.jvm.internal.Intrinsics;

import pl.v4s.splendi.ExtensionsKt;
import pl.v4s.splendi.MainActivity;

public final class MarginShrinkAnimation extends Animation {
    public final MainActivity activity;

    public MarginShrinkAnimation(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation transformation) {
        ViewGroup.MarginLayoutParams marginParams = null;
        ActivityMainBinding binding = this.activity.binding;

        ViewGroup.LayoutParams layoutParams;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // The layout params are edited in place. The requestLayout call after the four writes
        // applies them in one layout pass.
        layoutParams = binding.container.getLayoutParams();
        if ((layoutParams instanceof ViewGroup.MarginLayoutParams)) {
            marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
        }

        if (marginParams != null) {
            // Each margin is its full value times the time, truncated by the int cast. For
            // example, at time 0.5 the bottom is half of toPx(184).
            marginParams.topMargin = (int)((float) ExtensionsKt.toPx(24) * interpolatedTime);
        }

        if (marginParams != null) {
            marginParams.rightMargin = (int)((float) ExtensionsKt.toPx(24) * interpolatedTime);
        }

        if (marginParams != null) {
            // The bottom uses the larger base, so at time 1 it reaches toPx(184) while the other
            // sides reach toPx(24).
            marginParams.bottomMargin = (int)((float) ExtensionsKt.toPx(184) * interpolatedTime);
        }

        if (marginParams != null) {
            marginParams.leftMargin = (int)((float) ExtensionsKt.toPx(24) * interpolatedTime);
        }

        // The binding is re-read and checked again before the layout request.
        binding = this.activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        binding.container.requestLayout();
    }
}
