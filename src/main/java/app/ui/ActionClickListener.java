/*
 * Click handler shared by three screens, where kind picks the action. Kind 0 closes InfoActivity
 * as Back would, and any kind other than 0 or 1 leaves StartActivity for MainActivity. Kind 1
 * builds a multipart request with predictionRequest, hides the category form, shows progress and
 * hands the request to a PredictionRequestTask off the UI thread. owner must be the activity that
 * the kind expects, or the cast in onClick throws ClassCastException.
 */
package app.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import pl.v4s.splendi.InfoActivity;
import pl.v4s.splendi.MainActivity;
import pl.v4s.splendi.R;
import pl.v4s.splendi.SelectCategoryActivity;
import pl.v4s.splendi.StartActivity;

public final class ActionClickListener implements View.OnClickListener {
    public final AppCompatActivity owner;
    /**
     * Only 0 and 1 are matched in onClick, so every other value, negative ones included, takes the
     * StartActivity path.
     */
    public final int kind;

    public ActionClickListener(AppCompatActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch(kind) {
            case 0: {
                InfoActivity infoActivity = (InfoActivity) owner;
                Intrinsics.checkNotNullParameter(infoActivity, "this$0");
                infoActivity.onBackPressed();
                return;
            }
            case 1: {
                SelectCategoryActivity sca = (SelectCategoryActivity) owner;
                Intrinsics.checkNotNullParameter(sca, "this$0");
                File imageFile = new File(sca.imagePath);

                int mainCategoryId;
                if (sca.useCategorySpinner) {
                    // The category spinner's first entry maps to -1 (position 0 gives -1, position
                    // 3 gives 2). PredictionRequestTask treats -1 as the case in which a Not found
                    // reply must be checked.
                    mainCategoryId = ((Spinner) sca.findViewById(R.id.categorySpinner)).getSelectedItemPosition() - 1;
                } else {
                    // The manual spinner's position is sent unchanged, so its first entry is
                    // category 0.
                    mainCategoryId = ((Spinner) sca.findViewById(R.id.manualCategorySpinner)).getSelectedItemPosition();
                }

                Log.d(sca.logTag, Intrinsics.stringPlus("Category: ", mainCategoryId));

                Request httpRequest = predictionRequest(imageFile, mainCategoryId);
                ((ConstraintLayout) sca.categoryContainerLazy.getValue()).setVisibility(View.GONE);
                ((LinearLayout) sca.progressContainerLazy.getValue()).setVisibility(View.VISIBLE);
                // Kind 1 sends PredictionRequestTask down its SelectCategoryActivity branch, and
                // the blocking HTTP call runs on AsyncTask's pool instead of the UI thread.
                AsyncTask.execute(new PredictionRequestTask(sca, httpRequest, mainCategoryId, 1));
                return;
            }
            default: {
                StartActivity sa = (StartActivity) owner;
                Intrinsics.checkNotNullParameter(sa, "this$0");
                sa.startActivity(new Intent(sa, MainActivity.class));
                sa.finish();
                // Called after finish, so the closing StartActivity slides down while MainActivity
                // appears with no entry animation.
                sa.overridePendingTransition(0, R.anim.slide_out_down);
            }
        }
    }

    /**
     * The multipart POST of a photo and its category to the prediction service, whose address
     * the system property splendi.predictionUrl may set.
     */
    public static Request predictionRequest(File imageFile, int mainCategoryId) {
        MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
        bodyBuilder.setType(MultipartBody.FORM);
        bodyBuilder.addFormDataPart("__action", "create_new_prediction");
        String fileName = imageFile.getName();
        MediaType mediaType = MediaType.get("image/jpeg");
        // The file is only wrapped here and its bytes are read when the call writes the body, so a
        // missing or unreadable file shows up as an IOException from execute in
        // PredictionRequestTask.
        RequestBody fileBody = RequestBody.create(imageFile, mediaType);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("image_file", fileName, fileBody);
        bodyBuilder.addPart(filePart);
        bodyBuilder.addFormDataPart("category", String.valueOf(mainCategoryId));
        MultipartBody multipartBody = bodyBuilder.build();

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(System.getProperty("splendi.predictionUrl", "https://predictions.example/predictions/api/"));
        requestBuilder.method("POST", multipartBody);
        return requestBuilder.build();
    }
}
