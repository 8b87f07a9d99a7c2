/*
 * Declares the typed handle for the sign_in_fragment layout, which exposes its two included child
 * bindings, plus static entry points that inflate or bind that layout. Each overload without a
 * component argument forwards to its deprecated sibling using DataBindingUtil's default component.
 * That sibling passes the layout id to ViewDataBinding, and the concrete subclass built there
 * fills the two final fields.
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
 * Binding for the sign-in screen: the content-restricted view and the trial-end view, both included.
 */
public abstract class SignInFragmentBinding extends ViewDataBinding {
  /**
   * Filled once by the subclass constructor from the bindings array and never reassigned, so
   * callers can keep this reference for the binding's life.
   */
  @NonNull
  public final ContentRestrictedViewBinding contentRestrictedView;

  @NonNull
  public final TrialEndViewBinding trialEndView;

  protected SignInFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ContentRestrictedViewBinding contentRestrictedView, TrialEndViewBinding trialEndView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentRestrictedView = contentRestrictedView;
    this.trialEndView = trialEndView;
  }

  @NonNull
  public static SignInFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SignInFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The parent is used only for layout params unless attachToRoot is true. The returned binding
    // is whichever class is registered for sign_in_fragment.
    return ViewDataBinding.<SignInFragmentBinding>inflateInternal(inflater, R.layout.sign_in_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SignInFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SignInFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated with no parent and not attached, so the caller must add the returned root view to a
    // hierarchy itself.
    return ViewDataBinding.<SignInFragmentBinding>inflateInternal(inflater, R.layout.sign_in_fragment, null, false, component);
  }

  public static SignInFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SignInFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from sign_in_fragment, because the layout id
    // selects the binding class that is built.
    return (SignInFragmentBinding)bind(component, view, R.layout.sign_in_fragment);
  }
}
