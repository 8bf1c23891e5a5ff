/*
 * Shows the start screen: the splash screen is installed before the parent onCreate, then the
 * start layout is inflated, every required view is checked and an ActivityStartBinding is built
 * from it, and the system bars are styled. A single scale factor is then derived from the screen
 * size against a fixed design size and applied to the circles layout and to the logo's top margin.
 * Finally the start button is hooked to an ActionClickListener.
 */
package pl.v4s.splendi;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.splashscreen.SplashScreen;

import app.ui.ActionClickListener;
import app.ui.SplashExitListener;
import app.ui.SystemBarsHelper;

import databinding.ActivityStartBinding;

import kotlin.jvm.internal.Intrinsics;

public final class StartActivity extends AppCompatActivity {
  public final String logTag = StartActivity.class.getSimpleName();
  public ActivityStartBinding binding;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // Installed before super.onCreate, as the SplashScreen library requires; the listener handles
    // the splash's exit animation.
    final SplashScreen splashScreen = SplashScreen.installSplashScreen(this);
    splashScreen.setOnExitAnimationListener(new SplashExitListener());
    super.onCreate(savedInstanceState);

    // Inflated without a parent, so the layout becomes the root later passed to setContentView.
    View rootView = getLayoutInflater().inflate(R.layout.activity_start, null, false);
    // Id of the first required view that is missing from the inflated layout
    int missingId = R.id.guideline10;
    ActivityStartBinding inflatedBinding = null;
    // Each level records the id it is about to check before looking it up, so when a lookup
    // returns null the chain stops with missingId naming that exact view. The binding is built
    // only when all fifteen views are found. Only the button, the circles layout and the logo are
    // stored in it; the other lookups just confirm that those views are present.
    if ((Guideline) rootView.findViewById(R.id.guideline10) != null) {
      missingId = R.id.guideline9;
      if ((Guideline) rootView.findViewById(R.id.guideline9) != null) {
        missingId = R.id.startButton;
        Button startButton = rootView.findViewById(R.id.startButton);
        if (startButton != null) {
          missingId = R.id.startCircles;
          if ((ImageView) rootView.findViewById(R.id.startCircles) != null) {
            missingId = R.id.startCirclesLayout;
            ConstraintLayout startCirclesLayout = rootView.findViewById(R.id.startCirclesLayout);
            if (startCirclesLayout != null) {
              missingId = R.id.startImage1;
              if ((CardView) rootView.findViewById(R.id.startImage1) != null) {
                missingId = R.id.startImage2;
                if ((CardView) rootView.findViewById(R.id.startImage2) != null) {
                  missingId = R.id.startImage3;
                  if ((CardView) rootView.findViewById(R.id.startImage3) != null) {
                    missingId = R.id.startImage4;
                    if ((CardView) rootView.findViewById(R.id.startImage4) != null) {
                      missingId = R.id.startImage5;
                      if ((CardView) rootView.findViewById(R.id.startImage5) != null) {
                        missingId = R.id.startImage6;
                        if ((CardView) rootView.findViewById(R.id.startImage6) != null) {
                          missingId = R.id.startImage7;
                          if ((CardView) rootView.findViewById(R.id.startImage7) != null) {
                            missingId = R.id.startImage8;
                            if ((CardView) rootView.findViewById(R.id.startImage8) != null) {
                              missingId = R.id.startLogo;
                              CardView startLogo = rootView.findViewById(R.id.startLogo);
                              if (startLogo != null) {
                                missingId = R.id.startTitle;
                                if ((TextView) rootView.findViewById(R.id.startTitle) != null) {
                                  inflatedBinding = new ActivityStartBinding((ConstraintLayout) rootView,
                                      startButton, startCirclesLayout, startLogo);
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Fails fast with the resource name of the first missing view; for example, a layout with no
    // startLogo reports the name of that id.
    if (inflatedBinding == null) {
      String resourceName = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    binding = inflatedBinding;
    setContentView(binding.root);

    Window window = getWindow();
    Intrinsics.checkNotNullExpressionValue(window, "window");
    ConstraintLayout root = binding.root;
    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
    SystemBarsHelper.setSystemBarsStyle(window, root, true, false);

    int screenWidth = getResources().getDisplayMetrics().widthPixels;
    int screenHeight = getResources().getDisplayMetrics().heightPixels;
    int projectWidth = ExtensionsKt.toPx(360);
    int projectHeight = ExtensionsKt.toPx(800);
    int offset = ExtensionsKt.toPx(220);
    float density = getResources().getDisplayMetrics().density;
    // Scale the design size to the screen, leaving out the fixed offset from the height
    float scaleWidth = ((float) screenWidth / projectWidth);
    // The offset is subtracted from both heights, so only the remaining span sets the vertical
    // ratio.
    float scaleHeight = ((float) (screenHeight - offset) / (projectHeight - offset));
    float scale = Float.min(scaleWidth, scaleHeight);
    Log.d(logTag, "scale: " + scale + ", density: " + density
      + ", screenWidth: " + ExtensionsKt.toDp(screenWidth)
      + ", screenHeight: " + ExtensionsKt.toDp(screenHeight)
      + ", projectWidth: " + ExtensionsKt.toDp(projectWidth)
      + ", projectHeight: " + ExtensionsKt.toDp(projectHeight));

    ViewGroup.MarginLayoutParams cirlcesParams = null;
    ViewGroup.LayoutParams startCirclesLayoutLayoutParams = binding.startCirclesLayout.getLayoutParams();
    if (startCirclesLayoutLayoutParams instanceof ViewGroup.MarginLayoutParams) {
      cirlcesParams = (ViewGroup.MarginLayoutParams) startCirclesLayoutLayoutParams;
    }
    // Scale and margin are applied only when the params support margins; otherwise the circles
    // keep their design size.
    if (cirlcesParams != null) {
      binding.startCirclesLayout.setScaleX(scale);
      binding.startCirclesLayout.setScaleY(scale);
      // Scaling is around the view's pivot, by default its centre, so the top edge moves by half
      // the size change. Treating projectHeight as the layout's height, scale 0.77 gives (1848 -
      // 2400) / 2 = -276, which pulls the layout up so its scaled top sits where the unscaled top
      // was. The int cast truncates toward zero.
      cirlcesParams.topMargin = (int) ((scale * projectHeight - projectHeight) / 2);
      // The changed margin takes effect only after a new layout pass.
      binding.startCirclesLayout.requestLayout();
    }

    ViewGroup.MarginLayoutParams logoParams = null;
    ViewGroup.LayoutParams startCirclesLogoLayoutParams = binding.startLogo.getLayoutParams();
    if (startCirclesLogoLayoutParams instanceof ViewGroup.MarginLayoutParams) {
      logoParams = (ViewGroup.MarginLayoutParams) startCirclesLogoLayoutParams;
    }
    if (logoParams != null) {
      // The compound assignment multiplies the int margin by the float scale and truncates the
      // result back to int; for example, 100 times 0.77 gives 77.
      logoParams.topMargin *= scale;
      binding.startLogo.requestLayout();
    }

    binding.startButton.setOnClickListener(new ActionClickListener(this, 2));
  }
}
