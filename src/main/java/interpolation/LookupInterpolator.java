/*
 * Maps an animation fraction onto a table of values spaced step apart by blending the two nearest
 * entries.
 */
package interpolation;

import android.view.animation.Interpolator;

/**
 * Interpolates linearly between evenly spaced precomputed values.
 */
public abstract class LookupInterpolator implements Interpolator {
  public final float step;
  public final float[] values;

  public LookupInterpolator(float[] values) {
    this.values = values;
    this.step = 1f / (values.length - 1);
  }

  @Override
  public final float getInterpolation(float input) {
    // Inputs at or beyond the ends return exactly 0 or 1, whatever the table's end entries hold.
    if (input >= 1f) {
      return 1;
    }
    if (input <= 0f) {
      return 0;
    }

    // With 5 values (step 0.25), input 0.6 gives position 2 and weight 0.4, so the result is
    // values[2] plus 0.4 of the gap to values[3]. The min keeps position + 1 in range.
    int position = Math.min((int) (input * (values.length - 1)), values.length - 2);

    float quantized = position * step;
    float difference = input - quantized;
    float weight = difference / step;
    return values[position] + weight * (values[position + 1] - values[position]);
  }
}
