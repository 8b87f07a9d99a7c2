/*
 * Typed data binding for the cell_home_page_layout_b3_caption layout, carrying one bindable
 * TextLayoutViewModel. Every inflate and bind factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that layout id, and the shorter overloads fill in DataBindingUtil's
 * default component. The concrete subclass implements setViewModel and performs the view updates.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.viewmodel.TextLayoutViewModel;

public abstract class CellHomePageLayoutB3CaptionBinding extends ViewDataBinding {
  /**
   * Read by the concrete subclass on each rebind and assigned only through setViewModel, so
   * getViewModel returns null until a view model has been set.
   */
  @Bindable
  protected TextLayoutViewModel mViewModel;

  protected CellHomePageLayoutB3CaptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public TextLayoutViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Implementations store the value, mark it dirty and schedule a rebind rather than updating
   * views immediately.
   */
  public abstract void setViewModel(TextLayoutViewModel viewModel);

  public static CellHomePageLayoutB3CaptionBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellHomePageLayoutB3CaptionBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot false the parent supplies only layout parameters, and the caller must add
    // the returned root view itself.
    return ViewDataBinding.<CellHomePageLayoutB3CaptionBinding>inflateInternal(inflater, R.layout.cell_home_page_layout_b3_caption, root, attachToRoot, component);
  }

  public static CellHomePageLayoutB3CaptionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellHomePageLayoutB3CaptionBinding inflate(LayoutInflater inflater, Object component) {
    // A null parent with no attachment leaves the new view detached and without parent layout
    // parameters.
    return ViewDataBinding.<CellHomePageLayoutB3CaptionBinding>inflateInternal(inflater, R.layout.cell_home_page_layout_b3_caption, null, false, component);
  }

  public static CellHomePageLayoutB3CaptionBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellHomePageLayoutB3CaptionBinding bind(View view, Object component) {
    // The view must be the root of cell_home_page_layout_b3_caption for the lookup to yield this
    // binding type.
    return (CellHomePageLayoutB3CaptionBinding)bind(component, view, R.layout.cell_home_page_layout_b3_caption);
  }
}
