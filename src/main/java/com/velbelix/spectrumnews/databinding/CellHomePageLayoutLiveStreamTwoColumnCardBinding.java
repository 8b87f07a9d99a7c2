/*
 * Declares the binding type for the live-stream two-column card layout. It holds three final view
 * references, set once by the constructor, a bindable view-model slot, and static factories. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.cell_home_page_layout_live_stream_two_column_card, and every bind overload ends in the
 * library's bind. The shorter overloads pass DataBindingUtil's default component. Callers get the
 * concrete subclass from these factories, then hand the model to setViewModel, whose
 * implementation fills mViewModel for getViewModel to return.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.viewmodel.LiveStreamPromoViewModel;

/**
 * Base type for the live-stream promo card of the home feed: the container, the card and its
 * heading, which the cell reads, and the promo's view model.
 */
public abstract class CellHomePageLayoutLiveStreamTwoColumnCardBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView liveStreamPromoCard;

  @NonNull
  public final TextView liveStreamPromoHeading;

  @NonNull
  public final ConstraintLayout liveStreamTwoColumn;

  @Bindable
  protected LiveStreamPromoViewModel mViewModel;

  /**
   * _localFieldCount is the number of observed slots the subclass watches. The shown subclass
   * passes 1, for the promo LiveData.
   */
  protected CellHomePageLayoutLiveStreamTwoColumnCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialCardView liveStreamPromoCard, TextView liveStreamPromoHeading,
      ConstraintLayout liveStreamTwoColumn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.liveStreamPromoCard = liveStreamPromoCard;
    this.liveStreamPromoHeading = liveStreamPromoHeading;
    this.liveStreamTwoColumn = liveStreamTwoColumn;
  }

  public abstract void setViewModel(@Nullable LiveStreamPromoViewModel viewModel);

  @Nullable
  public LiveStreamPromoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CellHomePageLayoutLiveStreamTwoColumnCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with the default component registered through DataBindingUtil.setDefaultComponent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellHomePageLayoutLiveStreamTwoColumnCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With a non-null parent and attachToParent false, the root takes parent's layout params but
    // comes back detached.
    return ViewDataBinding.<CellHomePageLayoutLiveStreamTwoColumnCardBinding>inflateInternal(inflater, R.layout.cell_home_page_layout_live_stream_two_column_card, parent, attachToParent, component);
  }

  @NonNull
  public static CellHomePageLayoutLiveStreamTwoColumnCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellHomePageLayoutLiveStreamTwoColumnCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false means the root gets no parent layout params and stays unattached.
    return ViewDataBinding.<CellHomePageLayoutLiveStreamTwoColumnCardBinding>inflateInternal(inflater, R.layout.cell_home_page_layout_live_stream_two_column_card, null, false, component);
  }

  public static CellHomePageLayoutLiveStreamTwoColumnCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellHomePageLayoutLiveStreamTwoColumnCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root inflated from this layout.
    return (CellHomePageLayoutLiveStreamTwoColumnCardBinding)bind(component, view, R.layout.cell_home_page_layout_live_stream_two_column_card);
  }
}
