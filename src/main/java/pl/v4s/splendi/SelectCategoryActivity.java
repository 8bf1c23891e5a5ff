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

import androidx.constraintlayout.widget.ConstraintLayout;

import common.ActivityClickListener;
import common.CategoryAdapter;
import common.RequestInterceptor;

import d.d_2;

import f3.t;

import i2.k;
import i2.v;

import java.util.ArrayList;
import java.util.List;

import m2.j_2;

import pl.v4s.splendi.api.PredictionError;

import t2.e_2;

public final class SelectCategoryActivity extends d_2 {
  public static final int DEFAULT_VALUE = 0;
  public final String logTag = SelectCategoryActivity.class.getSimpleName();
  public final t httpClient;
  {
    t.a_2 httpClientBuilder = new t.a_2();
    httpClientBuilder.c_3.add(new RequestInterceptor());
    httpClient = new t(httpClientBuilder);
  }
  public String imagePath;
  public boolean useCategorySpinner = true;

  public final l2.d_2 progressContainerLazy = new l2.d_2<>(() -> (LinearLayout) findViewById(R.id.select_category_progress_container));
  public final l2.d_2 categoryContainerLazy = new l2.d_2<>(() -> (ConstraintLayout) findViewById(R.id.select_category_container));

  public final k<PredictionError> predictionErrorLiveData;
  {
    v.a_2 moshiBuilder = new v.a_2();
    moshiBuilder.a();
    predictionErrorLiveData = new v(moshiBuilder).a(PredictionError.class);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_select_category);

    imagePath = getIntent().getStringExtra("imagePath");
    Log.d(logTag, e_2.h(imagePath, "ImagePath: "));
    Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
    View findViewById = findViewById(R.id.image);
    e_2.d(findViewById, "findViewById(R.id.image)");
    ((ImageView) findViewById).setImageBitmap(bitmap);

    Button button = (Button) findViewById(R.id.searchButton);
    button.setOnClickListener(new ActivityClickListener(this, 1));

    setCategoryMode(true);

    Spinner manualCategorySpinner = findViewById(R.id.manualCategorySpinner);
    String[] manualCategories = getResources().getStringArray(R.array.manual_category_list);
    List categoriesList;
    if (manualCategories.length == 0) {
      categoriesList = j_2.c_3;
    } else if (manualCategories.length == 1) {
      categoriesList = a3.f_2.V(manualCategories[0]);
    } else {
      categoriesList = new ArrayList<>(new m2.c<>(manualCategories, false));
    }
    CategoryAdapter manualCategoryAdapter = new CategoryAdapter(this, categoriesList);

    manualCategorySpinner.setAdapter(manualCategoryAdapter);
    manualCategorySpinner.setOnItemSelectedListener(new CategorySpinnerListener(manualCategoryAdapter, button));
    manualCategorySpinner.setSelection(manualCategoryAdapter.getCount());
  }

  @Override
  public final void onResume() {
    super.onResume();
    ((ConstraintLayout) categoryContainerLazy.a()).setVisibility(View.VISIBLE);
    ((LinearLayout) progressContainerLazy.a()).setVisibility(View.GONE);
  }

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
    button.setEnabled(useCategorySpinner);
  }
}
