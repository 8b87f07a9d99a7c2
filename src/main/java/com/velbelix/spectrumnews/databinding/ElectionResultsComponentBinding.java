/*
 * Abstract base binding for the election_results_component layout. It exposes the arrow and circle
 * image views with their barriers, the card, and the header and description text views as final
 * fields. It also holds two bindable variables, a DisplayElectionResultsHandler and a
 * PoliticsHubSpectrumRegionViewModel, whose setters subclasses implement. Static inflate and bind
 * factories resolve to the election_results_component layout id, using the default component when
 * none is given.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.politicshub.DisplayElectionResultsHandler;
import com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubSpectrumRegionViewModel;

public abstract class ElectionResultsComponentBinding extends ViewDataBinding {
  @NonNull
  public final Barrier electionResultsArrowImageBarrier;
  @NonNull
  public final ImageView electionResultsArrowImageView;
  @NonNull
  public final CardView electionResultsCardView;
  @NonNull
  public final Barrier electionResultsCircleImageBarrier;
  @NonNull
  public final ImageView electionResultsCircleImageView;
  @NonNull
  public final TextView electionResultsDescriptionTextView;
  @NonNull
  public final TextView electionResultsHeaderTextView;
  @Bindable
  protected DisplayElectionResultsHandler mHandler;
  @Bindable
  protected PoliticsHubSpectrumRegionViewModel mViewModel;
  protected ElectionResultsComponentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier electionResultsArrowImageBarrier,
      ImageView electionResultsArrowImageView, CardView electionResultsCardView,
      Barrier electionResultsCircleImageBarrier, ImageView electionResultsCircleImageView,
      TextView electionResultsDescriptionTextView, TextView electionResultsHeaderTextView) {
    // Each view reference is assigned once from the subclass's mapped binding slots and never
    // changes afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.electionResultsArrowImageBarrier = electionResultsArrowImageBarrier;
    this.electionResultsArrowImageView = electionResultsArrowImageView;
    this.electionResultsCardView = electionResultsCardView;
    this.electionResultsCircleImageBarrier = electionResultsCircleImageBarrier;
    this.electionResultsCircleImageView = electionResultsCircleImageView;
    this.electionResultsDescriptionTextView = electionResultsDescriptionTextView;
    this.electionResultsHeaderTextView = electionResultsHeaderTextView;
  }
  /**
   * Subclasses store the handler in mHandler and schedule a rebind; the base class only reads it
   * back.
   */
  public abstract void setHandler(@Nullable DisplayElectionResultsHandler handler);
  @Nullable
  public DisplayElectionResultsHandler getHandler() {
    return mHandler;
  }
  /**
   * Subclasses store the view model in mViewModel and schedule a rebind.
   */
  public abstract void setViewModel(@Nullable PoliticsHubSpectrumRegionViewModel viewModel);
  @Nullable
  public PoliticsHubSpectrumRegionViewModel getViewModel() {
    return mViewModel;
  }
  @NonNull
  public static ElectionResultsComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ElectionResultsComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root, which also supplies the
    // layout parameters.
    return ViewDataBinding.<ElectionResultsComponentBinding>inflateInternal(inflater, R.layout.election_results_component, root, attachToRoot, component);
  }
  @NonNull
  public static ElectionResultsComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ElectionResultsComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated without a parent; the caller must add it to a view group.
    return ViewDataBinding.<ElectionResultsComponentBinding>inflateInternal(inflater, R.layout.election_results_component, null, false, component);
  }
  @NonNull
  public static ElectionResultsComponentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ElectionResultsComponentBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for a view already inflated from the election_results_component layout.
    return (ElectionResultsComponentBinding)bind(component, view, R.layout.election_results_component);
  }
}
