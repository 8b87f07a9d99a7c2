/*
 * Gives typed access to the cell_home_page_layout_b2_h1 layout and the TitleLayoutViewModel shown
 * in it. Callers get an instance from an inflate or bind factory and then call setViewModel. The
 * implementation class stores the model, marks it dirty and schedules a rebind that copies the
 * title into the view. Each overload without a component argument fills in DataBindingUtil's
 * default component and forwards to its deprecated counterpart, so only those two name the layout
 * id.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.viewmodel.TitleLayoutViewModel;

/**
 * Binding for cell_home_page_layout_b2_h1, whose single view shows the view model's title.
 * Instances come from the inflate and bind methods below.
 */
public abstract class CellHomePageLayoutB2H1Binding extends ViewDataBinding {
  /**
   * Holds the last view model passed to setViewModel, and stays null until the first call.
   */
  @Bindable
  protected TitleLayoutViewModel mViewModel;

  protected CellHomePageLayoutB2H1Binding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Returns the stored model as it is, without reading its title.
   */
  public TitleLayoutViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(TitleLayoutViewModel viewModel);

  public static CellHomePageLayoutB2H1Binding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellHomePageLayoutB2H1Binding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<CellHomePageLayoutB2H1Binding>inflateInternal(inflater, R.layout.cell_home_page_layout_b2_h1, root, attachToRoot, component);
  }

  public static CellHomePageLayoutB2H1Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellHomePageLayoutB2H1Binding inflate(LayoutInflater inflater, Object component
      ) {
    // No parent is passed, so the root view comes back detached and without a parent's layout
    // parameters.
    return ViewDataBinding.<CellHomePageLayoutB2H1Binding>inflateInternal(inflater, R.layout.cell_home_page_layout_b2_h1, null, false, component);
  }

  public static CellHomePageLayoutB2H1Binding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellHomePageLayoutB2H1Binding bind(View view, Object component) {
    // view must be the root of cell_home_page_layout_b2_h1.
    return (CellHomePageLayoutB2H1Binding)bind(component, view, R.layout.cell_home_page_layout_b2_h1);
  }
}
