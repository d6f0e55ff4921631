/*
 * Binds the fragment_order_history layout and exposes its header, its orders RecyclerView and two
 * included sub-layouts, error and loading, as typed fields. inflate builds the view tree and bind
 * finds each child by id and wraps the included ones in their own bindings. If an id cannot be
 * found, bind throws a NullPointerException naming the first such id. The root must be a
 * LinearLayout, because bind casts it to that type.
 */
package com.rallenix.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallenix.client.R;
import com.rallenix.client.app.view.Header;

public final class FragmentOrderHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * errorLayout and loadingLayout hold bindings built from the included views, not the views
   * themselves, so their children are reached through these objects.
   */
  @NonNull
  public final LayoutErrorBinding errorLayout;

  @NonNull
  public final Header header;

  @NonNull
  public final LayoutLoadingBinding loadingLayout;

  @NonNull
  public final RecyclerView ordersListRecyclerView;

  private FragmentOrderHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutErrorBinding errorLayout, @NonNull Header header,
      @NonNull LayoutLoadingBinding loadingLayout, @NonNull RecyclerView ordersListRecyclerView) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.header = header;
    this.loadingLayout = loadingLayout;
    this.ordersListRecyclerView = ordersListRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The root joins parent through addView when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_order_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one ends the block and is reported.
    int id;
    missingId: {
      // The lookup order is errorLayout, header, loadingLayout, ordersListRecyclerView. When
      // several are missing, only the first in this order is named.
      id = R.id.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      LayoutErrorBinding binding_errorLayout = LayoutErrorBinding.bind(errorLayout);

      id = R.id.header;
      Header header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_loadingLayout = LayoutLoadingBinding.bind(loadingLayout);

      id = R.id.ordersListRecyclerView;
      RecyclerView ordersListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ordersListRecyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is some other view class, even after all
      // four children were found.
      return new FragmentOrderHistoryBinding((LinearLayout) rootView, binding_errorLayout, header,
          binding_loadingLayout, ordersListRecyclerView);
    }
    // id still holds the id whose lookup returned null when control reaches here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
