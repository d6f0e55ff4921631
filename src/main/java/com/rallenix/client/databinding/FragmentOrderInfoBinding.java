/*
 * Gives typed access to the fragment_order_info layout: eighteen child views plus a binding over
 * an included loading sub-layout. The child views are a receipt button, two containers, a header,
 * a payment-type image, three LinearLayout groups, a registration-number view and nine text views.
 * inflate produces the view tree and passes its root to bind. bind looks up every id in
 * declaration order and wraps the included loading view in its own binding. It then passes
 * everything to a constructor that only assigns fields. If any id is missing, bind throws a
 * NullPointerException naming that id, so every field of a returned binding is non-null. The root
 * must be a LinearLayout.
 */
package com.rallenix.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallenix.client.R;
import com.rallenix.client.app.view.Header;
import com.rallenix.client.app.view.VehicleRegistrationNumber;

public final class FragmentOrderInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the inflated root to LinearLayout to fill it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGetReceipt;

  /**
   * content and contentLayout are found by their own ids; bind does not check how they nest in the
   * tree.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ScrollView contentLayout;

  @NonNull
  public final Header header;

  @NonNull
  public final ImageView ivPaymentType;

  @NonNull
  public final LinearLayout llCost;

  @NonNull
  public final LinearLayout llDrive;

  @NonNull
  public final LinearLayout llDriver;

  /**
   * A binding over the included loading sub-layout, built by LayoutLoadingBinding.bind, not a
   * plain view.
   */
  @NonNull
  public final LayoutLoadingBinding loadingLayout;

  @NonNull
  public final TextView tvLastOrderPointA;

  @NonNull
  public final TextView tvLastOrderPointB;

  /**
   * Typed as the app's VehicleRegistrationNumber view rather than TextView, despite the tv prefix.
   */
  @NonNull
  public final VehicleRegistrationNumber tvOrderAutoNumber;

  @NonNull
  public final TextView tvOrderCost;

  @NonNull
  public final TextView tvOrderDistance;

  @NonNull
  public final TextView tvOrderDriver;

  @NonNull
  public final TextView tvOrderDriverAutoType;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvOrderTime;

  /**
   * The parameters follow field order and are stored unchanged; no checks happen here.
   */
  private FragmentOrderInfoBinding(@NonNull LinearLayout rootView, @NonNull Button btnGetReceipt,
      @NonNull ConstraintLayout content, @NonNull ScrollView contentLayout, @NonNull Header header,
      @NonNull ImageView ivPaymentType, @NonNull LinearLayout llCost, @NonNull LinearLayout llDrive,
      @NonNull LinearLayout llDriver, @NonNull LayoutLoadingBinding loadingLayout,
      @NonNull TextView tvLastOrderPointA, @NonNull TextView tvLastOrderPointB,
      @NonNull VehicleRegistrationNumber tvOrderAutoNumber, @NonNull TextView tvOrderCost,
      @NonNull TextView tvOrderDistance, @NonNull TextView tvOrderDriver,
      @NonNull TextView tvOrderDriverAutoType, @NonNull TextView tvOrderNumber,
      @NonNull TextView tvOrderStatus, @NonNull TextView tvOrderTime) {
    this.rootView = rootView;
    this.btnGetReceipt = btnGetReceipt;
    this.content = content;
    this.contentLayout = contentLayout;
    this.header = header;
    this.ivPaymentType = ivPaymentType;
    this.llCost = llCost;
    this.llDrive = llDrive;
    this.llDriver = llDriver;
    this.loadingLayout = loadingLayout;
    this.tvLastOrderPointA = tvLastOrderPointA;
    this.tvLastOrderPointB = tvLastOrderPointB;
    this.tvOrderAutoNumber = tvOrderAutoNumber;
    this.tvOrderCost = tvOrderCost;
    this.tvOrderDistance = tvOrderDistance;
    this.tvOrderDriver = tvOrderDriver;
    this.tvOrderDriverAutoType = tvOrderDriverAutoType;
    this.tvOrderNumber = tvOrderNumber;
    this.tvOrderStatus = tvOrderStatus;
    this.tvOrderTime = tvOrderTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching is done by addView below, which throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_order_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child still throws once the root is already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentOrderInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one ends the block and is reported.
    int id;
    missingId: {
      id = R.id.btnGetReceipt;
      // Each typed lookup casts its result implicitly. A view of the wrong class under an id
      // therefore throws ClassCastException at the assignment instead of being reported as
      // missing.
      Button btnGetReceipt = ViewBindings.findChildViewById(rootView, id);
      if (btnGetReceipt == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ScrollView contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.header;
      Header header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.ivPaymentType;
      ImageView ivPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentType == null) {
        break missingId;
      }

      id = R.id.llCost;
      LinearLayout llCost = ViewBindings.findChildViewById(rootView, id);
      if (llCost == null) {
        break missingId;
      }

      id = R.id.llDrive;
      LinearLayout llDrive = ViewBindings.findChildViewById(rootView, id);
      if (llDrive == null) {
        break missingId;
      }

      id = R.id.llDriver;
      LinearLayout llDriver = ViewBindings.findChildViewById(rootView, id);
      if (llDriver == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // The loading binding is built straight after its lookup, so its own required children are
      // checked before tvLastOrderPointA and later ids.
      LayoutLoadingBinding binding_loadingLayout = LayoutLoadingBinding.bind(loadingLayout);

      id = R.id.tvLastOrderPointA;
      TextView tvLastOrderPointA = ViewBindings.findChildViewById(rootView, id);
      if (tvLastOrderPointA == null) {
        break missingId;
      }

      id = R.id.tvLastOrderPointB;
      TextView tvLastOrderPointB = ViewBindings.findChildViewById(rootView, id);
      if (tvLastOrderPointB == null) {
        break missingId;
      }

      id = R.id.tvOrderAutoNumber;
      // The lookup result is assigned to a VehicleRegistrationNumber variable, so the view under
      // this id must be that class or a subclass.
      VehicleRegistrationNumber tvOrderAutoNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderAutoNumber == null) {
        break missingId;
      }

      id = R.id.tvOrderCost;
      TextView tvOrderCost = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCost == null) {
        break missingId;
      }

      id = R.id.tvOrderDistance;
      TextView tvOrderDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDistance == null) {
        break missingId;
      }

      id = R.id.tvOrderDriver;
      TextView tvOrderDriver = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDriver == null) {
        break missingId;
      }

      id = R.id.tvOrderDriverAutoType;
      TextView tvOrderDriverAutoType = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDriverAutoType == null) {
        break missingId;
      }

      id = R.id.tvOrderNumber;
      TextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tvOrderStatus;
      TextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tvOrderTime;
      TextView tvOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTime == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The argument order must match the
      // constructor's parameters; many of them are TextView, so swapping two still compiles but
      // binds the wrong views. The LinearLayout cast throws ClassCastException for any other root
      // class.
      return new FragmentOrderInfoBinding((LinearLayout) rootView, btnGetReceipt, content,
          contentLayout, header, ivPaymentType, llCost, llDrive, llDriver, binding_loadingLayout,
          tvLastOrderPointA, tvLastOrderPointB, tvOrderAutoNumber, tvOrderCost, tvOrderDistance,
          tvOrderDriver, tvOrderDriverAutoType, tvOrderNumber, tvOrderStatus, tvOrderTime);
    }
    // The message shows the resource name of the id left by the failing lookup, not its raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
