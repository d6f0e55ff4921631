/*
 * Binds the item_vehicle_category layout, whose root is a LinearLayout holding an icon, a name
 * text view and two plain views. bind searches for four children by id. It casts the root into the
 * layout field only after the icon lookup, so a missing first view or icon is reported before a
 * wrong root type. getRoot() and layout return the same LinearLayout.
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

public final class ItemVehicleCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class with this id is accepted without a ClassCastException.
   */
  @NonNull
  public final View firstSpaceView;

  @NonNull
  public final ImageView iconImageView;

  /**
   * This is not a child view. bind stores the root LinearLayout here, so layout and getRoot()
   * return the same object.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final View secondSpaceView;

  private ItemVehicleCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull View firstSpaceView, @NonNull ImageView iconImageView,
      @NonNull LinearLayout layout, @NonNull TextView nameTextView,
      @NonNull View secondSpaceView) {
    this.rootView = rootView;
    this.firstSpaceView = firstSpaceView;
    this.iconImageView = iconImageView;
    this.layout = layout;
    this.nameTextView = nameTextView;
    this.secondSpaceView = secondSpaceView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVehicleCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVehicleCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, and the addView below attaches instead. parent may be null only
    // when attachToParent is false.
    View root = inflater.inflate(R.layout.item_vehicle_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVehicleCategoryBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id and is reported if that view is missing.
    int id;
    missingId: {
      id = R.id.firstSpaceView;
      View firstSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (firstSpaceView == null) {
        break missingId;
      }

      id = R.id.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      // Placed after two lookups. With a root that is not a LinearLayout and a missing
      // firstSpaceView, the NullPointerException for the missing view is thrown instead of the
      // ClassCastException.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.secondSpaceView;
      View secondSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (secondSpaceView == null) {
        break missingId;
      }

      // rootLayout goes into the layout field, and the first argument is the same root cast again.
      return new ItemVehicleCategoryBinding((LinearLayout) rootView, firstSpaceView, iconImageView,
          rootLayout, nameTextView, secondSpaceView);
    }
    // Only a failed lookup reaches here, never the cast. id names whichever of the four children
    // was first found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
