package pl.v4s.splendi;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.rules.ExternalResource;

import prediction.PredictionService;

/** What the tests share: the service's stand-in, a small real JPEG, and waiting while a request runs. */
final class TestSupport {
  private TestSupport() {
  }

  /** Starts the stand-in for each test and points the app's service address at it. */
  static final class StandIn extends ExternalResource {
    PredictionService service;

    @Override
    protected void before() throws Throwable {
      service = new PredictionService();
      System.setProperty("splendi.predictionUrl", service.url());
    }

    @Override
    protected void after() {
      try {
        service.close();
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      }
    }
  }

  static byte[] jpeg() throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", out);
    return out.toByteArray();
  }

  /** Runs the main looper, its clock moving on, until the condition holds. */
  static void waitFor(BooleanSupplier condition) throws InterruptedException {
    long end = System.currentTimeMillis() + 10_000;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > end) {
        throw new AssertionError("timed out");
      }
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
  }
}
