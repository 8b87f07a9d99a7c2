/*
 * Declares the closure alert list binding: three TextView fields for the alert title and two
 * descriptions, a bindable Closing model, and static factories. Every inflate and bind overload
 * ends in a library call with R.layout.closure_alert_list. The non-deprecated overloads only add
 * DataBindingUtil.getDefaultComponent(). Storing the model through setObj is left to a subclass.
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

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.data.Closing;

public abstract class ClosureAlertListBinding extends ViewDataBinding {
  @NonNull
  public final TextView alertDesc;

  @NonNull
  public final TextView alertDesc2;

  @NonNull
  public final TextView alertTitle;

  @Bindable
  protected Closing mObj;

  protected ClosureAlertListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView alertDesc, TextView alertDesc2, TextView alertTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alertDesc = alertDesc;
    this.alertDesc2 = alertDesc2;
    this.alertTitle = alertTitle;
  }

  public abstract void setObj(@Nullable Closing obj);

  @Nullable
  public Closing getObj() {
    return mObj;
  }

  @NonNull
  public static ClosureAlertListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the parent and the attach choice unchanged, adding only the default binding
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClosureAlertListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ClosureAlertListBinding>inflateInternal(inflater, R.layout.closure_alert_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ClosureAlertListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClosureAlertListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and never attaches, so the caller must add the returned root view to
    // a hierarchy itself.
    return ViewDataBinding.<ClosureAlertListBinding>inflateInternal(inflater, R.layout.closure_alert_list, null, false, bindingComponent);
  }

  @NonNull
  public static ClosureAlertListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClosureAlertListBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return (ClosureAlertListBinding)bind(bindingComponent, view, R.layout.closure_alert_list);
  }
}
