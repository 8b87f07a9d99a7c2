/*
 * Declares the typed view fields and the bindable ErrorViewModel for the fragment_error layout. It
 * also provides static factories that either inflate the layout or attach to a view that is
 * already inflated. The overloads without a component use the default data binding component and
 * delegate to the deprecated overloads that take one. setObj is left to a subclass, which stores
 * the value in mObj so that getObj returns it.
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
import com.velbelix.spectrumnews.viewmodel.error.ErrorViewModel;

public abstract class FragmentErrorBinding extends ViewDataBinding {
  @NonNull
  public final Button dismissButton;

  @NonNull
  public final TextView instructionsTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final ImageView warningImageView;

  /**
   * Read by getObj and written by the subclass's setObj.
   */
  @Bindable
  protected ErrorViewModel mObj;

  /**
   * _localFieldCount is the number of observation slots the subclass needs and goes straight to
   * the base class. The four views arrive already found by the subclass.
   */
  protected FragmentErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button dismissButton, TextView instructionsTextView, TextView titleTextView,
      ImageView warningImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dismissButton = dismissButton;
    this.instructionsTextView = instructionsTextView;
    this.titleTextView = titleTextView;
    this.warningImageView = warningImageView;
  }

  public abstract void setObj(@Nullable ErrorViewModel obj);

  @Nullable
  public ErrorViewModel getObj() {
    return mObj;
  }

  @NonNull
  public static FragmentErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentErrorBinding>inflateInternal(inflater, R.layout.fragment_error, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller decides where the root view
    // goes.
    return ViewDataBinding.<FragmentErrorBinding>inflateInternal(inflater, R.layout.fragment_error, null, false, component);
  }

  @NonNull
  public static FragmentErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentErrorBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for a view already inflated from fragment_error and casts it to
    // this type.
    return (FragmentErrorBinding)bind(component, view, R.layout.fragment_error);
  }
}
