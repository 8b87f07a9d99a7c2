/*
 * Declares the binding type for the home page's campaign cell. It exposes one ImageView from
 * cell_home_page_layout_campaign and holds three variables: a HomePageHandler, an ImageViewHandler
 * and a CampaignLayoutViewModel. A subclass must implement the setters, while the getters return
 * the stored fields. The inflate and bind methods resolve to inflateInternal or bind with the
 * layout id, and the shorter forms use DataBindingUtil's default component.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.utils.ImageViewHandler;
import com.velbelix.spectrumnews.viewmodel.CampaignLayoutViewModel;
import com.velbelix.spectrumnews.viewmodel.HomePageHandler;

public abstract class CellHomePageLayoutCampaignBinding extends ViewDataBinding {
  @NonNull
  public final ImageView campaignImageView;

  @Bindable
  protected HomePageHandler mHandler;

  /**
   * This is set apart from mHandler through its own setter. Each handler stays null until its
   * setter runs.
   */
  @Bindable
  protected ImageViewHandler mImageHandler;

  @Bindable
  protected CampaignLayoutViewModel mViewModel;

  /**
   * _localFieldCount is passed straight to ViewDataBinding. It is the number of observable slots
   * the subclass tracks.
   */
  protected CellHomePageLayoutCampaignBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView campaignImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.campaignImageView = campaignImageView;
  }

  public abstract void setHandler(@Nullable HomePageHandler Handler);

  @Nullable
  public HomePageHandler getHandler() {
    return mHandler;
  }

  /**
   * An implementation must store the value in mImageHandler, which getImageHandler returns as it
   * is.
   */
  public abstract void setImageHandler(@Nullable ImageViewHandler ImageHandler);

  @Nullable
  public ImageViewHandler getImageHandler() {
    return mImageHandler;
  }

  public abstract void setViewModel(@Nullable CampaignLayoutViewModel ViewModel);

  @Nullable
  public CampaignLayoutViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CellHomePageLayoutCampaignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellHomePageLayoutCampaignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root. root may be null.
    return ViewDataBinding.<CellHomePageLayoutCampaignBinding>inflateInternal(inflater, R.layout.cell_home_page_layout_campaign, root, attachToRoot, component);
  }

  @NonNull
  public static CellHomePageLayoutCampaignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellHomePageLayoutCampaignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so parent-supplied layout params are not applied.
    return ViewDataBinding.<CellHomePageLayoutCampaignBinding>inflateInternal(inflater, R.layout.cell_home_page_layout_campaign, null, false, component);
  }

  @NonNull
  public static CellHomePageLayoutCampaignBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellHomePageLayoutCampaignBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view being the root of a cell_home_page_layout_campaign layout.
    return (CellHomePageLayoutCampaignBinding)bind(component, view, R.layout.cell_home_page_layout_campaign);
  }
}
