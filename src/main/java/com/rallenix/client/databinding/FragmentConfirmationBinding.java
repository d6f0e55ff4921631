/*
 * Binds the fragment_confirmation layout, whose root is a LinearLayout holding a map, several
 * buttons, containers and an included bottom sheet. bind resolves each required child by id and
 * throws on the first absent one. The sheet is then handed to
 * LayoutConfirmationBottomSheetBinding.bind, which yields a nested binding. That nested binding is
 * stored next to the direct views, so callers reach the sheet's own views through the sheet field.
 */
package com.rallenix.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallenix.client.R;
import com.mapbox.maps.MapView;

/**
 * Unlike the other two bindings, the root type here is LinearLayout, and getRoot and the final
 * cast in bind both depend on that.
 */
public final class FragmentConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final Button btnCreateOrder;

  @NonNull
  public final ImageButton btnShowAdditional;

  @NonNull
  public final RelativeLayout buttonLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * ivBack and ivProfile are declared as Button, and bind looks them up with that type.
   */
  @NonNull
  public final Button ivBack;

  @NonNull
  public final Button ivProfile;

  @NonNull
  public final MapView mapView;

  /**
   * Holds a binding object and not a View, because the sheet's children are resolved by its own
   * binding class.
   */
  @NonNull
  public final LayoutConfirmationBottomSheetBinding sheet;

  private FragmentConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull Button btnCreateOrder,
      @NonNull ImageButton btnShowAdditional, @NonNull RelativeLayout buttonLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull Button ivBack,
      @NonNull Button ivProfile, @NonNull MapView mapView,
      @NonNull LayoutConfirmationBottomSheetBinding sheet) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnCreateOrder = btnCreateOrder;
    this.btnShowAdditional = btnShowAdditional;
    this.buttonLayout = buttonLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.ivBack = ivBack;
    this.ivProfile = ivProfile;
    this.mapView = mapView;
    this.sheet = sheet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the view is added by the addView
   * call below and not by the inflater.
   */
  @NonNull
  public static FragmentConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflated root as the return value, so bind receives the
    // LinearLayout and not the parent.
    View root = inflater.inflate(R.layout.fragment_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a LinearLayout that holds all nine ids with the declared types,
   * and the sheet view must itself satisfy LayoutConfirmationBottomSheetBinding.bind.
   */
  @NonNull
  public static FragmentConfirmationBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is then reported in the exception below.
    int id;
    missingId: {
      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_create_order;
      Button btnCreateOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateOrder == null) {
        break missingId;
      }

      id = R.id.btn_show_additional;
      ImageButton btnShowAdditional = ViewBindings.findChildViewById(rootView, id);
      if (btnShowAdditional == null) {
        break missingId;
      }

      id = R.id.buttonLayout;
      RelativeLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.ivBack;
      Button ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      Button ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.mapView;
      // MapView is the Mapbox map widget. If the layout holds a different view type under this id,
      // the lookup fails with a ClassCastException, not the missing-view message.
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.sheet;
      // The sheet is fetched as a plain View because only its presence is checked here; its type
      // and contents are left to the nested bind below.
      View sheet = ViewBindings.findChildViewById(rootView, id);
      if (sheet == null) {
        break missingId;
      }
      // This call is made only after the sheet is found and is outside any catch, so an exception
      // from the nested binding propagates unchanged instead of being reported with this method's
      // message.
      LayoutConfirmationBottomSheetBinding binding_sheet = LayoutConfirmationBottomSheetBinding.bind(sheet);

      // Reached only when every lookup and the nested bind have succeeded. The root cast to
      // LinearLayout is the last check made.
      return new FragmentConfirmationBinding((LinearLayout) rootView, bottomLayout, btnCreateOrder,
          btnShowAdditional, buttonLayout, coordinatorLayout, ivBack, ivProfile, mapView,
          binding_sheet);
    }
    // id still holds the last id assigned before the break. For example, if only mapView is
    // absent, id is R.id.mapView, and sheet is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
