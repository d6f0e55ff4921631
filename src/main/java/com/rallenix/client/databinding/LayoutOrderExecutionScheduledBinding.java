/*
 * Binds the layout_order_execution_scheduled layout, a LinearLayout holding three text views, to
 * typed fields so callers skip repeated id lookups. inflate creates the view tree from the
 * resource and forwards it to bind, adding it to a parent first only when asked. bind resolves
 * each text view by id in turn and either returns a binding holding the root and all three views
 * or throws for the first absent id.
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

public final class LayoutOrderExecutionScheduledBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFindSubTitle;

  @NonNull
  public final TextView tvFindTitle;

  @NonNull
  public final TextView tvStatusScheduled;

  private LayoutOrderExecutionScheduledBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvFindSubTitle, @NonNull TextView tvFindTitle,
      @NonNull TextView tvStatusScheduled) {
    this.rootView = rootView;
    this.tvFindSubTitle = tvFindSubTitle;
    this.tvFindTitle = tvFindTitle;
    this.tvStatusScheduled = tvStatusScheduled;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderExecutionScheduledBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and no attach. The root's XML layout attributes then
    // produce no layout params, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderExecutionScheduledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_order_execution_scheduled, parent, false);
    // Attaching here rather than through the inflater keeps the flow identical in both cases, but
    // it requires a non-null parent whenever the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderExecutionScheduledBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    missingId: {
      // A TextView under an expected id may be any TextView subclass. A view of an unrelated class
      // would fail the implicit cast at this assignment.
      id = R.id.tvFindSubTitle;
      TextView tvFindSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFindSubTitle == null) {
        break missingId;
      }

      id = R.id.tvFindTitle;
      TextView tvFindTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFindTitle == null) {
        break missingId;
      }

      id = R.id.tvStatusScheduled;
      TextView tvStatusScheduled = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusScheduled == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a LinearLayout throws
      // ClassCastException here.
      return new LayoutOrderExecutionScheduledBinding((LinearLayout) rootView, tvFindSubTitle,
          tvFindTitle, tvStatusScheduled);
    }
    // Only the last id tried reaches this line. If tvFindSubTitle is missing, the block is left at
    // the first check and the message reports package:id/tvFindSubTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
