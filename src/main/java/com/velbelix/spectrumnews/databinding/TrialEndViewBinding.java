/*
 * Declares the typed binding for the trial_end_view layout. Concrete subclasses fill the two final
 * view fields in their constructor and implement the two abstract setters. The getters only return
 * the protected fields those setters are expected to write. The static inflate and bind overloads
 * reach ViewDataBinding with this layout's id, passing DataBindingUtil's default component when
 * none is given.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.interfaces.ContentRestrictedViewHandler;
import com.velbelix.spectrumnews.viewmodel.AuthViewModel;

/**
 * Binding for the trial-end view of the sign-in screen: its exit button, the included sign-in
 * button, and the handler and AuthViewModel variables.
 */
public abstract class TrialEndViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton exitSigninButton;

  @NonNull
  public final ButtonSignInBinding signInButton;

  @Bindable
  protected ContentRestrictedViewHandler mHandler;

  @Bindable
  protected AuthViewModel mViewModel;

  protected TrialEndViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton exitSigninButton, ButtonSignInBinding signInButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exitSigninButton = exitSigninButton;
    this.signInButton = signInButton;
  }

  public abstract void setHandler(@Nullable ContentRestrictedViewHandler handler);

  @Nullable
  public ContentRestrictedViewHandler getHandler() {
    // Returns null until a setter has stored a handler.
    return mHandler;
  }

  public abstract void setViewModel(@Nullable AuthViewModel viewModel);

  @Nullable
  public AuthViewModel getViewModel() {
    // Returns null until a setter has stored a view model.
    return mViewModel;
  }

  @NonNull
  public static TrialEndViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TrialEndViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The parent is used only for layout params unless attachToRoot is true. The result is
    // whichever binding class is registered for trial_end_view.
    return ViewDataBinding.<TrialEndViewBinding>inflateInternal(inflater, R.layout.trial_end_view, root, attachToRoot, component);
  }

  @NonNull
  public static TrialEndViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TrialEndViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated with no parent, so the caller must attach the returned root view.
    return ViewDataBinding.<TrialEndViewBinding>inflateInternal(inflater, R.layout.trial_end_view, null, false, component);
  }

  public static TrialEndViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TrialEndViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from trial_end_view.
    return (TrialEndViewBinding)bind(component, view, R.layout.trial_end_view);
  }
}
