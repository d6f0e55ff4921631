/*
 * Turns the fragment_personal_area layout into an object whose public final fields point straight
 * at its views, so callers never look children up by id themselves. Either inflate overload builds
 * the view tree from the layout resource and passes its root to bind. bind finds every required
 * child in a fixed order, wraps the two included sub-layouts in their own binding objects, and
 * hands everything to the private constructor. Once built, the holder never changes. When any
 * required view is absent, bind throws a NullPointerException naming that view's resource id
 * instead of returning a partly filled holder.
 */
package com.rallenix.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallenix.client.R;
import com.rallenix.client.app.view.Header;

public final class FragmentPersonalAreaBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind fills it by casting the given root to
   * LinearLayout, so the layout's top element has to be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appVersionTextView;

  @NonNull
  public final ImageView avatarImageView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ScrollView contentLayout;

  @NonNull
  public final TextView documentsTextView;

  /**
   * A nested binding rather than a view: the children of the included error sub-layout are reached
   * through this object, which bind builds from the view found under R.id.errorLayout.
   */
  @NonNull
  public final LayoutErrorBinding errorLayout;

  @NonNull
  public final Button getAllOrdersButton;

  /**
   * Header is the app's own view class; bind assigns the found view to this type, so a different
   * class under R.id.header fails with ClassCastException.
   */
  @NonNull
  public final Header header;

  @NonNull
  public final TextView lastOrderDateTextView;

  @NonNull
  public final LinearLayout lastOrderLinearLayout;

  @NonNull
  public final TextView lastOrderPointATextView;

  @NonNull
  public final TextView lastOrderPointBTextView;

  @NonNull
  public final TextView lastOrderPriceTextView;

  @NonNull
  public final TextView lastOrderStatusTextView;

  @NonNull
  public final TextView lastOrderTextView;

  /**
   * Like errorLayout, a nested binding that wraps the included loading sub-layout rather than a
   * bare view.
   */
  @NonNull
  public final LayoutLoadingBinding loadingLayout;

  @NonNull
  public final TextView loginTextView;

  @NonNull
  public final TextView loginTitleTextView;

  @NonNull
  public final Button logoutButton;

  @NonNull
  public final TextView settingsTextView;

  @NonNull
  public final LinearLayout userInfoLinearLayout;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument was
   * found.
   */
  private FragmentPersonalAreaBinding(@NonNull LinearLayout rootView,
      @NonNull TextView appVersionTextView, @NonNull ImageView avatarImageView,
      @NonNull ConstraintLayout bottomLayout, @NonNull ScrollView contentLayout,
      @NonNull TextView documentsTextView, @NonNull LayoutErrorBinding errorLayout,
      @NonNull Button getAllOrdersButton, @NonNull Header header,
      @NonNull TextView lastOrderDateTextView, @NonNull LinearLayout lastOrderLinearLayout,
      @NonNull TextView lastOrderPointATextView, @NonNull TextView lastOrderPointBTextView,
      @NonNull TextView lastOrderPriceTextView, @NonNull TextView lastOrderStatusTextView,
      @NonNull TextView lastOrderTextView, @NonNull LayoutLoadingBinding loadingLayout,
      @NonNull TextView loginTextView, @NonNull TextView loginTitleTextView,
      @NonNull Button logoutButton, @NonNull TextView settingsTextView,
      @NonNull LinearLayout userInfoLinearLayout) {
    this.rootView = rootView;
    this.appVersionTextView = appVersionTextView;
    this.avatarImageView = avatarImageView;
    this.bottomLayout = bottomLayout;
    this.contentLayout = contentLayout;
    this.documentsTextView = documentsTextView;
    this.errorLayout = errorLayout;
    this.getAllOrdersButton = getAllOrdersButton;
    this.header = header;
    this.lastOrderDateTextView = lastOrderDateTextView;
    this.lastOrderLinearLayout = lastOrderLinearLayout;
    this.lastOrderPointATextView = lastOrderPointATextView;
    this.lastOrderPointBTextView = lastOrderPointBTextView;
    this.lastOrderPriceTextView = lastOrderPriceTextView;
    this.lastOrderStatusTextView = lastOrderStatusTextView;
    this.lastOrderTextView = lastOrderTextView;
    this.loadingLayout = loadingLayout;
    this.loginTextView = loginTextView;
    this.loginTitleTextView = loginTitleTextView;
    this.logoutButton = logoutButton;
    this.settingsTextView = settingsTextView;
    this.userInfoLinearLayout = userInfoLinearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view object bind received, not a new tree; every field above was found
    // among its descendants.
    return rootView;
  }

  @NonNull
  public static FragmentPersonalAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the new tree stays detached, and the caller decides where to add getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root. Attaching
    // is left to the step below because inflating with attach set to true would return the parent
    // instead of the layout's own root, and bind needs the latter.
    View root = inflater.inflate(R.layout.fragment_personal_area, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalAreaBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below, and the only other
    // way out is the return at its end, so the code after the block runs only for a missing view.
    // For example, if avatarImageView is absent, the break happens while id still equals
    // R.id.avatarImageView, and the message names that id.
    missingId: {
      // Lookups stop at the first missing view, so when several are absent only the earliest in
      // this order is reported.
      id = R.id.appVersionTextView;
      TextView appVersionTextView = ViewBindings.findChildViewById(rootView, id);
      if (appVersionTextView == null) {
        break missingId;
      }

      id = R.id.avatarImageView;
      ImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ScrollView contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.documentsTextView;
      TextView documentsTextView = ViewBindings.findChildViewById(rootView, id);
      if (documentsTextView == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      // Looked up as a plain View, because here it only has to exist; its typed children come from
      // LayoutErrorBinding.bind below.
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // Built as soon as its root is found, before the remaining lookups; if a later lookup fails,
      // this object is dropped along with the rest.
      LayoutErrorBinding binding_errorLayout = LayoutErrorBinding.bind(errorLayout);

      id = R.id.getAllOrdersButton;
      Button getAllOrdersButton = ViewBindings.findChildViewById(rootView, id);
      if (getAllOrdersButton == null) {
        break missingId;
      }

      id = R.id.header;
      Header header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.lastOrderDateTextView;
      TextView lastOrderDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (lastOrderDateTextView == null) {
        break missingId;
      }

      id = R.id.lastOrderLinearLayout;
      LinearLayout lastOrderLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastOrderLinearLayout == null) {
        break missingId;
      }

      id = R.id.lastOrderPointATextView;
      TextView lastOrderPointATextView = ViewBindings.findChildViewById(rootView, id);
      if (lastOrderPointATextView == null) {
        break missingId;
      }

      id = R.id.lastOrderPointBTextView;
      TextView lastOrderPointBTextView = ViewBindings.findChildViewById(rootView, id);
      if (lastOrderPointBTextView == null) {
        break missingId;
      }

      id = R.id.lastOrderPriceTextView;
      TextView lastOrderPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (lastOrderPriceTextView == null) {
        break missingId;
      }

      id = R.id.lastOrderStatusTextView;
      TextView lastOrderStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (lastOrderStatusTextView == null) {
        break missingId;
      }

      id = R.id.lastOrderTextView;
      TextView lastOrderTextView = ViewBindings.findChildViewById(rootView, id);
      if (lastOrderTextView == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // Same pattern as errorLayout: the loading sub-layout's root is wrapped at once in its own
      // binding.
      LayoutLoadingBinding binding_loadingLayout = LayoutLoadingBinding.bind(loadingLayout);

      id = R.id.loginTextView;
      TextView loginTextView = ViewBindings.findChildViewById(rootView, id);
      if (loginTextView == null) {
        break missingId;
      }

      id = R.id.loginTitleTextView;
      TextView loginTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleTextView == null) {
        break missingId;
      }

      id = R.id.logoutButton;
      Button logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.settingsTextView;
      TextView settingsTextView = ViewBindings.findChildViewById(rootView, id);
      if (settingsTextView == null) {
        break missingId;
      }

      id = R.id.userInfoLinearLayout;
      LinearLayout userInfoLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLinearLayout == null) {
        break missingId;
      }

      // bind accepts any View, so a root that is not a LinearLayout passes every lookup and then
      // fails here with ClassCastException.
      return new FragmentPersonalAreaBinding((LinearLayout) rootView, appVersionTextView,
          avatarImageView, bottomLayout, contentLayout, documentsTextView, binding_errorLayout,
          getAllOrdersButton, header, lastOrderDateTextView, lastOrderLinearLayout,
          lastOrderPointATextView, lastOrderPointBTextView, lastOrderPriceTextView,
          lastOrderStatusTextView, lastOrderTextView, binding_loadingLayout, loginTextView,
          loginTitleTextView, logoutButton, settingsTextView, userInfoLinearLayout);
    }
    // getResourceName turns the numeric id into its package:type/name form, e.g.
    // "com.rallenix.client:id/header", which is more readable in the message than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an unchecked NullPointerException, so callers that want to
    // recover must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
