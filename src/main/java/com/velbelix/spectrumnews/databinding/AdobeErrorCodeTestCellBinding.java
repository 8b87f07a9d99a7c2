/*
 * Declares the two text views and the AdvancedStatus variable of this row layout, plus static
 * factories that inflate or bind it. Every inflate overload ends in inflateInternal with the
 * layout id, and both bind overloads look up the binding for a view already inflated; the
 * overloads without a component pass the default one from DataBindingUtil. The concrete subclass
 * supplies setObj and turns mObj into text on statusId and statusMessage.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.adobe.adobepass.accessenabler.api.callback.model.AdvancedStatus;
import com.velbelix.spectrumnews.R;

/**
 * Binding for one row of the debug list of sign-in status codes: the code and its message.
 */
public abstract class AdobeErrorCodeTestCellBinding extends ViewDataBinding {
  @NonNull
  public final TextView statusId;

  @NonNull
  public final TextView statusMessage;

  /**
   * Written by the subclass's setObj, which also marks it dirty; getObj returns it as last set,
   * possibly null.
   */
  @Bindable
  protected AdvancedStatus mObj;

  /**
   * The subclass passes the two text views after mapping them out of the inflated layout.
   */
  protected AdobeErrorCodeTestCellBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView statusId, TextView statusMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusId = statusId;
    this.statusMessage = statusMessage;
  }

  public abstract void setObj(@Nullable AdvancedStatus obj);

  @Nullable
  public AdvancedStatus getObj() {
    return mObj;
  }

  @NonNull
  public static AdobeErrorCodeTestCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdobeErrorCodeTestCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<AdobeErrorCodeTestCellBinding>inflateInternal(inflater, R.layout.adobe_error_code_test_cell, root, attachToRoot, component);
  }

  @NonNull
  public static AdobeErrorCodeTestCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdobeErrorCodeTestCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the view is inflated detached and without parent layout parameters.
    return ViewDataBinding.<AdobeErrorCodeTestCellBinding>inflateInternal(inflater, R.layout.adobe_error_code_test_cell, null, false, component);
  }

  public static AdobeErrorCodeTestCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdobeErrorCodeTestCellBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view hierarchy already inflated from this layout instead of creating a new one.
    return (AdobeErrorCodeTestCellBinding)bind(component, view, R.layout.adobe_error_code_test_cell);
  }
}
