/*
 * Binds the bottom_sheet_call_to_support layout: a LinearLayout root holding a Header and two
 * buttons, one for calling support and one for cancelling. bind resolves those three views by id,
 * and the inflate overloads only create the view tree and then delegate to it.
 */
package com.rallenix.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallenix.client.R;
import com.rallenix.client.app.view.Header;

public final class BottomSheetCallToSupportBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind never searches it for an id, only casts it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button callToSupportButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Header header;

  private BottomSheetCallToSupportBinding(@NonNull LinearLayout rootView,
      @NonNull Button callToSupportButton, @NonNull Button cancelButton, @NonNull Header header) {
    this.rootView = rootView;
    this.callToSupportButton = callToSupportButton;
    this.cancelButton = cancelButton;
    this.header = header;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCallToSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCallToSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the result is the sheet root itself; adding it to parent afterwards is
    // the caller's choice through attachToParent.
    View root = inflater.inflate(R.layout.bottom_sheet_call_to_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCallToSupportBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Lookups stop at the first null: id keeps that view's id and the break skips the constructor
    // call. The throw below therefore reports exactly one id, the earliest missing in the order
    // callToSupportButton, cancelButton, header.
    missingId: {
      id = R.id.callToSupportButton;
      Button callToSupportButton = ViewBindings.findChildViewById(rootView, id);
      if (callToSupportButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.header;
      Header header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // All three lookups succeeded here; the cast assumes a LinearLayout root and throws
      // ClassCastException for any other type.
      return new BottomSheetCallToSupportBinding((LinearLayout) rootView, callToSupportButton,
          cancelButton, header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
