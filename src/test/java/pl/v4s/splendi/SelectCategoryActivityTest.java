/*
 * Exercises SelectCategoryActivity against a local PredictionService that the StandIn rule starts
 * for each test. Each test writes an image to photo.jpg, opens the activity with that path in the
 * imagePath extra, picks a spinner entry and presses search. A success is followed until the
 * activity starts the results screen carrying the service's JSON. A failure is checked by the form
 * coming back with a toast, and waitFor keeps running the main looper until the expected state
 * appears, up to ten seconds.
 */
package pl.v4s.splendi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pl.v4s.splendi.TestSupport.waitFor;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SelectCategoryActivityTest {
  @Rule
  public final TestSupport.StandIn standIn = new TestSupport.StandIn();
  private SelectCategoryActivity activity;

  /**
   * The bytes are written as given; an empty array makes the service answer 400, which
   * errorAnswerBringsTheFormBack relies on.
   */
  private void launch(byte[] image) throws Exception {
    File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.jpg");
    Files.write(file.toPath(), image);
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectCategoryActivity.class);
    intent.putExtra("imagePath", file.getPath());
    activity = Robolectric.buildActivity(SelectCategoryActivity.class, intent).setup().get();
  }

  private Intent searchAndWaitForResults() throws Exception {
    activity.findViewById(R.id.searchButton).performClick();
    // The progress view must be visible right after the click, before any answer arrives.
    assertEquals(View.VISIBLE, activity.findViewById(R.id.select_category_progress_container).getVisibility());
    waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
    return shadowOf(activity).getNextStartedActivity();
  }

  private void assertFormBackWithMessage(String message) throws Exception {
    activity.findViewById(R.id.searchButton).performClick();
    // Waits for the form container to return instead of a fixed delay.
    waitFor(() -> activity.findViewById(R.id.select_category_container).getVisibility() == View.VISIBLE);
    assertEquals(View.GONE, activity.findViewById(R.id.select_category_progress_container).getVisibility());
    assertEquals(message, ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void chosenCategoryOpensResultsWithTheAnswer() throws Exception {
    launch(TestSupport.jpeg());
    ((Spinner) activity.findViewById(R.id.categorySpinner)).setSelection(2);

    Intent results = searchAndWaitForResults();

    assertEquals(PredictionActivity.class.getName(), results.getComponent().getClassName());
    assertTrue(results.getStringExtra("json").contains("\"name\":\"Desk lamp\""));
    // Spinner entry 2 is expected to send catalogue category 1, which the answer repeats in its
    // category field.
    assertTrue(results.getStringExtra("json").contains("\"category\":1"));
  }

  @Test
  public void searchSendsTheCredentialsOfTheSetting() throws Exception {
    // The service reads this property when checking Authorization, so the search succeeds only if
    // the app sends these credentials. Clearing the property in finally puts later tests back on
    // the default account.
    System.setProperty("splendi.apiCredentials", "tester:secret");
    try {
      launch(TestSupport.jpeg());
      ((Spinner) activity.findViewById(R.id.categorySpinner)).setSelection(2);
      assertEquals(PredictionActivity.class.getName(), searchAndWaitForResults().getComponent().getClassName());
    } finally {
      System.clearProperty("splendi.apiCredentials");
    }
  }

  @Test
  public void notFoundSwitchesToTheManualListThatEnablesSearchOnChoice() throws Exception {
    launch(TestSupport.jpeg());
    // With the spinner left on its first entry, the automatic category is sent, the service
    // answers Not found, and the activity switches to the manual list.
    activity.findViewById(R.id.searchButton).performClick();
    Spinner manual = activity.findViewById(R.id.manualCategorySpinner);
    waitFor(() -> manual.getVisibility() == View.VISIBLE);

    assertEquals(View.GONE, activity.findViewById(R.id.categorySpinner).getVisibility());
    assertEquals("Choose a category", manual.getSelectedItem());
    // The prompt shown first is not a category, so search stays disabled until an entry is chosen.
    assertFalse(activity.findViewById(R.id.searchButton).isEnabled());
    manual.setSelection(0);
    waitFor(() -> activity.findViewById(R.id.searchButton).isEnabled());

    assertTrue(searchAndWaitForResults().getStringExtra("json").contains("\"name\":\"Oak chair\""));
  }

  @Test
  public void errorAnswerBringsTheFormBack() throws Exception {
    // An empty image file is rejected with 400.
    launch(new byte[0]);
    assertFormBackWithMessage("The service answered with code 400");
  }

  @Test
  public void refusedConnectionBringsTheFormBack() throws Exception {
    launch(TestSupport.jpeg());
    // Shutting the server down before the click makes the connection fail.
    standIn.service.close();
    assertFormBackWithMessage("The service cannot be reached");
  }
}
