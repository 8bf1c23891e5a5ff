/*
 * Turns the prediction JSON from the intent into a two-column grid, with one card per expanded
 * product followed by a single button entry. Taps come back through the adapter's callback: an
 * item opens DetailsActivity with its direct link, and the button acts like the back button. The
 * span size lookup, given this activity, sets how many columns each entry takes.
 */
package pl.v4s.splendi;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.NavClickListener;
import app.ui.PredictionSpanSizeLookup;
import app.ui.SingleToArrayAdapter;

import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pl.v4s.splendi.adapter.PredictionAdapter;
import pl.v4s.splendi.api.Expanded;
import pl.v4s.splendi.api.Prediction;
import pl.v4s.splendi.model.PredictionItem;

/** The results: the products of the "json" Prediction in two columns, and a button to search once more. */
public final class PredictionActivity extends AppCompatActivity implements PredictionAdapter.Callback {
  public PredictionAdapter adapter;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_prediction);

    Prediction prediction;
    // If the JSON cannot be read, the screen fails at creation with an IllegalArgumentException
    // instead of showing a list.
    try {
      prediction = new Moshi.Builder().add(SingleToArrayAdapter.FACTORY).build()
          .adapter(Prediction.class).fromJson(getIntent().getStringExtra("json"));
    } catch (IOException e) {
      throw new IllegalArgumentException("The prediction cannot be read", e);
    }
    List<PredictionItem> items = new ArrayList<>();
    // The cards keep the order of the expanded array, so products appear in the order the service
    // sent them.
    for (Expanded product : prediction.data.expanded) {
      items.add(new PredictionItem.Item(product.id, product.name, product.price, product.imageUrl,
          product.directUrl, product.salePrice, product.regularPrice));
    }
    // The button entry is appended last, so it comes after every product and is still present when
    // there are none.
    items.add(new PredictionItem.Button.OnceMore());
    adapter = new PredictionAdapter(this);
    adapter.setList(items);

    GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
    layoutManager.setSpanSizeLookup(new PredictionSpanSizeLookup(this));
    RecyclerView list = findViewById(R.id.predictionList);
    list.setLayoutManager(layoutManager);
    list.setAdapter(adapter);
    findViewById(R.id.backButton).setOnClickListener(new NavClickListener(this, 1));
  }

  @Override
  public final void onItemClick(PredictionItem.Item item) {
    Intent intent = new Intent(this, DetailsActivity.class);
    intent.putExtra("url", item.getDirect_url());
    startActivity(intent);
  }

  @Override
  public final void onButtonClick(PredictionItem.Button item) {
    // The button reuses the back button's listener kind, so both ways of leaving this screen go
    // through the same code, here with no view passed.
    new NavClickListener(this, 1).onClick(null);
  }
}
