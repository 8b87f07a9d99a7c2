/*
 * Declares the typed binding for trial_end_tv_view. It holds an ImageView mainLogo, a Button
 * trialEndTvButton and a TextView trialEndTvMessage, plus one bindable
 * SpectrumResidentialModemViewModel. The concrete subclass resolves the three views, passes them
 * to the protected constructor and implements setViewModel; getViewModel only returns the stored
 * field. The static inflate overloads build the tree through ViewDataBinding.inflateInternal, and
 * the bind overloads wrap an existing view. Overloads without a component use DataBindingUtil's
 * default.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.viewmodel.onplant.SpectrumResidentialModemViewModel;

public abstract class TrialEndTvViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView mainLogo;

  @NonNull
  public final Button trialEndTvButton;

  @NonNull
  public final TextView trialEndTvMessage;

  /**
   * Stays null until the subclass setter stores a view model, and the getter returns it exactly as
   * stored.
   */
  @Bindable
  protected SpectrumResidentialModemViewModel mViewModel;

  /**
   * Views arrive in alphabetical field order. Each parameter has a different type, so a swapped
   * argument fails to compile.
   */
  protected TrialEndTvViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView mainLogo, Button trialEndTvButton, TextView trialEndTvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainLogo = mainLogo;
    this.trialEndTvButton = trialEndTvButton;
    this.trialEndTvMessage = trialEndTvMessage;
  }

  public abstract void setViewModel(@Nullable SpectrumResidentialModemViewModel viewModel);

  @Nullable
  public SpectrumResidentialModemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TrialEndTvViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TrialEndTvViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Every inflate overload ends in this layout resource, so each one returns a trial_end_tv_view
    // binding.
    return ViewDataBinding.<TrialEndTvViewBinding>inflateInternal(inflater, R.layout.trial_end_tv_view, parent, attachToParent, component);
  }

  @NonNull
  public static TrialEndTvViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TrialEndTvViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root comes back detached.
    return ViewDataBinding.<TrialEndTvViewBinding>inflateInternal(inflater, R.layout.trial_end_tv_view, null, false, component);
  }

  @NonNull
  public static TrialEndTvViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TrialEndTvViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only succeeds for a view whose binding maps to trial_end_tv_view.
    return (TrialEndTvViewBinding)bind(component, view, R.layout.trial_end_tv_view);
  }
}
