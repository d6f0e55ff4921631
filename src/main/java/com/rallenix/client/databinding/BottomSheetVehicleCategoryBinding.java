/*
 * Holds typed references to the vehicle-category bottom sheet: a header, a categoryList container
 * inside a NestedScrollView, and two included sub-layouts for error and loading. inflate builds
 * the tree from R.layout.bottom_sheet_vehicle_category and passes it to bind. bind finds the plain
 * views by id. For each included layout it finds the root view and wraps it with
 * LayoutErrorBinding.bind or LayoutLoadingBinding.bind, so the result stores nested bindings and
 * callers reach the included views through errorLayout and loadingLayout.
 */
package com.rallenix.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallenix.client.R;
import com.rallenix.client.app.view.Header;

public final class BottomSheetVehicleCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout categoryList;

  /**
   * Holds a nested binding object, not a View; its root is the view found under R.id.errorLayout.
   */
  @NonNull
  public final LayoutErrorBinding errorLayout;

  @NonNull
  public final Header header;

  @NonNull
  public final LayoutLoadingBinding loadingLayout;

  @NonNull
  public final NestedScrollView scrollLayout;

  private BottomSheetVehicleCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout categoryList, @NonNull LayoutErrorBinding errorLayout,
      @NonNull Header header, @NonNull LayoutLoadingBinding loadingLayout,
      @NonNull NestedScrollView scrollLayout) {
    this.rootView = rootView;
    this.categoryList = categoryList;
    this.errorLayout = errorLayout;
    this.header = header;
    this.loadingLayout = loadingLayout;
    this.scrollLayout = scrollLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetVehicleCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only provides layout params during inflation; addView is called afterwards and only
   * when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static BottomSheetVehicleCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_vehicle_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetVehicleCategoryBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in `id`.
    int id;
    missingId: {
      id = R.id.categoryList;
      LinearLayout categoryList = ViewBindings.findChildViewById(rootView, id);
      if (categoryList == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      // Found as a plain View because this step only checks that the id exists; the nested binding
      // works with the view's contents.
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // The nested bind runs right after the lookup and before header is searched, so if it
      // throws, that happens before the remaining ids of this layout are checked.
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
      // Same pattern as errorLayout: the included root is wrapped with LayoutLoadingBinding.bind
      // before scrollLayout is looked up.
      LayoutLoadingBinding binding_loadingLayout = LayoutLoadingBinding.bind(loadingLayout);

      id = R.id.scrollLayout;
      NestedScrollView scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      // Passes the nested bindings rather than the found views to the constructor; the cast of the
      // root to LinearLayout happens only after every lookup has succeeded.
      return new BottomSheetVehicleCategoryBinding((LinearLayout) rootView, categoryList,
          binding_errorLayout, header, binding_loadingLayout, scrollLayout);
    }
    // Turns the id of the first missing view into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
