/*
 * Shows one web page inside the app, using the address from the starting intent, and wires the
 * back button to the shared navigation listener with kind 0.
 */
package pl.v4s.splendi;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.NavClickListener;

/** A product's page (the "url" extra), with a back button. */
public final class DetailsActivity extends AppCompatActivity {
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_details);
    WebView page = findViewById(R.id.detailsWebView);
    // A plain WebViewClient keeps links followed from the page inside this WebView rather than
    // handing them to a browser.
    page.setWebViewClient(new WebViewClient());
    page.loadUrl(getIntent().getStringExtra("url"));
    findViewById(R.id.backButton).setOnClickListener(new NavClickListener(this, 0));
  }
}
