/*
 * Declares the binding type for the election promo card. It exposes three TextViews and two
 * DividerElectionPromoBinding objects for the top and bottom dividers; each divider is a binding
 * in its own right, not a plain view. It also holds PromoCardViewModel and HomePageHandler
 * variables, whose setters a subclass must implement. Every inflate and bind method resolves to
 * inflateInternal or bind with cell_home_page_layout_election_promo_card, and the shorter forms
 * use DataBindingUtil's default component.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.viewmodel.HomePageHandler;
import com.velbelix.spectrumnews.viewmodel.PromoCardViewModel;

public abstract class CellHomePageLayoutElectionPromoCardBinding extends ViewDataBinding {
  /**
   * A binding object rather than a view. Its views are reached through its own fields.
   */
  @NonNull
  public final DividerElectionPromoBinding bottomDivider;

  @NonNull
  public final TextView bottomText;

  @NonNull
  public final TextView middleText;

  @NonNull
  public final DividerElectionPromoBinding topDivider;

  @NonNull
  public final TextView topText;

  /**
   * Both variables stay null until their setters run. The getters return them directly.
   */
  @Bindable
  protected PromoCardViewModel mViewModel;

  @Bindable
  protected HomePageHandler mHandler;

  /**
   * Callers must pass the views in this order: bottomDivider, bottomText, middleText, topDivider,
   * topText. Swapping two arguments of the same type still compiles but wires the wrong view to a
   * field.
   */
  protected CellHomePageLayoutElectionPromoCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DividerElectionPromoBinding bottomDivider, TextView bottomText,
      TextView middleText, DividerElectionPromoBinding topDivider, TextView topText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomDivider = bottomDivider;
    this.bottomText = bottomText;
    this.middleText = middleText;
    this.topDivider = topDivider;
    this.topText = topText;
  }

  /**
   * An implementation must store the value in mViewModel, which getViewModel returns as it is.
   */
  public abstract void setViewModel(@Nullable PromoCardViewModel ViewModel);

  @Nullable
  public PromoCardViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setHandler(@Nullable HomePageHandler Handler);

  @Nullable
  public HomePageHandler getHandler() {
    return mHandler;
  }

  @NonNull
  public static CellHomePageLayoutElectionPromoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellHomePageLayoutElectionPromoCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is true, the inflated card is added to root. root may be null.
    return ViewDataBinding.<CellHomePageLayoutElectionPromoCardBinding>inflateInternal(inflater, R.layout.cell_home_page_layout_election_promo_card, root, attachToRoot, component);
  }

  @NonNull
  public static CellHomePageLayoutElectionPromoCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellHomePageLayoutElectionPromoCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so parent-supplied layout params are not applied.
    return ViewDataBinding.<CellHomePageLayoutElectionPromoCardBinding>inflateInternal(inflater, R.layout.cell_home_page_layout_election_promo_card, null, false, component);
  }

  @NonNull
  public static CellHomePageLayoutElectionPromoCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellHomePageLayoutElectionPromoCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view being the root of the election promo card layout.
    return (CellHomePageLayoutElectionPromoCardBinding)bind(component, view, R.layout.cell_home_page_layout_election_promo_card);
  }
}
