/*
 * Shows a picture loaded from the file path in the launching intent and lets the user pick a
 * category for it, either through the category spinner with its search text or through a manual
 * spinner filled from a string array resource. onCreate shows the image, wires the search button
 * to an ActionClickListener, starts in spinner mode and ties the manual spinner's listener to that
 * same button. setCategoryMode swaps which spinner pair is visible and sets the button's enabled
 * state. onResume shows the category container and hides the progress container each time the
 * activity comes to the front.
 */
package pl.v4s.splendi;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.ActionClickListener;
import app.ui.AuthInterceptor;
import app.ui.CategoryAdapter;
import app.ui.SingleToArrayAdapter;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;

import pl.v4s.splendi.api.PredictionError;

public final class SelectCategoryActivity extends AppCompatActivity {
  public final String logTag = SelectCategoryActivity.class.getSimpleName();
  public final OkHttpClient httpClient;
  {
    OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
    httpClientBuilder.addInterceptor(new AuthInterceptor());
    httpClient = httpClientBuilder.build();
  }
  public String imagePath;
  public boolean useCategorySpinner = true;

  /**
   * Both views are looked up on the first getValue(), which must come after setContentView;
   * onResume is the first caller.
   */
  public final Lazy progressContainerLazy = LazyKt.lazy(() -> (LinearLayout) findViewById(R.id.select_category_progress_container));
  public final Lazy categoryContainerLazy = LazyKt.lazy(() -> (ConstraintLayout) findViewById(R.id.select_category_container));

  public final JsonAdapter<PredictionError> predictionErrorAdapter;
  {
    Moshi.Builder moshiBuilder = new Moshi.Builder();
    moshiBuilder.add(SingleToArrayAdapter.FACTORY);
    // The factory is registered before build() so it is available when the PredictionError adapter
    // is created.
    predictionErrorAdapter = moshiBuilder.build().adapter(PredictionError.class);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_select_category);

    imagePath = getIntent().getStringExtra("imagePath");
    Log.d(logTag, Intrinsics.stringPlus("ImagePath: ", imagePath));
    // decodeFile returns null for a missing or undecodable file, and setImageBitmap(null) then
    // just shows no image.
    Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
    View findViewById = findViewById(R.id.image);
    Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.image)");
    ((ImageView) findViewById).setImageBitmap(bitmap);

    Button button = (Button) findViewById(R.id.searchButton);
    button.setOnClickListener(new ActionClickListener(this, 1));

    // Spinner mode hides the manual spinner and enables the button straight away.
    setCategoryMode(true);

    Spinner manualCategorySpinner = findViewById(R.id.manualCategorySpinner);
    String[] manualCategories = getResources().getStringArray(R.array.manual_category_list);
    List categoriesList;
    // Zero or one entries use Kotlin's immutable lists and more entries a mutable copy of the
    // array; each branch yields the names in the same order.
    if (manualCategories.length == 0) {
      categoriesList = CollectionsKt.emptyList();
    } else if (manualCategories.length == 1) {
      categoriesList = CollectionsKt.listOf(manualCategories[0]);
    } else {
      categoriesList = new ArrayList<>(Arrays.asList(manualCategories));
    }
    CategoryAdapter manualCategoryAdapter = new CategoryAdapter(this, categoriesList);

    manualCategorySpinner.setAdapter(manualCategoryAdapter);
    manualCategorySpinner.setOnItemSelectedListener(new CategorySpinnerListener(manualCategoryAdapter, button));
    // The listener only enables the button for positions below getCount(), so this first selection
    // at getCount() does not enable it.
    manualCategorySpinner.setSelection(manualCategoryAdapter.getCount());
  }

  @Override
  public final void onResume() {
    super.onResume();
    ((ConstraintLayout) categoryContainerLazy.getValue()).setVisibility(View.VISIBLE);
    ((LinearLayout) progressContainerLazy.getValue()).setVisibility(View.GONE);
  }

  /**
   * Called from onCreate after setContentView, since it looks up its four views and the button
   * each time.
   */
  public final void setCategoryMode(boolean mCategorySpinner) {
    useCategorySpinner = mCategorySpinner;
    Spinner categorySpinner = findViewById(R.id.categorySpinner);
    TextView searchTextView = findViewById(R.id.searchTextView);
    Spinner manualCategorySpinner = findViewById(R.id.manualCategorySpinner);
    TextView manualSearchTextView = findViewById(R.id.manualSearchTextView);
    if (useCategorySpinner) {
      categorySpinner.setVisibility(View.VISIBLE);
      searchTextView.setVisibility(View.VISIBLE);
      manualCategorySpinner.setVisibility(View.GONE);
      manualSearchTextView.setVisibility(View.GONE);
    } else {
      categorySpinner.setVisibility(View.GONE);
      searchTextView.setVisibility(View.GONE);
      manualCategorySpinner.setVisibility(View.VISIBLE);
      manualSearchTextView.setVisibility(View.VISIBLE);
    }
    Button button = findViewById(R.id.searchButton);
    // Manual mode disables search until CategorySpinnerListener sees a selection below the
    // adapter's count.
    button.setEnabled(useCategorySpinner);
  }
}
