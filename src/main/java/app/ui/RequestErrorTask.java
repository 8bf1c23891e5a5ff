package app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import okhttp3.Response;

import pl.v4s.splendi.MainActivity;
import pl.v4s.splendi.R;
import pl.v4s.splendi.SelectCategoryActivity;

/**
 * Runs on the UI thread after a failed search: tells the user, then returns the screen to where it
 * was before the search.
 *
 * kind 2 and 3: MainActivity, back to its photo; 4 and 5: SelectCategoryActivity, back to its form.
 * The cause is the answer that was not 2xx (2, 4) or the IOException (3, 5).
 */
public final class RequestErrorTask implements Runnable {
    public final AppCompatActivity owner;
    public final Object cause;
    public final int kind;

    public RequestErrorTask(AppCompatActivity owner, Object cause, int kind) {
        this.owner = owner;
        this.cause = cause;
        this.kind = kind;
    }

    @Override
    public final void run() {
        String message = cause instanceof Response
                ? owner.getString(R.string.error_response, ((Response) cause).code())
                : owner.getString(R.string.error_connection);
        Toast.makeText(owner, message, Toast.LENGTH_LONG).show();
        switch (kind) {
            case 2:
            case 3: {
                MainActivity ma = (MainActivity) owner;
                MainActivity.dispatch(ma, new MainActivityUpdateTask(ma));
                return;
            }
            default: {
                SelectCategoryActivity sca = (SelectCategoryActivity) owner;
                ((ConstraintLayout) sca.categoryContainerLazy.getValue()).setVisibility(View.VISIBLE);
                ((LinearLayout) sca.progressContainerLazy.getValue()).setVisibility(View.GONE);
            }
        }
    }
}
