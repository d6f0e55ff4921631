/*
 * Binds the item_tariff layout: three image views, a progress bar and three text views under a
 * ConstraintLayout root. bind resolves them one by one in a fixed order and stores each id in id
 * before searching, so a failure can name it. Any missing view ends the whole bind with a
 * NullPointerException, and no partial binding is returned. inflate is the usual entry point and
 * ends in bind; bind alone serves a view tree that was inflated elsewhere.
 */
package com.rallenix.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallenix.client.R;

public final class ItemTariffBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Alias of the root: bind passes the cast root here, not a descendant.
   */
  @NonNull
  public final ConstraintLayout ccMain;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ImageView ivTime;

  @NonNull
  public final ImageView ivTowImage;

  /**
   * Bound like the other children. This class does not change its visibility or progress.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvCost;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  private ItemTariffBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout ccMain,
      @NonNull ImageView ivInfo, @NonNull ImageView ivTime, @NonNull ImageView ivTowImage,
      @NonNull ProgressBar progressBar, @NonNull TextView tvCost, @NonNull TextView tvName,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ccMain = ccMain;
    this.ivInfo = ivInfo;
    this.ivTime = ivTime;
    this.ivTowImage = ivTowImage;
    this.progressBar = progressBar;
    this.tvCost = tvCost;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTariffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTariffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params to the inflated root. Attaching happens through addView,
    // so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_tariff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTariffBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id and is reported if that view is missing.
    int id;
    missingId: {
      // The cast runs first, so a root of the wrong class fails with ClassCastException before the
      // seven lookups.
      ConstraintLayout ccMain = (ConstraintLayout) rootView;

      id = R.id.ivInfo;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.ivTime;
      ImageView ivTime = ViewBindings.findChildViewById(rootView, id);
      if (ivTime == null) {
        break missingId;
      }

      id = R.id.ivTowImage;
      ImageView ivTowImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTowImage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // Declared as ProgressBar, so the generic lookup casts to it. A view with this id but of
      // another class throws ClassCastException.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvCost;
      TextView tvCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCost == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast a second time here, so ccMain and rootView end up as the same reference.
      return new ItemTariffBinding((ConstraintLayout) rootView, ccMain, ivInfo, ivTime, ivTowImage,
          progressBar, tvCost, tvName, tvTime);
    }
    // id still holds whichever of the seven lookups failed first. Later lookups never ran, so
    // other missing views stay unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
