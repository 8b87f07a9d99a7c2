/*
 * Declares the bound views and variables for the fragment_ballot layout: a scrolling content area
 * with race and measure lists, a progress loader, a toolbar and several included layouts. It also
 * declares five data-binding variables: the ballot view model, a ballot handler, and the civic
 * feedback, civic message and disclaimer components. Callers obtain an instance only through the
 * static inflate and bind factories, which hand layout inflation and view lookup to
 * ViewDataBinding. Views are fixed once in the constructor, while each variable is read through a
 * getter over a protected field and written through a setter that a subclass implements.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.politicshub.BallotHandler;
import com.velbelix.spectrumnews.viewmodel.politicshub.BallotViewModel;
import com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineFeedbackHandler;
import com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineMessagesHandler;
import com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubDisclaimerComponentViewModel;

public abstract class FragmentBallotBinding extends ViewDataBinding {
  @NonNull
  public final TextView ballotElectionNameTextView;

  @NonNull
  public final TextView ballotLocationTextView;

  @Bindable
  protected CivicEngineFeedbackHandler mCivicFeedbackHandler;

  @Bindable
  protected CivicEngineMessagesHandler mCivicMessageHandler;

  @Bindable
  protected PoliticsHubDisclaimerComponentViewModel mDisclaimerViewModel;

  @Bindable
  protected BallotHandler mHandler;

  @Bindable
  protected BallotViewModel mObj;

  /**
   * Included layouts are exposed as their own bindings rather than plain views, so their views and
   * variables are reached through these objects.
   */
  @NonNull
  public final CellBallotNoneBinding cellBallotNoneLayout;

  @NonNull
  public final CellPoliticsHubFeedbackFooterBinding cellPoliticsHubFeedbackFooterLayout;

  @NonNull
  public final Barrier contentBarrier;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final PoliticsHubDisclaimerButtonComponentBinding disclaimerComponent;

  @NonNull
  public final ImageView measuresDivider;

  /**
   * A ConstraintLayout Group applies one visibility setting to every view it references, so each
   * section can be shown or hidden as a unit.
   */
  @NonNull
  public final Group measuresGroup;

  @NonNull
  public final TextView measuresHeaderTitleTextView;

  @NonNull
  public final RecyclerView measuresRecyclerView;

  @NonNull
  public final CircularProgressIndicator progressLoader;

  @NonNull
  public final TextView pybDisclaimerTextView;

  @NonNull
  public final ImageView racesDivider;

  @NonNull
  public final Group racesGroup;

  @NonNull
  public final TextView racesHeaderTitleTextView;

  @NonNull
  public final RecyclerView racesRecyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ToolbarBinding toolbar;

  protected FragmentBallotBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ballotElectionNameTextView, TextView ballotLocationTextView,
      CellBallotNoneBinding cellBallotNoneLayout,
      CellPoliticsHubFeedbackFooterBinding cellPoliticsHubFeedbackFooterLayout,
      Barrier contentBarrier, ConstraintLayout contentContainer,
      PoliticsHubDisclaimerButtonComponentBinding disclaimerComponent, ImageView measuresDivider,
      Group measuresGroup, TextView measuresHeaderTitleTextView,
      RecyclerView measuresRecyclerView, CircularProgressIndicator progressLoader,
      TextView pybDisclaimerTextView, ImageView racesDivider, Group racesGroup,
      TextView racesHeaderTitleTextView, RecyclerView racesRecyclerView, NestedScrollView scrollView,
      ToolbarBinding toolbar) {
    // _localFieldCount is the number of observable slots the subclass tracks and goes straight to
    // ViewDataBinding; every view argument is then stored unchanged in its final field.
    super(_bindingComponent, _root, _localFieldCount);
    this.ballotElectionNameTextView = ballotElectionNameTextView;
    this.ballotLocationTextView = ballotLocationTextView;
    this.cellBallotNoneLayout = cellBallotNoneLayout;
    this.cellPoliticsHubFeedbackFooterLayout = cellPoliticsHubFeedbackFooterLayout;
    this.contentBarrier = contentBarrier;
    this.contentContainer = contentContainer;
    this.disclaimerComponent = disclaimerComponent;
    this.measuresDivider = measuresDivider;
    this.measuresGroup = measuresGroup;
    this.measuresHeaderTitleTextView = measuresHeaderTitleTextView;
    this.measuresRecyclerView = measuresRecyclerView;
    this.progressLoader = progressLoader;
    this.pybDisclaimerTextView = pybDisclaimerTextView;
    this.racesDivider = racesDivider;
    this.racesGroup = racesGroup;
    this.racesHeaderTitleTextView = racesHeaderTitleTextView;
    this.racesRecyclerView = racesRecyclerView;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentBallotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent from DataBindingUtil, which is null unless
    // one has been set there.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentBallotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_ballot under root, attaching only when attachToRoot is true, and returns
    // the binding for the inflated layout; root may be null, in which case no parent layout params
    // are applied.
    return ViewDataBinding.<FragmentBallotBinding>inflateInternal(inflater, R.layout.fragment_ballot, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBallotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentBallotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<FragmentBallotBinding>inflateInternal(inflater, R.layout.fragment_ballot, null, false, component);
  }

  @NonNull
  public static FragmentBallotBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentBallotBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_ballot layout; the binding found for it is
    // cast to this type.
    return (FragmentBallotBinding)bind(component, view, R.layout.fragment_ballot);
  }

  @Nullable
  public CivicEngineFeedbackHandler getCivicFeedbackHandler() {
    return mCivicFeedbackHandler;
  }

  /**
   * Setters are left to a subclass; a getter sees a new value only once it has been written to the
   * matching protected field.
   */
  public abstract void setCivicFeedbackHandler(@Nullable CivicEngineFeedbackHandler civicFeedbackHandler);

  @Nullable
  public CivicEngineMessagesHandler getCivicMessageHandler() {
    return mCivicMessageHandler;
  }

  public abstract void setCivicMessageHandler(@Nullable CivicEngineMessagesHandler civicMessageHandler);

  @Nullable
  public PoliticsHubDisclaimerComponentViewModel getDisclaimerViewModel() {
    return mDisclaimerViewModel;
  }

  public abstract void setDisclaimerViewModel(
      @Nullable PoliticsHubDisclaimerComponentViewModel disclaimerViewModel);

  @Nullable
  public BallotHandler getHandler() {
    return mHandler;
  }

  public abstract void setHandler(@Nullable BallotHandler handler);

  @Nullable
  public BallotViewModel getObj() {
    return mObj;
  }

  public abstract void setObj(@Nullable BallotViewModel obj);
}
