/*
 * Gives typed access to the four views of the fragment_location_picker layout and carries one
 * bindable OnboardingViewModel. Every inflate overload ends in ViewDataBinding.inflateInternal,
 * and both bind overloads end in ViewDataBinding.bind, each keyed on
 * R.layout.fragment_location_picker. The subclass that the data binding library picks for that
 * layout therefore does the actual view lookup. setViewModel is abstract, and getViewModel only
 * reads back mViewModel.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.viewmodel.OnboardingViewModel;

public abstract class FragmentLocationPickerBinding extends ViewDataBinding {
  @NonNull
  public final TextView explanation;

  @NonNull
  public final TextView local;

  @NonNull
  public final MaterialButton locationSearchStart;

  @NonNull
  public final ImageView logo;

  /**
   * Read by getViewModel. Nothing in this class assigns it, so it stays null until a subclass's
   * setViewModel does.
   */
  @Bindable
  protected OnboardingViewModel mViewModel;

  /**
   * The views come in already found in the inflated tree, and _localFieldCount goes straight to
   * ViewDataBinding.
   */
  protected FragmentLocationPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView explanation, TextView local, MaterialButton locationSearchStart, ImageView logo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.explanation = explanation;
    this.local = local;
    this.locationSearchStart = locationSearchStart;
    this.logo = logo;
  }

  public abstract void setViewModel(@Nullable OnboardingViewModel viewModel);

  @Nullable
  public OnboardingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentLocationPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component registered through DataBindingUtil, which is null if none was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLocationPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params, and the caller must add the view
    // itself.
    return ViewDataBinding.<FragmentLocationPickerBinding>inflateInternal(inflater, R.layout.fragment_location_picker, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLocationPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLocationPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent at all, the layout's root gets no container layout params and is not
    // attached.
    return ViewDataBinding.<FragmentLocationPickerBinding>inflateInternal(inflater, R.layout.fragment_location_picker, null, false, component);
  }

  public static FragmentLocationPickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLocationPickerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when view is the root of a fragment_location_picker inflation.
    return (FragmentLocationPickerBinding)bind(component, view, R.layout.fragment_location_picker);
  }
}
