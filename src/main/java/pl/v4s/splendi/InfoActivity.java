/*
 * The layout holds all the content of this info screen, and the code only wires the back button
 * through the action listener with kind 0.
 */
package pl.v4s.splendi;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.ActionClickListener;

/** What the app does, with a back button. */
public final class InfoActivity extends AppCompatActivity {
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_info);
    findViewById(R.id.backButton).setOnClickListener(new ActionClickListener(this, 0));
  }
}
