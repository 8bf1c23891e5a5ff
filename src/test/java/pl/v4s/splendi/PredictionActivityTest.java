/*
 * Checks the results screen against a real answer. Before each test, the request the app itself
 * builds for category 0 is sent to a local PredictionService, and the returned JSON goes to
 * PredictionActivity as its json extra. The list is then measured and laid out by hand so that
 * view holders exist. The tests read prices, visibility and strike-through from single items, and
 * follow clicks to the details page and back to MainActivity.
 */
package pl.v4s.splendi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ActionClickListener;
import app.ui.AuthInterceptor;

import java.io.File;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prediction.PredictionService;

@RunWith(RobolectricTestRunner.class)
public class PredictionActivityTest {
  private PredictionActivity activity;
  private RecyclerView list;

  /** Opens the results as the app does, with the stand-in's answer for Furniture: two products, one on sale. */
  @Before
  public void openResults() throws Exception {
    // Android creates the manifest's providers at start; Picasso's gives it its context
    RuntimeEnvironment.getApplication().getContentResolver()
        .acquireContentProviderClient("pl.v4s.splendi.com.squareup.picasso").close();
    // The request carries this file's bytes, and the service rejects an empty image, so a real
    // JPEG is written first.
    File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.jpg");
    Files.write(photo.toPath(), TestSupport.jpeg());
    String json;
    try (PredictionService service = new PredictionService()) {
      System.setProperty("splendi.predictionUrl", service.url());
      // AuthInterceptor supplies the Authorization header the service checks; without a matching
      // one the service answers 401.
      OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new AuthInterceptor()).build();
      try (Response response = client.newCall(ActionClickListener.predictionRequest(photo, 0)).execute()) {
        json = response.body().string();
      }
    }
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), PredictionActivity.class);
    intent.putExtra("json", json);
    // The service is already closed here, so the activity works only from the JSON string.
    activity = Robolectric.buildActivity(PredictionActivity.class, intent).setup().get();
    list = activity.findViewById(R.id.predictionList);
    // A RecyclerView outside a window has no size. Measuring and laying it out at 480 by 2000
    // makes it bind the items that fit, and findViewHolderForAdapterPosition gives null for
    // unbound positions.
    list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 480, 2000);
  }

  private View item(int position, int id) {
    // A position with no bound holder throws NullPointerException, which fails the test.
    return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
  }

  @Test
  public void productsFillOneColumnEachAndTheButtonBoth() {
    // Three items are expected: the two products plus a trailing button item. The products take
    // one column each; the button and any position past the products take both.
    assertEquals(3, activity.adapter.getItemCount());
    GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) list.getLayoutManager()).getSpanSizeLookup();
    assertEquals(1, spans.getSpanSize(0));
    assertEquals(1, spans.getSpanSize(1));
    assertEquals(2, spans.getSpanSize(2));
    assertEquals(2, spans.getSpanSize(3));

    assertEquals("349.00 PLN", ((TextView) item(0, R.id.item_price)).getText().toString());
    // Item 0 has a single price, so its regular-price view is hidden. Item 1 is on sale, so its
    // sale price shows and its regular price is struck through.
    assertEquals(View.GONE, item(0, R.id.item_regular_price).getVisibility());
    assertEquals(View.GONE, item(1, R.id.item_price).getVisibility());
    assertEquals("749.00 PLN", ((TextView) item(1, R.id.item_sale_price)).getText().toString());
    TextView regular = (TextView) item(1, R.id.item_regular_price);
    assertEquals("899.00 PLN", regular.getText().toString());
    assertTrue((regular.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
  }

  @Test
  public void productOpensItsPageWithABackButton() {
    item(1, R.id.item_container).performClick();
    Intent details = shadowOf(activity).getNextStartedActivity();
    assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());

    DetailsActivity page = Robolectric.buildActivity(DetailsActivity.class, details).setup().get();
    // The details page is expected to load the clicked product's own page in its WebView.
    assertEquals("https://shop.example/products/f-102",
        shadowOf((WebView) page.findViewById(R.id.detailsWebView)).getLastLoadedUrl());
    page.findViewById(R.id.backButton).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(page.isFinishing());
  }

  @Test
  public void onceMoreAndBackReturnToMainActivityOnTop() {
    // Both the last item's button and the screen's back button must start MainActivity with
    // CLEAR_TOP, so an existing instance is reused instead of a new one being stacked.
    for (View button : new View[] {item(2, R.id.item_button), activity.findViewById(R.id.backButton)}) {
      button.performClick();
      Intent main = shadowOf(activity).getNextStartedActivity();
      assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
      assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
  }
}
