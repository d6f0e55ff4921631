/*
 * Binds the bottom_sheet_edit_photo layout: a Header and three TextViews for choosing, deleting
 * and taking a photo under a LinearLayout root. Both inflate overloads defer to bind, which looks
 * the four views up by id and yields a complete binding or throws.
 */
package com.rallenix.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallenix.client.R;
import com.rallenix.client.app.view.Header;

public final class BottomSheetEditPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Header header;

  @NonNull
  public final TextView tvChoosePhoto;

  @NonNull
  public final TextView tvDeletePhoto;

  @NonNull
  public final TextView tvTakePhoto;

  /**
   * Private; bind is the only caller, so every field is set from a view that was found.
   */
  private BottomSheetEditPhotoBinding(@NonNull LinearLayout rootView, @NonNull Header header,
      @NonNull TextView tvChoosePhoto, @NonNull TextView tvDeletePhoto,
      @NonNull TextView tvTakePhoto) {
    this.rootView = rootView;
    this.header = header;
    this.tvChoosePhoto = tvChoosePhoto;
    this.tvDeletePhoto = tvDeletePhoto;
    this.tvTakePhoto = tvTakePhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetEditPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetEditPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value, which bind then treats as the
    // LinearLayout root.
    View root = inflater.inflate(R.layout.bottom_sheet_edit_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetEditPhotoBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Lookups run header, tvChoosePhoto, tvDeletePhoto, tvTakePhoto, and the first null breaks out
    // with id still holding that view's id, so later views are never searched. If only
    // tvDeletePhoto were absent, id would be R.id.tvDeletePhoto at the throw.
    missingId: {
      id = R.id.header;
      Header header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.tvChoosePhoto;
      TextView tvChoosePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvChoosePhoto == null) {
        break missingId;
      }

      id = R.id.tvDeletePhoto;
      TextView tvDeletePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvDeletePhoto == null) {
        break missingId;
      }

      id = R.id.tvTakePhoto;
      TextView tvTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvTakePhoto == null) {
        break missingId;
      }

      // Reached only with all four views found; the root cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new BottomSheetEditPhotoBinding((LinearLayout) rootView, header, tvChoosePhoto,
          tvDeletePhoto, tvTakePhoto);
    }
    // Runs only after a break, turning the id into its resource name, for example
    // "com.rallenix.client:id/tvTakePhoto".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
