/*
 * Declares the abstract binding for the cell_home_page_layout_b1 layout. It holds the handler and
 * view model fields and exposes static inflate and bind factories. Every factory without a
 * component argument calls the overload that takes one, supplying DataBindingUtil's default
 * component.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.viewmodel.FollowableLayoutViewModel;
import com.velbelix.spectrumnews.viewmodel.HomePageHandler;

/**
 * Binding for cell_home_page_layout_b1. It has the same two bindable variables as the
 * buttons: a HomePageHandler and a FollowableLayoutViewModel.
 */
public abstract class CellHomePageLayoutB1Binding extends ViewDataBinding {
  /**
   * Written only by the concrete setHandler.
   */
  @Bindable
  protected HomePageHandler mHandler;

  /**
   * Written only by the concrete setViewModel.
   */
  @Bindable
  protected FollowableLayoutViewModel mViewModel;

  /**
   * _localFieldCount is the number of observer slots the concrete subclass uses.
   */
  protected CellHomePageLayoutB1Binding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public HomePageHandler getHandler() {
    return mHandler;
  }

  public FollowableLayoutViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind.
   */
  public abstract void setHandler(HomePageHandler handler);

  public abstract void setViewModel(FollowableLayoutViewModel viewModel);

  public static CellHomePageLayoutB1Binding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellHomePageLayoutB1Binding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The layout id picks this layout's binding, and the result is cast to this type.
    return ViewDataBinding.<CellHomePageLayoutB1Binding>inflateInternal(inflater, R.layout.cell_home_page_layout_b1, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching it.
   */
  public static CellHomePageLayoutB1Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellHomePageLayoutB1Binding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<CellHomePageLayoutB1Binding>inflateInternal(inflater, R.layout.cell_home_page_layout_b1, null, false, component);
  }

  /**
   * view must already be the inflated root of this layout.
   */
  public static CellHomePageLayoutB1Binding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellHomePageLayoutB1Binding bind(View view, Object component) {
    // view must be the root of cell_home_page_layout_b1.
    return (CellHomePageLayoutB1Binding)bind(component, view, R.layout.cell_home_page_layout_b1);
  }
}
