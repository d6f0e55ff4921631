/*
 * Binds the layout_order_execution_work layout, a LinearLayout root holding three buttons, an
 * inner LinearLayout, several text views and a VehicleRegistrationNumber view, to public final
 * fields. inflate builds the view tree from the resource, optionally attaches it to a parent and
 * hands it to bind. bind resolves the nine children one by one in declaration order, each assigned
 * to its declared type, and returns a binding only when every one is present. The first absent id
 * ends the search and becomes the reported error, so the order of the checks decides which missing
 * view a caller hears about.
 */
package com.rallenix.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallenix.client.R;
import com.rallenix.client.app.view.VehicleRegistrationNumber;

public final class LayoutOrderExecutionWorkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button callDriverButton;

  @NonNull
  public final Button callSupportButton;

  @NonNull
  public final Button chatDriverButton;

  @NonNull
  public final LinearLayout llExecutorInfo;

  @NonNull
  public final TextView tvCarModel;

  @NonNull
  public final VehicleRegistrationNumber tvCarNumber;

  @NonNull
  public final TextView tvDriverName;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvUnreadMsgsBadge;

  private LayoutOrderExecutionWorkBinding(@NonNull LinearLayout rootView,
      @NonNull Button callDriverButton, @NonNull Button callSupportButton,
      @NonNull Button chatDriverButton, @NonNull LinearLayout llExecutorInfo,
      @NonNull TextView tvCarModel, @NonNull VehicleRegistrationNumber tvCarNumber,
      @NonNull TextView tvDriverName, @NonNull TextView tvOrderStatus,
      @NonNull TextView tvUnreadMsgsBadge) {
    this.rootView = rootView;
    this.callDriverButton = callDriverButton;
    this.callSupportButton = callSupportButton;
    this.chatDriverButton = chatDriverButton;
    this.llExecutorInfo = llExecutorInfo;
    this.tvCarModel = tvCarModel;
    this.tvCarNumber = tvCarNumber;
    this.tvDriverName = tvDriverName;
    this.tvOrderStatus = tvOrderStatus;
    this.tvUnreadMsgsBadge = tvUnreadMsgsBadge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderExecutionWorkBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a null parent with no attach. The root's XML layout attributes are then
    // dropped, and the caller must add the view somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderExecutionWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_order_execution_work, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, which needs a non-null parent. The inflater call
      // above was told not to attach, so the view is added exactly once.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderExecutionWorkBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    missingId: {
      // Each lookup stores its id before searching, so the error path below always knows which
      // view was sought last.
      id = R.id.callDriverButton;
      Button callDriverButton = ViewBindings.findChildViewById(rootView, id);
      if (callDriverButton == null) {
        break missingId;
      }

      id = R.id.callSupportButton;
      Button callSupportButton = ViewBindings.findChildViewById(rootView, id);
      if (callSupportButton == null) {
        break missingId;
      }

      id = R.id.chatDriverButton;
      Button chatDriverButton = ViewBindings.findChildViewById(rootView, id);
      if (chatDriverButton == null) {
        break missingId;
      }

      id = R.id.ll_executor_info;
      // The inner layout is looked up like any other child. Unlike the root, it is found by its
      // own id, ll_executor_info.
      LinearLayout llExecutorInfo = ViewBindings.findChildViewById(rootView, id);
      if (llExecutorInfo == null) {
        break missingId;
      }

      id = R.id.tvCarModel;
      TextView tvCarModel = ViewBindings.findChildViewById(rootView, id);
      if (tvCarModel == null) {
        break missingId;
      }

      id = R.id.tvCarNumber;
      // The lookup's result type is taken from this variable. A view of another class under this
      // id fails with ClassCastException here rather than with the missing-view error.
      VehicleRegistrationNumber tvCarNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCarNumber == null) {
        break missingId;
      }

      id = R.id.tvDriverName;
      TextView tvDriverName = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverName == null) {
        break missingId;
      }

      id = R.id.tvOrderStatus;
      TextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tvUnreadMsgsBadge;
      TextView tvUnreadMsgsBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadMsgsBadge == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Several share a type, so
      // swapping two buttons or two text views would still compile yet bind the wrong views.
      return new LayoutOrderExecutionWorkBinding((LinearLayout) rootView, callDriverButton,
          callSupportButton, chatDriverButton, llExecutorInfo, tvCarModel, tvCarNumber,
          tvDriverName, tvOrderStatus, tvUnreadMsgsBadge);
    }
    // If callDriverButton is found but callSupportButton is not, id equals R.id.callSupportButton
    // and the message names package:id/callSupportButton. The seven later views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
