/*
 * Holds typed references to the tariff description bottom sheet: a ViewPager2, a DotsIndicator
 * from the com.tbuonomo library and a continue button. inflate builds the tree from
 * R.layout.bottom_sheet_tariff_description and passes its root to bind, which finds the three
 * children and constructs the binding. Linking the indicator to the pager is left to callers; this
 * class only stores both.
 */
package com.rallenix.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.rallenix.client.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class BottomSheetTariffDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnContinue;

  /**
   * Bound from R.id.dots_indicator; the field name is the camel-case form of that underscored id.
   */
  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final ViewPager2 viewPager2;

  private BottomSheetTariffDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnContinue, @NonNull DotsIndicator dotsIndicator,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.dotsIndicator = dotsIndicator;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetTariffDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only for layout params; it is added to only when
   * attachToParent is true, so a null parent with true throws NullPointerException.
   */
  @NonNull
  public static BottomSheetTariffDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_tariff_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks btnContinue, then dots_indicator, then viewPager2; whichever is absent first is the one
   * named in the exception, and later ids are not searched.
   */
  @NonNull
  public static BottomSheetTariffDescriptionBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in `id`.
    int id;
    missingId: {
      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.dots_indicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Runs only once all three views are found; the root itself must be a LinearLayout or the
      // cast throws ClassCastException.
      return new BottomSheetTariffDescriptionBinding((LinearLayout) rootView, btnContinue,
          dotsIndicator, viewPager2);
    }
    // Maps the numeric id to its resource name so the failure message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
