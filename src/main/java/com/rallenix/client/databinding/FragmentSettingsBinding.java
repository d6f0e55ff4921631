/*
 * Inflates the settings layout and gathers its five views into final fields. inflate always
 * inflates detached, then adds the root to parent itself when asked. bind looks up each child by
 * id in a fixed order. The first missing view stops bind with a NullPointerException naming that
 * view's resource, so a layout edit that drops or renames an id fails at inflation instead of
 * later.
 */
package com.rallenix.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallenix.client.R;
import com.rallenix.client.app.view.Header;

/**
 * Typed view references for R.layout.fragment_settings, whose root is a LinearLayout.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton asInTheSystemRadioButton;

  @NonNull
  public final RadioGroup colorThemeRadioGroup;

  @NonNull
  public final RadioButton dayRadioButton;

  @NonNull
  public final Header header;

  @NonNull
  public final RadioButton nightRadioButton;

  private FragmentSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton asInTheSystemRadioButton, @NonNull RadioGroup colorThemeRadioGroup,
      @NonNull RadioButton dayRadioButton, @NonNull Header header,
      @NonNull RadioButton nightRadioButton) {
    this.rootView = rootView;
    this.asInTheSystemRadioButton = asInTheSystemRadioButton;
    this.colorThemeRadioGroup = colorThemeRadioGroup;
    this.dayRadioButton = dayRadioButton;
    this.header = header;
    this.nightRadioButton = nightRadioButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root neither gets attached nor takes layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than parent, which
    // bind needs, while parent still supplies the layout params.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id and is reported if that view is missing.
    int id;
    // The labeled block lets each failed lookup jump straight to the shared error path below, with
    // id still naming the view that was missing.
    missingId: {
      id = R.id.asInTheSystemRadioButton;
      RadioButton asInTheSystemRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (asInTheSystemRadioButton == null) {
        break missingId;
      }

      id = R.id.colorThemeRadioGroup;
      RadioGroup colorThemeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (colorThemeRadioGroup == null) {
        break missingId;
      }

      id = R.id.dayRadioButton;
      RadioButton dayRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (dayRadioButton == null) {
        break missingId;
      }

      id = R.id.header;
      Header header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.nightRadioButton;
      RadioButton nightRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (nightRadioButton == null) {
        break missingId;
      }

      // The cast expects the layout root to be a LinearLayout; any other root makes bind throw
      // ClassCastException.
      return new FragmentSettingsBinding((LinearLayout) rootView, asInTheSystemRadioButton,
          colorThemeRadioGroup, dayRadioButton, header, nightRadioButton);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
