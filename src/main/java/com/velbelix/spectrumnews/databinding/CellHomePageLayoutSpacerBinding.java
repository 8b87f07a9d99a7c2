/*
 * Gives typed access to the cell_home_page_layout_spacer layout and its SpacerLayoutViewModel.
 * Callers get an instance from an inflate or bind factory and then hand it a model through
 * setViewModel, which the concrete subclass implements. Each overload without a component argument
 * fills in DataBindingUtil's default component and forwards to its deprecated counterpart, so only
 * those two name the layout id.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.viewmodel.SpacerLayoutViewModel;

/**
 * Binding for cell_home_page_layout_spacer: a gap of the view model's size, with an optional
 * dividing line. Instances come from the inflate and bind methods below.
 */
public abstract class CellHomePageLayoutSpacerBinding extends ViewDataBinding {
  /**
   * Holds the last view model passed to setViewModel, and stays null until the first call.
   */
  @Bindable
  protected SpacerLayoutViewModel mViewModel;

  /**
   * Only subclasses construct this, passing the number of observable fields their bindings track.
   */
  protected CellHomePageLayoutSpacerBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Returns the stored model as it is, without reading any of its values.
   */
  public SpacerLayoutViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(SpacerLayoutViewModel viewModel);

  public static CellHomePageLayoutSpacerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellHomePageLayoutSpacerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<CellHomePageLayoutSpacerBinding>inflateInternal(inflater, R.layout.cell_home_page_layout_spacer, root, attachToRoot, component);
  }

  public static CellHomePageLayoutSpacerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellHomePageLayoutSpacerBinding inflate(LayoutInflater inflater, Object component) {
    // No parent is passed, so the root view comes back detached and without a parent's layout
    // parameters.
    return ViewDataBinding.<CellHomePageLayoutSpacerBinding>inflateInternal(inflater, R.layout.cell_home_page_layout_spacer, null, false, component);
  }

  public static CellHomePageLayoutSpacerBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellHomePageLayoutSpacerBinding bind(View view, Object component) {
    // view must be the root of cell_home_page_layout_spacer.
    return (CellHomePageLayoutSpacerBinding)bind(component, view, R.layout.cell_home_page_layout_spacer);
  }
}
