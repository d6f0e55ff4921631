/*
 * Gives a bottom sheet typed, non-null references to the seventeen named views of the
 * bottom_sheet_add_card layout, plus its LinearLayout root. The views range from the add button
 * and three text fields to the card preview texts. Callers either inflate the layout through one
 * of the two inflate overloads or hand an already inflated root to bind, and both paths end in
 * bind. bind looks up each view by id in a fixed order. It either builds the instance with all of
 * them or throws, naming the first id it could not find, so no partly filled binding is returned.
 */
package com.rallenix.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallenix.client.R;
import com.rallenix.client.app.view.Header;
import com.rallenix.client.app.view.TextFieldWithLabel;

public final class BottomSheetAddCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddCard;

  /**
   * The three TextFieldWithLabel fields take their type from findChildViewById's generic return,
   * so a layout view with one of these ids but another type throws ClassCastException in bind.
   */
  @NonNull
  public final TextFieldWithLabel cardNumberTextField;

  @NonNull
  public final TextFieldWithLabel cvvTextField;

  @NonNull
  public final TextFieldWithLabel expirationTextField;

  @NonNull
  public final Header header;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout insideScrollLayout;

  @NonNull
  public final ImageView ivCardLogo;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ConstraintLayout lCard;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvCardHolder;

  @NonNull
  public final TextView tvCardNumber;

  @NonNull
  public final TextView tvExpires;

  @NonNull
  public final TextView tvExpiresValue;

  private BottomSheetAddCardBinding(@NonNull LinearLayout rootView, @NonNull Button btnAddCard,
      @NonNull TextFieldWithLabel cardNumberTextField, @NonNull TextFieldWithLabel cvvTextField,
      @NonNull TextFieldWithLabel expirationTextField, @NonNull Header header,
      @NonNull ImageView imageView, @NonNull ConstraintLayout insideScrollLayout,
      @NonNull ImageView ivCardLogo, @NonNull ImageView ivCheck, @NonNull ConstraintLayout lCard,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvCardHolder,
      @NonNull TextView tvCardNumber, @NonNull TextView tvExpires,
      @NonNull TextView tvExpiresValue) {
    this.rootView = rootView;
    this.btnAddCard = btnAddCard;
    this.cardNumberTextField = cardNumberTextField;
    this.cvvTextField = cvvTextField;
    this.expirationTextField = expirationTextField;
    this.header = header;
    this.imageView = imageView;
    this.insideScrollLayout = insideScrollLayout;
    this.ivCardLogo = ivCardLogo;
    this.ivCheck = ivCheck;
    this.lCard = lCard;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.scrollView = scrollView;
    this.tvCardHolder = tvCardHolder;
    this.tvCardNumber = tvCardNumber;
    this.tvExpires = tvExpires;
    this.tvExpiresValue = tvExpiresValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetAddCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root gets no parent layout params and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAddCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the sheet's own root rather than parent, so bind always
    // receives the layout root. Here parent only contributes layout params.
    View root = inflater.inflate(R.layout.bottom_sheet_add_card, parent, false);
    if (attachToParent) {
      // Adding here instead of letting inflate attach keeps the same returned root; parent must be
      // non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAddCardBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Each step sets id, then looks up the view, and a null result breaks out of this block,
    // skipping the return and reaching the throw below. Lookups run in this fixed order, so only
    // the first absent view is reported. For example, with both cvvTextField and header missing,
    // id is still R.id.cvvTextField at the break.
    missingId: {
      id = R.id.btnAddCard;
      // findChildViewById searches the views beneath rootView, not rootView itself, and returns
      // null when none carries the id.
      Button btnAddCard = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCard == null) {
        break missingId;
      }

      id = R.id.cardNumberTextField;
      TextFieldWithLabel cardNumberTextField = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberTextField == null) {
        break missingId;
      }

      id = R.id.cvvTextField;
      TextFieldWithLabel cvvTextField = ViewBindings.findChildViewById(rootView, id);
      if (cvvTextField == null) {
        break missingId;
      }

      id = R.id.expirationTextField;
      TextFieldWithLabel expirationTextField = ViewBindings.findChildViewById(rootView, id);
      if (expirationTextField == null) {
        break missingId;
      }

      id = R.id.header;
      Header header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.insideScrollLayout;
      ConstraintLayout insideScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (insideScrollLayout == null) {
        break missingId;
      }

      id = R.id.ivCardLogo;
      ImageView ivCardLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCardLogo == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.lCard;
      ConstraintLayout lCard = ViewBindings.findChildViewById(rootView, id);
      if (lCard == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvCardHolder;
      TextView tvCardHolder = ViewBindings.findChildViewById(rootView, id);
      if (tvCardHolder == null) {
        break missingId;
      }

      id = R.id.tvCardNumber;
      TextView tvCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumber == null) {
        break missingId;
      }

      id = R.id.tvExpires;
      TextView tvExpires = ViewBindings.findChildViewById(rootView, id);
      if (tvExpires == null) {
        break missingId;
      }

      id = R.id.tvExpiresValue;
      TextView tvExpiresValue = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiresValue == null) {
        break missingId;
      }

      // Reached only when all seventeen views were found; the cast assumes the layout's root is a
      // LinearLayout and throws ClassCastException otherwise.
      return new BottomSheetAddCardBinding((LinearLayout) rootView, btnAddCard, cardNumberTextField,
          cvvTextField, expirationTextField, header, imageView, insideScrollLayout, ivCardLogo,
          ivCheck, lCard, linearLayout, linearLayout2, scrollView, tvCardHolder, tvCardNumber,
          tvExpires, tvExpiresValue);
    }
    // getResourceName throws Resources.NotFoundException instead if id is not known to rootView's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Yields a message such as "Missing required view with ID: com.rallenix.client:id/btnAddCard",
    // using the package:type/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
