/*
 * Wraps the bottom_sheet_workload layout in an object that exposes each child view as a typed,
 * non-null field. The layout is either inflated through one of the inflate methods or taken as an
 * existing view tree; both paths end in bind. bind looks up every required id under the root and
 * stops at the first one that is absent. It then either builds the binding through the private
 * constructor or throws with the missing id's resource name. After that, callers read the public
 * final fields directly and never repeat a lookup.
 */
package com.rallenix.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallenix.client.R;
import com.rallenix.client.app.view.Header;

/**
 * Instances can only come from bind, because the constructor is private, so every field has
 * already been looked up and checked against null before a caller can see it.
 */
public final class BottomSheetWorkloadBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the ConstraintLayout type that bind
   * casts the root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three Barrier fields and every field below are set once in the constructor and never
   * reassigned, so a binding stays tied to the one view tree it was built from.
   */
  @NonNull
  public final Barrier brGreen;

  @NonNull
  public final Barrier brRed;

  @NonNull
  public final Barrier brYellow;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Header header;

  @NonNull
  public final ImageView ivGreenEnd;

  @NonNull
  public final ImageView ivGreenHyphen;

  @NonNull
  public final ImageView ivGreenStart;

  @NonNull
  public final ImageView ivRedEnd;

  @NonNull
  public final ImageView ivRedHyphen;

  @NonNull
  public final ImageView ivRedStart;

  @NonNull
  public final ImageView ivYellowEnd;

  @NonNull
  public final ImageView ivYellowHyphen;

  @NonNull
  public final ImageView ivYellowStart;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvGreen;

  @NonNull
  public final TextView tvGreenEnd;

  @NonNull
  public final TextView tvGreenStart;

  @NonNull
  public final TextView tvRed;

  @NonNull
  public final TextView tvRedEnd;

  @NonNull
  public final TextView tvRedStart;

  @NonNull
  public final TextView tvYellow;

  @NonNull
  public final TextView tvYellowEnd;

  @NonNull
  public final TextView tvYellowStart;

  @NonNull
  public final View viewGreen;

  @NonNull
  public final View viewYellow;

  /**
   * Each argument comes from bind after its null check, so the constructor only stores the
   * references in the order of the parameter list.
   */
  private BottomSheetWorkloadBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier brGreen,
      @NonNull Barrier brRed, @NonNull Barrier brYellow, @NonNull Button btnClose,
      @NonNull Header header, @NonNull ImageView ivGreenEnd, @NonNull ImageView ivGreenHyphen,
      @NonNull ImageView ivGreenStart, @NonNull ImageView ivRedEnd, @NonNull ImageView ivRedHyphen,
      @NonNull ImageView ivRedStart, @NonNull ImageView ivYellowEnd,
      @NonNull ImageView ivYellowHyphen, @NonNull ImageView ivYellowStart,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvGreen, @NonNull TextView tvGreenEnd,
      @NonNull TextView tvGreenStart, @NonNull TextView tvRed, @NonNull TextView tvRedEnd,
      @NonNull TextView tvRedStart, @NonNull TextView tvYellow, @NonNull TextView tvYellowEnd,
      @NonNull TextView tvYellowStart, @NonNull View viewGreen, @NonNull View viewYellow) {
    this.rootView = rootView;
    this.brGreen = brGreen;
    this.brRed = brRed;
    this.brYellow = brYellow;
    this.btnClose = btnClose;
    this.header = header;
    this.ivGreenEnd = ivGreenEnd;
    this.ivGreenHyphen = ivGreenHyphen;
    this.ivGreenStart = ivGreenStart;
    this.ivRedEnd = ivRedEnd;
    this.ivRedHyphen = ivRedHyphen;
    this.ivRedStart = ivRedStart;
    this.ivYellowEnd = ivYellowEnd;
    this.ivYellowHyphen = ivYellowHyphen;
    this.ivYellowStart = ivYellowStart;
    this.scrollView = scrollView;
    this.tvGreen = tvGreen;
    this.tvGreenEnd = tvGreenEnd;
    this.tvGreenStart = tvGreenStart;
    this.tvRed = tvRed;
    this.tvRedEnd = tvRedEnd;
    this.tvRedStart = tvRedStart;
    this.tvYellow = tvYellow;
    this.tvYellowEnd = tvYellowEnd;
    this.tvYellowStart = tvYellowStart;
    this.viewGreen = viewGreen;
    this.viewYellow = viewYellow;
  }

  /**
   * Returns the same ConstraintLayout instance that was passed to bind, narrowed from the
   * ViewBinding return type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout params from, so the root's own layout
   * attributes are not applied until something adds it to a container.
   */
  @NonNull
  public static BottomSheetWorkloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is still handed to the inflater so it can create layout params that suit that
   * container, even when the view is not attached.
   */
  @NonNull
  public static BottomSheetWorkloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here, and attachment is done below instead, so the inflated
    // root view is what gets bound.
    View root = inflater.inflate(R.layout.bottom_sheet_workload, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attachment, so a missing-view exception leaves an already-added root
    // inside parent.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a ConstraintLayout and must hold a view for every id below,
   * each of the declared type. A view of the wrong type causes a ClassCastException at its
   * assignment, and a wrong root type causes one at the final cast.
   */
  @NonNull
  public static BottomSheetWorkloadBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is then reported in the exception below.
    int id;
    // Every failed check breaks out of this labeled block past the return, so the only way to
    // reach the code after the block is a missing view.
    missingId: {
      // id is updated before each lookup so that it always names the view being searched. For
      // example, if br_green is found but br_red is not, the break leaves id equal to R.id.br_red,
      // and that is the name the message reports.
      id = R.id.br_green;
      // The search covers the views below rootView and returns null when none has this id.
      Barrier brGreen = ViewBindings.findChildViewById(rootView, id);
      if (brGreen == null) {
        break missingId;
      }

      id = R.id.br_red;
      Barrier brRed = ViewBindings.findChildViewById(rootView, id);
      if (brRed == null) {
        break missingId;
      }

      id = R.id.br_yellow;
      Barrier brYellow = ViewBindings.findChildViewById(rootView, id);
      if (brYellow == null) {
        break missingId;
      }

      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.header;
      Header header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iv_green_end;
      ImageView ivGreenEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivGreenEnd == null) {
        break missingId;
      }

      id = R.id.iv_green_hyphen;
      ImageView ivGreenHyphen = ViewBindings.findChildViewById(rootView, id);
      if (ivGreenHyphen == null) {
        break missingId;
      }

      id = R.id.iv_green_start;
      ImageView ivGreenStart = ViewBindings.findChildViewById(rootView, id);
      if (ivGreenStart == null) {
        break missingId;
      }

      id = R.id.iv_red_end;
      ImageView ivRedEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivRedEnd == null) {
        break missingId;
      }

      id = R.id.iv_red_hyphen;
      ImageView ivRedHyphen = ViewBindings.findChildViewById(rootView, id);
      if (ivRedHyphen == null) {
        break missingId;
      }

      id = R.id.iv_red_start;
      ImageView ivRedStart = ViewBindings.findChildViewById(rootView, id);
      if (ivRedStart == null) {
        break missingId;
      }

      id = R.id.iv_yellow_end;
      ImageView ivYellowEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivYellowEnd == null) {
        break missingId;
      }

      id = R.id.iv_yellow_hyphen;
      ImageView ivYellowHyphen = ViewBindings.findChildViewById(rootView, id);
      if (ivYellowHyphen == null) {
        break missingId;
      }

      id = R.id.iv_yellow_start;
      ImageView ivYellowStart = ViewBindings.findChildViewById(rootView, id);
      if (ivYellowStart == null) {
        break missingId;
      }

      // The ids mix two naming styles, snake_case such as br_green and camelCase such as
      // scrollView, and each must match the layout exactly as written.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvGreen;
      TextView tvGreen = ViewBindings.findChildViewById(rootView, id);
      if (tvGreen == null) {
        break missingId;
      }

      id = R.id.tvGreenEnd;
      TextView tvGreenEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvGreenEnd == null) {
        break missingId;
      }

      id = R.id.tvGreenStart;
      TextView tvGreenStart = ViewBindings.findChildViewById(rootView, id);
      if (tvGreenStart == null) {
        break missingId;
      }

      id = R.id.tvRed;
      TextView tvRed = ViewBindings.findChildViewById(rootView, id);
      if (tvRed == null) {
        break missingId;
      }

      id = R.id.tvRedEnd;
      TextView tvRedEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvRedEnd == null) {
        break missingId;
      }

      id = R.id.tvRedStart;
      TextView tvRedStart = ViewBindings.findChildViewById(rootView, id);
      if (tvRedStart == null) {
        break missingId;
      }

      id = R.id.tvYellow;
      TextView tvYellow = ViewBindings.findChildViewById(rootView, id);
      if (tvYellow == null) {
        break missingId;
      }

      id = R.id.tvYellowEnd;
      TextView tvYellowEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvYellowEnd == null) {
        break missingId;
      }

      id = R.id.tvYellowStart;
      TextView tvYellowStart = ViewBindings.findChildViewById(rootView, id);
      if (tvYellowStart == null) {
        break missingId;
      }

      // viewGreen and viewYellow are the last two lookups. There is no matching red view in this
      // binding.
      id = R.id.view_green;
      View viewGreen = ViewBindings.findChildViewById(rootView, id);
      if (viewGreen == null) {
        break missingId;
      }

      id = R.id.view_yellow;
      View viewYellow = ViewBindings.findChildViewById(rootView, id);
      if (viewYellow == null) {
        break missingId;
      }

      // Reached only after all 26 lookups succeed. The cast to ConstraintLayout is unchecked until
      // this point, so a root of another type fails only now.
      return new BottomSheetWorkloadBinding((ConstraintLayout) rootView, brGreen, brRed, brYellow,
          btnClose, header, ivGreenEnd, ivGreenHyphen, ivGreenStart, ivRedEnd, ivRedHyphen,
          ivRedStart, ivYellowEnd, ivYellowHyphen, ivYellowStart, scrollView, tvGreen, tvGreenEnd,
          tvGreenStart, tvRed, tvRedEnd, tvRedStart, tvYellow, tvYellowEnd, tvYellowStart,
          viewGreen, viewYellow);
    }
    // getResourceName gives the full package:type/entry form, e.g.
    // "com.rallenix.client:id/br_green", so the message names the layout id rather than a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that does not match the binding is reported as a NullPointerException, not as an
    // exception about resources.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
