/*
 * Gives typed access to the sign-in-required layout, which exposes only its root view. The inflate
 * overloads create the layout together with its binding, and bind wraps a view that is already
 * inflated. The overloads without a component argument fill in DataBindingUtil's default
 * component.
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
 * Binding for the sign-in-required screen. No caller looks up a view of it yet, so it holds only its root.
 */
public abstract class FragmentSignInRequiredBinding extends ViewDataBinding {
  /**
   * Passes only the component, root and watched-field count up, because the layout exposes no
   * views by id.
   */
  protected FragmentSignInRequiredBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentSignInRequiredBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignInRequiredBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Builds the concrete binding for fragment_sign_in_required; the parent supplies layout
    // parameters and is attached to only when attachToRoot is true.
    return ViewDataBinding.<FragmentSignInRequiredBinding>inflateInternal(inflater, R.layout.fragment_sign_in_required, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSignInRequiredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignInRequiredBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached and has no parent layout
    // parameters.
    return ViewDataBinding.<FragmentSignInRequiredBinding>inflateInternal(inflater, R.layout.fragment_sign_in_required, null, false, component);
  }

  public static FragmentSignInRequiredBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSignInRequiredBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from fragment_sign_in_required.
    return (FragmentSignInRequiredBinding)bind(component, view, R.layout.fragment_sign_in_required);
  }
}
