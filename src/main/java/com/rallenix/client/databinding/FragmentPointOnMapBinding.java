/*
 * Turns the fragment_point_on_map layout into an object holding a typed, final reference to each
 * of its named views, including a MapView from the Mapbox Maps SDK. inflate builds the tree from
 * the layout and passes the root to bind. bind looks up each required child in a fixed order and
 * gives them all to the private constructor. Every field here is a plain view, with no nested
 * bindings. If any required view is missing, bind throws a NullPointerException naming its
 * resource id.
 */
package com.rallenix.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallenix.client.R;
import com.mapbox.maps.MapView;

public final class FragmentPointOnMapBinding implements ViewBinding {
  /**
   * Reached only through getRoot; bind casts the given root to ConstraintLayout, so the layout's
   * top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addressTextView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final Button chooseButton;

  @NonNull
  public final LinearLayout chooseLayout;

  @NonNull
  public final TextView fillingTimeTextView;

  @NonNull
  public final ImageView fromImageView;

  @NonNull
  public final FrameLayout leftTopLayout;

  @NonNull
  public final ImageView loadFactorImageView;

  @NonNull
  public final TextView loadFactorTextView;

  @NonNull
  public final Button locateMeButton;

  /**
   * Only a reference to the map view; nothing in this class starts, stops or configures the map.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final ImageView pointerImageView;

  @NonNull
  public final FrameLayout pointerLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout rightTopLayout;

  @NonNull
  public final ImageView toImageView;

  @NonNull
  public final ImageView whiteCircleImageView;

  /**
   * Private, so every instance comes from bind after all seventeen child lookups have succeeded.
   */
  private FragmentPointOnMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addressTextView, @NonNull Button backButton, @NonNull Button chooseButton,
      @NonNull LinearLayout chooseLayout, @NonNull TextView fillingTimeTextView,
      @NonNull ImageView fromImageView, @NonNull FrameLayout leftTopLayout,
      @NonNull ImageView loadFactorImageView, @NonNull TextView loadFactorTextView,
      @NonNull Button locateMeButton, @NonNull MapView mapView,
      @NonNull ImageView pointerImageView, @NonNull FrameLayout pointerLayout,
      @NonNull ProgressBar progressBar, @NonNull FrameLayout rightTopLayout,
      @NonNull ImageView toImageView, @NonNull ImageView whiteCircleImageView) {
    this.rootView = rootView;
    this.addressTextView = addressTextView;
    this.backButton = backButton;
    this.chooseButton = chooseButton;
    this.chooseLayout = chooseLayout;
    this.fillingTimeTextView = fillingTimeTextView;
    this.fromImageView = fromImageView;
    this.leftTopLayout = leftTopLayout;
    this.loadFactorImageView = loadFactorImageView;
    this.loadFactorTextView = loadFactorTextView;
    this.locateMeButton = locateMeButton;
    this.mapView = mapView;
    this.pointerImageView = pointerImageView;
    this.pointerLayout = pointerLayout;
    this.progressBar = progressBar;
    this.rightTopLayout = rightTopLayout;
    this.toImageView = toImageView;
    this.whiteCircleImageView = whiteCircleImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root object bind was given; every public field is a view found beneath it.
    return rootView;
  }

  @NonNull
  public static FragmentPointOnMapBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned tree stays detached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPointOnMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view the layout's own root, which bind
    // requires, while still letting the parent supply layout params for it.
    View root = inflater.inflate(R.layout.fragment_point_on_map, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPointOnMapBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Any null lookup jumps past the return at the end of this block to the throw below, with id
    // still holding the id that was not found.
    missingId: {
      // The order matters only for reporting: if both backButton and mapView are missing, the
      // break at backButton comes first and only it is named.
      id = R.id.addressTextView;
      TextView addressTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressTextView == null) {
        break missingId;
      }

      id = R.id.backButton;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.chooseButton;
      Button chooseButton = ViewBindings.findChildViewById(rootView, id);
      if (chooseButton == null) {
        break missingId;
      }

      id = R.id.chooseLayout;
      LinearLayout chooseLayout = ViewBindings.findChildViewById(rootView, id);
      if (chooseLayout == null) {
        break missingId;
      }

      id = R.id.fillingTimeTextView;
      TextView fillingTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (fillingTimeTextView == null) {
        break missingId;
      }

      id = R.id.fromImageView;
      ImageView fromImageView = ViewBindings.findChildViewById(rootView, id);
      if (fromImageView == null) {
        break missingId;
      }

      id = R.id.leftTopLayout;
      FrameLayout leftTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftTopLayout == null) {
        break missingId;
      }

      id = R.id.loadFactorImageView;
      ImageView loadFactorImageView = ViewBindings.findChildViewById(rootView, id);
      if (loadFactorImageView == null) {
        break missingId;
      }

      id = R.id.loadFactorTextView;
      TextView loadFactorTextView = ViewBindings.findChildViewById(rootView, id);
      if (loadFactorTextView == null) {
        break missingId;
      }

      id = R.id.locateMeButton;
      Button locateMeButton = ViewBindings.findChildViewById(rootView, id);
      if (locateMeButton == null) {
        break missingId;
      }

      id = R.id.mapView;
      // The found view is assigned to MapView, so the layout must put that class or a subclass
      // under R.id.mapView, or the assignment throws ClassCastException.
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.pointerImageView;
      ImageView pointerImageView = ViewBindings.findChildViewById(rootView, id);
      if (pointerImageView == null) {
        break missingId;
      }

      id = R.id.pointerLayout;
      FrameLayout pointerLayout = ViewBindings.findChildViewById(rootView, id);
      if (pointerLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rightTopLayout;
      FrameLayout rightTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightTopLayout == null) {
        break missingId;
      }

      id = R.id.toImageView;
      ImageView toImageView = ViewBindings.findChildViewById(rootView, id);
      if (toImageView == null) {
        break missingId;
      }

      id = R.id.whiteCircleImageView;
      ImageView whiteCircleImageView = ViewBindings.findChildViewById(rootView, id);
      if (whiteCircleImageView == null) {
        break missingId;
      }

      // The root cast happens last, so a root of another type fails with ClassCastException only
      // after all lookups succeed.
      return new FragmentPointOnMapBinding((ConstraintLayout) rootView, addressTextView, backButton,
          chooseButton, chooseLayout, fillingTimeTextView, fromImageView, leftTopLayout,
          loadFactorImageView, loadFactorTextView, locateMeButton, mapView, pointerImageView,
          pointerLayout, progressBar, rightTopLayout, toImageView, whiteCircleImageView);
    }
    // Converts the numeric id into its full resource name, so the exception text identifies the
    // view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as an unchecked NullPointerException, and nothing partial is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
