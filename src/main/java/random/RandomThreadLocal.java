/*
 * Gives each thread its own new Random on its first get.
 */
package random;

import java.util.Random;

public final class RandomThreadLocal extends ThreadLocal {
  @Override
  public final Object initialValue() {
    return new Random();
  }
}
