/*
 * Binds the layout_confirmation_bottom_sheet layout, the largest binding here, with a LinearLayout
 * root and 22 required descendants: nested LinearLayouts, two buttons, a RecyclerView, a
 * NestedScrollView, plain text views and a divider. inflate builds the tree and calls bind. bind
 * checks each id in a fixed order and either builds the binding through the private constructor or
 * throws NullPointerException for the first id not found. No field aliases the root, so every
 * field except rootView is a real descendant.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallenix.client.R;

public final class LayoutConfirmationBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addressesLayout;

  /**
   * Typed as plain View, so any view class carrying this id binds without a cast failure.
   */
  @NonNull
  public final View dividerView;

  /**
   * Declared as Button, so the generic lookup in bind casts the view with id iv_ic_minus to
   * Button.
   */
  @NonNull
  public final Button ivIcMinus;

  @NonNull
  public final Button ivIcPlus;

  @NonNull
  public final LinearLayout llAdditional;

  @NonNull
  public final LinearLayout llChoose;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llOrderTime;

  @NonNull
  public final LinearLayout llStubChooseCategory;

  @NonNull
  public final LinearLayout llWheels;

  @NonNull
  public final LinearLayout mainParamsLayout;

  /**
   * Only located here. This class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvChooseCategory;

  /**
   * Bound as NestedScrollView, so a view with id scroll of any other class fails in bind with
   * ClassCastException.
   */
  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final TextView tvChooseCategory;

  @NonNull
  public final TextView tvChooseTitle;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvPointA;

  @NonNull
  public final TextView tvPointB;

  @NonNull
  public final TextView tvStubChooseCategoryComment;

  @NonNull
  public final TextView tvStubChooseCategoryTitle;

  @NonNull
  public final TextView tvUserOrderTime;

  @NonNull
  public final TextView tvWheelCount;

  /**
   * Private, and its arguments come only from bind, in field order. Adding a view means changing
   * the fields, this signature and the call in bind together.
   */
  private LayoutConfirmationBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addressesLayout, @NonNull View dividerView,
      @NonNull Button ivIcMinus, @NonNull Button ivIcPlus, @NonNull LinearLayout llAdditional,
      @NonNull LinearLayout llChoose, @NonNull LinearLayout llComment,
      @NonNull LinearLayout llOrderTime, @NonNull LinearLayout llStubChooseCategory,
      @NonNull LinearLayout llWheels, @NonNull LinearLayout mainParamsLayout,
      @NonNull RecyclerView rvChooseCategory, @NonNull NestedScrollView scroll,
      @NonNull TextView tvChooseCategory, @NonNull TextView tvChooseTitle,
      @NonNull TextView tvComment, @NonNull TextView tvPointA, @NonNull TextView tvPointB,
      @NonNull TextView tvStubChooseCategoryComment,
      @NonNull TextView tvStubChooseCategoryTitle, @NonNull TextView tvUserOrderTime,
      @NonNull TextView tvWheelCount) {
    this.rootView = rootView;
    this.addressesLayout = addressesLayout;
    this.dividerView = dividerView;
    this.ivIcMinus = ivIcMinus;
    this.ivIcPlus = ivIcPlus;
    this.llAdditional = llAdditional;
    this.llChoose = llChoose;
    this.llComment = llComment;
    this.llOrderTime = llOrderTime;
    this.llStubChooseCategory = llStubChooseCategory;
    this.llWheels = llWheels;
    this.mainParamsLayout = mainParamsLayout;
    this.rvChooseCategory = rvChooseCategory;
    this.scroll = scroll;
    this.tvChooseCategory = tvChooseCategory;
    this.tvChooseTitle = tvChooseTitle;
    this.tvComment = tvComment;
    this.tvPointA = tvPointA;
    this.tvPointB = tvPointB;
    this.tvStubChooseCategoryComment = tvStubChooseCategoryComment;
    this.tvStubChooseCategoryTitle = tvStubChooseCategoryTitle;
    this.tvUserOrderTime = tvUserOrderTime;
    this.tvWheelCount = tvWheelCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConfirmationBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConfirmationBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. The addView below does, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_confirmation_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConfirmationBottomSheetBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id and is reported if that view is missing.
    int id;
    missingId: {
      // Each lookup sets id first, so a failure at any of the 22 steps leaves id naming exactly
      // that view.
      id = R.id.addressesLayout;
      LinearLayout addressesLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressesLayout == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // Resource ids here mix snake_case and camelCase. Each lookup must use the exact id from the
      // layout, and the field name does not have to match it.
      id = R.id.iv_ic_minus;
      Button ivIcMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivIcMinus == null) {
        break missingId;
      }

      id = R.id.iv_ic_plus;
      Button ivIcPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivIcPlus == null) {
        break missingId;
      }

      id = R.id.ll_additional;
      LinearLayout llAdditional = ViewBindings.findChildViewById(rootView, id);
      if (llAdditional == null) {
        break missingId;
      }

      id = R.id.ll_choose;
      LinearLayout llChoose = ViewBindings.findChildViewById(rootView, id);
      if (llChoose == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.ll_order_time;
      LinearLayout llOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (llOrderTime == null) {
        break missingId;
      }

      id = R.id.ll_stub_choose_category;
      LinearLayout llStubChooseCategory = ViewBindings.findChildViewById(rootView, id);
      if (llStubChooseCategory == null) {
        break missingId;
      }

      id = R.id.ll_wheels;
      LinearLayout llWheels = ViewBindings.findChildViewById(rootView, id);
      if (llWheels == null) {
        break missingId;
      }

      id = R.id.mainParamsLayout;
      LinearLayout mainParamsLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainParamsLayout == null) {
        break missingId;
      }

      // Declared as RecyclerView. A view with this id of another class throws ClassCastException
      // at this assignment instead of being reported as missing.
      id = R.id.rv_choose_category;
      RecyclerView rvChooseCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvChooseCategory == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.tv_choose_category;
      TextView tvChooseCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseCategory == null) {
        break missingId;
      }

      // This id is camelCase while its neighbours tv_choose_category and tv_pointA are not, so the
      // error message shows the layout's own spelling.
      id = R.id.tvChooseTitle;
      TextView tvChooseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseTitle == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_pointA;
      TextView tvPointA = ViewBindings.findChildViewById(rootView, id);
      if (tvPointA == null) {
        break missingId;
      }

      id = R.id.tv_pointB;
      TextView tvPointB = ViewBindings.findChildViewById(rootView, id);
      if (tvPointB == null) {
        break missingId;
      }

      id = R.id.tv_stub_choose_category_comment;
      TextView tvStubChooseCategoryComment = ViewBindings.findChildViewById(rootView, id);
      if (tvStubChooseCategoryComment == null) {
        break missingId;
      }

      id = R.id.tv_stub_choose_category_title;
      TextView tvStubChooseCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStubChooseCategoryTitle == null) {
        break missingId;
      }

      id = R.id.tvUserOrderTime;
      TextView tvUserOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUserOrderTime == null) {
        break missingId;
      }

      // Last of the 22 checks. If it fails, the binding is never created, even though all earlier
      // views were found.
      id = R.id.tv_wheel_count;
      TextView tvWheelCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWheelCount == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded. A root that is not a
      // LinearLayout therefore throws ClassCastException only when no view is missing.
      return new LayoutConfirmationBottomSheetBinding((LinearLayout) rootView, addressesLayout,
          dividerView, ivIcMinus, ivIcPlus, llAdditional, llChoose, llComment, llOrderTime,
          llStubChooseCategory, llWheels, mainParamsLayout, rvChooseCategory, scroll,
          tvChooseCategory, tvChooseTitle, tvComment, tvPointA, tvPointB,
          tvStubChooseCategoryComment, tvStubChooseCategoryTitle, tvUserOrderTime, tvWheelCount);
    }
    // Reached only through break missingId. getResourceName converts id into the full resource
    // name, and only the first missing view in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
