package app.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.constraintlayout.widget.ConstraintLayout;

import f3.v;
import f3.w_2;

import java.io.File;

import pl.v4s.splendi.InfoActivity;
import pl.v4s.splendi.MainActivity;
import pl.v4s.splendi.R;
import pl.v4s.splendi.SelectCategoryActivity;
import pl.v4s.splendi.StartActivity;

import t2.e_2;

public final class ActionClickListener implements View.OnClickListener {
    public final d.d_2 owner;
    public final int kind;

    public ActionClickListener(d.d_2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch(kind) {
            case 0: {
                InfoActivity infoActivity = (InfoActivity) owner;
                int init = InfoActivity.INIT_MARKER;
                e_2.e(infoActivity, "this$0");
                infoActivity.onBackPressed();
                return;
            }
            case 1: {
                SelectCategoryActivity sca = (SelectCategoryActivity) owner;
                int init = SelectCategoryActivity.DEFAULT_MODE;
                e_2.e(sca, "this$0");
                File imageFile = new File(sca.imagePath);

                int mainCategoryId;
                if (sca.useCategorySpinner) {
                    mainCategoryId = ((Spinner) sca.findViewById(R.id.categorySpinner)).getSelectedItemPosition() - 1;
                } else {
                    mainCategoryId = ((Spinner) sca.findViewById(R.id.manualCategorySpinner)).getSelectedItemPosition();
                }

                Log.d(sca.logTag, e_2.h(mainCategoryId, "Category: "));

                f3.s_2.a_2 bodyBuilder = new f3.s_2.a_2(0);
                bodyBuilder.c(f3.s_2.g);
                bodyBuilder.a("__action", "create_new_prediction");
                String fileName = imageFile.getName();
                f3.r_2 mediaType = f3.r_2.a_2.a("image/jpeg");
                w_2 fileBody = new w_2(imageFile, mediaType);
                f3.s_2.c filePart = f3.s_2.c.a_2.a("image_file", fileName, fileBody);
                bodyBuilder.c_3.add(filePart);
                bodyBuilder.a("category", String.valueOf(mainCategoryId));
                f3.s_2 multipartBody = bodyBuilder.b();

                v.a_2 requestBuilder = new v.a_2();
                requestBuilder.d("https://predictions.example/predictions/api/");
                requestBuilder.c("POST", multipartBody);
                v httpRequest = requestBuilder.a();
                ((ConstraintLayout) sca.categoryContainerLazy.a()).setVisibility(View.GONE);
                ((LinearLayout) sca.progressContainerLazy.a()).setVisibility(View.VISIBLE);
                AsyncTask.execute(new PredictionRequestTask(sca, httpRequest, mainCategoryId, 1));
                return;
            }
            default: {
                StartActivity sa = (StartActivity) owner;
                int init = StartActivity.DEFAULT_OFFSET;
                e_2.e(sa, "this$0");
                sa.startActivity(new Intent(sa, MainActivity.class));
                sa.finish();
                sa.overridePendingTransition(0, R.anim.slide_out_down);
            }
        }
    }
}
