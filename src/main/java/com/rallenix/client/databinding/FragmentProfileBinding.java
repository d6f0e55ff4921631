/*
 * Turns the fragment_profile layout into an object with a typed, final field for each of its
 * eleven named views, among them two TextFieldWithLabel inputs and two progress bars. inflate
 * builds the tree and passes its root to bind, which finds each child in a fixed order and then
 * calls the private constructor. A missing view makes bind throw a NullPointerException naming its
 * resource id.
 */
package com.rallenix.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallenix.client.R;
import com.rallenix.client.app.view.Header;
import com.rallenix.client.app.view.TextFieldWithLabel;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * bind fills this by casting the given root to ConstraintLayout, so the layout's top element has
   * to be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSaveProfile;

  /**
   * TextFieldWithLabel is the app's own view class; the lookup assigns to it directly, so a
   * different class under this id throws ClassCastException.
   */
  @NonNull
  public final TextFieldWithLabel emailTextField;

  @NonNull
  public final Header header;

  /**
   * Declared as Button, so the view under R.id.ivAddAvatar must be a Button or a subclass; the
   * same holds for ivEditAvatar.
   */
  @NonNull
  public final Button ivAddAvatar;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final Button ivEditAvatar;

  @NonNull
  public final ImageView ivUserPhone;

  @NonNull
  public final TextFieldWithLabel nameTextField;

  @NonNull
  public final ProgressBar photoProgressBar;

  /**
   * Separate from photoProgressBar; both are required, and each is found under its own id.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvUserPhone;

  private FragmentProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSaveProfile, @NonNull TextFieldWithLabel emailTextField,
      @NonNull Header header, @NonNull Button ivAddAvatar, @NonNull ImageView ivAvatar,
      @NonNull Button ivEditAvatar, @NonNull ImageView ivUserPhone,
      @NonNull TextFieldWithLabel nameTextField, @NonNull ProgressBar photoProgressBar,
      @NonNull ProgressBar progressBar, @NonNull TextView tvUserPhone) {
    this.rootView = rootView;
    this.btnSaveProfile = btnSaveProfile;
    this.emailTextField = emailTextField;
    this.header = header;
    this.ivAddAvatar = ivAddAvatar;
    this.ivAvatar = ivAvatar;
    this.ivEditAvatar = ivEditAvatar;
    this.ivUserPhone = ivUserPhone;
    this.nameTextField = nameTextField;
    this.photoProgressBar = photoProgressBar;
    this.progressBar = progressBar;
    this.tvUserPhone = tvUserPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the layout's own root for bind. The
    // parent, when given, only supplies layout params, and adding the root to it happens next.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A null lookup breaks out to the throw below with id set to the missing view's id; reaching
    // the return means all eleven views were found.
    missingId: {
      id = R.id.btnSaveProfile;
      Button btnSaveProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveProfile == null) {
        break missingId;
      }

      id = R.id.emailTextField;
      TextFieldWithLabel emailTextField = ViewBindings.findChildViewById(rootView, id);
      if (emailTextField == null) {
        break missingId;
      }

      id = R.id.header;
      Header header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.ivAddAvatar;
      Button ivAddAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAddAvatar == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivEditAvatar;
      Button ivEditAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivEditAvatar == null) {
        break missingId;
      }

      id = R.id.ivUserPhone;
      ImageView ivUserPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivUserPhone == null) {
        break missingId;
      }

      id = R.id.nameTextField;
      TextFieldWithLabel nameTextField = ViewBindings.findChildViewById(rootView, id);
      if (nameTextField == null) {
        break missingId;
      }

      id = R.id.photoProgressBar;
      ProgressBar photoProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (photoProgressBar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvUserPhone;
      TextView tvUserPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPhone == null) {
        break missingId;
      }

      // The root cast comes after every lookup, so a root that is not a ConstraintLayout fails
      // here with ClassCastException.
      return new FragmentProfileBinding((ConstraintLayout) rootView, btnSaveProfile,
          emailTextField, header, ivAddAvatar, ivAvatar, ivEditAvatar, ivUserPhone, nameTextField,
          photoProgressBar, progressBar, tvUserPhone);
    }
    // getResourceName turns the numeric id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
