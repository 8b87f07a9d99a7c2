/*
 * Binds the appbar layout by plain view lookup rather than data binding: inflate creates the view
 * and optionally adds it to a parent, then bind finds the included toolbar and wraps it in its own
 * ToolbarBinding. bind throws NullPointerException naming the id when the toolbar is absent.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.velbelix.spectrumnews.R;

/**
 * View binding of the app bar that screens include above their content: an AppBarLayout holding
 * the shared toolbar.
 */
public final class AppbarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final ToolbarBinding toolbar;

  private AppbarBinding(@NonNull AppBarLayout rootView, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the new root itself, which bind needs; attaching by hand
    // afterwards gives the same placement.
    View root = inflater.inflate(R.layout.appbar, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppbarBinding bind(@NonNull View rootView) {
    View toolbar = rootView.findViewById(R.id.toolbar);
    if (toolbar == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.toolbar));
    }
    // The cast requires the layout root to be an AppBarLayout.
    return new AppbarBinding((AppBarLayout) rootView, ToolbarBinding.bind(toolbar));
  }
}
