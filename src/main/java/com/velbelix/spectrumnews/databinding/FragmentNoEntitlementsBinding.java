/*
 * Declares the binding for the no-entitlements screen. It holds the nine laid-out views as final
 * fields, keeps the bindable click handler and view model, and supplies static factories that
 * inflate or bind R.layout.fragment_no_entitlements. Subclasses implement the two setters and fill
 * the view fields through the protected constructor. The plain factory overloads pass
 * DataBindingUtil's default component to the deprecated overloads, which call into ViewDataBinding
 * with this layout's id.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.interfaces.ContentRestrictedViewHandler;
import com.velbelix.spectrumnews.viewmodel.AuthViewModel;

public abstract class FragmentNoEntitlementsBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final TextView noEntitlementFooterTrialReminder;

  @NonNull
  public final TextView noEntitlementMessage;

  @NonNull
  public final ImageView noEntitlementSpectrumLogo;

  @NonNull
  public final TextView noEntitlementTitle;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Button tryADifferentAccountButton;

  /**
   * Read by getHandler and by the subclass when a click arrives. It stays null until setHandler
   * assigns it, so callers of getHandler must allow for null.
   */
  @Bindable
  protected ContentRestrictedViewHandler mHandler;

  @Bindable
  protected AuthViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks. The view
   * arguments arrive already cast from the subclass's mapped bindings array, in the order given
   * here.
   */
  protected FragmentNoEntitlementsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton closeButton, Button continueButton, TextView noEntitlementFooterTrialReminder,
      TextView noEntitlementMessage, ImageView noEntitlementSpectrumLogo, TextView noEntitlementTitle,
      CircularProgressIndicator progressBar, NestedScrollView scrollView,
      Button tryADifferentAccountButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.continueButton = continueButton;
    this.noEntitlementFooterTrialReminder = noEntitlementFooterTrialReminder;
    this.noEntitlementMessage = noEntitlementMessage;
    this.noEntitlementSpectrumLogo = noEntitlementSpectrumLogo;
    this.noEntitlementTitle = noEntitlementTitle;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.tryADifferentAccountButton = tryADifferentAccountButton;
  }

  public abstract void setHandler(@Nullable ContentRestrictedViewHandler handler);

  @Nullable
  public ContentRestrictedViewHandler getHandler() {
    return mHandler;
  }

  public abstract void setViewModel(@Nullable AuthViewModel viewModel);

  @Nullable
  public AuthViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentNoEntitlementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNoEntitlementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot behave as with LayoutInflater: true adds the new view to root, while
    // false only uses root for layout parameters.
    return ViewDataBinding.<FragmentNoEntitlementsBinding>inflateInternal(inflater, R.layout.fragment_no_entitlements, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNoEntitlementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNoEntitlementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view comes back unattached and without parent layout
    // parameters.
    return ViewDataBinding.<FragmentNoEntitlementsBinding>inflateInternal(inflater, R.layout.fragment_no_entitlements, null, false, component);
  }

  public static FragmentNoEntitlementsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNoEntitlementsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout. The layout id lets the base bind pick the
    // matching binding class, and the result is cast to this type.
    return (FragmentNoEntitlementsBinding)bind(component, view, R.layout.fragment_no_entitlements);
  }
}
