package pl.v4s.splendi;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.ui.ActionClickListener;
import app.ui.AnimationEndCallback;
import app.ui.AuthInterceptor;
import app.ui.EnableOnSelectListener;
import app.ui.MainActivityUpdateTask;
import app.ui.MainButtonListener;
import app.ui.MainClickListener;
import app.ui.MarginExpandAnimation;
import app.ui.MarginShrinkAnimation;
import app.ui.PermissionDialogListener;
import app.ui.PredictionRequestTask;
import app.ui.SingleToArrayAdapter;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import databinding.ActivityMainBinding;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.Unit;
import kotlin.io.ByteStreamsKt;
import kotlin.jvm.functions.Function0;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import pl.v4s.splendi.api.PredictionError;

/**
 * The camera screen: a photo from the camera or the gallery, its category, and the search.
 *
 * It is in one of three states: the camera preview, the photo with the category list, or the
 * search of the photo's products.
 */
public final class MainActivity extends AppCompatActivity
    implements Camera.PictureCallback, SurfaceHolder.Callback {
  public static final int STATE_CAMERA = 0;
  public static final int STATE_PHOTO = 1;
  public static final int STATE_SEARCH = 2;
  private static final String[] PERMISSIONS = {Manifest.permission.CAMERA};
  private static final int PERMISSION_REQUEST_CODE = 1;

  public final String logTag = MainActivity.class.getSimpleName();
  public final int pickImageRequestCode = 2;
  public final OkHttpClient httpClient = new OkHttpClient.Builder().addInterceptor(new AuthInterceptor()).build();
  public final JsonAdapter<PredictionError> predictionErrorAdapter =
      new Moshi.Builder().add(SingleToArrayAdapter.FACTORY).build().adapter(PredictionError.class);
  /** An automatic search that is answered "Not found" opens the category screen. */
  public boolean checkNotFound = true;
  public volatile boolean requestCancelled;
  public ActivityMainBinding binding;
  public Camera camera;
  public boolean cameraReady;
  public String photoPath;
  public int state = STATE_CAMERA;
  private SurfaceView preview;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityMainBinding.inflate(getLayoutInflater());
    setContentView(binding.root);
    binding.shutterButton.setOnClickListener(new MainClickListener(this, 0));
    binding.infoButton.setOnClickListener(new MainClickListener(this, 1));
    binding.actionButton.setOnClickListener(new MainClickListener(this, 2));
    binding.galleryButton.setOnClickListener(new MainButtonListener(this, 0));
    binding.cancelButton.setOnClickListener(new MainButtonListener(this, 1));
    binding.resetButton.setOnClickListener(new MainButtonListener(this, 2));
    binding.categoryList.setOnItemClickListener(new EnableOnSelectListener(this));
    updateViews();

    if (ActivityCompat.shouldShowRequestPermissionRationale(this, PERMISSIONS[0])) {
      new AlertDialog.Builder(this)
          .setMessage(R.string.camera_rationale)
          .setPositiveButton(R.string.ok, new PermissionDialogListener(this, PERMISSIONS))
          .show();
    } else {
      checkPermissions(PERMISSIONS);
    }
  }

  /** Asks for the permissions unless they are granted; the camera opens on resume once they are. */
  public final void checkPermissions(String[] permissions) {
    if (ContextCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
      ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
    }
  }

  @Override
  public final void onResume() {
    super.onResume();
    if (camera == null && ContextCompat.checkSelfPermission(this, PERMISSIONS[0]) == PackageManager.PERMISSION_GRANTED) {
      camera = Camera.open();
      preview = new SurfaceView(this);
      preview.getHolder().addCallback(this);
      binding.container.addView(preview, 0);
    }
  }

  @Override
  public final void onPause() {
    super.onPause();
    cameraReady = false;
    if (camera != null) {
      camera.release();
      camera = null;
      binding.container.removeView(preview);
    }
  }

  @Override
  public final void surfaceCreated(SurfaceHolder holder) {
    if (camera == null) {
      return;
    }
    try {
      camera.setPreviewDisplay(holder);
    } catch (IOException e) {
      Log.e(logTag, "No camera preview", e);
      return;
    }
    updateViews();
  }

  @Override
  public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
  }

  @Override
  public final void surfaceDestroyed(SurfaceHolder holder) {
  }

  @Override
  public final void onPictureTaken(byte[] data, Camera camera) {
    try {
      showPhoto(new ByteArrayInputStream(data));
    } catch (IOException e) {
      Log.e(logTag, "Cannot save the photo", e);
    }
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode != pickImageRequestCode || resultCode != RESULT_OK || data == null || data.getData() == null) {
      return;
    }
    try {
      showPhoto(getContentResolver().openInputStream(data.getData()));
    } catch (IOException e) {
      Log.e(logTag, "Cannot copy the picked image", e);
    }
  }

  /** Saves the photo to the app's storage, shows it and enters the photo state. */
  private void showPhoto(InputStream source) throws IOException {
    File file = new File(getFilesDir(), "photo.jpg");
    try (InputStream in = source; OutputStream out = new FileOutputStream(file)) {
      ByteStreamsKt.copyTo(in, out, 8192);
    }
    photoPath = file.getPath();
    Bitmap bitmap = BitmapFactory.decodeFile(photoPath);
    binding.photo.setImageBitmap(ExtensionsKt.fixRotation(bitmap, photoPath));
    binding.photo.setVisibility(View.VISIBLE);
    dispatch(this, new MainActivityUpdateTask(this));
  }

  /** Sends the photo with the chosen category (the automatic choice is -1) to the prediction service. */
  public final void handleAction() {
    int categoryId = binding.categoryList.getCheckedItemPosition() - 1;
    Request request = ActionClickListener.predictionRequest(new File(photoPath), categoryId);
    requestCancelled = false;
    state = STATE_SEARCH;
    updateViews();
    AsyncTask.execute(new PredictionRequestTask(this, request, categoryId, 0));
  }

  /** The next state: a new photo is shown, a photo goes back to the camera, a search to its photo. */
  public static void refreshData(MainActivity activity) {
    activity.state = activity.state == STATE_PHOTO ? STATE_CAMERA : STATE_PHOTO;
    if (activity.state == STATE_CAMERA) {
      activity.photoPath = null;
    }
  }

  public final void updateViews() {
    boolean inCamera = state == STATE_CAMERA;
    binding.photo.setVisibility(inCamera ? View.GONE : View.VISIBLE);
    binding.infoButton.setVisibility(inCamera ? View.VISIBLE : View.GONE);
    binding.galleryButton.setVisibility(inCamera ? View.VISIBLE : View.GONE);
    binding.shutterButton.setVisibility(inCamera ? View.VISIBLE : View.GONE);
    int inPhoto = state == STATE_PHOTO ? View.VISIBLE : View.GONE;
    binding.categoryList.setVisibility(inPhoto);
    binding.resetButton.setVisibility(inPhoto);
    binding.actionButton.setVisibility(inPhoto);
    int inSearch = state == STATE_SEARCH ? View.VISIBLE : View.GONE;
    binding.progress.setVisibility(inSearch);
    binding.cancelButton.setVisibility(inSearch);
    // The one place that starts the preview: on a new surface, and back from a photo
    if (inCamera && camera != null && !cameraReady) {
      camera.startPreview();
      cameraReady = true;
    }
  }

  /** The container's margins for the state, as the margin animations leave them. */
  public final void updateLayout() {
    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.container.getLayoutParams();
    int side = state == STATE_CAMERA ? 0 : ExtensionsKt.toPx(24);
    params.setMargins(side, side, side, ExtensionsKt.toPx(state == STATE_CAMERA ? 160 : 184));
    binding.container.requestLayout();
  }

  /**
   * Runs the action at the end of the container's margin animation: it shrinks around a new photo
   * and grows back for the camera. Leaving a search keeps the margins, so the action runs at once.
   */
  public static void dispatch(MainActivity activity, Function0<Unit> action) {
    if (activity.state == STATE_SEARCH) {
      action.invoke();
      return;
    }
    Animation animation = activity.state == STATE_PHOTO
        ? new MarginExpandAnimation(activity) : new MarginShrinkAnimation(activity);
    animation.setDuration(300L);
    animation.setAnimationListener(new AnimationEndCallback(action));
    activity.binding.container.startAnimation(animation);
  }
}
