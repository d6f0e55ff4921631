/*
 * Gives typed, non-null access to the views of the fragment_home layout, including a Mapbox
 * MapView, through final public fields. Both inflate methods build the view tree and hand it to
 * bind, which can also be called on a tree inflated elsewhere. bind looks up all eighteen child
 * views in a fixed order and passes them to the private constructor, throwing on the first one
 * that is absent. After construction nothing changes, and getRoot returns the ConstraintLayout
 * given to bind.
 */
package com.rallenix.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallenix.client.R;
import com.mapbox.maps.MapView;

/**
 * Implementing ViewBinding exposes the root through getRoot, so code holding only the interface
 * can still reach the layout's top view.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Same object bind received, cast to ConstraintLayout; reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every child field is guaranteed non-null, since bind throws before construction if any lookup
   * fails.
   */
  @NonNull
  public final TextView addressTextView;

  @NonNull
  public final TextView addressTitleTextView;

  @NonNull
  public final FrameLayout bottomLayout;

  @NonNull
  public final Button callToSupportButton;

  @NonNull
  public final Button destinationButton;

  @NonNull
  public final TextView fillingTimeTextView;

  @NonNull
  public final RelativeLayout leftTopLayout;

  @NonNull
  public final ImageView loadFactorImageView;

  @NonNull
  public final TextView loadFactorTextView;

  @NonNull
  public final Button locateMeButton;

  /**
   * The map view is found like any other child; bind calls none of its methods, so driving the map
   * and its lifecycle is left to the caller.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final ImageView pointerImageView;

  @NonNull
  public final FrameLayout pointerLayout;

  @NonNull
  public final Button profileButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rightTopLayout;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ImageView whiteCircleImageView;

  /**
   * Only bind calls this constructor. Several parameters share a type (five TextView-like slots,
   * four Button, three ImageView), so the order here must match the call in bind exactly or views
   * get silently swapped.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addressTextView, @NonNull TextView addressTitleTextView,
      @NonNull FrameLayout bottomLayout, @NonNull Button callToSupportButton,
      @NonNull Button destinationButton, @NonNull TextView fillingTimeTextView,
      @NonNull RelativeLayout leftTopLayout, @NonNull ImageView loadFactorImageView,
      @NonNull TextView loadFactorTextView, @NonNull Button locateMeButton,
      @NonNull MapView mapView, @NonNull ImageView pointerImageView,
      @NonNull FrameLayout pointerLayout, @NonNull Button profileButton,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rightTopLayout,
      @NonNull ConstraintLayout topLayout, @NonNull ImageView whiteCircleImageView) {
    this.rootView = rootView;
    this.addressTextView = addressTextView;
    this.addressTitleTextView = addressTitleTextView;
    this.bottomLayout = bottomLayout;
    this.callToSupportButton = callToSupportButton;
    this.destinationButton = destinationButton;
    this.fillingTimeTextView = fillingTimeTextView;
    this.leftTopLayout = leftTopLayout;
    this.loadFactorImageView = loadFactorImageView;
    this.loadFactorTextView = loadFactorTextView;
    this.locateMeButton = locateMeButton;
    this.mapView = mapView;
    this.pointerImageView = pointerImageView;
    this.pointerLayout = pointerLayout;
    this.profileButton = profileButton;
    this.progressBar = progressBar;
    this.rightTopLayout = rightTopLayout;
    this.topLayout = topLayout;
    this.whiteCircleImageView = whiteCircleImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no LayoutParams come from a parent, so the root element's layout_ attributes
    // are ignored and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned View equal to the layout root rather than parent, while a non-null
    // parent still shapes the root's LayoutParams; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // A null parent with attachToParent true throws NullPointerException here. The view is added
    // before bind, so it may already sit in parent when a missing id makes bind throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup, so after a break it holds the first missing view's id, which
    // is the only one the error reports.
    missingId: {
      id = R.id.addressTextView;
      // Returns null when no descendant of rootView has this id; a view with the id but of another
      // type fails with ClassCastException on assignment instead.
      TextView addressTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressTextView == null) {
        break missingId;
      }

      id = R.id.addressTitleTextView;
      TextView addressTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressTitleTextView == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      FrameLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.callToSupportButton;
      Button callToSupportButton = ViewBindings.findChildViewById(rootView, id);
      if (callToSupportButton == null) {
        break missingId;
      }

      id = R.id.destinationButton;
      Button destinationButton = ViewBindings.findChildViewById(rootView, id);
      if (destinationButton == null) {
        break missingId;
      }

      id = R.id.fillingTimeTextView;
      TextView fillingTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (fillingTimeTextView == null) {
        break missingId;
      }

      id = R.id.leftTopLayout;
      RelativeLayout leftTopLayout = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.profileButton;
      Button profileButton = ViewBindings.findChildViewById(rootView, id);
      if (profileButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rightTopLayout;
      RelativeLayout rightTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightTopLayout == null) {
        break missingId;
      }

      id = R.id.topLayout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.whiteCircleImageView;
      ImageView whiteCircleImageView = ViewBindings.findChildViewById(rootView, id);
      if (whiteCircleImageView == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed; a layout root that is not a
      // ConstraintLayout throws ClassCastException at this cast.
      return new FragmentHomeBinding((ConstraintLayout) rootView, addressTextView,
          addressTitleTextView, bottomLayout, callToSupportButton, destinationButton,
          fillingTimeTextView, leftTopLayout, loadFactorImageView, loadFactorTextView,
          locateMeButton, mapView, pointerImageView, pointerLayout, profileButton, progressBar,
          rightTopLayout, topLayout, whiteCircleImageView);
    }
    // getResourceName maps the id to its package:type/name string, for example ending in
    // id/mapView when the map is missing, and throws Resources.NotFoundException if the id is
    // unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // The mismatch surfaces as a NullPointerException carrying the resource name, so callers
    // handling it must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
