/*
 * Binds the layout_order_execution_payment layout, a LinearLayout root with a button, a title text
 * view and a progress bar, to public final fields. Callers either inflate the layout resource
 * here, with or without attaching it to a parent, or pass an existing view to bind. bind checks
 * the three children in order and either returns a binding that holds all of them or throws naming
 * the first missing id.
 */
package com.rallenix.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallenix.client.R;

public final class LayoutOrderExecutionPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button paymentButton;

  @NonNull
  public final TextView paymentTitleTextView;

  @NonNull
  public final ProgressBar progressBar;

  private LayoutOrderExecutionPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull Button paymentButton, @NonNull TextView paymentTitleTextView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.paymentButton = paymentButton;
    this.paymentTitleTextView = paymentTitleTextView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderExecutionPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root keeps no layout params derived from XML and is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderExecutionPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_order_execution_payment, parent, false);
    // With attachToParent true, a null parent throws here. The inflate call above never attaches,
    // so this is the only place the view joins the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderExecutionPaymentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    missingId: {
      // The lookups run in the same order as the fields. The first missing view decides the
      // reported id, and no later view is checked.
      id = R.id.paymentButton;
      Button paymentButton = ViewBindings.findChildViewById(rootView, id);
      if (paymentButton == null) {
        break missingId;
      }

      id = R.id.paymentTitleTextView;
      TextView paymentTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (paymentTitleTextView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // rootView must actually be a LinearLayout, or this cast throws ClassCastException even when
      // all three children were found.
      return new LayoutOrderExecutionPaymentBinding((LinearLayout) rootView, paymentButton,
          paymentTitleTextView, progressBar);
    }
    // For example, if paymentButton and paymentTitleTextView exist but progress_bar does not, id
    // equals R.id.progress_bar and the message names package:id/progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
