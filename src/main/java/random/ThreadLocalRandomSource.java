/*
 * Supplies RandomIntSourceBase with the calling thread's Random from randomHolder, created on that
 * thread's first use.
 */
package random;

import java.util.Random;

import kotlin.jvm.internal.Intrinsics;

public final class ThreadLocalRandomSource extends RandomIntSourceBase {
  public final RandomThreadLocal randomHolder = new RandomThreadLocal();

  @Override
  public final Random getRandom() {
    Object variable = randomHolder.get();
    Intrinsics.checkNotNullExpressionValue(variable, "randomHolder.get()");

    // The cast is needed because RandomThreadLocal is a raw ThreadLocal that returns Object.
    return (Random) variable;
  }
}
