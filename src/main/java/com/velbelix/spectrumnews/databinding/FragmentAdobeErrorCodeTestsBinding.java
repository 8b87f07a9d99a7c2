/*
 * Gives typed access to R.layout.fragment_adobe_error_code_tests, exposing only the root view. The
 * inflate overloads pass that layout id to the data binding library, with or without a parent
 * container. The bind overloads wrap a view already inflated from it.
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
 * Binding for the debug screen of sign-in error codes. No caller looks up a view of it yet, so it holds only its root.
 */
public abstract class FragmentAdobeErrorCodeTestsBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The generated
   * subclass passes 0 because this layout observes nothing.
   */
  protected FragmentAdobeErrorCodeTestsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Uses the default binding component. With attachToRoot true the layout is added to root. With
   * false, root only supplies layout parameters.
   */
  @NonNull
  public static FragmentAdobeErrorCodeTestsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated variant where the caller supplies a binding component in place of the default.
   */
  @NonNull
  @Deprecated
  public static FragmentAdobeErrorCodeTestsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAdobeErrorCodeTestsBinding>inflateInternal(inflater, R.layout.fragment_adobe_error_code_tests, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent: no container layout parameters are applied and nothing is attached.
   */
  @NonNull
  public static FragmentAdobeErrorCodeTestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAdobeErrorCodeTestsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentAdobeErrorCodeTestsBinding>inflateInternal(inflater, R.layout.fragment_adobe_error_code_tests, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, such as a fragment's existing root, instead of
   * inflating.
   */
  public static FragmentAdobeErrorCodeTestsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAdobeErrorCodeTestsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAdobeErrorCodeTestsBinding)bind(component, view, R.layout.fragment_adobe_error_code_tests);
  }
}
