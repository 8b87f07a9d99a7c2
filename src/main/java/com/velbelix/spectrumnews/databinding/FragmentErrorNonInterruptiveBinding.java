/*
 * Declares the error button and the included DefaultErrorBinding for the
 * fragment_error_non_interruptive layout, together with a bindable ErrorViewModel and static
 * factories. The overloads without a component use the default one and delegate to the deprecated
 * overloads that take it. setObj is left to a subclass, which stores the value in mObj so that
 * getObj returns it.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.viewmodel.error.ErrorViewModel;

public abstract class FragmentErrorNonInterruptiveBinding extends ViewDataBinding {
  @NonNull
  public final Button errorButton;

  /**
   * Typed binding of the included default error layout, so its views and variables are reached
   * through this field rather than by id.
   */
  @NonNull
  public final DefaultErrorBinding errorContent;

  @Bindable
  protected ErrorViewModel mObj;

  /**
   * Receives the already-found button and include binding from the subclass and hands the slot
   * count to the base class.
   */
  protected FragmentErrorNonInterruptiveBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button errorButton, DefaultErrorBinding errorContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorButton = errorButton;
    this.errorContent = errorContent;
  }

  public abstract void setObj(@Nullable ErrorViewModel obj);

  @Nullable
  public ErrorViewModel getObj() {
    return mObj;
  }

  @NonNull
  public static FragmentErrorNonInterruptiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentErrorNonInterruptiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentErrorNonInterruptiveBinding>inflateInternal(inflater, R.layout.fragment_error_non_interruptive, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentErrorNonInterruptiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentErrorNonInterruptiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, which leaves the caller to add the root view.
    return ViewDataBinding.<FragmentErrorNonInterruptiveBinding>inflateInternal(inflater, R.layout.fragment_error_non_interruptive, null, false, component);
  }

  @NonNull
  public static FragmentErrorNonInterruptiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentErrorNonInterruptiveBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Finds or creates the binding for a view already inflated from
    // fragment_error_non_interruptive and casts it to this type.
    return (FragmentErrorNonInterruptiveBinding)bind(component, view, R.layout.fragment_error_non_interruptive);
  }
}
