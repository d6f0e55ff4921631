/*
 * Binds the layout_registration_phone_entering layout, a LinearLayout root holding a header, a
 * labelled phone field, a checkbox, a button and two text views, to public final fields. inflate
 * builds the view tree from the resource, optionally adds it to a parent and passes it to bind.
 * bind resolves six children by id in a fixed order and throws for the first one absent. The
 * seventh field, content, is the root itself rather than a looked-up child, so getRoot and content
 * return the same view.
 */
package com.rallenix.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallenix.client.R;
import com.rallenix.client.app.view.Header;
import com.rallenix.client.app.view.TextFieldWithLabel;

public final class LayoutRegistrationPhoneEnteringBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agreementTextView;

  @NonNull
  public final TextView callToSupportTextView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final Button enterPhoneButton;

  @NonNull
  public final Header header;

  @NonNull
  public final TextFieldWithLabel phoneTextField;

  private LayoutRegistrationPhoneEnteringBinding(@NonNull LinearLayout rootView,
      @NonNull TextView agreementTextView, @NonNull TextView callToSupportTextView,
      @NonNull CheckBox checkbox, @NonNull LinearLayout content, @NonNull Button enterPhoneButton,
      @NonNull Header header, @NonNull TextFieldWithLabel phoneTextField) {
    this.rootView = rootView;
    this.agreementTextView = agreementTextView;
    this.callToSupportTextView = callToSupportTextView;
    this.checkbox = checkbox;
    this.content = content;
    this.enterPhoneButton = enterPhoneButton;
    this.header = header;
    this.phoneTextField = phoneTextField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRegistrationPhoneEnteringBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout attributes give no layout params, and the returned
    // view is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRegistrationPhoneEnteringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_registration_phone_entering, parent, false);
    if (attachToParent) {
      // Attaching is done here instead of by the inflater. A true attachToParent with a null
      // parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRegistrationPhoneEnteringBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    missingId: {
      id = R.id.agreementTextView;
      // The lookups follow the field order, and the first missing child stops the search. A layout
      // lacking both agreementTextView and checkbox therefore reports only agreementTextView.
      TextView agreementTextView = ViewBindings.findChildViewById(rootView, id);
      if (agreementTextView == null) {
        break missingId;
      }

      id = R.id.callToSupportTextView;
      TextView callToSupportTextView = ViewBindings.findChildViewById(rootView, id);
      if (callToSupportTextView == null) {
        break missingId;
      }

      id = R.id.checkbox;
      // The variable's type drives the lookup's result type. A view of a non-CheckBox class under
      // this id throws ClassCastException here.
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // content is the root view cast to LinearLayout, not a separate child. It skips the id check
      // and fails only if the root is another type.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.enterPhoneButton;
      Button enterPhoneButton = ViewBindings.findChildViewById(rootView, id);
      if (enterPhoneButton == null) {
        break missingId;
      }

      id = R.id.header;
      Header header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.phoneTextField;
      TextFieldWithLabel phoneTextField = ViewBindings.findChildViewById(rootView, id);
      if (phoneTextField == null) {
        break missingId;
      }

      // The arguments must match the constructor's parameter order. The two TextViews come first
      // and are easy to swap without a compile error.
      return new LayoutRegistrationPhoneEnteringBinding((LinearLayout) rootView, agreementTextView,
          callToSupportTextView, checkbox, content, enterPhoneButton, header, phoneTextField);
    }
    // For example, if every view but phoneTextField is present, the last lookup sets id to
    // R.id.phoneTextField, and the message ends with package:id/phoneTextField.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
