/*
 * Binds the item_order layout to typed fields. inflate builds the view tree and hands its root to
 * bind. bind looks up each required child by id and either returns a binding holding them or
 * throws. The root itself is exposed twice, through getRoot() and through ccMain, and both point
 * at the same ConstraintLayout. The fields are final and only the private constructor sets them,
 * so a binding never changes its views once bind has succeeded.
 */
package com.rallenix.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallenix.client.R;

public final class ItemOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is not a child lookup: bind fills it with the root view cast to ConstraintLayout, so it
   * is the same object that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout ccMain;

  @NonNull
  public final TextView tvLastOrderDate;

  @NonNull
  public final TextView tvLastOrderPointA;

  @NonNull
  public final TextView tvLastOrderPointB;

  @NonNull
  public final TextView tvLastOrderPrice;

  @NonNull
  public final TextView tvStatus;

  private ItemOrderBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout ccMain,
      @NonNull TextView tvLastOrderDate, @NonNull TextView tvLastOrderPointA,
      @NonNull TextView tvLastOrderPointB, @NonNull TextView tvLastOrderPrice,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.ccMain = ccMain;
    this.tvLastOrderDate = tvLastOrderDate;
    this.tvLastOrderPointA = tvLastOrderPointA;
    this.tvLastOrderPointB = tvLastOrderPointB;
    this.tvLastOrderPrice = tvLastOrderPrice;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a parent and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent but is told not to attach, so parent only supplies layout params.
    // Attaching is done by addView below, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id and is reported if that view is missing.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-view error.
      ConstraintLayout ccMain = (ConstraintLayout) rootView;

      id = R.id.tvLastOrderDate;
      // The declared type fixes the generic return type, so a view with this id but of another
      // class fails here with ClassCastException.
      TextView tvLastOrderDate = ViewBindings.findChildViewById(rootView, id);
      if (tvLastOrderDate == null) {
        break missingId;
      }

      id = R.id.tvLastOrderPointA;
      TextView tvLastOrderPointA = ViewBindings.findChildViewById(rootView, id);
      if (tvLastOrderPointA == null) {
        break missingId;
      }

      id = R.id.tvLastOrderPointB;
      TextView tvLastOrderPointB = ViewBindings.findChildViewById(rootView, id);
      if (tvLastOrderPointB == null) {
        break missingId;
      }

      id = R.id.tvLastOrderPrice;
      TextView tvLastOrderPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLastOrderPrice == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      return new ItemOrderBinding((ConstraintLayout) rootView, ccMain, tvLastOrderDate,
          tvLastOrderPointA, tvLastOrderPointB, tvLastOrderPrice, tvStatus);
    }
    // Reached only through a break, with id still holding the id that was not found.
    // getResourceName turns that id into the resource's full name for the message. If several
    // views are missing, only the first in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
