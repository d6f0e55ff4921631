/*
 * Gives typed, non-null access to the views of the fragment_create_order layout so callers use
 * fields instead of repeated id lookups. An instance comes from either inflate method or from bind
 * on a view that is already inflated, and both inflate paths end in bind. bind looks up all
 * twenty-nine child views by id and passes them to the private constructor, failing as soon as one
 * is absent. Once built, the object does not change: every field is final and set once, and
 * getRoot returns the ConstraintLayout that bind received.
 */
package com.rallenix.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallenix.client.R;
import com.rallenix.client.app.view.Header;

/**
 * Implementing ViewBinding lets generic code ask any binding for its root view through getRoot
 * without knowing the concrete layout.
 */
public final class FragmentCreateOrderBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is the same object passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public child field is non-null because bind refuses to build a binding when any lookup
   * returns null.
   */
  @NonNull
  public final Button btnCreateOrder;

  @NonNull
  public final ScrollView clScroll;

  @NonNull
  public final Header header;

  @NonNull
  public final ConstraintLayout insideScrollLayout;

  @NonNull
  public final ImageView ivPromoCodeForward;

  @NonNull
  public final ConstraintLayout llPrice;

  @NonNull
  public final ConstraintLayout llPromocode;

  @NonNull
  public final RecyclerView rvCardList;

  @NonNull
  public final TextView tvAlert;

  @NonNull
  public final TextView tvCarAuto;

  @NonNull
  public final TextView tvCarAutoTitle;

  @NonNull
  public final TextView tvCarAutoWheels;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvCommentTitle;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDiscountTitle;

  @NonNull
  public final TextView tvDiscountValue;

  @NonNull
  public final TextView tvOrderAddressA;

  @NonNull
  public final TextView tvOrderAddressB;

  @NonNull
  public final TextView tvOrderAddressTitle;

  @NonNull
  public final TextView tvOrderTitle;

  @NonNull
  public final TextView tvPayTitle;

  @NonNull
  public final TextView tvPriceTitle;

  @NonNull
  public final TextView tvPriceValue;

  @NonNull
  public final TextView tvPromoCode;

  @NonNull
  public final TextView tvPromoCodeTitle;

  @NonNull
  public final View vPointB;

  @NonNull
  public final View vPointC;

  @NonNull
  public final View vPointD;

  /**
   * Private, so bind is the only caller and every instance has passed all null checks. Many
   * parameters share the type TextView, so the argument order in bind must match this list
   * exactly; a swapped pair would still compile but bind the wrong views.
   */
  private FragmentCreateOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCreateOrder, @NonNull ScrollView clScroll, @NonNull Header header,
      @NonNull ConstraintLayout insideScrollLayout, @NonNull ImageView ivPromoCodeForward,
      @NonNull ConstraintLayout llPrice, @NonNull ConstraintLayout llPromocode,
      @NonNull RecyclerView rvCardList, @NonNull TextView tvAlert, @NonNull TextView tvCarAuto,
      @NonNull TextView tvCarAutoTitle, @NonNull TextView tvCarAutoWheels,
      @NonNull TextView tvComment, @NonNull TextView tvCommentTitle, @NonNull TextView tvDate,
      @NonNull TextView tvDiscountTitle, @NonNull TextView tvDiscountValue,
      @NonNull TextView tvOrderAddressA, @NonNull TextView tvOrderAddressB,
      @NonNull TextView tvOrderAddressTitle, @NonNull TextView tvOrderTitle,
      @NonNull TextView tvPayTitle, @NonNull TextView tvPriceTitle,
      @NonNull TextView tvPriceValue, @NonNull TextView tvPromoCode,
      @NonNull TextView tvPromoCodeTitle, @NonNull View vPointB, @NonNull View vPointC,
      @NonNull View vPointD) {
    this.rootView = rootView;
    this.btnCreateOrder = btnCreateOrder;
    this.clScroll = clScroll;
    this.header = header;
    this.insideScrollLayout = insideScrollLayout;
    this.ivPromoCodeForward = ivPromoCodeForward;
    this.llPrice = llPrice;
    this.llPromocode = llPromocode;
    this.rvCardList = rvCardList;
    this.tvAlert = tvAlert;
    this.tvCarAuto = tvCarAuto;
    this.tvCarAutoTitle = tvCarAutoTitle;
    this.tvCarAutoWheels = tvCarAutoWheels;
    this.tvComment = tvComment;
    this.tvCommentTitle = tvCommentTitle;
    this.tvDate = tvDate;
    this.tvDiscountTitle = tvDiscountTitle;
    this.tvDiscountValue = tvDiscountValue;
    this.tvOrderAddressA = tvOrderAddressA;
    this.tvOrderAddressB = tvOrderAddressB;
    this.tvOrderAddressTitle = tvOrderAddressTitle;
    this.tvOrderTitle = tvOrderTitle;
    this.tvPayTitle = tvPayTitle;
    this.tvPriceTitle = tvPriceTitle;
    this.tvPriceValue = tvPriceValue;
    this.tvPromoCode = tvPromoCode;
    this.tvPromoCodeTitle = tvPromoCodeTitle;
    this.vPointB = vPointB;
    this.vPointC = vPointC;
    this.vPointD = vPointD;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no parent to build LayoutParams from, so the root
    // element's layout_ attributes are dropped and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so inflate returns the layout root itself rather than
    // parent, while parent, if given, still supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_create_order, parent, false);
    // attachToParent true needs a non-null parent or addView throws NullPointerException. The view
    // joins parent before bind runs, so a missing id fails only after the view is already
    // attached.
    if (attachToParent) {
      parent.addView(root);
    }
    // All lookups happen in bind; a layout that lacks any expected id ends here with an exception
    // instead of a binding.
    return bind(root);
  }

  @NonNull
  public static FragmentCreateOrderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id in id before its lookup, so breaking out of this labeled block
    // leaves id naming the view that was not found. Lookups run in a fixed order, so when several
    // views are missing only the first one in that order is reported.
    missingId: {
      id = R.id.btn_create_order;
      // findChildViewById searches the root's descendants and returns null when no view has the
      // id. The result is cast to the declared type on assignment, so a view with this id that is
      // not a Button throws ClassCastException rather than breaking out.
      Button btnCreateOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateOrder == null) {
        break missingId;
      }

      id = R.id.cl_scroll;
      ScrollView clScroll = ViewBindings.findChildViewById(rootView, id);
      if (clScroll == null) {
        break missingId;
      }

      id = R.id.header;
      // Header is an app view class; the lookup treats it like any other View subclass and only
      // the declared type decides the cast.
      Header header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.insideScrollLayout;
      ConstraintLayout insideScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (insideScrollLayout == null) {
        break missingId;
      }

      id = R.id.ivPromoCodeForward;
      ImageView ivPromoCodeForward = ViewBindings.findChildViewById(rootView, id);
      if (ivPromoCodeForward == null) {
        break missingId;
      }

      id = R.id.ll_price;
      ConstraintLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.ll_promocode;
      ConstraintLayout llPromocode = ViewBindings.findChildViewById(rootView, id);
      if (llPromocode == null) {
        break missingId;
      }

      id = R.id.rv_card_list;
      // bind only locates views; it sets no adapter, listener or text on this RecyclerView or on
      // any other child, leaving all setup to the caller.
      RecyclerView rvCardList = ViewBindings.findChildViewById(rootView, id);
      if (rvCardList == null) {
        break missingId;
      }

      id = R.id.tvAlert;
      TextView tvAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvAlert == null) {
        break missingId;
      }

      id = R.id.tvCarAuto;
      TextView tvCarAuto = ViewBindings.findChildViewById(rootView, id);
      if (tvCarAuto == null) {
        break missingId;
      }

      id = R.id.tvCarAutoTitle;
      TextView tvCarAutoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCarAutoTitle == null) {
        break missingId;
      }

      id = R.id.tvCarAutoWheels;
      TextView tvCarAutoWheels = ViewBindings.findChildViewById(rootView, id);
      if (tvCarAutoWheels == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvCommentTitle;
      TextView tvCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTitle == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDiscountTitle;
      TextView tvDiscountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountTitle == null) {
        break missingId;
      }

      id = R.id.tvDiscountValue;
      TextView tvDiscountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountValue == null) {
        break missingId;
      }

      id = R.id.tvOrderAddressA;
      TextView tvOrderAddressA = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderAddressA == null) {
        break missingId;
      }

      id = R.id.tvOrderAddressB;
      TextView tvOrderAddressB = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderAddressB == null) {
        break missingId;
      }

      id = R.id.tvOrderAddressTitle;
      TextView tvOrderAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderAddressTitle == null) {
        break missingId;
      }

      id = R.id.tvOrderTitle;
      TextView tvOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTitle == null) {
        break missingId;
      }

      id = R.id.tvPayTitle;
      TextView tvPayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTitle == null) {
        break missingId;
      }

      id = R.id.tvPriceTitle;
      TextView tvPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTitle == null) {
        break missingId;
      }

      id = R.id.tvPriceValue;
      TextView tvPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceValue == null) {
        break missingId;
      }

      id = R.id.tvPromoCode;
      TextView tvPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoCode == null) {
        break missingId;
      }

      id = R.id.tvPromoCodeTitle;
      TextView tvPromoCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoCodeTitle == null) {
        break missingId;
      }

      id = R.id.v_point_b;
      View vPointB = ViewBindings.findChildViewById(rootView, id);
      if (vPointB == null) {
        break missingId;
      }

      id = R.id.v_point_c;
      View vPointC = ViewBindings.findChildViewById(rootView, id);
      if (vPointC == null) {
        break missingId;
      }

      id = R.id.v_point_d;
      View vPointD = ViewBindings.findChildViewById(rootView, id);
      if (vPointD == null) {
        break missingId;
      }

      // Reached only when all twenty-nine lookups succeed. The cast requires the layout root to be
      // a ConstraintLayout; any other root type throws ClassCastException here.
      return new FragmentCreateOrderBinding((ConstraintLayout) rootView, btnCreateOrder, clScroll,
          header, insideScrollLayout, ivPromoCodeForward, llPrice, llPromocode, rvCardList, tvAlert,
          tvCarAuto, tvCarAutoTitle, tvCarAutoWheels, tvComment, tvCommentTitle, tvDate,
          tvDiscountTitle, tvDiscountValue, tvOrderAddressA, tvOrderAddressB, tvOrderAddressTitle,
          tvOrderTitle, tvPayTitle, tvPriceTitle, tvPriceValue, tvPromoCode, tvPromoCodeTitle,
          vPointB, vPointC, vPointD);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message names
    // the view; an id unknown to these resources makes it throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to handle a layout mismatch must catch NullPointerException; for example,
    // a layout without tvDate yields "Missing required view with ID:
    // com.rallenix.client:id/tvDate".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
