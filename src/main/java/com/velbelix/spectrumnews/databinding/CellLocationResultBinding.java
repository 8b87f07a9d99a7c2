/*
 * Declares the binding for the cell_location_result layout. It holds the LocationViewModel
 * variable and offers factory methods that inflate that layout or wrap a view already inflated
 * from it. Updating the views is left to a subclass through setObj.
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
import com.velbelix.spectrumnews.viewmodel.location.LocationViewModel;

public abstract class CellLocationResultBinding extends ViewDataBinding {
  /**
   * The bound location model. The subclass's setObj writes it and schedules a redraw; getObj
   * returns it.
   */
  @Bindable
  protected LocationViewModel mObj;

  /**
   * _localFieldCount is the number of observable slots the subclass watches.
   */
  protected CellLocationResultBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setObj(@Nullable LocationViewModel Obj);

  @Nullable
  public LocationViewModel getObj() {
    return mObj;
  }

  @NonNull
  public static CellLocationResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component pass DataBindingUtil's default component to the variant
    // that takes one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellLocationResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CellLocationResultBinding>inflateInternal(inflater, R.layout.cell_location_result, root, attachToRoot, component);
  }

  @NonNull
  public static CellLocationResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellLocationResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<CellLocationResultBinding>inflateInternal(inflater, R.layout.cell_location_result, null, false, component);
  }

  public static CellLocationResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellLocationResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from cell_location_result.
    return (CellLocationResultBinding)bind(component, view, R.layout.cell_location_result);
  }
}
