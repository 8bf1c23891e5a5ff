/*
 * Holds the four views of the start screen, each passed in already found. The class does no lookup
 * of its own, so whoever builds it decides where the views come from.
 */
package databinding;

import android.widget.Button;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** The views of activity_start that StartActivity uses; StartActivity checks that each is there. */
public final class ActivityStartBinding {
    public final ConstraintLayout root;
    public final Button startButton;
    public final ConstraintLayout startCirclesLayout;
    public final CardView startLogo;

    /**
     * The references are stored as given, including any nulls.
     */
    public ActivityStartBinding(ConstraintLayout root, Button startButton, ConstraintLayout startCirclesLayout,
            CardView startLogo) {
        this.root = root;
        this.startButton = startButton;
        this.startCirclesLayout = startCirclesLayout;
        this.startLogo = startLogo;
    }
}
