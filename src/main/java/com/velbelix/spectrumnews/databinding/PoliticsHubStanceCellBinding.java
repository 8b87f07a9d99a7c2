/*
 * Declares the typed binding for the stance cell layout, which exposes no named views, only one
 * bindable StanceViewModel, so its views are reached through getRoot. setObj is abstract, so a
 * subclass controls how the model reaches the views, and getObj just returns the stored field,
 * null until set. Static inflate forms create the layout, optionally into a parent, and bind wraps
 * a view already inflated from it.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.viewmodel.StanceViewModel;

public abstract class PoliticsHubStanceCellBinding extends ViewDataBinding {
  @Bindable
  protected StanceViewModel mObj;

  /**
   * Passes on only the component, root and local field count, since there are no views to store.
   */
  protected PoliticsHubStanceCellBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setObj(@Nullable StanceViewModel obj);

  @Nullable
  public StanceViewModel getObj() {
    return mObj;
  }

  @NonNull
  public static PoliticsHubStanceCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PoliticsHubStanceCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (PoliticsHubStanceCellBinding)ViewDataBinding.inflateInternal(inflater, R.layout.politics_hub_stance_cell, root, attachToRoot, component);
  }

  @NonNull
  public static PoliticsHubStanceCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PoliticsHubStanceCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and left unattached.
    return (PoliticsHubStanceCellBinding)ViewDataBinding.inflateInternal(inflater, R.layout.politics_hub_stance_cell, null, false, component);
  }

  public static PoliticsHubStanceCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PoliticsHubStanceCellBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding the library associates with this layout.
    return (PoliticsHubStanceCellBinding)bind(component, view, R.layout.politics_hub_stance_cell);
  }
}
