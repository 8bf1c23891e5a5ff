package fab;

import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;

/**
 * Stores the view's new rotation before a draw and lets the button react to it.
 */
public final class FabPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
  public final FloatingActionButtonImpl fab;

  public FabPreDrawListener(FloatingActionButtonImpl fab) {
    this.fab = fab;
  }

  @Override
  public final boolean onPreDraw() {
    FloatingActionButtonImpl fab = this.fab;
    float rotation = fab.q.getRotation();
    if (fab.j != rotation) {
      fab.j = rotation;
      fab.m();
    }
    return true;
  }
}
