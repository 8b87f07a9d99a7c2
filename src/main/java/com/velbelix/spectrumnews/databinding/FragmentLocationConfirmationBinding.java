/*
 * Declares the base binding for the location confirmation layout. It exposes the region group, its
 * label and the two buttons as public fields, which a subclass constructor fills, and holds the
 * bindable view model. The static inflate and bind overloads all route to the data binding library
 * with the fragment_location_confirmation layout. Each one without a component argument passes
 * DataBindingUtil's default component.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.viewmodel.OnboardingViewModel;

/**
 * Binding for the location confirmation screen: the region choices, the search and continue buttons, and the OnboardingViewModel.
 */
public abstract class FragmentLocationConfirmationBinding extends ViewDataBinding {
  @NonNull
  public final Button locationSearchStart;

  @NonNull
  public final Button locationSelectedContinueButton;

  @NonNull
  public final RadioGroup regionOptions;

  @NonNull
  public final TextView selectRegion;

  /**
   * Holds whatever setViewModel last stored; getViewModel returns it unchanged, and it stays null
   * until a model is set.
   */
  @Bindable
  protected OnboardingViewModel mViewModel;

  /**
   * The views arrive already found and cast by the subclass; _localFieldCount tells the parent
   * class how many observable fields this binding tracks.
   */
  protected FragmentLocationConfirmationBinding(Object _bindingComponent, View _root, int _localFieldCount, Button locationSearchStart, Button locationSelectedContinueButton, RadioGroup regionOptions, TextView selectRegion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.locationSearchStart = locationSearchStart;
    this.locationSelectedContinueButton = locationSelectedContinueButton;
    this.regionOptions = regionOptions;
    this.selectRegion = selectRegion;
  }

  /**
   * Left to the subclass, which decides whether storing the model also schedules a rebind.
   */
  public abstract void setViewModel(@Nullable OnboardingViewModel viewModel);

  @Nullable
  public OnboardingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentLocationConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument overload, so both paths inflate the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLocationConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the binding for the new view tree.
    return ViewDataBinding.<FragmentLocationConfirmationBinding>inflateInternal(inflater, R.layout.fragment_location_confirmation, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLocationConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLocationConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // view hierarchy itself.
    return ViewDataBinding.<FragmentLocationConfirmationBinding>inflateInternal(inflater, R.layout.fragment_location_confirmation, null, false, component);
  }

  public static FragmentLocationConfirmationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLocationConfirmationBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the result is cast to this type, so the view should
    // come from the same layout.
    return (FragmentLocationConfirmationBinding)bind(component, view, R.layout.fragment_location_confirmation);
  }
}
