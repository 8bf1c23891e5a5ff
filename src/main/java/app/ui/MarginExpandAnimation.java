/*
 * A view Animation that rewrites the four margins of the main activity's container on every frame
 * from interpolatedTime, then requests a layout pass so the new margins are applied. If the
 * activity's binding is unset, it throws Kotlin's uninitialized-property exception. If the
 * container's layout params carry no margins, the margins are left alone and only the layout
 * request runs. Its starting margins equal the end margins of MarginShrinkAnimation.
 */
package app.ui;

import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import databinding.ActivityMainBinding;

import kotlin.jvm.internal.Intrinsics;

import pl.v4s.splendi.ExtensionsKt;
import pl.v4s.splendi.MainActivity;

public final class MarginExpandAnimation extends Animation {
    public final MainActivity activity;

    public MarginExpandAnimation(MainActivity activity) {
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

        // The params object is changed in place and never set back on the view, so the
        // requestLayout call at the end is what makes the change take effect.
        layoutParams = binding.container.getLayoutParams();
        if ((layoutParams instanceof ViewGroup.MarginLayoutParams)) {
            marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
        }

        if (marginParams != null) {
            // Each margin moves linearly from its start value at time 0 to that value plus toPx(-24)
            // at time 1. The bottom starts from toPx(184), the other sides from toPx(24).
            marginParams.topMargin = (int)((float) ExtensionsKt.toPx(24) + (float) ExtensionsKt.toPx(-24) * interpolatedTime);
        }

        if (marginParams != null) {
            marginParams.rightMargin = (int)((float) ExtensionsKt.toPx(24) + (float) ExtensionsKt.toPx(-24) * interpolatedTime);
        }

        if (marginParams != null) {
            // For example, at time 0.5 the bottom is toPx(184) + toPx(-24) * 0.5, truncated toward
            // zero by the int cast.
            marginParams.bottomMargin = (int)((float) ExtensionsKt.toPx(184) + (float) ExtensionsKt.toPx(-24) * interpolatedTime);
        }

        if (marginParams != null) {
            marginParams.leftMargin = (int)((float) ExtensionsKt.toPx(24) + (float) ExtensionsKt.toPx(-24) * interpolatedTime);
        }

        // The binding is read and checked again before use rather than reusing the local variable.
        binding = this.activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        binding.container.requestLayout();
    }
}
