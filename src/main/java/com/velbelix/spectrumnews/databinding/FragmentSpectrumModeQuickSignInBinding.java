/*
 * Gives typed access to the quick sign-in layout, whose only exposed part is the nested binding of
 * an included content-restricted view. The inflate overloads create the layout and its bindings,
 * and bind wraps an inflated view. The overloads without a component argument use
 * DataBindingUtil's default component.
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
 * Binding for the Spectrum-modem quick sign-in screen: the included content-restricted view.
 */
public abstract class FragmentSpectrumModeQuickSignInBinding extends ViewDataBinding {
  @NonNull
  public final ContentRestrictedViewBinding contentRestrictedView;

  /**
   * Keeps the nested binding so callers reach the included layout's views through it; the subclass
   * supplies it after mapping.
   */
  protected FragmentSpectrumModeQuickSignInBinding(Object _bindingComponent, View _root, int _localFieldCount, ContentRestrictedViewBinding contentRestrictedView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentRestrictedView = contentRestrictedView;
  }

  @NonNull
  public static FragmentSpectrumModeQuickSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSpectrumModeQuickSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_spectrum_mode_quick_sign_in and builds both this binding and the included
    // one; attachToRoot decides whether the view is added to the parent.
    return ViewDataBinding.<FragmentSpectrumModeQuickSignInBinding>inflateInternal(inflater, R.layout.fragment_spectrum_mode_quick_sign_in, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSpectrumModeQuickSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSpectrumModeQuickSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the result is detached and has no layout parameters from a parent.
    return ViewDataBinding.<FragmentSpectrumModeQuickSignInBinding>inflateInternal(inflater, R.layout.fragment_spectrum_mode_quick_sign_in, null, false, component);
  }

  public static FragmentSpectrumModeQuickSignInBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSpectrumModeQuickSignInBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_spectrum_mode_quick_sign_in.
    return (FragmentSpectrumModeQuickSignInBinding)bind(component, view, R.layout.fragment_spectrum_mode_quick_sign_in);
  }
}
