/*
 * Runs one Robolectric test method from a plain main entry point, so that the app can be started
 * and photographed on the host. main drives JUnit, and launch does the work inside Robolectric's
 * sandbox. launch starts a local PredictionService and points splendi.predictionUrl at it. It then
 * creates Picasso's provider, resolves and sets up the launcher activity, and idles the looper.
 * Finally it draws the decor view into a PNG, and closing the service at the end shuts its server
 * down.
 */
package pl.v4s.splendi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import prediction.PredictionService;

/**
 * The README's start command (mvn -q test-compile exec:exec@start), not a test: does the host's
 * part of starting the app. Robolectric launches the manifest's launcher activity, as Android
 * would, with the service's address set to the stand-in; the screen is saved to
 * target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
  /**
   * JUnitCore runs only launch through Request.method, so the Robolectric runner can set up the
   * Android environment that a bare main lacks. Each failure's trace goes to stderr, and the exit
   * status is 0 on success and 1 otherwise.
   */
  public static void main(String[] args) {
    Result result = new JUnitCore().run(Request.method(Launcher.class, "launch"));
    for (Failure failure : result.getFailures()) {
      System.err.println(failure.getTrace());
    }
    System.exit(result.wasSuccessful() ? 0 : 1);
  }

  @Test
  public void launch() throws Exception {
    try (PredictionService service = new PredictionService()) {
      // This is set before the activity is built, so anything read from the property during start
      // already sees the local server's address.
      System.setProperty("splendi.predictionUrl", service.url());
      Application app = RuntimeEnvironment.getApplication();
      // Acquiring a client for Picasso's authority makes Robolectric create that provider, as
      // Android does at app start.
      app.getContentResolver().acquireContentProviderClient("pl.v4s.splendi.com.squareup.picasso").close();
      Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
      Activity activity = Robolectric.buildActivity(
          Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
      // One second of looper time lets messages posted during start run before the picture is
      // taken, including delayed ones due within that second.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

      View screen = activity.getWindow().getDecorView();
      // A decor view of zero width or height makes createBitmap throw, which fails the run; NATIVE
      // graphics mode makes draw produce real pixels.
      Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
      screen.draw(new Canvas(picture));
      // The path is relative to the working directory, so the target directory must already exist
      // there or the stream cannot be opened.
      try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
      System.out.println("Activity up: " + activity.getClass().getName() + " (picture: target/start-screen.png)");
    }
  }
}
