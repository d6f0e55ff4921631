/*
 * Holds typed references to the views of the item_address_suggestion layout. The inflate overloads
 * build the view tree and pass its root to bind. bind looks up each required child by id in a
 * fixed order and either returns a binding holding all of them or throws naming the first id it
 * could not find. The fields are set once in the private constructor, so a binding always refers
 * to one inflated tree.
 */
package com.rallenix.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallenix.client.R;

/**
 * Typed view references for R.layout.item_address_suggestion, whose root is a LinearLayout.
 */
public final class ItemAddressSuggestionBinding implements ViewBinding {
  /**
   * The view that bind was given, and the one getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSuggest;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final View vLine;

  private ItemAddressSuggestionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSuggest, @NonNull TextView tvAddress, @NonNull View vLine) {
    this.rootView = rootView;
    this.llSuggest = llSuggest;
    this.tvAddress = tvAddress;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddressSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the call returns the inflated root rather than the parent;
    // attaching, if asked, is done by hand afterwards.
    View root = inflater.inflate(R.layout.item_address_suggestion, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressSuggestionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id and is reported if that view is missing.
    int id;
    // Each break skips to the throw below with id still holding the failed lookup; if tvAddress is
    // absent, the message names R.id.tvAddress.
    missingId: {
      id = R.id.llSuggest;
      LinearLayout llSuggest = ViewBindings.findChildViewById(rootView, id);
      if (llSuggest == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      // Plain View lookup: any view type under v_line is accepted.
      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemAddressSuggestionBinding((LinearLayout) rootView, llSuggest, tvAddress,
          vLine);
    }
    // getResourceName gives the full package:type/entry name, which is more readable than the raw
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
