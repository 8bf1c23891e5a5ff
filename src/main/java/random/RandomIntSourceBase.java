/*
 * Implements nextInt by asking the subclass for a Random and drawing from it.
 */
package random;

import java.util.Random;

public abstract class RandomIntSourceBase extends IntSource {
  @Override
  public final int nextInt() {
    return getRandom().nextInt();
  }

  public abstract Random getRandom();
}
