/*
 * Binds the item_promo_code layout. inflate creates the tree and passes its root to bind. bind
 * fetches the three text views by id in a fixed order and either builds the binding or throws
 * NullPointerException naming the first id it could not find. ccMain and getRoot() both hold the
 * root ConstraintLayout, because bind assigns the same view to each.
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

public final class ItemPromoCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout ccMain;

  @NonNull
  public final TextView tvPromoCodeComment;

  @NonNull
  public final TextView tvPromoCodeDiscount;

  @NonNull
  public final TextView tvPromoCodeTitle;

  private ItemPromoCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ccMain, @NonNull TextView tvPromoCodeComment,
      @NonNull TextView tvPromoCodeDiscount, @NonNull TextView tvPromoCodeTitle) {
    this.rootView = rootView;
    this.ccMain = ccMain;
    this.tvPromoCodeComment = tvPromoCodeComment;
    this.tvPromoCodeDiscount = tvPromoCodeDiscount;
    this.tvPromoCodeTitle = tvPromoCodeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPromoCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPromoCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and the addView below does the attaching. A null parent is
    // therefore only allowed when attachToParent is false.
    View root = inflater.inflate(R.layout.item_promo_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPromoCodeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id and is reported if that view is missing.
    int id;
    missingId: {
      // A root of any other class throws ClassCastException at this cast, before any child is
      // looked up.
      ConstraintLayout ccMain = (ConstraintLayout) rootView;

      id = R.id.tvPromoCodeComment;
      TextView tvPromoCodeComment = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoCodeComment == null) {
        break missingId;
      }

      id = R.id.tvPromoCodeDiscount;
      TextView tvPromoCodeDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoCodeDiscount == null) {
        break missingId;
      }

      // This is the last lookup. If tvPromoCodeComment and tvPromoCodeTitle are both absent, the
      // message names tvPromoCodeComment because it is checked first.
      id = R.id.tvPromoCodeTitle;
      TextView tvPromoCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoCodeTitle == null) {
        break missingId;
      }

      return new ItemPromoCodeBinding((ConstraintLayout) rootView, ccMain, tvPromoCodeComment,
          tvPromoCodeDiscount, tvPromoCodeTitle);
    }
    // Only reachable through break missingId, with id left at the lookup that failed, so the
    // message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
