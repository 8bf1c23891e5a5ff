/*
 * Enables a search button once the category spinner reports a selected position below the
 * adapter's item count; clearing the selection leaves the button unchanged.
 */
package pl.v4s.splendi;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import app.ui.CategoryAdapter;

public final class CategorySpinnerListener implements AdapterView.OnItemSelectedListener {
  public final CategoryAdapter adapter;
  public final Button button;

  public CategorySpinnerListener(CategoryAdapter adapter, Button button) {
    this.adapter = adapter;
    this.button = button;
  }

  @Override
  public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
    // A position equal to getCount(), as set at start-up, fails this check and leaves the button
    // disabled.
    if (position < adapter.getCount()) {
      button.setEnabled(true);
    }
  }

  @Override
  public void onNothingSelected(AdapterView<?> parentView) {
  }
}
