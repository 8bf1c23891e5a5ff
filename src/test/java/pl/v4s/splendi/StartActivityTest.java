/*
 * Checks the screen the manifest launches and the below-API-30 path of SystemBarsHelper. The first
 * test resolves the launcher activity from the package manager and follows its start button to
 * MainActivity. The second forces Build.VERSION.SDK_INT to 29 by reflection and reads the decor
 * view's system UI flags after each call.
 */
package pl.v4s.splendi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import app.ui.SystemBarsHelper;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
  @Test
  public void launcherShowsStartButtonThatOpensMainActivity() throws Exception {
    Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    Activity activity = Robolectric.buildActivity(
        Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
    assertTrue(activity instanceof StartActivity);
    View startButton = activity.findViewById(R.id.startButton);
    assertTrue(startButton.isShown());

    startButton.performClick();

    assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    // The start screen finishes itself, so going back from MainActivity does not return to it.
    assertTrue(activity.isFinishing());
  }

  @Test
  public void belowApi30TheStatusBarIsLightOnlyWhenAskedFor() {
    Window window = Robolectric.buildActivity(StartActivity.class).setup().get().getWindow();
    ViewGroup root = window.getDecorView().findViewById(android.R.id.content);
    int sdk = Build.VERSION.SDK_INT;
    // SDK_INT is static final, so ReflectionHelpers overwrites it; the finally block restores it
    // for later code in the same sandbox.
    ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
    try {
      SystemBarsHelper.setSystemBarsStyle(window, root, false, false);
      // With the last argument false no flag may be set; with it true, exactly the light status
      // bar flag must be set.
      assertEquals(0, window.getDecorView().getSystemUiVisibility());
      SystemBarsHelper.setSystemBarsStyle(window, root, false, true);
      assertEquals(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, window.getDecorView().getSystemUiVisibility());
    } finally {
      ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }
  }
}
