package random;

import java.util.Random;

import t2.e_2;

public final class ThreadLocalRandomSource extends RandomIntSourceBase {
  public final RandomThreadLocal randomHolder = new RandomThreadLocal();

  @Override
  public final Random getRandom() {
    Object variable = randomHolder.get();
    e_2.d(variable, "implStorage.get()");

    return (Random) variable;
  }
}
