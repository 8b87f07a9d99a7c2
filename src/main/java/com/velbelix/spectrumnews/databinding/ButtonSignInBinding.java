/*
 * Static factories create or attach the binding for button_sign_in: every inflate overload reaches
 * inflateInternal with that layout id, using the DataBindingUtil default component when none is
 * given, and bind wraps a view already inflated from it. The concrete subclass implements
 * setViewModel.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.viewmodel.AuthViewModel;

/**
 * Binding for the sign-in button that the content-restricted, trial-end and trial-reminder views
 * include. Its root is the clickable container; the screens set the AuthViewModel.
 */
public abstract class ButtonSignInBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  /**
   * Set through setViewModel in the subclass; getViewModel returns it as last set, possibly null.
   */
  @Bindable
  protected AuthViewModel mViewModel;

  /**
   * The subclass passes the container view after mapping the inflated layout.
   */
  protected ButtonSignInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  public abstract void setViewModel(@Nullable AuthViewModel viewModel);

  @Nullable
  public AuthViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ButtonSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument form with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ButtonSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends its layout parameters to the new view.
    return ViewDataBinding.<ButtonSignInBinding>inflateInternal(inflater, R.layout.button_sign_in, root, attachToRoot, component);
  }

  @NonNull
  public static ButtonSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ButtonSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the result is detached.
    return ViewDataBinding.<ButtonSignInBinding>inflateInternal(inflater, R.layout.button_sign_in, null, false, component);
  }

  public static ButtonSignInBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ButtonSignInBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id and binds the existing hierarchy instead of
    // inflating a new one.
    return (ButtonSignInBinding)bind(component, view, R.layout.button_sign_in);
  }
}
