/*
 * Abstract base binding for the election_live_indicator layout; it exposes no views and no
 * variables. All of its static factories end in ViewDataBinding.inflateInternal or bind with that
 * layout id, and the overloads without a component use DataBindingUtil's default component.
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

public abstract class ElectionLiveIndicatorBinding extends ViewDataBinding {
  protected ElectionLiveIndicatorBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    // Subclasses pass their observed-field count here; the one shown passes 0.
    super(_bindingComponent, _root, _localFieldCount);
  }
  @NonNull
  public static ElectionLiveIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ElectionLiveIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root; root also supplies the layout
    // parameters.
    return ViewDataBinding.<ElectionLiveIndicatorBinding>inflateInternal(inflater, R.layout.election_live_indicator, root, attachToRoot, component);
  }
  @NonNull
  public static ElectionLiveIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ElectionLiveIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with no attachment returns a view that the caller must add to a parent.
    return ViewDataBinding.<ElectionLiveIndicatorBinding>inflateInternal(inflater, R.layout.election_live_indicator, null, false, component);
  }
  @NonNull
  public static ElectionLiveIndicatorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ElectionLiveIndicatorBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the data binding lookup which binding to build for a view that already
    // exists.
    return (ElectionLiveIndicatorBinding)bind(component, view, R.layout.election_live_indicator);
  }
}
