/*
 * Binds the bottom_sheet_cancel_order layout: a Header, a RadioGroup with three reason buttons and
 * a cancel button under a LinearLayout root. The inflate overloads build the view tree and pass it
 * to bind. bind finds the six views by id, in declaration order, and returns a binding only when
 * every one exists; otherwise it throws, naming the first id missing.
 */
package com.rallenix.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallenix.client.R;
import com.rallenix.client.app.view.Header;

public final class BottomSheetCancelOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancelOrder;

  @NonNull
  public final Header header;

  /**
   * The group and its three RadioButton fields are held separately, so code can read the checked
   * button either from the group or from each button directly.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbCanNotCallDriver;

  @NonNull
  public final RadioButton rbLongWait;

  @NonNull
  public final RadioButton rbUnintentionally;

  /**
   * Only bind calls this constructor, and only with six views it has checked for null.
   */
  private BottomSheetCancelOrderBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancelOrder, @NonNull Header header, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton rbCanNotCallDriver, @NonNull RadioButton rbLongWait,
      @NonNull RadioButton rbUnintentionally) {
    this.rootView = rootView;
    this.btnCancelOrder = btnCancelOrder;
    this.header = header;
    this.radioGroup = radioGroup;
    this.rbCanNotCallDriver = rbCanNotCallDriver;
    this.rbLongWait = rbLongWait;
    this.rbUnintentionally = rbUnintentionally;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCancelOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCancelOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate with false returns the sheet's own root. A given parent supplies layout params, and
    // attaching is done just below when asked.
    View root = inflater.inflate(R.layout.bottom_sheet_cancel_order, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCancelOrderBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Each lookup records its id before searching, so after a break id names the view that was not
    // found. The order btnCancelOrder, header, radio_group, then the three buttons decides which
    // id is reported when several are absent.
    missingId: {
      id = R.id.btnCancelOrder;
      Button btnCancelOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelOrder == null) {
        break missingId;
      }

      id = R.id.header;
      Header header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rb_can_not_call_driver;
      RadioButton rbCanNotCallDriver = ViewBindings.findChildViewById(rootView, id);
      if (rbCanNotCallDriver == null) {
        break missingId;
      }

      id = R.id.rb_long_wait;
      RadioButton rbLongWait = ViewBindings.findChildViewById(rootView, id);
      if (rbLongWait == null) {
        break missingId;
      }

      id = R.id.rb_unintentionally;
      RadioButton rbUnintentionally = ViewBindings.findChildViewById(rootView, id);
      if (rbUnintentionally == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; another root type throws
      // ClassCastException.
      return new BottomSheetCancelOrderBinding((LinearLayout) rootView, btnCancelOrder, header,
          radioGroup, rbCanNotCallDriver, rbLongWait, rbUnintentionally);
    }
    // Runs only after a break, turning the id into its resource name, for example
    // "com.rallenix.client:id/rb_long_wait".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
