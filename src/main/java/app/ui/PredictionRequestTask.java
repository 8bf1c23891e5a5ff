/*
 * Background job that executes a prebuilt prediction request synchronously and turns the outcome
 * into UI feedback, for MainActivity (kind 0) or for SelectCategoryActivity (any other kind). A
 * 2xx body goes to PredictionActivity as the json extra. When the category is -1 and the owner's
 * flag is on, the body is first tried as a PredictionError, and a Not found error shows
 * NotFoundTask instead. Non-2xx codes and IOExceptions are posted to the UI thread as
 * RequestErrorTask, and each case has its own kind number. It must run off the UI thread, as
 * ActionClickListener arranges with AsyncTask.execute.
 */
package app.ui;

import android.content.Intent;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.moshi.JsonDataException;

import java.io.IOException;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import pl.v4s.splendi.MainActivity;
import pl.v4s.splendi.PredictionActivity;
import pl.v4s.splendi.SelectCategoryActivity;
import pl.v4s.splendi.api.PredictionError;

public final class PredictionRequestTask implements Runnable {
    public final int kind;
    public final AppCompatActivity owner;
    public final Request request;
    /**
     * -1 means no specific category, and only then is the body checked for a Not found error.
     */
    public final int categoryId;

    public PredictionRequestTask(AppCompatActivity owner, Request request, int categoryId, int kind) {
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
                Request request = this.request;
                Intrinsics.checkNotNullParameter(ma, "this$0");
                Intrinsics.checkNotNullParameter(request, "$request");
                try {
                    // execute blocks this thread until the reply arrives or an IOException is
                    // thrown.
                    Response response = ma.httpClient.newCall(request).execute();
                    Throwable cause = null;
                    try {
                        // Once MainActivity marks the request cancelled, the reply is dropped
                        // unread but still closed in finally.
                        if (!ma.requestCancelled) {
                            // Only codes from 200 through 299 count as success, so 204 opens the
                            // body path while 404 or 500 goes to RequestErrorTask.
                            boolean success = 200 <= response.code() && response.code() <= 299;
                            if (!success) {
                                ma.runOnUiThread(new RequestErrorTask(ma, response, 2));
                                Log.e(ma.logTag, Intrinsics.stringPlus("Unexpected code ", response));
                            } else {
                                ResponseBody responseBody = response.body();
                                Intrinsics.checkNotNull(responseBody);
                                // string() reads the whole body into memory, and a read failure is
                                // an IOException handled by the outer catch.
                                String body = responseBody.string();
                                // With checkNotFound off or a real category chosen, the body is
                                // passed on unchecked; for example, categoryId 2 always opens
                                // PredictionActivity.
                                if (!ma.checkNotFound || categoryId != -1) {
                                    Intent intent = new Intent(ma, PredictionActivity.class);
                                    intent.putExtra("json", body);
                                    ma.startActivity(intent);
                                } else {
                                    PredictionError errRes = null;
                                    try {
                                        // fromJson can also throw IOException for malformed JSON,
                                        // which escapes to the outer catch and is reported as a
                                        // request error instead of opening PredictionActivity.
                                        errRes = ma.predictionErrorAdapter.fromJson(body);
                                    } catch (JsonDataException ignored) {
                                        // The body is not an error response
                                    }
                                    // Both fields must match exactly, and any other parse result,
                                    // null included, is treated as a real prediction.
                                    if (errRes != null && Intrinsics.areEqual(errRes.result, "ERROR") && Intrinsics.areEqual(errRes.errorCode, "Not found")) {
                                        ma.runOnUiThread(new NotFoundTask(ma, 5));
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
                        CloseableKt.closeFinally(response, cause);
                    }
                } catch (IOException e) {
                    // A failure after cancellation is expected and is not reported.
                    if (!ma.requestCancelled) {
                        ma.runOnUiThread(new RequestErrorTask(ma, e, 3));
                        e.printStackTrace();
                    }
                }
                return;
            }
            default: {
                SelectCategoryActivity sca = (SelectCategoryActivity) owner;
                Request request = this.request;
                Intrinsics.checkNotNullParameter(sca, "this$0");
                Intrinsics.checkNotNullParameter(request, "$request");
                try {
                    Response response = sca.httpClient.newCall(request).execute();
                    Throwable cause = null;
                    try {
                        // This branch has no cancellation flag, so every reply is handled.
                        boolean success = 200 <= response.code() && response.code() <= 299;
                        if (!success) {
                            sca.runOnUiThread(new RequestErrorTask(sca, response, 4));
                            Log.e(sca.logTag, Intrinsics.stringPlus("Unexpected code ", response));
                        } else {
                            ResponseBody responseBody = response.body();
                            Intrinsics.checkNotNull(responseBody);
                            String body = responseBody.string();
                            // Same rule as the MainActivity branch but keyed on
                            // useCategorySpinner: only the category spinner's first entry, sent as
                            // -1, triggers the Not found check.
                            if (!sca.useCategorySpinner || categoryId != -1) {
                                Intent intent = new Intent(sca, PredictionActivity.class);
                                intent.putExtra("json", body);
                                sca.startActivity(intent);
                            } else {
                                PredictionError errRes = null;
                                try {
                                    errRes = sca.predictionErrorAdapter.fromJson(body);
                                } catch (JsonDataException ignored) {
                                    // The body is not an error response
                                }
                                // The inverse of the MainActivity test: anything but an ERROR
                                // result with errorCode Not found opens PredictionActivity.
                                if (errRes == null || !Intrinsics.areEqual(errRes.result, "ERROR") || !Intrinsics.areEqual(errRes.errorCode, "Not found")) {
                                    Intent intent = new Intent(sca, PredictionActivity.class);
                                    intent.putExtra("json", body);
                                    sca.startActivity(intent);
                                } else {
                                    sca.runOnUiThread(new NotFoundTask(sca, 6));
                                }
                            }
                        }
                    } catch (Throwable t) {
                        cause = t;
                        throw t;
                    } finally {
                        // Closes the response, attaching a failure of the block as its cause
                        CloseableKt.closeFinally(response, cause);
                    }
                } catch (IOException e) {
                    // RequestErrorTask brings the form back on the UI thread
                    sca.runOnUiThread(new RequestErrorTask(sca, e, 5));
                    e.printStackTrace();
                }
            }
        }
    }

}
