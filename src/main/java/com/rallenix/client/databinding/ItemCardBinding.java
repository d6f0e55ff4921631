/*
 * Holds typed references to the views of the item_card layout. inflate builds the tree and hands
 * its root to bind, which finds card_number, expiration_date, logo and trash_icon by id in that
 * order. bind returns a binding only if every lookup succeeds, and otherwise throws naming the
 * first missing id. The root layout appears twice, as the private root and as mainLayout, so both
 * refer to the same object.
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
 * Typed view references for R.layout.item_card, whose root LinearLayout is also mainLayout.
 */
public final class ItemCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cardNumber;

  @NonNull
  public final TextView expirationDate;

  @NonNull
  public final ImageView logo;

  /**
   * The same LinearLayout object as rootView.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ImageView trashIcon;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null.
   */
  private ItemCardBinding(@NonNull LinearLayout rootView, @NonNull TextView cardNumber,
      @NonNull TextView expirationDate, @NonNull ImageView logo, @NonNull LinearLayout mainLayout,
      @NonNull ImageView trashIcon) {
    this.rootView = rootView;
    this.cardNumber = cardNumber;
    this.expirationDate = expirationDate;
    this.logo = logo;
    this.mainLayout = mainLayout;
    this.trashIcon = trashIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the result equal to the inflated root; when attachToParent is true, the
    // root is added to parent below, which must then be non-null.
    View root = inflater.inflate(R.layout.item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id and is reported if that view is missing.
    int id;
    // A break out of this block leaves id at the lookup that failed; if logo is missing, the
    // exception names R.id.logo.
    missingId: {
      id = R.id.card_number;
      TextView cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.expiration_date;
      TextView expirationDate = ViewBindings.findChildViewById(rootView, id);
      if (expirationDate == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // mainLayout is the root itself, so it is taken by cast; findChildViewById skips the view
      // it is given.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.trash_icon;
      ImageView trashIcon = ViewBindings.findChildViewById(rootView, id);
      if (trashIcon == null) {
        break missingId;
      }

      // Casting the root again here throws ClassCastException if the layout's root is not a
      // LinearLayout.
      return new ItemCardBinding((LinearLayout) rootView, cardNumber, expirationDate, logo,
          mainLayout, trashIcon);
    }
    // Turns the failed id into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
