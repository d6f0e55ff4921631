/*
 * Binds the layout_order_execution_manual layout, a LinearLayout root holding a progress bar and
 * two text views, to typed final fields. inflate turns the layout resource into a view tree,
 * optionally adds it to a parent and hands it to bind. bind looks up the children by id in a fixed
 * order and either builds the binding from all of them or throws on the first one it cannot find.
 */
package com.rallenix.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallenix.client.R;

public final class LayoutOrderExecutionManualBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvFindSubTitle;

  @NonNull
  public final TextView tvFindTitle;

  private LayoutOrderExecutionManualBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull TextView tvFindSubTitle,
      @NonNull TextView tvFindTitle) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvFindSubTitle = tvFindSubTitle;
    this.tvFindTitle = tvFindTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderExecutionManualBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes have nothing to resolve against, and the
    // view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderExecutionManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_order_execution_manual, parent, false);
    if (attachToParent) {
      // This line is reached only when attachToParent is true, so that case needs a non-null
      // parent or it fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderExecutionManualBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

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

      // The cast requires the layout's root to be a LinearLayout; any other root type fails with a
      // ClassCastException instead of the missing-view error.
      return new LayoutOrderExecutionManualBinding((LinearLayout) rootView, progressBar,
          tvFindSubTitle, tvFindTitle);
    }
    // id still holds the lookup that failed. If only tvFindTitle is absent, the first two checks
    // pass, id ends as R.id.tvFindTitle, and the message ends in a resource name of the form
    // package:id/tvFindTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
