/*
 * Drives MainActivity through Robolectric as a user and the device would: granting or withholding
 * the camera permission, creating the preview surface, shooting or picking a photo, choosing a
 * category and searching. The JpegCamera shadow makes the shutter deliver a real JPEG, and the
 * StandIn rule gives each test its own local PredictionService. Searches go through the activity's
 * OkHttpClient, so the tests poll with waitFor, which advances the main looper until the UI
 * reaches the expected state.
 */
package pl.v4s.splendi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pl.v4s.splendi.TestSupport.waitFor;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Config installs JpegCamera for every test here, so any Camera the activity opens uses the
 * takePicture below.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityTest.JpegCamera.class)
public class MainActivityTest {
  /** The device's part: Robolectric's camera hands over an empty picture, this one a small real JPEG. */
  @Implements(Camera.class)
  public static class JpegCamera extends ShadowCamera {
    /**
     * Only the jpeg callback is invoked, synchronously and with a null camera; shutter and raw are
     * never called.
     */
    @Implementation
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
      try {
        jpeg.onPictureTaken(TestSupport.jpeg(), null);
      } catch (IOException e) {
        // takePicture cannot declare IOException, so a failure to encode the JPEG is rethrown
        // unchecked and fails the test.
        throw new UncheckedIOException(e);
      }
    }
  }

  private final Application app = RuntimeEnvironment.getApplication();
  /**
   * Both shot and picked images are expected in this one file, which the tests compare byte for
   * byte with TestSupport.jpeg().
   */
  private final File photo = new File(app.getFilesDir(), "photo.jpg");
  @Rule
  public final TestSupport.StandIn standIn = new TestSupport.StandIn();
  private MainActivity activity;

  /**
   * Permission must be granted before the activity is built, because the tests expect creation to
   * decide between opening the camera and asking for permission.
   */
  private void launch(boolean cameraPermission) {
    if (cameraPermission) {
      shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
  }

  /** The device's part: the preview's surface is created. */
  private void createSurface() {
    // The preview is expected as the container's first child. Robolectric never creates a real
    // surface, so the fake holder's callbacks are called by hand.
    SurfaceView preview = (SurfaceView) activity.binding.container.getChildAt(0);
    for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
      callback.surfaceCreated(preview.getHolder());
    }
  }

  /** Picks the image in the system picker, as its answer comes back, and waits for the photo state. */
  private ShadowActivity.IntentForResult pick(byte[] image) throws Exception {
    Uri uri = Uri.parse("content://media/external/images/media/7");
    // Registering a stream for this URI lets the app's ContentResolver read the given bytes as the
    // picked image.
    shadowOf(app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(image));
    activity.binding.galleryButton.performClick();
    ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
    // Activities started for a result are also recorded among plain started ones. Draining the
    // picker here keeps nextActivity and the peek in the cancel test from finding it instead of
    // the next screen.
    shadowOf(activity).getNextStartedActivity();
    // This delivers RESULT_OK and the URI under the picker's own request code, as the system
    // would.
    shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri));
    waitFor(() -> activity.binding.categoryList.isShown());
    return picker;
  }

  private void search(int position) {
    // This calls the list's item-click listener for that position with no view, then starts the
    // search.
    activity.binding.categoryList.performItemClick(null, position, position);
    activity.binding.actionButton.performClick();
  }

  private Intent nextActivity() throws Exception {
    // Polls until the activity has started something, then consumes it, so each call returns the
    // next screen opened after the answer.
    waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
    return shadowOf(activity).getNextStartedActivity();
  }

  @Test
  public void withoutPermissionAsksForTheCamera() {
    launch(false);
    assertArrayEquals(new String[] {Manifest.permission.CAMERA}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    assertNull(activity.camera);
  }

  @Test
  public void dueRationaleIsExplainedBeforeAskingAgain() {
    // With a rationale due, nothing may be requested until the dialog's positive button is
    // pressed.
    shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
    launch(false);
    assertNull(shadowOf(activity).getLastRequestedPermission());

    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // The click's effect reaches the activity through the main looper, so the looper is idled
    // before the request is checked.
    shadowOf(Looper.getMainLooper()).idle();

    assertArrayEquals(new String[] {Manifest.permission.CAMERA}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
  }

  @Test
  public void withPermissionTheCameraPreviewsInTheContainer() {
    launch(true);
    createSurface();
    assertTrue(activity.binding.container.getChildAt(0) instanceof SurfaceView);
    assertTrue(shadowOf(activity.camera).isPreviewing());
    assertTrue(activity.cameraReady);
  }

  @Test
  public void shutterTakesThePhotoOnlyWhenTheCameraIsReady() throws Exception {
    launch(true);
    // Before the surface exists the camera is not ready, so this first press must save nothing.
    activity.binding.shutterButton.performClick();
    assertFalse(photo.exists());

    createSurface();
    activity.binding.shutterButton.performClick();
    waitFor(() -> activity.binding.categoryList.isShown());

    assertArrayEquals(TestSupport.jpeg(), Files.readAllBytes(photo.toPath()));
    assertEquals(View.VISIBLE, activity.binding.photo.getVisibility());
    assertFalse(activity.binding.shutterButton.isShown());
    // After a new photo, the search stays disabled until a category is chosen.
    assertFalse(activity.binding.actionButton.isEnabled());
  }

  @Test
  public void galleryPickIsCopiedAndShown() throws Exception {
    launch(true);
    ShadowActivity.IntentForResult picker = pick(TestSupport.jpeg());

    assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
    assertEquals("image/*", picker.intent.getType());
    assertEquals(activity.pickImageRequestCode, picker.requestCode);
    assertArrayEquals(TestSupport.jpeg(), Files.readAllBytes(photo.toPath()));
    assertEquals(View.VISIBLE, activity.binding.photo.getVisibility());
  }

  @Test
  public void chosenCategoryEnablesTheSearchThatOpensResults() throws Exception {
    launch(true);
    pick(TestSupport.jpeg());
    assertFalse(activity.binding.actionButton.isEnabled());

    // Position 2 is a category whose catalogue answer includes a Desk lamp. The button then stays
    // enabled while the progress view shows.
    search(2);

    assertTrue(activity.binding.actionButton.isEnabled());
    assertTrue(activity.binding.progress.isShown());
    Intent results = nextActivity();
    assertEquals(PredictionActivity.class.getName(), results.getComponent().getClassName());
    assertTrue(results.getStringExtra("json").contains("\"name\":\"Desk lamp\""));
  }

  @Test
  public void automaticSearchNotFoundOpensTheCategoryScreen() throws Exception {
    launch(true);
    pick(TestSupport.jpeg());
    // Position 0 leads to the automatic search, which the local service always answers with Not
    // found, so the category screen opens with the photo's path.
    search(0);

    Intent categories = nextActivity();
    assertEquals(SelectCategoryActivity.class.getName(), categories.getComponent().getClassName());
    assertEquals(photo.getPath(), categories.getStringExtra("imagePath"));
  }

  @Test
  public void cancelIgnoresTheLateAnswerAndResetReturnsToTheCamera() throws Exception {
    launch(true);
    createSurface();
    pick(TestSupport.jpeg());
    search(2);
    activity.binding.cancelButton.performClick();

    assertTrue(activity.binding.categoryList.isShown());
    // Waits until the one request has reached the service and OkHttp has no running call. The
    // sleep and idle then let any callback posted to the main thread run before the test checks
    // that nothing was started.
    waitFor(() -> standIn.service.requestCount() == 1 && activity.httpClient.dispatcher().runningCallsCount() == 0);
    Thread.sleep(100);
    shadowOf(Looper.getMainLooper()).idle();
    assertNull(shadowOf(activity).peekNextStartedActivity());

    activity.binding.resetButton.performClick();
    waitFor(() -> activity.binding.shutterButton.isShown());
    assertEquals(View.GONE, activity.binding.photo.getVisibility());
    assertNull(activity.photoPath);
    // Reset is expected to restart the preview on the same camera object.
    assertTrue(shadowOf(activity.camera).isPreviewing());
  }

  @Test
  public void errorAnswerOrNoConnectionIsToldAndReturnsToThePhoto() throws Exception {
    launch(true);
    pick(TestSupport.jpeg());
    // Appending unknown/ makes the request path differ from PATH, so the service answers 400 even
    // though the credentials match.
    System.setProperty("splendi.predictionUrl", standIn.service.url() + "unknown/");
    search(2);
    waitFor(() -> activity.binding.categoryList.isShown());
    assertEquals("The service answered with code 400", ShadowToast.getTextOfLatestToast());

    // With the server shut down, the next search cannot connect, and that failure is the one the
    // app must report.
    standIn.service.close();
    search(2);
    waitFor(() -> activity.binding.categoryList.isShown());
    assertEquals("The service cannot be reached", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void infoSlidesInAndItsBackButtonGoesBack() {
    launch(true);
    activity.binding.infoButton.performClick();
    Intent info = shadowOf(activity).getNextStartedActivity();
    assertEquals(InfoActivity.class.getName(), info.getComponent().getClassName());
    // This checks the enter animation given for the transition to InfoActivity.
    assertEquals(R.anim.slide_in_up, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());

    // Robolectric records started intents but never starts the activity itself, so InfoActivity is
    // built by hand from that intent.
    InfoActivity screen = Robolectric.buildActivity(InfoActivity.class, info).setup().get();
    screen.findViewById(R.id.backButton).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(screen.isFinishing());
  }
}
