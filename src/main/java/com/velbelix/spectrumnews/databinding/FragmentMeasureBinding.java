/*
 * Gives typed access to the views of the fragment_measure layout, five of them as bindings of
 * included layouts. It also carries six bindable variables: a MeasureViewModel as obj, three
 * handlers and two politics hub view models. Each variable has an abstract setter and a getter
 * that only returns its protected field, so assigning a value and rebinding is left to the
 * concrete subclass. All inflate overloads end in ViewDataBinding.inflateInternal, and both bind
 * overloads end in ViewDataBinding.bind, keyed on R.layout.fragment_measure.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.politicshub.DisplayElectionResultsHandler;
import com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineFeedbackHandler;
import com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineMessagesHandler;
import com.velbelix.spectrumnews.viewmodel.MeasureViewModel;
import com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubDisclaimerComponentViewModel;
import com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubSpectrumRegionViewModel;

public abstract class FragmentMeasureBinding extends ViewDataBinding {
  /**
   * A nested binding, not a view; reach its children through its own fields.
   */
  @NonNull
  public final InfoMessageLayoutBinding cellMeasureNoProConLayout;

  @NonNull
  public final CellPoliticsHubFeedbackFooterBinding cellPoliticsHubFeedbackFooterLayout;

  /**
   * A ConstraintLayout Barrier sits at the outer edge of the views it references, so it moves as
   * their sizes change.
   */
  @NonNull
  public final Barrier contentBarrier;

  @NonNull
  public final ConstraintLayout contentContainerLayout;

  @NonNull
  public final PoliticsHubDisclaimerButtonComponentBinding disclaimerComponent;

  @NonNull
  public final ElectionResultsComponentBinding electionResultsComponent;

  @NonNull
  public final Button learnMoreButton;

  @NonNull
  public final Button measureDescriptionShowMoreButton;

  @NonNull
  public final TextView measureDescriptionTextView;

  @NonNull
  public final RecyclerView measureRecyclerView;

  @NonNull
  public final TextView measureTitleTextView;

  @NonNull
  public final TextView measuresCaptionTextView;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references.
   */
  @NonNull
  public final Group measuresHasProConGroup;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final ImageView understandYourVoteHeaderDivider;

  @NonNull
  public final TextView understandYourVoteHeaderTextView;

  /**
   * Each bindable field below is null until its setter in a subclass assigns it.
   */
  @Bindable
  protected DisplayElectionResultsHandler mDisplayElectionResultsHandler;

  @Bindable
  protected PoliticsHubDisclaimerComponentViewModel mDisclaimerComponentViewModel;

  @Bindable
  protected PoliticsHubSpectrumRegionViewModel mPoliticsHubSpectrumRegionViewModel;

  @Bindable
  protected CivicEngineMessagesHandler mCivicEngineMessagesHandler;

  /**
   * Named handler but holds the feedback handler; the messages handler is kept in
   * mCivicEngineMessagesHandler.
   */
  @Bindable
  protected CivicEngineFeedbackHandler mHandler;

  /**
   * obj is the variable name for the measure view model; setObj and getObj use it.
   */
  @Bindable
  protected MeasureViewModel mObj;

  /**
   * Views come in already found, with included layouts passed as their bindings. The argument
   * order follows the field order, so a swap of two same-typed views, such as two of the
   * TextViews, would still compile.
   */
  protected FragmentMeasureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      InfoMessageLayoutBinding cellMeasureNoProConLayout,
      CellPoliticsHubFeedbackFooterBinding cellPoliticsHubFeedbackFooterLayout,
      Barrier contentBarrier, ConstraintLayout contentContainerLayout,
      PoliticsHubDisclaimerButtonComponentBinding disclaimerComponent,
      ElectionResultsComponentBinding electionResultsComponent, Button learnMoreButton,
      Button measureDescriptionShowMoreButton, TextView measureDescriptionTextView,
      RecyclerView measureRecyclerView, TextView measureTitleTextView,
      TextView measuresCaptionTextView, Group measuresHasProConGroup, NestedScrollView scrollView,
      ToolbarBinding toolbar, ImageView understandYourVoteHeaderDivider,
      TextView understandYourVoteHeaderTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cellMeasureNoProConLayout = cellMeasureNoProConLayout;
    this.cellPoliticsHubFeedbackFooterLayout = cellPoliticsHubFeedbackFooterLayout;
    this.contentBarrier = contentBarrier;
    this.contentContainerLayout = contentContainerLayout;
    this.disclaimerComponent = disclaimerComponent;
    this.electionResultsComponent = electionResultsComponent;
    this.learnMoreButton = learnMoreButton;
    this.measureDescriptionShowMoreButton = measureDescriptionShowMoreButton;
    this.measureDescriptionTextView = measureDescriptionTextView;
    this.measureRecyclerView = measureRecyclerView;
    this.measureTitleTextView = measureTitleTextView;
    this.measuresCaptionTextView = measuresCaptionTextView;
    this.measuresHasProConGroup = measuresHasProConGroup;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.understandYourVoteHeaderDivider = understandYourVoteHeaderDivider;
    this.understandYourVoteHeaderTextView = understandYourVoteHeaderTextView;
  }

  /**
   * Abstract like the other five setters; the concrete subclass decides how the value reaches the
   * views.
   */
  public abstract void setDisplayElectionResultsHandler(
      @Nullable DisplayElectionResultsHandler displayElectionResultsHandler);

  @Nullable
  public DisplayElectionResultsHandler getDisplayElectionResultsHandler() {
    return mDisplayElectionResultsHandler;
  }

  public abstract void setDisclaimerComponentViewModel(
      @Nullable PoliticsHubDisclaimerComponentViewModel disclaimerComponentViewModel);

  @Nullable
  public PoliticsHubDisclaimerComponentViewModel getDisclaimerComponentViewModel(
      ) {
    return mDisclaimerComponentViewModel;
  }

  public abstract void setPoliticsHubSpectrumRegionViewModel(
      @Nullable PoliticsHubSpectrumRegionViewModel politicsHubSpectrumRegionViewModel);

  @Nullable
  public PoliticsHubSpectrumRegionViewModel getPoliticsHubSpectrumRegionViewModel(
      ) {
    return mPoliticsHubSpectrumRegionViewModel;
  }

  public abstract void setCivicEngineMessagesHandler(
      @Nullable CivicEngineMessagesHandler civicEngineMessagesHandler);

  @Nullable
  public CivicEngineMessagesHandler getCivicEngineMessagesHandler() {
    return mCivicEngineMessagesHandler;
  }

  /**
   * Takes the feedback handler, which is stored in mHandler and returned by getHandler.
   */
  public abstract void setHandler(@Nullable CivicEngineFeedbackHandler handler);

  @Nullable
  public CivicEngineFeedbackHandler getHandler() {
    return mHandler;
  }

  public abstract void setObj(@Nullable MeasureViewModel obj);

  @Nullable
  public MeasureViewModel getObj() {
    return mObj;
  }

  @NonNull
  public static FragmentMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives layout params; the view is added to it only when attachToRoot is true.
    return ViewDataBinding.<FragmentMeasureBinding>inflateInternal(inflater, R.layout.fragment_measure, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMeasureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the caller attaches the returned root.
    return ViewDataBinding.<FragmentMeasureBinding>inflateInternal(inflater, R.layout.fragment_measure, null, false, component);
  }

  public static FragmentMeasureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMeasureBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of a fragment_measure inflation.
    return (FragmentMeasureBinding)bind(component, view, R.layout.fragment_measure);
  }
}
