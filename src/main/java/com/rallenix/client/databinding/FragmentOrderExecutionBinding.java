/*
 * Wraps the fragment_order_execution layout so that callers reach its map, buttons, text views,
 * bottom sheet and five included sub-layouts through typed final fields instead of repeated id
 * lookups. Both inflate methods turn the layout resource into a view tree and pass its root to
 * bind. bind is the one place where views are found and checked. It resolves every required id in
 * a fixed order, builds a nested binding for each included sub-layout, and then calls the private
 * constructor, which only stores references. If any id is absent, construction stops and a
 * NullPointerException naming that id is thrown, so a returned binding never holds a null field.
 */
package com.rallenix.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallenix.client.R;
import com.mapbox.maps.MapView;

public final class FragmentOrderExecutionBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as RelativeLayout because bind casts the
   * root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final TextView btnCancelOrder;

  @NonNull
  public final TextView cancelDescriptionTextView;

  /**
   * Each of the five layout* fields is a binding rather than a view, made by calling that type's
   * own bind on the view found under the include's id, so the sub-layout's children are reached
   * through it.
   */
  @NonNull
  public final LayoutOrderExecutionManualBinding layoutManual;

  @NonNull
  public final LayoutOrderExecutionPaymentBinding layoutPayment;

  @NonNull
  public final LayoutOrderExecutionScheduledBinding layoutScheduled;

  @NonNull
  public final LayoutOrderExecutionStartBinding layoutStarting;

  @NonNull
  public final LayoutOrderExecutionWorkBinding layoutWorking;

  @NonNull
  public final Button locateMeButton;

  @NonNull
  public final Button locateTowTrackButton;

  @NonNull
  public final MapView mapView;

  /**
   * Only stores references; all lookup and null checking happen in bind before this runs.
   */
  private FragmentOrderExecutionBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomSheet, @NonNull TextView btnCancelOrder,
      @NonNull TextView cancelDescriptionTextView, @NonNull LayoutOrderExecutionManualBinding layoutManual,
      @NonNull LayoutOrderExecutionPaymentBinding layoutPayment,
      @NonNull LayoutOrderExecutionScheduledBinding layoutScheduled,
      @NonNull LayoutOrderExecutionStartBinding layoutStarting,
      @NonNull LayoutOrderExecutionWorkBinding layoutWorking, @NonNull Button locateMeButton,
      @NonNull Button locateTowTrackButton, @NonNull MapView mapView) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.btnCancelOrder = btnCancelOrder;
    this.cancelDescriptionTextView = cancelDescriptionTextView;
    this.layoutManual = layoutManual;
    this.layoutPayment = layoutPayment;
    this.layoutScheduled = layoutScheduled;
    this.layoutStarting = layoutStarting;
    this.layoutWorking = layoutWorking;
    this.locateMeButton = locateMeButton;
    this.locateTowTrackButton = locateTowTrackButton;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderExecutionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderExecutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root can get layout params from it; attach is always false
    // here, and attaching happens afterwards through addView.
    View root = inflater.inflate(R.layout.fragment_order_execution, parent, false);
    // With attachToParent true and parent null, parent.addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing child throws even though the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentOrderExecutionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one ends the block and is reported.
    int id;
    missingId: {
      // id is reassigned before each lookup, so a break leaves it holding the id that failed. For
      // example, if bottomSheet is found but btnCancelOrder is not, the exception names
      // btnCancelOrder and no later id is looked up.
      id = R.id.bottomSheet;
      LinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.btnCancelOrder;
      TextView btnCancelOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelOrder == null) {
        break missingId;
      }

      id = R.id.cancelDescriptionTextView;
      TextView cancelDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (cancelDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.layoutManual;
      View layoutManual = ViewBindings.findChildViewById(rootView, id);
      if (layoutManual == null) {
        break missingId;
      }
      // The nested binding is built at once, so its own required children are checked before the
      // remaining ids here, and a failure inside it throws from that bind instead of reaching the
      // report below.
      LayoutOrderExecutionManualBinding binding_layoutManual = LayoutOrderExecutionManualBinding.bind(layoutManual);

      id = R.id.layoutPayment;
      View layoutPayment = ViewBindings.findChildViewById(rootView, id);
      if (layoutPayment == null) {
        break missingId;
      }
      LayoutOrderExecutionPaymentBinding binding_layoutPayment = LayoutOrderExecutionPaymentBinding.bind(layoutPayment);

      id = R.id.layoutScheduled;
      View layoutScheduled = ViewBindings.findChildViewById(rootView, id);
      if (layoutScheduled == null) {
        break missingId;
      }
      LayoutOrderExecutionScheduledBinding binding_layoutScheduled = LayoutOrderExecutionScheduledBinding.bind(layoutScheduled);

      id = R.id.layoutStarting;
      View layoutStarting = ViewBindings.findChildViewById(rootView, id);
      if (layoutStarting == null) {
        break missingId;
      }
      LayoutOrderExecutionStartBinding binding_layoutStarting = LayoutOrderExecutionStartBinding.bind(layoutStarting);

      id = R.id.layoutWorking;
      View layoutWorking = ViewBindings.findChildViewById(rootView, id);
      if (layoutWorking == null) {
        break missingId;
      }
      LayoutOrderExecutionWorkBinding binding_layoutWorking = LayoutOrderExecutionWorkBinding.bind(layoutWorking);

      id = R.id.locateMeButton;
      Button locateMeButton = ViewBindings.findChildViewById(rootView, id);
      if (locateMeButton == null) {
        break missingId;
      }

      id = R.id.locateTowTrackButton;
      Button locateTowTrackButton = ViewBindings.findChildViewById(rootView, id);
      if (locateTowTrackButton == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast throws ClassCastException if the
      // root is not a RelativeLayout, even when every child was found.
      return new FragmentOrderExecutionBinding((RelativeLayout) rootView, bottomSheet, btnCancelOrder,
          cancelDescriptionTextView, binding_layoutManual, binding_layoutPayment, binding_layoutScheduled,
          binding_layoutStarting, binding_layoutWorking, locateMeButton, locateTowTrackButton, mapView);
    }
    // Reached only by a break; getResourceName turns the integer id into its resource name so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
