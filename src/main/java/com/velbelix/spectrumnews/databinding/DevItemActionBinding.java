/*
 * Abstract holder for a debug list row that shows one action: a title TextView plus two bindable
 * values, an action descriptor and a handler. The getters return the protected fields, and the
 * setters are abstract so the subclass can record the change and schedule a rebind. All static
 * inflate and bind methods target R.layout.dev_item_action, using DataBindingUtil's default
 * component when none is passed.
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
import com.velbelix.spectrumnews.dev.helper.DebugListActionDescriptor;
import com.velbelix.spectrumnews.dev.helper.DebugListAdapterHandler;

public abstract class DevItemActionBinding extends ViewDataBinding {
  /**
   * The row's only exposed view, assigned once in the constructor.
   */
  @NonNull
  public final TextView devNavTitle;

  @Bindable
  protected DebugListActionDescriptor mObj;

  @Bindable
  protected DebugListAdapterHandler mHandler;

  protected DevItemActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView devNavTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.devNavTitle = devNavTitle;
  }

  @Nullable
  public DebugListActionDescriptor getObj() {
    return mObj;
  }

  public abstract void setObj(@Nullable DebugListActionDescriptor obj);

  @Nullable
  public DebugListAdapterHandler getHandler() {
    return mHandler;
  }

  /**
   * Implementations are expected to mark the handler dirty so that the next pass picks it up.
   */
  public abstract void setHandler(@Nullable DebugListAdapterHandler handler);

  @NonNull
  public static DevItemActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; attachToRoot decides whether the row is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DevItemActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DevItemActionBinding>inflateInternal(inflater, R.layout.dev_item_action, root, attachToRoot, component);
  }

  @NonNull
  public static DevItemActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DevItemActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DevItemActionBinding>inflateInternal(inflater, R.layout.dev_item_action, null, false, component);
  }

  /**
   * The view must already be inflated from dev_item_action.
   */
  public static DevItemActionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DevItemActionBinding bind(@NonNull View view, @Nullable Object component) {
    return (DevItemActionBinding)bind(component, view, R.layout.dev_item_action);
  }
}
