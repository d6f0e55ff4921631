/*
 * Holds typed references to the views of the rating bottom sheet: a send button, a comment field,
 * three tip amount buttons, a labelled tip field, a header, five star images and the containers
 * around them. Both inflate methods build the tree from R.layout.bottom_sheet_rating and pass its
 * root to bind. bind looks up every required child by id and hands them, with the root, to the
 * private constructor. bind can also be called directly on a tree that is already inflated, and
 * getRoot then returns that root.
 */
package com.rallenix.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallenix.client.R;
import com.rallenix.client.app.view.Header;
import com.rallenix.client.app.view.TextFieldWithLabel;

/**
 * Every field is final and set once in the constructor, so an instance stays tied to the one view
 * tree it was bound to; binding another tree needs a new instance from bind.
 */
public final class BottomSheetRatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSendRate;

  @NonNull
  public final EditText commentEditText;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final Button firstTipAmountButton;

  @NonNull
  public final Header header;

  /**
   * The five stars are separate fields rather than an array, so code that walks them as a scale
   * must list ivStar1 through ivStar5 itself.
   */
  @NonNull
  public final ImageView ivStar1;

  @NonNull
  public final ImageView ivStar2;

  @NonNull
  public final ImageView ivStar3;

  @NonNull
  public final ImageView ivStar4;

  @NonNull
  public final ImageView ivStar5;

  @NonNull
  public final LinearLayout llRating;

  @NonNull
  public final Button secondTipAmountButton;

  @NonNull
  public final Button thirdTipAmountButton;

  /**
   * Despite the field name, this holds the app's TextFieldWithLabel view; only commentEditText is
   * a plain EditText.
   */
  @NonNull
  public final TextFieldWithLabel tipEditText;

  @NonNull
  public final LinearLayout tipLayout;

  private BottomSheetRatingBinding(@NonNull LinearLayout rootView, @NonNull Button btnSendRate,
      @NonNull EditText commentEditText, @NonNull LinearLayout commentLayout,
      @NonNull Button firstTipAmountButton, @NonNull Header header, @NonNull ImageView ivStar1,
      @NonNull ImageView ivStar2, @NonNull ImageView ivStar3, @NonNull ImageView ivStar4,
      @NonNull ImageView ivStar5, @NonNull LinearLayout llRating,
      @NonNull Button secondTipAmountButton, @NonNull Button thirdTipAmountButton,
      @NonNull TextFieldWithLabel tipEditText, @NonNull LinearLayout tipLayout) {
    this.rootView = rootView;
    this.btnSendRate = btnSendRate;
    this.commentEditText = commentEditText;
    this.commentLayout = commentLayout;
    this.firstTipAmountButton = firstTipAmountButton;
    this.header = header;
    this.ivStar1 = ivStar1;
    this.ivStar2 = ivStar2;
    this.ivStar3 = ivStar3;
    this.ivStar4 = ivStar4;
    this.ivStar5 = ivStar5;
    this.llRating = llRating;
    this.secondTipAmountButton = secondTipAmountButton;
    this.thirdTipAmountButton = thirdTipAmountButton;
    this.tipEditText = tipEditText;
    this.tipLayout = tipLayout;
  }

  /**
   * Narrows the View return type of ViewBinding to LinearLayout, which holds because bind casts
   * the root to that type before constructing.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout's root gets no layout params from a container; same as
   * calling inflate(inflater, null, false).
   */
  @NonNull
  public static BottomSheetRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root gets layout params for that container while
   * attachToRoot stays false; the view is added by hand afterwards only when attachToParent is
   * true, and in that case a null parent makes addView throw NullPointerException.
   */
  @NonNull
  public static BottomSheetRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a required id is missing the exception is thrown while
    // the root is already attached to parent.
    return bind(root);
  }

  /**
   * Looks up children in a fixed order and leaves the block at the first one absent, so the
   * exception names only that id; for example, with btnSendRate present but commentEditText
   * absent, id holds R.id.commentEditText and no later ids are searched.
   */
  @NonNull
  public static BottomSheetRatingBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in `id`.
    int id;
    missingId: {
      id = R.id.btnSendRate;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself; a view of another class under this id fails with ClassCastException
      // at this assignment.
      Button btnSendRate = ViewBindings.findChildViewById(rootView, id);
      if (btnSendRate == null) {
        break missingId;
      }

      id = R.id.commentEditText;
      EditText commentEditText = ViewBindings.findChildViewById(rootView, id);
      if (commentEditText == null) {
        break missingId;
      }

      id = R.id.commentLayout;
      LinearLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.firstTipAmountButton;
      Button firstTipAmountButton = ViewBindings.findChildViewById(rootView, id);
      if (firstTipAmountButton == null) {
        break missingId;
      }

      id = R.id.header;
      Header header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iv_star_1;
      ImageView ivStar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar1 == null) {
        break missingId;
      }

      id = R.id.iv_star_2;
      ImageView ivStar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar2 == null) {
        break missingId;
      }

      id = R.id.iv_star_3;
      ImageView ivStar3 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar3 == null) {
        break missingId;
      }

      id = R.id.iv_star_4;
      ImageView ivStar4 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar4 == null) {
        break missingId;
      }

      id = R.id.iv_star_5;
      ImageView ivStar5 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar5 == null) {
        break missingId;
      }

      id = R.id.ll_rating;
      LinearLayout llRating = ViewBindings.findChildViewById(rootView, id);
      if (llRating == null) {
        break missingId;
      }

      id = R.id.secondTipAmountButton;
      Button secondTipAmountButton = ViewBindings.findChildViewById(rootView, id);
      if (secondTipAmountButton == null) {
        break missingId;
      }

      id = R.id.thirdTipAmountButton;
      Button thirdTipAmountButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdTipAmountButton == null) {
        break missingId;
      }

      id = R.id.tipEditText;
      TextFieldWithLabel tipEditText = ViewBindings.findChildViewById(rootView, id);
      if (tipEditText == null) {
        break missingId;
      }

      id = R.id.tipLayout;
      LinearLayout tipLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipLayout == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded; a root that is not a LinearLayout fails here
      // with ClassCastException instead of the missing-view error.
      return new BottomSheetRatingBinding((LinearLayout) rootView, btnSendRate, commentEditText,
          commentLayout, firstTipAmountButton, header, ivStar1, ivStar2, ivStar3, ivStar4, ivStar5,
          llRating, secondTipAmountButton, thirdTipAmountButton, tipEditText, tipLayout);
    }
    // Converts the numeric id into its full package:type/entry resource name so the message
    // identifies which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
