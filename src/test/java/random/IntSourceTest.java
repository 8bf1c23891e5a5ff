/*
 * Draws 20 ints from IntSource.defaultSource and passes if at least two differ, which catches a
 * source that returns a constant.
 */
package random;

import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class IntSourceTest {
  @Test
  public void defaultSourceGivesIntsThatVary() {
    Set<Integer> values = new HashSet<>();
    for (int i = 0; i < 20; i++) {
      values.add(IntSource.defaultSource.nextInt());
    }
    assertTrue(values.size() > 1);
  }
}
