// Stand-in for the EasyImage library, for local builds and tests: asks the system for a camera picture
// (ACTION_IMAGE_CAPTURE into a new MediaStore image of the app) or a gallery image (ACTION_GET_CONTENT), and in
// handleActivityResult copies the picture into a file of the app and hands that file to the callback.
package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.MediaStore;
import androidx.fragment.app.Fragment;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Only Fragment forms of openCameraForImage and openGallery exist here; the EasyImage library also
 * takes an Activity and can open a chooser, documents or the camera for video.
 */
public final class EasyImage {
  private static final int REQUEST_CAMERA = 34961;
  private static final int REQUEST_GALLERY = 34962;
  private static final String CAMERA_URI = "cameraUri";
  private final Context context;
  private final boolean allowMultiple;

  private EasyImage(Context context, boolean allowMultiple) {
    this.context = context.getApplicationContext();
    this.allowMultiple = allowMultiple;
  }

  public void openCameraForImage(Fragment fragment) {
    ContentValues values = new ContentValues();
    values.put(MediaStore.Images.Media.DISPLAY_NAME, "camera_" + System.currentTimeMillis() + ".jpg");
    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
    Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    // Kept in preferences, so the result finds it even after this object or the process is gone.
    preferences().edit().putString(CAMERA_URI, uri == null ? null : uri.toString()).apply();
    fragment.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        .putExtra(MediaStore.EXTRA_OUTPUT, uri)
        .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION), REQUEST_CAMERA);
  }

  public void openGallery(Fragment fragment) {
    fragment.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT)
        .setType("image/*")
        .addCategory(Intent.CATEGORY_OPENABLE)
        .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple), REQUEST_GALLERY);
  }

  public void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity,
      DefaultCallback callback) {
    if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_GALLERY) return;
    MediaSource source = requestCode == REQUEST_CAMERA ? MediaSource.CAMERA_IMAGE : MediaSource.GALLERY;
    List<Uri> uris = new ArrayList<>();
    if (source == MediaSource.CAMERA_IMAGE) {
      String uri = preferences().getString(CAMERA_URI, null);
      preferences().edit().remove(CAMERA_URI).apply();
      if (uri != null) uris.add(Uri.parse(uri));
    } else if (data != null && data.getClipData() != null) {
      ClipData clip = data.getClipData();
      for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
    } else if (data != null && data.getData() != null) {
      uris.add(data.getData());
    }
    try {
      if (resultCode != Activity.RESULT_OK) {
        callback.onCanceled(source);
        return;
      }
      List<MediaFile> files = new ArrayList<>();
      for (Uri uri : uris) files.add(copy(activity, uri));
      if (files.isEmpty()) throw new IOException("No image was picked");
      callback.onMediaFilesPicked(files.toArray(new MediaFile[0]), source);
    } catch (IOException | SecurityException error) {
      callback.onImagePickerError(error, source);
    } finally {
      // The camera's MediaStore entry was only the way to the file; it goes.
      if (source == MediaSource.CAMERA_IMAGE) for (Uri uri : uris) context.getContentResolver().delete(uri, null, null);
    }
  }

  private MediaFile copy(Context from, Uri uri) throws IOException {
    File file = new File(directory(), "picked_" + System.nanoTime() + ".jpg");
    try (InputStream in = from.getContentResolver().openInputStream(uri);
        OutputStream out = new FileOutputStream(file)) {
      if (in == null) throw new IOException("Cannot read " + uri);
      byte[] buffer = new byte[8192];
      for (int read; (read = in.read(buffer)) > 0; ) out.write(buffer, 0, read);
    }
    return new MediaFile(uri, file);
  }

  private File directory() {
    File directory = new File(context.getCacheDir(), "EasyImage");
    directory.mkdirs();
    return directory;
  }

  private SharedPreferences preferences() {
    return context.getSharedPreferences("pl.aprilapps.easyphotopicker", Context.MODE_PRIVATE);
  }

  /**
   * Only allowMultiple can be set here; the library's builder also sets such things as a chooser
   * title and a folder name.
   */
  public static final class Builder {
    private final Context context;
    private boolean allowMultiple;

    public Builder(Context context) {
      this.context = context;
    }

    public Builder allowMultiple(boolean allowMultiple) {
      this.allowMultiple = allowMultiple;
      return this;
    }

    public EasyImage build() {
      return new EasyImage(context, allowMultiple);
    }
  }
}
