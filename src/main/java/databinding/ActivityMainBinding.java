/*
 * Inflates activity_main without a parent and looks up each view MainActivity drives. The views
 * are kept in final fields, so the activity can switch their visibility by state without looking
 * them up again. The constructor is private, so inflate is the only way to build one, and
 * MainActivity then passes root to setContentView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import pl.v4s.splendi.R;

/** The views of activity_main that MainActivity binds. */
public final class ActivityMainBinding {
    public final ConstraintLayout root;
    public final FrameLayout container;
    public final ImageView photo;
    public final Button infoButton;
    public final Button galleryButton;
    public final Button shutterButton;
    public final ListView categoryList;
    public final Button resetButton;
    public final Button actionButton;
    public final ProgressBar progress;
    public final Button cancelButton;

    /**
     * Each lookup runs against the new tree, and an id that the layout lacks leaves its field
     * null.
     */
    private ActivityMainBinding(View root) {
        // This cast throws ClassCastException if activity_main's top view is not a
        // ConstraintLayout.
        this.root = (ConstraintLayout) root;
        container = root.findViewById(R.id.container);
        photo = root.findViewById(R.id.photo);
        infoButton = root.findViewById(R.id.infoButton);
        galleryButton = root.findViewById(R.id.galleryButton);
        shutterButton = root.findViewById(R.id.shutterButton);
        categoryList = root.findViewById(R.id.categoryList);
        resetButton = root.findViewById(R.id.resetButton);
        actionButton = root.findViewById(R.id.actionButton);
        progress = root.findViewById(R.id.progress);
        cancelButton = root.findViewById(R.id.cancelButton);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // The null parent and false attachToRoot return the layout's own top view, not yet
        // attached to any window.
        return new ActivityMainBinding(inflater.inflate(R.layout.activity_main, null, false));
    }
}
