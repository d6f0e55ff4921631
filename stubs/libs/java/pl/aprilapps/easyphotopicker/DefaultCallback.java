// Stand-in for the EasyImage library, for local builds and tests: told what handleActivityResult found.
package pl.aprilapps.easyphotopicker;

public abstract class DefaultCallback {
  public abstract void onMediaFilesPicked(MediaFile[] imageFiles, MediaSource source);

  public void onImagePickerError(Throwable error, MediaSource source) {
  }

  public void onCanceled(MediaSource source) {
  }
}
