/*
 * Binds the bottom_sheet_promo_code layout under its LinearLayout root. Its views are an add
 * button, a Header, a TextFieldWithLabel for the code, and a saved-list RecyclerView with a
 * ScrollView and a TextView. The inflate overloads create the tree and hand it to bind, which
 * resolves the views by id and either returns a full binding or throws, naming the first missing
 * id. ccMain is not looked up like the other fields: it is the root itself.
 */
package com.rallenix.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallenix.client.R;
import com.rallenix.client.app.view.Header;
import com.rallenix.client.app.view.TextFieldWithLabel;

public final class BottomSheetPromoCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAdd;

  /**
   * Same object as rootView, exposed as a public field.
   */
  @NonNull
  public final LinearLayout ccMain;

  @NonNull
  public final Header header;

  @NonNull
  public final RecyclerView rvSavedList;

  @NonNull
  public final ScrollView svSavedList;

  @NonNull
  public final TextFieldWithLabel textFieldPromoCode;

  @NonNull
  public final TextView tvSaved;

  /**
   * Private; bind passes rootView twice, once as the root and once as ccMain.
   */
  private BottomSheetPromoCodeBinding(@NonNull LinearLayout rootView, @NonNull Button btnAdd,
      @NonNull LinearLayout ccMain, @NonNull Header header, @NonNull RecyclerView rvSavedList,
      @NonNull ScrollView svSavedList, @NonNull TextFieldWithLabel textFieldPromoCode,
      @NonNull TextView tvSaved) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.ccMain = ccMain;
    this.header = header;
    this.rvSavedList = rvSavedList;
    this.svSavedList = svSavedList;
    this.textFieldPromoCode = textFieldPromoCode;
    this.tvSaved = tvSaved;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetPromoCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetPromoCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the result the sheet root, which bind uses both as rootView and as ccMain.
    View root = inflater.inflate(R.layout.bottom_sheet_promo_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetPromoCodeBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Each check sets id before searching, so a break leaves id naming the absent view; the order
    // is btn_add, header, rvSavedList, svSavedList, textFieldPromoCode, tvSaved.
    missingId: {
      id = R.id.btn_add;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      // There is no lookup or null check here because casting rootView cannot yield null, and id
      // is not changed. The cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout ccMain = (LinearLayout) rootView;

      id = R.id.header;
      Header header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.rvSavedList;
      // rvSavedList and svSavedList are separate lookups, so the RecyclerView is found wherever it
      // sits beneath the root, inside the ScrollView or not.
      RecyclerView rvSavedList = ViewBindings.findChildViewById(rootView, id);
      if (rvSavedList == null) {
        break missingId;
      }

      id = R.id.svSavedList;
      ScrollView svSavedList = ViewBindings.findChildViewById(rootView, id);
      if (svSavedList == null) {
        break missingId;
      }

      id = R.id.textFieldPromoCode;
      TextFieldWithLabel textFieldPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (textFieldPromoCode == null) {
        break missingId;
      }

      id = R.id.tvSaved;
      TextView tvSaved = ViewBindings.findChildViewById(rootView, id);
      if (tvSaved == null) {
        break missingId;
      }

      return new BottomSheetPromoCodeBinding((LinearLayout) rootView, btnAdd, ccMain, header,
          rvSavedList, svSavedList, textFieldPromoCode, tvSaved);
    }
    // Runs only after a break, turning the id into its resource name, for example
    // "com.rallenix.client:id/rvSavedList".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
