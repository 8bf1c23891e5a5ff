package pl.v4s.splendi;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import common.ActivityClickListener;
import common.WindowHelper;

import d.d_2;

import databinding.ActivityStartBinding;

import e0.e_2;
import e0.f_2;

public final class StartActivity extends d_2 {
  public final String logTag = StartActivity.class.getSimpleName();
  public static final int DEFAULT_OFFSET = 0;
  public ActivityStartBinding binding;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    final f_2 enableEdgeToEdge = Build.VERSION.SDK_INT >= 31 ? new e_2(this) : new f_2(this);
    enableEdgeToEdge.a();
    enableEdgeToEdge.b(new a3.c());
    super.onCreate(savedInstanceState);

    View rootView = getLayoutInflater().inflate(R.layout.activity_start, null, false);
    // Id of the first required view that is missing from the inflated layout
    int missingId = R.id.guideline10;
    ActivityStartBinding inflatedBinding = null;
    if ((Guideline) a3.f_2.G(rootView, R.id.guideline10) != null) {
      missingId = R.id.guideline9;
      if ((Guideline) a3.f_2.G(rootView, R.id.guideline9) != null) {
        missingId = R.id.startButton;
        Button startButton = (Button) a3.f_2.G(rootView, R.id.startButton);
        if (startButton != null) {
          missingId = R.id.startCircles;
          if ((ImageView) a3.f_2.G(rootView, R.id.startCircles) != null) {
            missingId = R.id.startCirclesLayout;
            ConstraintLayout startCirclesLayout = (ConstraintLayout) a3.f_2.G(rootView, R.id.startCirclesLayout);
            if (startCirclesLayout != null) {
              missingId = R.id.startImage1;
              if ((CardView) a3.f_2.G(rootView, R.id.startImage1) != null) {
                missingId = R.id.startImage2;
                if ((CardView) a3.f_2.G(rootView, R.id.startImage2) != null) {
                  missingId = R.id.startImage3;
                  if ((CardView) a3.f_2.G(rootView, R.id.startImage3) != null) {
                    missingId = R.id.startImage4;
                    if ((CardView) a3.f_2.G(rootView, R.id.startImage4) != null) {
                      missingId = R.id.startImage5;
                      if ((CardView) a3.f_2.G(rootView, R.id.startImage5) != null) {
                        missingId = R.id.startImage6;
                        if ((CardView) a3.f_2.G(rootView, R.id.startImage6) != null) {
                          missingId = R.id.startImage7;
                          if ((CardView) a3.f_2.G(rootView, R.id.startImage7) != null) {
                            missingId = R.id.startImage8;
                            if ((CardView) a3.f_2.G(rootView, R.id.startImage8) != null) {
                              missingId = R.id.startLogo;
                              CardView startLogo = (CardView) a3.f_2.G(rootView, R.id.startLogo);
                              if (startLogo != null) {
                                missingId = R.id.startTitle;
                                if ((TextView) a3.f_2.G(rootView, R.id.startTitle) != null) {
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
    if (inflatedBinding == null) {
      String resourceName = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    binding = inflatedBinding;
    setContentView(binding.root);

    Window window = getWindow();
    t2.e_2.d(window, "window");
    ConstraintLayout root = binding.root;
    t2.e_2.d(root, "binding.root");
    WindowHelper.setup(window, root, true, false);

    int screenWidth = getResources().getDisplayMetrics().widthPixels;
    int screenHeight = getResources().getDisplayMetrics().heightPixels;
    int projectWidth = a3.f_2.O(360);
    int projectHeight = a3.f_2.O(800);
    int offset = a3.f_2.O(220);
    float density = getResources().getDisplayMetrics().density;
    // Scale the design size to the screen, leaving out the fixed offset from the height
    float scaleWidth = ((float) screenWidth / projectWidth);
    float scaleHeight = ((float) (screenHeight - offset) / (projectHeight - offset));
    float scale = Float.min(scaleWidth, scaleHeight);
    Log.d(logTag, "scale: " + scale + ", density: " + density
      + ", screenWidth: " + a3.f_2.L(screenWidth)
      + ", screenHeight: " + a3.f_2.L(screenHeight)
      + ", projectWidth: " + a3.f_2.L(projectWidth)
      + ", projectHeight: " + a3.f_2.L(projectHeight));

    ViewGroup.MarginLayoutParams cirlcesParams = null;
    ViewGroup.LayoutParams startCirclesLayoutLayoutParams = binding.startCirclesLayout.getLayoutParams();
    if (startCirclesLayoutLayoutParams instanceof ViewGroup.MarginLayoutParams) {
      cirlcesParams = (ViewGroup.MarginLayoutParams) startCirclesLayoutLayoutParams;
    }
    if (cirlcesParams != null) {
      binding.startCirclesLayout.setScaleX(scale);
      binding.startCirclesLayout.setScaleY(scale);
      cirlcesParams.topMargin = (int) ((scale * projectHeight - projectHeight) / 2);
      binding.startCirclesLayout.requestLayout();
    }

    ViewGroup.MarginLayoutParams logoParams = null;
    ViewGroup.LayoutParams startCirclesLogoLayoutParams = binding.startLogo.getLayoutParams();
    if (startCirclesLogoLayoutParams instanceof ViewGroup.MarginLayoutParams) {
      logoParams = (ViewGroup.MarginLayoutParams) startCirclesLogoLayoutParams;
    }
    if (logoParams != null) {
      logoParams.topMargin *= scale;
      binding.startLogo.requestLayout();
    }

    binding.startButton.setOnClickListener(new ActivityClickListener(this, 2));
  }
}
