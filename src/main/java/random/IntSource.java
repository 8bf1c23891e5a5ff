/*
 * Integer source whose defaultSource forwards every nextInt to platformSource, which draws from a
 * separate Random for each thread.
 */
package random;

import java.io.Serializable;

public abstract class IntSource {
  public static final SerializedIntSource defaultSource = new SerializedIntSource();
  public static final IntSource platformSource = new ThreadLocalRandomSource();
  public abstract int nextInt();

  public static final class SerializedIntSource extends IntSource implements Serializable {
    @Override
    public final int nextInt() {
      return IntSource.platformSource.nextInt();
    }
  }
}
