package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import pl.v4s.splendi.MainActivity;
import pl.v4s.splendi.SelectCategoryActivity;

/**
 * Runs on the UI thread when the service did not recognise the product of an automatic search.
 *
 * kind 5: MainActivity opens SelectCategoryActivity with its photo; any other kind:
 * SelectCategoryActivity switches to the manual category list and shows its form again.
 */
public final class NotFoundTask implements Runnable {
    public final AppCompatActivity owner;
    public final int kind;

    public NotFoundTask(AppCompatActivity owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 5: {
                MainActivity ma = (MainActivity) owner;
                Intent intent = new Intent(ma, SelectCategoryActivity.class);
                intent.putExtra("imagePath", ma.photoPath);
                ma.startActivity(intent);
                return;
            }
            default: {
                SelectCategoryActivity sca = (SelectCategoryActivity) owner;
                sca.setCategoryMode(false);
                ((ConstraintLayout) sca.categoryContainerLazy.getValue()).setVisibility(View.VISIBLE);
                ((LinearLayout) sca.progressContainerLazy.getValue()).setVisibility(View.GONE);
            }
        }
    }
}
