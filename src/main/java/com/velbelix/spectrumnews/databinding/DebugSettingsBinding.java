/*
 * Abstract holder for the debug settings layout, exposing its RecyclerView list and the binding of
 * an included toolbar. The subclass fills both fields in its constructor. All static inflate and
 * bind methods resolve to R.layout.debug_settings, and the overloads without a component pass
 * DataBindingUtil's default component.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velbelix.spectrumnews.R;

public abstract class DebugSettingsBinding extends ViewDataBinding {
  /**
   * The list view, handed in by the subclass from the mapped views.
   */
  @NonNull
  public final RecyclerView debugList;

  /**
   * Null when the toolbar view was not found among the mapped views, so callers must check it
   * before use.
   */
  @Nullable
  public final ToolbarBinding toolbar;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; the subclass passes 0.
   */
  protected DebugSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView debugList, ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.debugList = debugList;
    this.toolbar = toolbar;
  }

  @NonNull
  public static DebugSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Follows LayoutInflater's rule: with attachToRoot false, root only supplies layout parameters
    // and the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DebugSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DebugSettingsBinding>inflateInternal(inflater, R.layout.debug_settings, root, attachToRoot, component);
  }

  @NonNull
  public static DebugSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DebugSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DebugSettingsBinding>inflateInternal(inflater, R.layout.debug_settings, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from debug_settings instead of inflating a new one.
   */
  public static DebugSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DebugSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    return (DebugSettingsBinding)bind(component, view, R.layout.debug_settings);
  }
}
