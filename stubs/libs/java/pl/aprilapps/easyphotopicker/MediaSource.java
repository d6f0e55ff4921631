// Stand-in for the EasyImage library, for local builds and tests: where a picked file came from.
package pl.aprilapps.easyphotopicker;

public enum MediaSource {
  CAMERA_IMAGE, GALLERY
}
