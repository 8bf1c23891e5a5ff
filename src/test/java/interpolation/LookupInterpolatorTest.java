/*
 * Tests LookupInterpolator with a five-entry table. Inputs on the quarter steps must return the
 * table values, inputs between steps must be linearly interpolated, and inputs outside 0 to 1 must
 * be clamped to the ends.
 */
package interpolation;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LookupInterpolatorTest {
  /** A table of five values at the steps 0, 0.25, 0.5, 0.75 and 1, as its callers subclass it. */
  static final class TableInterpolator extends LookupInterpolator {
    TableInterpolator() {
      super(new float[] {0f, 0.1f, 0.5f, 0.6f, 1f});
    }
  }

  private final LookupInterpolator interpolator = new TableInterpolator();

  @Test
  public void hitsTheTableAtTheSteps() {
    assertEquals(0.1f, interpolator.getInterpolation(0.25f), 1e-6f);
    assertEquals(0.5f, interpolator.getInterpolation(0.5f), 1e-6f);
    assertEquals(0.6f, interpolator.getInterpolation(0.75f), 1e-6f);
  }

  @Test
  public void interpolatesBetweenTheSteps() {
    // 0.375 lies halfway between steps 0.25 and 0.5, so (0.1 + 0.5) / 2 = 0.3, and 0.875 gives
    // (0.6 + 1) / 2 = 0.8.
    assertEquals(0.3f, interpolator.getInterpolation(0.375f), 1e-6f);
    assertEquals(0.8f, interpolator.getInterpolation(0.875f), 1e-6f);
  }

  @Test
  public void clampsBelowZeroAndAboveOne() {
    // With a zero tolerance, the clamped results must equal the first and last entries exactly.
    assertEquals(0f, interpolator.getInterpolation(-0.5f), 0f);
    assertEquals(1f, interpolator.getInterpolation(1.5f), 0f);
  }
}
