// Stand-in for the EasyImage library, for local builds and tests: a picked image, its source Uri and its local file.
package pl.aprilapps.easyphotopicker;

import android.net.Uri;
import java.io.File;

public final class MediaFile {
  private final Uri uri;
  private final File file;

  public MediaFile(Uri uri, File file) {
    this.uri = uri;
    this.file = file;
  }

  public Uri getUri() {
    return uri;
  }

  public File getFile() {
    return file;
  }
}
