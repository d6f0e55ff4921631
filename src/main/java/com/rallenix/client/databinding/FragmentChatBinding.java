/*
 * Binds the fragment_chat layout, a ConstraintLayout root that holds five required child views: a
 * message field, a header, two icons and a message list. As with the other bindings, both inflate
 * methods end in bind. bind checks each id in turn and throws on the first one that is absent, and
 * only a fully resolved tree yields an instance.
 */
package com.rallenix.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallenix.client.R;
import com.rallenix.client.app.view.Header;

/**
 * The fields are final and set only through bind, so holding a binding means every listed view was
 * present when it was built.
 */
public final class FragmentChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final Header header;

  @NonNull
  public final ImageView ivAttach;

  @NonNull
  public final ImageView ivSendMessage;

  @NonNull
  public final RecyclerView rvMessages;

  private FragmentChatBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etMessage,
      @NonNull Header header, @NonNull ImageView ivAttach, @NonNull ImageView ivSendMessage,
      @NonNull RecyclerView rvMessages) {
    this.rootView = rootView;
    this.etMessage = etMessage;
    this.header = header;
    this.ivAttach = ivAttach;
    this.ivSendMessage = ivSendMessage;
    this.rvMessages = rvMessages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is optional unless attachToParent is true, in which case a null parent makes addView
   * throw a NullPointerException.
   */
  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the method can bind the layout's own root and not the
    // parent container.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order is etMessage, header, ivAttach, ivSendMessage, rvMessages. The first absent
   * id in that order is the one reported, even if later ones are missing too.
   */
  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is then reported in the exception below.
    int id;
    missingId: {
      // etMessage is looked up as EditText, so a plain TextView with this id would fail with a
      // ClassCastException, not with the missing-view error.
      id = R.id.etMessage;
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.header;
      Header header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.ivAttach;
      ImageView ivAttach = ViewBindings.findChildViewById(rootView, id);
      if (ivAttach == null) {
        break missingId;
      }

      id = R.id.ivSendMessage;
      ImageView ivSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivSendMessage == null) {
        break missingId;
      }

      id = R.id.rvMessages;
      RecyclerView rvMessages = ViewBindings.findChildViewById(rootView, id);
      if (rvMessages == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout fails after every
      // child lookup has succeeded.
      return new FragmentChatBinding((ConstraintLayout) rootView, etMessage, header, ivAttach,
          ivSendMessage, rvMessages);
    }
    // getResourceName throws if id is not a known resource, but id here always holds one of the
    // R.id constants assigned above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
