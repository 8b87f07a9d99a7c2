/*
 * Declares the data-binding class for the fragment_race layout, exposing its views, nested
 * component bindings and six bindable variables. The inflate and bind factories take the default
 * binding component from DataBindingUtil and hand the layout id to ViewDataBinding's
 * inflateInternal or bind. Those calls create the concrete binding and cast it to this type.
 * Callers supply the race view model, the disclaimer view model and the handlers through abstract
 * setters. Each getter only reads back its protected field, which holds null until assigned.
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
import com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubDisclaimerComponentViewModel;
import com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubSpectrumRegionViewModel;
import com.velbelix.spectrumnews.viewmodel.RaceViewModel;

public abstract class FragmentRaceBinding extends ViewDataBinding {
  @NonNull
  public final Button candidatePhotoDisclaimer;

  @NonNull
  public final TextView candidatesCaption;

  @NonNull
  public final Group candidatesGroup;

  @NonNull
  public final TextView candidatesHeader;

  /**
   * A field typed as another binding class holds the binding of an included layout, and gives
   * access to that layout's views and variables. The same applies to the disclaimer, election
   * results and toolbar fields.
   */
  @NonNull
  public final CellPoliticsHubFeedbackFooterBinding cellPoliticsHubFeedbackFooterLayout;

  @NonNull
  public final InfoMessageLayoutBinding cellRaceNoCandidateLayout;

  /**
   * Barrier and Group are ConstraintLayout helpers: a barrier lets views be positioned against the
   * outer edge of several others, and a group lets its member views' visibility be changed
   * together.
   */
  @NonNull
  public final Barrier contentBarrier;

  @NonNull
  public final ConstraintLayout contentContainerLayout;

  @NonNull
  public final PoliticsHubDisclaimerButtonComponentBinding disclaimerComponent;

  @NonNull
  public final ImageView divider;

  @NonNull
  public final ElectionResultsComponentBinding electionResultsComponent;

  @NonNull
  public final Button learnMoreButton;

  @NonNull
  public final RecyclerView raceCandidateRecyclerView;

  @NonNull
  public final TextView raceDescription;

  @NonNull
  public final TextView raceTitle;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ToolbarBinding toolbar;

  @Bindable
  protected RaceViewModel mObj;

  @Bindable
  protected PoliticsHubDisclaimerComponentViewModel mDisclaimerComponentViewModel;

  @Bindable
  protected CivicEngineFeedbackHandler mCivicEngineFeedbackHandler;

  @Bindable
  protected CivicEngineMessagesHandler mCivicEngineMessagesHandler;

  @Bindable
  protected DisplayElectionResultsHandler mDisplayElectionResultsHandler;

  @Bindable
  protected PoliticsHubSpectrumRegionViewModel mPoliticsHubSpectrumRegionViewModel;

  protected FragmentRaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button candidatePhotoDisclaimer, TextView candidatesCaption, Group candidatesGroup,
      TextView candidatesHeader, CellPoliticsHubFeedbackFooterBinding cellPoliticsHubFeedbackFooterLayout,
      InfoMessageLayoutBinding cellRaceNoCandidateLayout, Barrier contentBarrier,
      ConstraintLayout contentContainerLayout,
      PoliticsHubDisclaimerButtonComponentBinding disclaimerComponent, ImageView divider,
      ElectionResultsComponentBinding electionResultsComponent, Button learnMoreButton,
      RecyclerView raceCandidateRecyclerView, TextView raceDescription, TextView raceTitle,
      NestedScrollView scrollView, ToolbarBinding toolbar) {
    // ViewDataBinding keeps the binding component and root view, and uses _localFieldCount to size
    // its tracking of observable values read by the layout's expressions.
    super(_bindingComponent, _root, _localFieldCount);
    this.candidatePhotoDisclaimer = candidatePhotoDisclaimer;
    this.candidatesCaption = candidatesCaption;
    this.candidatesGroup = candidatesGroup;
    this.candidatesHeader = candidatesHeader;
    this.cellPoliticsHubFeedbackFooterLayout = cellPoliticsHubFeedbackFooterLayout;
    this.cellRaceNoCandidateLayout = cellRaceNoCandidateLayout;
    this.contentBarrier = contentBarrier;
    this.contentContainerLayout = contentContainerLayout;
    this.disclaimerComponent = disclaimerComponent;
    this.divider = divider;
    this.electionResultsComponent = electionResultsComponent;
    this.learnMoreButton = learnMoreButton;
    this.raceCandidateRecyclerView = raceCandidateRecyclerView;
    this.raceDescription = raceDescription;
    this.raceTitle = raceTitle;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  /**
   * The body of this setter comes from a concrete subclass. getObj just returns mObj, so it
   * reflects only what that implementation stored.
   */
  public abstract void setObj(@Nullable RaceViewModel obj);

  @Nullable
  public RaceViewModel getObj() {
    return mObj;
  }

  public abstract void setCivicEngineFeedbackHandler(
      @Nullable CivicEngineFeedbackHandler civicEngineFeedbackHandler);

  @Nullable
  public CivicEngineFeedbackHandler getCivicEngineFeedbackHandler() {
    return mCivicEngineFeedbackHandler;
  }

  public abstract void setCivicEngineMessagesHandler(
      @Nullable CivicEngineMessagesHandler civicEngineMessagesHandler);

  @Nullable
  public CivicEngineMessagesHandler getCivicEngineMessagesHandler() {
    return mCivicEngineMessagesHandler;
  }

  public abstract void setDisplayElectionResultsHandler(
      @Nullable DisplayElectionResultsHandler displayElectionResultsHandler);

  @Nullable
  public DisplayElectionResultsHandler getDisplayElectionResultsHandler() {
    return mDisplayElectionResultsHandler;
  }

  public abstract void setPoliticsHubSpectrumRegionViewModel(
      @Nullable PoliticsHubSpectrumRegionViewModel politicsHubSpectrumRegionViewModel);

  @Nullable
  public PoliticsHubSpectrumRegionViewModel getPoliticsHubSpectrumRegionViewModel() {
    return mPoliticsHubSpectrumRegionViewModel;
  }

  public abstract void setDisclaimerComponentViewModel(
      @Nullable PoliticsHubDisclaimerComponentViewModel disclaimerComponentViewModel);

  @Nullable
  public PoliticsHubDisclaimerComponentViewModel getDisclaimerComponentViewModel() {
    return mDisclaimerComponentViewModel;
  }

  /**
   * Uses the default component from DataBindingUtil, which is null unless the app has registered
   * one.
   */
  @NonNull
  public static FragmentRaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_race into root, attaching it only when
    // attachToRoot is true. It returns the binding created for that layout, typed as
    // FragmentRaceBinding.
    return ViewDataBinding.<FragmentRaceBinding>inflateInternal(inflater, R.layout.fragment_race, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRaceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no container layout params and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, matching the one-argument overload, with the chosen
    // component.
    return ViewDataBinding.<FragmentRaceBinding>inflateInternal(inflater, R.layout.fragment_race, null, false, component);
  }

  @NonNull
  public static FragmentRaceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRaceBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited static bind finds the binding for view using the layout id. The cast relies on
    // that id mapping to a FragmentRaceBinding subclass.
    return (FragmentRaceBinding)bind(component, view, R.layout.fragment_race);
  }
}
