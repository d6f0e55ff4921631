/*
 * Wraps one inflated layout and gives callers typed, final references to its seven children. Both
 * inflate overloads build the tree from R.layout.layout_tariff_description_item_fast and pass the
 * root to bind. bind finds each child by id and only then calls the private constructor. Every
 * field is non-null, because bind throws rather than return an instance with a child missing.
 */
package com.rallenix.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallenix.client.R;

public final class LayoutTariffDescriptionItemFastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCar;

  @NonNull
  public final Button ivClose;

  @NonNull
  public final LinearLayout llDidits;

  @NonNull
  public final LinearLayout llT1;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so bind is the only way in, and bind has already checked every argument.
   */
  private LayoutTariffDescriptionItemFastBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCar, @NonNull Button ivClose, @NonNull LinearLayout llDidits,
      @NonNull LinearLayout llT1, @NonNull TextView tvHeader, @NonNull TextView tvPrice,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivCar = ivCar;
    this.ivClose = ivClose;
    this.llDidits = llDidits;
    this.llT1 = llT1;
    this.tvHeader = tvHeader;
    this.tvPrice = tvPrice;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTariffDescriptionItemFastBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTariffDescriptionItemFastBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the inflater returns the layout root, not parent. Parent still
    // supplies layout params, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.layout_tariff_description_item_fast, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTariffDescriptionItemFastBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The first missing view ends the block. If ivCar and ivClose are found but llDidits is not,
    // id still holds R.id.llDidits at the break, so that id is the one reported.
    missingId: {
      id = R.id.ivCar;
      ImageView ivCar = ViewBindings.findChildViewById(rootView, id);
      if (ivCar == null) {
        break missingId;
      }

      id = R.id.ivClose;
      Button ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llDidits;
      LinearLayout llDidits = ViewBindings.findChildViewById(rootView, id);
      if (llDidits == null) {
        break missingId;
      }

      id = R.id.llT1;
      LinearLayout llT1 = ViewBindings.findChildViewById(rootView, id);
      if (llT1 == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a LinearLayout.
      return new LayoutTariffDescriptionItemFastBinding((LinearLayout) rootView, ivCar, ivClose,
          llDidits, llT1, tvHeader, tvPrice, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
