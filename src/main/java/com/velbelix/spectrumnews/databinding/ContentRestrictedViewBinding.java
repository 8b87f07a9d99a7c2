/*
 * Declares the binding for the content-restricted view. It exposes a title TextView, a logo
 * ImageView, a nested sign-in button binding and a trial progress bar. It also holds two bindable
 * variables, an AuthViewModel and a ContentRestrictedViewHandler, whose setters are abstract and
 * left to a subclass while the getters return the stored fields. Every inflate and bind overload
 * passes R.layout.content_restricted_view to the library, and the non-deprecated ones supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.interfaces.ContentRestrictedViewHandler;
import com.velbelix.spectrumnews.viewmodel.AuthViewModel;

public abstract class ContentRestrictedViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentRestrictedTitle;

  @NonNull
  public final ImageView mainLogoReminder;

  /**
   * Held as a ButtonSignInBinding object rather than as a view, so code reaches that part of the
   * layout through this binding.
   */
  @NonNull
  public final ButtonSignInBinding signInButton;

  @NonNull
  public final ProgressBar startTrialProgress;

  /**
   * The getters return whatever is stored here, which is null unless a subclass setter has
   * assigned it.
   */
  @Bindable
  protected AuthViewModel mViewModel;

  @Bindable
  protected ContentRestrictedViewHandler mHandler;

  protected ContentRestrictedViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView contentRestrictedTitle, ImageView mainLogoReminder,
      ButtonSignInBinding signInButton, ProgressBar startTrialProgress) {
    // The local field count is passed straight to the library base class; the four views are
    // stored exactly as the subclass hands them in.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentRestrictedTitle = contentRestrictedTitle;
    this.mainLogoReminder = mainLogoReminder;
    this.signInButton = signInButton;
    this.startTrialProgress = startTrialProgress;
  }

  public abstract void setViewModel(@Nullable AuthViewModel viewModel);

  @Nullable
  public AuthViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setHandler(@Nullable ContentRestrictedViewHandler handler);

  @Nullable
  public ContentRestrictedViewHandler getHandler() {
    return mHandler;
  }

  @NonNull
  public static ContentRestrictedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach choice, adding only the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentRestrictedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ContentRestrictedViewBinding>inflateInternal(inflater, R.layout.content_restricted_view, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ContentRestrictedViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentRestrictedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself.
    return ViewDataBinding.<ContentRestrictedViewBinding>inflateInternal(inflater, R.layout.content_restricted_view, null, false, bindingComponent);
  }

  @NonNull
  public static ContentRestrictedViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentRestrictedViewBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds a view already inflated from this layout instead of creating a new one.
    return (ContentRestrictedViewBinding)bind(bindingComponent, view, R.layout.content_restricted_view);
  }
}
