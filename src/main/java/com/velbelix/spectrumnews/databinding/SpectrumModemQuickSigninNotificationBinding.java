/*
 * Declares the typed binding for the spectrum_modem_quick_signin_notification layout. It holds a
 * ConstraintLayout, two TextViews (quickSignInButton and quickSignInMessage), an ImageButton,
 * three ImageViews and a plain View, plus one bindable
 * SpectrumModemQuickSignInNotificationViewModel. The concrete subclass resolves the eight views,
 * passes them to the protected constructor and implements setViewModel; getViewModel only returns
 * the stored field. The static inflate and bind overloads create or wrap the view tree through
 * ViewDataBinding, using DataBindingUtil's default component when none is given.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.viewmodel.SpectrumModemQuickSignInNotificationViewModel;

public abstract class SpectrumModemQuickSigninNotificationBinding extends ViewDataBinding {
  @NonNull
  public final TextView quickSignInButton;

  @NonNull
  public final View quickSignInColorBlock;

  @NonNull
  public final TextView quickSignInMessage;

  @NonNull
  public final ImageButton quickSignInNotificationDismiss;

  @NonNull
  public final ImageView quickSignInTitle;

  @NonNull
  public final ImageView quickSignInWifi;

  @NonNull
  public final ImageView signInChevron;

  @NonNull
  public final ConstraintLayout spectrumModemQuickSignInNotification;

  /**
   * Written only through the abstract setter. Until a value is set, the getter returns null.
   */
  @Bindable
  protected SpectrumModemQuickSignInNotificationViewModel mViewModel;

  /**
   * Parameters follow alphabetical field order, not layout order. The two TextViews share a type,
   * and so do the three ImageViews, so swapped arguments would compile and bind the wrong view.
   */
  protected SpectrumModemQuickSigninNotificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView quickSignInButton, View quickSignInColorBlock,
      TextView quickSignInMessage, ImageButton quickSignInNotificationDismiss,
      ImageView quickSignInTitle, ImageView quickSignInWifi, ImageView signInChevron,
      ConstraintLayout spectrumModemQuickSignInNotification) {
    super(_bindingComponent, _root, _localFieldCount);
    this.quickSignInButton = quickSignInButton;
    this.quickSignInColorBlock = quickSignInColorBlock;
    this.quickSignInMessage = quickSignInMessage;
    this.quickSignInNotificationDismiss = quickSignInNotificationDismiss;
    this.quickSignInTitle = quickSignInTitle;
    this.quickSignInWifi = quickSignInWifi;
    this.signInChevron = signInChevron;
    this.spectrumModemQuickSignInNotification = spectrumModemQuickSignInNotification;
  }

  public abstract void setViewModel(@Nullable SpectrumModemQuickSignInNotificationViewModel viewModel);

  @Nullable
  public SpectrumModemQuickSignInNotificationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SpectrumModemQuickSigninNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SpectrumModemQuickSigninNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Every inflate overload ends in this layout resource, so each one returns a binding for the
    // same notification layout.
    return ViewDataBinding.<SpectrumModemQuickSigninNotificationBinding>inflateInternal(inflater, R.layout.spectrum_modem_quick_signin_notification, parent, attachToParent, component);
  }

  @NonNull
  public static SpectrumModemQuickSigninNotificationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SpectrumModemQuickSigninNotificationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // itself.
    return ViewDataBinding.<SpectrumModemQuickSigninNotificationBinding>inflateInternal(inflater, R.layout.spectrum_modem_quick_signin_notification, null, false, component);
  }

  @NonNull
  public static SpectrumModemQuickSigninNotificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SpectrumModemQuickSigninNotificationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast only succeeds for a view whose binding maps to this notification layout.
    return (SpectrumModemQuickSigninNotificationBinding)bind(component, view, R.layout.spectrum_modem_quick_signin_notification);
  }
}
