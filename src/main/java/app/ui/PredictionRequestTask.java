package app.ui;

import android.content.Intent;
import android.util.Log;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import f3.b0_2;
import f3.v;
import f3.z_2;

import java.io.IOException;

import pl.v4s.splendi.MainActivity;
import pl.v4s.splendi.PredictionActivity;
import pl.v4s.splendi.SelectCategoryActivity;
import pl.v4s.splendi.api.PredictionError;

import t2.e_2;

public final class PredictionRequestTask implements Runnable {
    public final int kind;
    public final d.d_2 owner;
    public final v request;
    public final int categoryId;

    public PredictionRequestTask(d.d_2 owner, v request, int categoryId, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.request = request;
        this.categoryId = categoryId;
    }

    @Override
    public final void run() {
        switch(kind) {
            case 0: {
                MainActivity ma = (MainActivity) owner;
                v request = this.request;
                int init = MainActivity.INIT_MARKER;
                e_2.e(ma, "this$0");
                e_2.e(request, "$request");
                try {
                    z_2 response = new j3.e_2(ma.httpClient, request, false).c();
                    Throwable cause = null;
                    try {
                        if (!ma.requestCancelled) {
                            boolean success = 200 <= response.g && response.g <= 299;
                            if (!success) {
                                ma.runOnUiThread(new y.e_2(2, ma, response));
                                Log.e(ma.logTag, e_2.h(response, "Unexpected code "));
                            } else {
                                b0_2 responseBody = response.j;
                                e_2.b(responseBody);
                                String body = responseBody.x();
                                if (!ma.checkNotFound || categoryId != -1) {
                                    Intent intent = new Intent(ma, PredictionActivity.class);
                                    intent.putExtra("json", body);
                                    ma.startActivity(intent);
                                } else {
                                    PredictionError errRes = null;
                                    try {
                                        errRes = (PredictionError) ma.predictionErrorAdapter.b(body);
                                    } catch (i2.m_2 ignored) {
                                        // The body is not an error response
                                    }
                                    if (errRes != null && e_2.a(errRes.result, "ERROR") && e_2.a(errRes.errorCode, "Not found")) {
                                        ma.runOnUiThread(new androidx.activity.e_2(5, ma));
                                    } else {
                                        Intent intent = new Intent(ma, PredictionActivity.class);
                                        intent.putExtra("json", body);
                                        ma.startActivity(intent);
                                    }
                                }
                            }
                        }
                    } catch (Throwable t) {
                        cause = t;
                        throw t;
                    } finally {
                        // Closes the response, attaching a failure of the block as its cause
                        a3.f_2.z(response, cause);
                    }
                } catch (Throwable e) {
                    if (!(e instanceof IOException)) {
                        throw e;
                    }
                    if (!ma.requestCancelled) {
                        ma.runOnUiThread(new y.e_2(3, ma, e));
                        e.printStackTrace();
                    }
                }
                return;
            }
            default: {
                SelectCategoryActivity sca = (SelectCategoryActivity) owner;
                v request = this.request;
                int init = SelectCategoryActivity.DEFAULT_MODE;
                e_2.e(sca, "this$0");
                e_2.e(request, "$request");
                try {
                    z_2 response = new j3.e_2(sca.httpClient, request, false).c();
                    Throwable cause = null;
                    try {
                        boolean success = 200 <= response.g && response.g <= 299;
                        if (!success) {
                            sca.runOnUiThread(new y.e_2(4, sca, response));
                            Log.e(sca.logTag, e_2.h(response, "Unexpected code "));
                        } else {
                            b0_2 responseBody = response.j;
                            e_2.b(responseBody);
                            String body = responseBody.x();
                            if (!sca.useCategorySpinner || categoryId != -1) {
                                Intent intent = new Intent(sca, PredictionActivity.class);
                                intent.putExtra("json", body);
                                sca.startActivity(intent);
                            } else {
                                PredictionError errRes = null;
                                try {
                                    errRes = sca.predictionErrorLiveData.b(body);
                                } catch (i2.m_2 ignored) {
                                    // The body is not an error response
                                }
                                if (errRes == null || !e_2.a(errRes.result, "ERROR") || !e_2.a(errRes.errorCode, "Not found")) {
                                    Intent intent = new Intent(sca, PredictionActivity.class);
                                    intent.putExtra("json", body);
                                    sca.startActivity(intent);
                                } else {
                                    sca.runOnUiThread(new androidx.activity.e_2(6, sca));
                                }
                            }
                        }
                    } catch (Throwable t) {
                        cause = t;
                        throw t;
                    } finally {
                        // Closes the response, attaching a failure of the block as its cause
                        a3.f_2.z(response, cause);
                    }
                } catch (Throwable e) {
                    if (!(e instanceof IOException)) {
                        throw e;
                    }
                    ((ConstraintLayout) sca.categoryContainerLazy.a()).setVisibility(0);
                    ((LinearLayout) sca.progressContainerLazy.a()).setVisibility(8);
                    sca.runOnUiThread(new y.e_2(5, sca, e));
                    e.printStackTrace();
                }
            }
        }
    }

}
