/*
 * Binds one inflated layout to eight typed, final fields: seven child views and the root itself.
 * The inflate overloads build the tree from R.layout.view_address_text_field and pass the root to
 * bind. bind looks up the seven children by id in field order, throwing a NullPointerException
 * that names the first one missing, and then builds the instance. textFieldLayout needs no lookup
 * because it is the root.
 */
package com.rallenix.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallenix.client.R;

public final class ViewAddressTextFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout additionalLayout;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final TextView mapButton;

  @NonNull
  public final FrameLayout pointTypeLayout;

  /**
   * Typed as a plain View, so bind accepts any view type with this id.
   */
  @NonNull
  public final View separator;

  /**
   * The same object as rootView and the value getRoot returns, set without any lookup.
   */
  @NonNull
  public final LinearLayout textFieldLayout;

  private ViewAddressTextFieldBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout additionalLayout, @NonNull ImageView clearButton,
      @NonNull EditText editText, @NonNull ProgressBar loadingBar, @NonNull TextView mapButton,
      @NonNull FrameLayout pointTypeLayout, @NonNull View separator,
      @NonNull LinearLayout textFieldLayout) {
    this.rootView = rootView;
    this.additionalLayout = additionalLayout;
    this.clearButton = clearButton;
    this.editText = editText;
    this.loadingBar = loadingBar;
    this.mapButton = mapButton;
    this.pointTypeLayout = pointTypeLayout;
    this.separator = separator;
    this.textFieldLayout = textFieldLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAddressTextFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAddressTextFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so this returns the root, not parent. Parent only supplies layout params,
    // and the attaching, which needs a non-null parent, is done below.
    View root = inflater.inflate(R.layout.view_address_text_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAddressTextFieldBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The first null lookup exits with id still naming that view. For example, a root lacking both
    // loadingBar and mapButton is reported as R.id.loadingBar alone.
    missingId: {
      id = R.id.additionalLayout;
      LinearLayout additionalLayout = ViewBindings.findChildViewById(rootView, id);
      if (additionalLayout == null) {
        break missingId;
      }

      id = R.id.clearButton;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.loadingBar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.mapButton;
      TextView mapButton = ViewBindings.findChildViewById(rootView, id);
      if (mapButton == null) {
        break missingId;
      }

      id = R.id.pointTypeLayout;
      FrameLayout pointTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (pointTypeLayout == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // This field has no lookup and no failure case: it is the root cast to LinearLayout, and the
      // cast throws ClassCastException if the root is another type.
      LinearLayout textFieldLayout = (LinearLayout) rootView;

      return new ViewAddressTextFieldBinding((LinearLayout) rootView, additionalLayout, clearButton,
          editText, loadingBar, mapButton, pointTypeLayout, separator, textFieldLayout);
    }
    // Reached only through a break, so id is always the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
