/*
 * Binds the layout_chat_stub layout: a LinearLayout root with a single required text view, looked
 * up as tv_message_date. inflate ends in bind, and bind either returns the binding or throws
 * NullPointerException naming that id.
 */
package com.rallenix.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallenix.client.R;

public final class LayoutChatStubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMessageDate;

  /**
   * Private, so bind is the only way to obtain an instance, and it always supplies a found text
   * view.
   */
  private LayoutChatStubBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMessageDate) {
    this.rootView = rootView;
    this.tvMessageDate = tvMessageDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatStubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. The addView below does the attaching, so parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_chat_stub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatStubBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id and is reported if that view is missing.
    int id;
    missingId: {
      // The resource id uses underscores while the field is camel-case, and only the resource name
      // appears in the error message.
      id = R.id.tv_message_date;
      TextView tvMessageDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageDate == null) {
        break missingId;
      }

      // The root is cast after the lookup, so a missing text view is reported even when the root
      // is not a LinearLayout.
      return new LayoutChatStubBinding((LinearLayout) rootView, tvMessageDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
