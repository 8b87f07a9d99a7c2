/*
 * Gives typed access to the sign-in start layout through its root view alone. The layout is
 * created with an inflate overload, or an inflated view is wrapped with bind. The overloads
 * without a component argument substitute DataBindingUtil's default component.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.velbelix.spectrumnews.R;

/**
 * Binding for the sign-in start screen. No caller looks up a view of it yet, so it holds only its root.
 */
public abstract class FragmentStartSignInBinding extends ViewDataBinding {
  /**
   * Only the component, root and watched-field count go up; there are no id-mapped views to keep.
   */
  protected FragmentStartSignInBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentStartSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStartSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Builds the concrete binding for fragment_start_sign_in; the parent supplies layout
    // parameters, and the view is added to it only when attachToRoot is true.
    return ViewDataBinding.<FragmentStartSignInBinding>inflateInternal(inflater, R.layout.fragment_start_sign_in, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStartSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStartSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the root comes back detached.
    return ViewDataBinding.<FragmentStartSignInBinding>inflateInternal(inflater, R.layout.fragment_start_sign_in, null, false, component);
  }

  public static FragmentStartSignInBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStartSignInBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_start_sign_in.
    return (FragmentStartSignInBinding)bind(component, view, R.layout.fragment_start_sign_in);
  }
}
