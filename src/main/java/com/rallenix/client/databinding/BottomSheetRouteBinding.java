/*
 * Holds typed references to the route bottom sheet: fromAddressTextField and toAddressTextField of
 * the app's AddressTextField type, plus a suggestion RecyclerView and a ScrollView. inflate builds
 * the tree from R.layout.bottom_sheet_route and passes its root to bind. bind finds all four
 * children by id and gives them, with the root, to the private constructor, and getRoot returns
 * that root.
 */
package com.rallenix.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallenix.client.R;
import com.rallenix.client.app.view.AddressTextField;

public final class BottomSheetRouteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AddressTextField fromAddressTextField;

  @NonNull
  public final RecyclerView suggestionRecyclerView;

  /**
   * bind checks only that this and suggestionRecyclerView both exist somewhere below the root, not
   * that one is nested inside the other.
   */
  @NonNull
  public final ScrollView suggestionScrollView;

  @NonNull
  public final AddressTextField toAddressTextField;

  private BottomSheetRouteBinding(@NonNull LinearLayout rootView,
      @NonNull AddressTextField fromAddressTextField,
      @NonNull RecyclerView suggestionRecyclerView, @NonNull ScrollView suggestionScrollView,
      @NonNull AddressTextField toAddressTextField) {
    this.rootView = rootView;
    this.fromAddressTextField = fromAddressTextField;
    this.suggestionRecyclerView = suggestionRecyclerView;
    this.suggestionScrollView = suggestionScrollView;
    this.toAddressTextField = toAddressTextField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only to build layout params; the add happens afterwards
   * and only when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static BottomSheetRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked as fromAddressTextField, suggestionRecyclerView, suggestionScrollView,
   * toAddressTextField; if both address fields are absent, only fromAddressTextField is reported
   * because the block is left at the first miss.
   */
  @NonNull
  public static BottomSheetRouteBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in `id`.
    int id;
    missingId: {
      id = R.id.fromAddressTextField;
      AddressTextField fromAddressTextField = ViewBindings.findChildViewById(rootView, id);
      if (fromAddressTextField == null) {
        break missingId;
      }

      id = R.id.suggestionRecyclerView;
      RecyclerView suggestionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (suggestionRecyclerView == null) {
        break missingId;
      }

      id = R.id.suggestionScrollView;
      ScrollView suggestionScrollView = ViewBindings.findChildViewById(rootView, id);
      if (suggestionScrollView == null) {
        break missingId;
      }

      id = R.id.toAddressTextField;
      AddressTextField toAddressTextField = ViewBindings.findChildViewById(rootView, id);
      if (toAddressTextField == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after every child is found, so a wrong root type shows up
      // as ClassCastException rather than as a missing view.
      return new BottomSheetRouteBinding((LinearLayout) rootView, fromAddressTextField,
          suggestionRecyclerView, suggestionScrollView, toAddressTextField);
    }
    // Turns the int id back into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
