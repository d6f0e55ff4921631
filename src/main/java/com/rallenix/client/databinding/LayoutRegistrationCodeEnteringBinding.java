/*
 * Binds the layout_registration_code_entering layout, a LinearLayout root holding a header, a
 * labelled text field, a button and a text view, to public final fields. inflate creates the view
 * tree from the resource, attaches it to a parent on request and passes it to bind. bind looks up
 * the four children by id and throws for the first missing one. The content field is not looked
 * up: it reuses the root view itself, so the root appears in the binding twice, as content and
 * through getRoot.
 */
package com.rallenix.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallenix.client.R;
import com.rallenix.client.app.view.Header;
import com.rallenix.client.app.view.TextFieldWithLabel;

public final class LayoutRegistrationCodeEnteringBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView codeNotArrivedTextView;

  @NonNull
  public final TextFieldWithLabel codeTextField;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final Button enterCodeButton;

  @NonNull
  public final Header header;

  private LayoutRegistrationCodeEnteringBinding(@NonNull LinearLayout rootView,
      @NonNull TextView codeNotArrivedTextView, @NonNull TextFieldWithLabel codeTextField,
      @NonNull LinearLayout content, @NonNull Button enterCodeButton, @NonNull Header header) {
    this.rootView = rootView;
    this.codeNotArrivedTextView = codeNotArrivedTextView;
    this.codeTextField = codeTextField;
    this.content = content;
    this.enterCodeButton = enterCodeButton;
    this.header = header;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRegistrationCodeEnteringBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach leave the root without XML-derived layout params and detached
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRegistrationCodeEnteringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_registration_code_entering, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws here. Otherwise the freshly inflated view
      // is added once, since the inflater did not attach it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRegistrationCodeEnteringBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    missingId: {
      id = R.id.codeNotArrivedTextView;
      TextView codeNotArrivedTextView = ViewBindings.findChildViewById(rootView, id);
      if (codeNotArrivedTextView == null) {
        break missingId;
      }

      id = R.id.codeTextField;
      // The custom field types are filled by the same generic lookup, so a view of a different
      // class under this id fails with ClassCastException rather than the missing-view error.
      TextFieldWithLabel codeTextField = ViewBindings.findChildViewById(rootView, id);
      if (codeTextField == null) {
        break missingId;
      }

      // No lookup is made for content: it is the root view cast directly. It can never trigger the
      // missing-view error, but a non-LinearLayout root throws ClassCastException here.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.enterCodeButton;
      Button enterCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (enterCodeButton == null) {
        break missingId;
      }

      id = R.id.header;
      Header header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // rootView and content are the same object, so changes made through either field affect the
      // same view.
      return new LayoutRegistrationCodeEnteringBinding((LinearLayout) rootView,
          codeNotArrivedTextView, codeTextField, content, enterCodeButton, header);
    }
    // id holds the last lookup tried. If only header is missing, the first three lookups succeed,
    // and the message names package:id/header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
