/*
 * Binds the bottom_sheet_need_update layout, whose root is a ConstraintLayout holding a Header, an
 * update Button and an ImageView. bind finds those three views by id and builds the binding only
 * when all exist; the inflate overloads create the tree and delegate to bind.
 */
package com.rallenix.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallenix.client.R;
import com.rallenix.client.app.view.Header;

public final class BottomSheetNeedUpdateBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so getRoot returns that type and bind casts the root to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Header header;

  @NonNull
  public final Button updateButton;

  @NonNull
  public final ImageView updateImageView;

  private BottomSheetNeedUpdateBinding(@NonNull ConstraintLayout rootView, @NonNull Header header,
      @NonNull Button updateButton, @NonNull ImageView updateImageView) {
    this.rootView = rootView;
    this.header = header;
    this.updateButton = updateButton;
    this.updateImageView = updateImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetNeedUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetNeedUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root, not parent, so bind's cast targets the inflated
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.bottom_sheet_need_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetNeedUpdateBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // The first null lookup breaks here with id set to that view's id, skipping construction.
    // Lookups go header, updateButton, updateImageView, so a missing header is reported even if
    // the others are absent too.
    missingId: {
      id = R.id.header;
      Header header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.updateButton;
      Button updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      id = R.id.updateImageView;
      ImageView updateImageView = ViewBindings.findChildViewById(rootView, id);
      if (updateImageView == null) {
        break missingId;
      }

      return new BottomSheetNeedUpdateBinding((ConstraintLayout) rootView, header, updateButton,
          updateImageView);
    }
    // Only reached after a break; an id unknown to the resources makes getResourceName throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
