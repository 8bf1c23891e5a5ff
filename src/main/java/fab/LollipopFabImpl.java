/*
 * Floating action button behavior built on the platform StateListAnimator. j gives each drawable
 * state its own animation of q's elevation and translationZ, and f together with shouldAddPadding
 * decides the padding around the button. Several hooks are empty, and the state-driven elevation
 * changes live in the animator that j installs.
 */
package fab;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;

import java.util.ArrayList;

/** Class responsible to handle floating action button animation and padding calculation (Lollipop implementation). */
public final class LollipopFabImpl extends FloatingActionButtonImpl {
  public LollipopFabImpl(FloatingActionButton view, FloatingActionButton.b_2 shadowViewDelegate) {
    super(view, shadowViewDelegate);
  }

  @Override
  public final float e() {
    // Reads the elevation directly from q instead of storing it.
    return q.getElevation();
  }

  @Override
  public final void g() {
    // No-op
  }

  @Override
  public final void h() {
    n();
    throw null;
  }

  @Override
  public final void i(int[] drawableState) {
    // No-op
  }

  @Override
  public final void j(float elevation, float hoveredFocusedElevation, float pressedElevation) {
    StateListAnimator stateListAnimator = new StateListAnimator();
    // States y, z_3, A and B each get an animator that jumps to elevation and moves translationZ
    // to the pressed or hovered/focused amount. The first matching state in the list wins, so y is
    // tried first.
    stateListAnimator.addState(y, createElevationAnimator(elevation, pressedElevation));
    stateListAnimator.addState(z_3, createElevationAnimator(elevation, hoveredFocusedElevation));
    stateListAnimator.addState(A, createElevationAnimator(elevation, hoveredFocusedElevation));
    stateListAnimator.addState(B, createElevationAnimator(elevation, hoveredFocusedElevation));

    // Set the elevation at once, then animate translationZ back to 0
    AnimatorSet set = new AnimatorSet();
    ArrayList<Animator> animatorList = new ArrayList<>();
    animatorList.add(ObjectAnimator.ofFloat(q, "elevation", elevation).setDuration(0));

    final int duration = 100;
    // On API 24 and lower, an extra 100 ms step holds translationZ at the value it had when j ran
    // before it falls to 0.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
      animatorList.add(ObjectAnimator.ofFloat(q, View.TRANSLATION_Z, q.getTranslationZ()).setDuration(duration));
    }

    animatorList.add(ObjectAnimator.ofFloat(q, View.TRANSLATION_Z, 0f).setDuration(duration));
    set.playSequentially(animatorList.toArray(new Animator[0]));
    // x sets the interpolator for the whole sequence.
    set.setInterpolator(x);
    stateListAnimator.addState(C, set);

    // State D drops both elevation and translationZ to 0.
    stateListAnimator.addState(D, createElevationAnimator(0f, 0f));
    q.setStateListAnimator(stateListAnimator);
    if (shouldAddPadding()) {
      n();
      throw null;
    }
  }

  @Override
  public final void l() {
    // No-op
  }

  @Override
  public final void m() {
    // No-op
  }

  /**
   * Plays a 0 ms jump of elevation together with a 100 ms translationZ change, so only the z
   * offset animates; for example, (6, 2) sets elevation 6 at once and moves translationZ to 2.
   */
  public final AnimatorSet createElevationAnimator(float elevation, float translationZ) {
    AnimatorSet set = new AnimatorSet();
    set.play(ObjectAnimator.ofFloat(q, "elevation", elevation).setDuration(0))
        .with(ObjectAnimator.ofFloat(q, View.TRANSLATION_Z, translationZ).setDuration(100));
    set.setInterpolator(x);
    return set;
  }

  @Override
  public final void f(Rect rect) {
    // When r's owner has l set, the base class computes the padding; otherwise padding applies
    // only when b is set and q's size dimension is negative.
    if (((FloatingActionButton.b_2) r).this$0.l) {
      super.f(rect);
    } else if (b && q.getSizeDimension() < 0) {
      // Half the magnitude goes on each side, so a size of -40 gives 20 on all four edges.
      final int padding = (0 - q.getSizeDimension()) / 2;
      rect.set(padding, padding, padding, padding);
    } else {
      rect.set(0, 0, 0, 0);
    }
  }

  /**
   * True exactly when f does not fall through to its all-zero branch.
   */
  public final boolean shouldAddPadding() {
    return ((FloatingActionButton.b_2) r).this$0.l || (b && q.getSizeDimension() < 0);
  }
}
