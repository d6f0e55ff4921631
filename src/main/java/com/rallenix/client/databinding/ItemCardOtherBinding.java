/*
 * Holds typed references to the views of the item_card_other layout. inflate builds the tree and
 * passes its root to bind, which looks up discount_label, icon and name by id. bind returns a
 * complete binding or throws naming the first id not found. mainLayout is taken directly from the
 * root, so it and getRoot return the same view.
 */
package com.rallenix.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallenix.client.R;

/**
 * Typed view references for R.layout.item_card_other, whose root LinearLayout is also
 * mainLayout.
 */
public final class ItemCardOtherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView discountLabel;

  @NonNull
  public final ImageView icon;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView name;

  /**
   * Reached only from bind once all lookups have succeeded.
   */
  private ItemCardOtherBinding(@NonNull LinearLayout rootView, @NonNull TextView discountLabel,
      @NonNull ImageView icon, @NonNull LinearLayout mainLayout, @NonNull TextView name) {
    this.rootView = rootView;
    this.discountLabel = discountLabel;
    this.icon = icon;
    this.mainLayout = mainLayout;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have nothing to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the root itself; with attachToParent true, the root is
    // added to parent afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_card_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardOtherBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id and is reported if that view is missing.
    int id;
    // A break jumps past the return to the throw; id then names the failed lookup, for example
    // R.id.name if only that view is missing.
    missingId: {
      id = R.id.discount_label;
      TextView discountLabel = ViewBindings.findChildViewById(rootView, id);
      if (discountLabel == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // mainLayout is the root itself, so it is taken by cast; findChildViewById skips the view
      // it is given.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of item_card_other is not a LinearLayout.
      return new ItemCardOtherBinding((LinearLayout) rootView, discountLabel, icon, mainLayout,
          name);
    }
    // Converts the numeric id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
