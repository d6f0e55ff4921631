/*
 * Holds typed references to the scheduling bottom sheet: day, hour and minute NumberPicker widgets
 * from the com.shawnlin.numberpicker library, a select-time button, a delete image button, a
 * header and the two row containers llDay and llTime. inflate builds the tree from
 * R.layout.bottom_sheet_scheduling and passes its root to bind. bind resolves all eight children
 * before calling the private constructor. The class sets no picker ranges or values; it only hands
 * out the widgets through its public final fields.
 */
package com.rallenix.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallenix.client.R;
import com.rallenix.client.app.view.Header;
import com.shawnlin.numberpicker.NumberPicker;

public final class BottomSheetSchedulingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final Button btnSelectTime;

  /**
   * These pickers are the library's NumberPicker, not android.widget.NumberPicker, so calling code
   * must import the same type to use the fields.
   */
  @NonNull
  public final NumberPicker dayPicker;

  /**
   * Uses R.id.header, the same id name the rating and vehicle-category sheets bind; the lookup is
   * confined to this rootView's descendants, so each tree yields its own Header.
   */
  @NonNull
  public final Header header;

  @NonNull
  public final NumberPicker hourPicker;

  @NonNull
  public final LinearLayout llDay;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final NumberPicker minutePicker;

  private BottomSheetSchedulingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnDelete, @NonNull Button btnSelectTime,
      @NonNull NumberPicker dayPicker, @NonNull Header header, @NonNull NumberPicker hourPicker,
      @NonNull LinearLayout llDay, @NonNull LinearLayout llTime,
      @NonNull NumberPicker minutePicker) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnSelectTime = btnSelectTime;
    this.dayPicker = dayPicker;
    this.header = header;
    this.hourPicker = hourPicker;
    this.llDay = llDay;
    this.llTime = llTime;
    this.minutePicker = minutePicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSchedulingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation; the view is added to it afterwards
   * only when attachToParent is true, which then requires parent to be non-null.
   */
  @NonNull
  public static BottomSheetSchedulingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_scheduling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in the order btnDelete, btnSelectTime, dayPicker, header, hourPicker, llDay,
   * llTime, minutePicker; a layout missing both hourPicker and minutePicker reports hourPicker,
   * the earlier one.
   */
  @NonNull
  public static BottomSheetSchedulingBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in `id`.
    int id;
    missingId: {
      id = R.id.btnDelete;
      ImageButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnSelectTime;
      Button btnSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectTime == null) {
        break missingId;
      }

      id = R.id.dayPicker;
      NumberPicker dayPicker = ViewBindings.findChildViewById(rootView, id);
      if (dayPicker == null) {
        break missingId;
      }

      id = R.id.header;
      Header header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.hourPicker;
      NumberPicker hourPicker = ViewBindings.findChildViewById(rootView, id);
      if (hourPicker == null) {
        break missingId;
      }

      id = R.id.llDay;
      LinearLayout llDay = ViewBindings.findChildViewById(rootView, id);
      if (llDay == null) {
        break missingId;
      }

      id = R.id.llTime;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.minutePicker;
      NumberPicker minutePicker = ViewBindings.findChildViewById(rootView, id);
      if (minutePicker == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all eight lookups succeed, so a root of
      // another type fails with ClassCastException.
      return new BottomSheetSchedulingBinding((LinearLayout) rootView, btnDelete, btnSelectTime,
          dayPicker, header, hourPicker, llDay, llTime, minutePicker);
    }
    // Resolves the failing id to its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
