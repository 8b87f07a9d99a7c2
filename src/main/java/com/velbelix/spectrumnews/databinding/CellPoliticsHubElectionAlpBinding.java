/*
 * Defines the view and variable contract for the election layout. It holds final references to
 * plain views and to the bindings of included layouts, plus three bindable variables: a
 * HomePageHandler, a Mapbox Snapshotter and a PoliticsHubElectionLayoutViewModel. The setters for
 * those variables are abstract, and the getters return the protected fields a subclass fills.
 * Every static inflate and bind overload resolves to R.layout.cell_politics_hub_election_alp and
 * uses DataBindingUtil's default component unless a component is passed. No view or variable logic
 * lives here; binding behavior belongs to the subclass.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.mapbox.maps.Snapshotter;
import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.viewmodel.HomePageHandler;
import com.velbelix.spectrumnews.viewmodel.PoliticsHubElectionLayoutViewModel;

public abstract class CellPoliticsHubElectionAlpBinding extends ViewDataBinding {
  /**
   * Each public final field below is set once in the constructor from the views of
   * cell_politics_hub_election_alp and is marked non-null.
   */
  @NonNull
  public final ConstraintLayout addressContainer;

  @NonNull
  public final TextView cdpybNoInfoTextView;

  @NonNull
  public final Barrier contentBarrier;

  /**
   * Included layouts are exposed as their own binding objects rather than plain views, so their
   * variables are set through those bindings.
   */
  @NonNull
  public final PoliticsHubDisclaimerButtonComponentBinding disclaimerComponent;

  @NonNull
  public final LayoutCountdownToElectionDayBinding electionAlpCountdown;

  @NonNull
  public final LayoutCountdownAndPlanYourBallotBinding electionAlpCountdownPlanYourBallot;

  @NonNull
  public final TextView electionAlpElectionName;

  @NonNull
  public final TextView electionAlpHeaderImportantDates;

  @NonNull
  public final TextView electionAlpHeaderPollingLocation;

  @NonNull
  public final TextView electionAlpHeaderVoterResources;

  @NonNull
  public final Button electionAlpHomeButton;

  @NonNull
  public final ImageView electionAlpHomeIcon;

  @NonNull
  public final RecyclerView electionAlpImportantDates;

  @NonNull
  public final TextView electionAlpLocation;

  @NonNull
  public final RecyclerView electionAlpVoterResources;

  /**
   * Holds the binding of the included no-voter-guide layout, under the name error.
   */
  @NonNull
  public final CellPoliticsHubNoVoterGuideBinding error;

  /**
   * Material circular progress indicator that is part of this layout.
   */
  @NonNull
  public final CircularProgressIndicator loadAlpProgress;

  @NonNull
  public final CellPoliticsHubLocationGateBinding politicsHubLocation;

  @NonNull
  public final TextView pollingAddress;

  @NonNull
  public final ImageView pollingLink;

  @NonNull
  public final PollingLocationAlpComponentBinding pollingLocationAlpComponent;

  /**
   * pollingMap is a plain ImageView, not a live map view.
   */
  @NonNull
  public final ImageView pollingMap;

  @NonNull
  public final TextView pollingName;

  @NonNull
  public final TextView pollingTimes;

  @NonNull
  public final CellPoliticsHubFeedbackFooterBinding submitFeedbackMain;

  @NonNull
  public final LinearLayoutCompat voterGuideContent;

  @NonNull
  public final Barrier voterGuideContentBarrier;

  @Bindable
  protected HomePageHandler mHandler;

  /**
   * Snapshotter comes from the Mapbox Maps SDK.
   */
  @Bindable
  protected Snapshotter mMapSnapShotTool;

  @Bindable
  protected PoliticsHubElectionLayoutViewModel mViewModel;

  /**
   * The constructor only stores references. _localFieldCount goes to ViewDataBinding as the number
   * of observable slots the subclass tracks.
   */
  protected CellPoliticsHubElectionAlpBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout addressContainer, TextView cdpybNoInfoTextView,
      Barrier contentBarrier, PoliticsHubDisclaimerButtonComponentBinding disclaimerComponent,
      LayoutCountdownToElectionDayBinding electionAlpCountdown,
      LayoutCountdownAndPlanYourBallotBinding electionAlpCountdownPlanYourBallot,
      TextView electionAlpElectionName, TextView electionAlpHeaderImportantDates,
      TextView electionAlpHeaderPollingLocation, TextView electionAlpHeaderVoterResources,
      Button electionAlpHomeButton, ImageView electionAlpHomeIcon,
      RecyclerView electionAlpImportantDates, TextView electionAlpLocation,
      RecyclerView electionAlpVoterResources, CellPoliticsHubNoVoterGuideBinding error,
      CircularProgressIndicator loadAlpProgress, CellPoliticsHubLocationGateBinding politicsHubLocation,
      TextView pollingAddress, ImageView pollingLink,
      PollingLocationAlpComponentBinding pollingLocationAlpComponent, ImageView pollingMap,
      TextView pollingName, TextView pollingTimes,
      CellPoliticsHubFeedbackFooterBinding submitFeedbackMain, LinearLayoutCompat voterGuideContent,
      Barrier voterGuideContentBarrier) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressContainer = addressContainer;
    this.cdpybNoInfoTextView = cdpybNoInfoTextView;
    this.contentBarrier = contentBarrier;
    this.disclaimerComponent = disclaimerComponent;
    this.electionAlpCountdown = electionAlpCountdown;
    this.electionAlpCountdownPlanYourBallot = electionAlpCountdownPlanYourBallot;
    this.electionAlpElectionName = electionAlpElectionName;
    this.electionAlpHeaderImportantDates = electionAlpHeaderImportantDates;
    this.electionAlpHeaderPollingLocation = electionAlpHeaderPollingLocation;
    this.electionAlpHeaderVoterResources = electionAlpHeaderVoterResources;
    this.electionAlpHomeButton = electionAlpHomeButton;
    this.electionAlpHomeIcon = electionAlpHomeIcon;
    this.electionAlpImportantDates = electionAlpImportantDates;
    this.electionAlpLocation = electionAlpLocation;
    this.electionAlpVoterResources = electionAlpVoterResources;
    this.error = error;
    this.loadAlpProgress = loadAlpProgress;
    this.politicsHubLocation = politicsHubLocation;
    this.pollingAddress = pollingAddress;
    this.pollingLink = pollingLink;
    this.pollingLocationAlpComponent = pollingLocationAlpComponent;
    this.pollingMap = pollingMap;
    this.pollingName = pollingName;
    this.pollingTimes = pollingTimes;
    this.submitFeedbackMain = submitFeedbackMain;
    this.voterGuideContent = voterGuideContent;
    this.voterGuideContentBarrier = voterGuideContentBarrier;
  }

  /**
   * Abstract because how a new handler reaches the views depends on the subclass; getHandler
   * returns whatever the subclass stored in mHandler.
   */
  public abstract void setHandler(@Nullable HomePageHandler handler);

  @Nullable
  public HomePageHandler getHandler() {
    return mHandler;
  }

  /**
   * Abstract so the subclass decides how the snapshot tool is used; getMapSnapShotTool returns the
   * stored mMapSnapShotTool.
   */
  public abstract void setMapSnapShotTool(@Nullable Snapshotter mapSnapShotTool);

  @Nullable
  public Snapshotter getMapSnapShotTool() {
    return mMapSnapShotTool;
  }

  /**
   * Abstract so the subclass decides how a new view model is bound; getViewModel returns the
   * stored mViewModel.
   */
  public abstract void setViewModel(@Nullable PoliticsHubElectionLayoutViewModel viewModel);

  @Nullable
  public PoliticsHubElectionLayoutViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default DataBindingComponent. attachToRoot decides whether the inflated view is added
   * to root or whether root only supplies layout parameters.
   */
  @NonNull
  public static CellPoliticsHubElectionAlpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes an explicit component. Each inflate path ends either here or in
   * the parentless variant, and both name R.layout.cell_politics_hub_election_alp.
   */
  @NonNull
  @Deprecated
  public static CellPoliticsHubElectionAlpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CellPoliticsHubElectionAlpBinding>inflateInternal(inflater, R.layout.cell_politics_hub_election_alp, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the view is detached and gets no parent layout parameters.
   */
  @NonNull
  public static CellPoliticsHubElectionAlpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellPoliticsHubElectionAlpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false produces a detached view.
    return ViewDataBinding.<CellPoliticsHubElectionAlpBinding>inflateInternal(inflater, R.layout.cell_politics_hub_election_alp, null, false, component);
  }

  /**
   * view should be the root of an already inflated cell_politics_hub_election_alp layout.
   */
  @NonNull
  public static CellPoliticsHubElectionAlpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellPoliticsHubElectionAlpBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the binding made for this layout id being a subclass of this type.
    return (CellPoliticsHubElectionAlpBinding)bind(component, view, R.layout.cell_politics_hub_election_alp);
  }
}
