/*
 * Binds the views of one inflated layout, whose root is a FrameLayout, to five typed, final
 * fields. The inflate overloads build it from R.layout.snackbar and hand the root to bind. bind
 * finds the five children by id in field order and constructs the instance only when all of them
 * exist. Otherwise it throws a NullPointerException that names the first one missing.
 */
package com.rallenix.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallenix.client.R;

public final class SnackbarBinding implements ViewBinding {
  /**
   * The root of the layout, returned by getRoot. bind casts the incoming view to FrameLayout, so
   * any other root type fails there.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView actionTextView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final TextView headingTextView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView messageTextView;

  private SnackbarBinding(@NonNull FrameLayout rootView, @NonNull TextView actionTextView,
      @NonNull FrameLayout contentLayout, @NonNull TextView headingTextView,
      @NonNull ImageView iconImageView, @NonNull TextView messageTextView) {
    this.rootView = rootView;
    this.actionTextView = actionTextView;
    this.contentLayout = contentLayout;
    this.headingTextView = headingTextView;
    this.iconImageView = iconImageView;
    this.messageTextView = messageTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnackbarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the result is the root rather than parent. The manual addView below
    // attaches only when attachToParent is true, and then parent must be non-null or that call
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.snackbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnackbarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Only the first gap is reported. A root with actionTextView and contentLayout but no
    // headingTextView leaves id at R.id.headingTextView, and the last two lookups are skipped.
    missingId: {
      id = R.id.actionTextView;
      TextView actionTextView = ViewBindings.findChildViewById(rootView, id);
      if (actionTextView == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.headingTextView;
      TextView headingTextView = ViewBindings.findChildViewById(rootView, id);
      if (headingTextView == null) {
        break missingId;
      }

      id = R.id.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      return new SnackbarBinding((FrameLayout) rootView, actionTextView, contentLayout,
          headingTextView, iconImageView, messageTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
