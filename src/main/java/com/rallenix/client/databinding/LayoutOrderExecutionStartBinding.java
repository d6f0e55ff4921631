/*
 * Binds the layout_order_execution_start layout, a LinearLayout root containing a progress bar and
 * two text views, to typed final fields. Inflating goes through the three-argument inflate, which
 * creates the tree, attaches it on request and passes it to bind. bind finds every required child
 * by id in a fixed order and throws on the first miss, so a returned binding never holds a null
 * view.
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

public final class LayoutOrderExecutionStartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvFindSubTitle;

  @NonNull
  public final TextView tvFindTitle;

  private LayoutOrderExecutionStartBinding(@NonNull LinearLayout rootView,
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
  public static LayoutOrderExecutionStartBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach means the root's own XML layout attributes are not turned into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderExecutionStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_order_execution_start, parent, false);
    // The parent receives the view only here. With attachToParent true, a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderExecutionStartBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    missingId: {
      // The progress bar is checked first, so a layout missing both it and a title reports
      // progress_bar.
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

      // The unchecked cast assumes the layout's root is a LinearLayout and throws
      // ClassCastException otherwise.
      return new LayoutOrderExecutionStartBinding((LinearLayout) rootView, progressBar,
          tvFindSubTitle, tvFindTitle);
    }
    // getResourceName turns the failing id into a readable name. A missing tvFindTitle, for
    // example, yields a message ending in package:id/tvFindTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
