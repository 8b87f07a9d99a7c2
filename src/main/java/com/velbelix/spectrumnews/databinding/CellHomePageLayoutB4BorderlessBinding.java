/*
 * Typed data binding for the cell_home_page_layout_b4_borderless layout with two bindable
 * variables, a HomePageHandler and a ButtonLayoutViewModel. The static factories hand that layout
 * id to ViewDataBinding.inflateInternal or ViewDataBinding.bind, using DataBindingUtil's default
 * component when none is passed. The concrete subclass implements both setters, shows the view
 * model's text and routes clicks to the handler.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.viewmodel.ButtonLayoutViewModel;
import com.velbelix.spectrumnews.viewmodel.HomePageHandler;

public abstract class CellHomePageLayoutB4BorderlessBinding extends ViewDataBinding {
  /**
   * Receiver of button clicks in the subclass; read at click time, so a null handler makes clicks
   * do nothing.
   */
  @Bindable
  protected HomePageHandler mHandler;

  /**
   * Source of the button text and of the url, type, text and style forwarded on click.
   */
  @Bindable
  protected ButtonLayoutViewModel mViewModel;

  protected CellHomePageLayoutB4BorderlessBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public HomePageHandler getHandler() {
    return mHandler;
  }

  public ButtonLayoutViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Implementations store the handler and request a rebind; the click path reads it again on each
   * click.
   */
  public abstract void setHandler(HomePageHandler handler);

  /**
   * Implementations store the view model, mark it dirty and defer the text update to the next
   * rebind.
   */
  public abstract void setViewModel(ButtonLayoutViewModel viewModel);

  public static CellHomePageLayoutB4BorderlessBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellHomePageLayoutB4BorderlessBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // attachToRoot false keeps the new root detached; the parent then only supplies layout
    // parameters.
    return ViewDataBinding.<CellHomePageLayoutB4BorderlessBinding>inflateInternal(inflater, R.layout.cell_home_page_layout_b4_borderless, root, attachToRoot, component);
  }

  public static CellHomePageLayoutB4BorderlessBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellHomePageLayoutB4BorderlessBinding inflate(LayoutInflater inflater,
      Object component) {
    // Without a parent the root view has no parent layout parameters.
    return ViewDataBinding.<CellHomePageLayoutB4BorderlessBinding>inflateInternal(inflater, R.layout.cell_home_page_layout_b4_borderless, null, false, component);
  }

  public static CellHomePageLayoutB4BorderlessBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellHomePageLayoutB4BorderlessBinding bind(View view, Object component) {
    // The view must be the root of cell_home_page_layout_b4_borderless for this cast to hold.
    return (CellHomePageLayoutB4BorderlessBinding)bind(component, view, R.layout.cell_home_page_layout_b4_borderless);
  }
}
