/*
 * Abstract data-binding base for the explore-your-government layout. It exposes the layout's views
 * and nested bindings as public final fields that the generated subclass passes to the
 * constructor. It also holds five bindable model and handler fields, with getters here and setters
 * left abstract for the subclass. Static inflate and bind factories all use the fixed layout
 * resource. Each overload without a component delegates to its deprecated twin with
 * DataBindingUtil.getDefaultComponent().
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineFeedbackHandler;
import com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineMessagesHandler;
import com.velbelix.spectrumnews.viewmodel.politicshub.ExploreYourGovernmentViewModel;
import com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubDisclaimerComponentViewModel;
import com.velbelix.spectrumnews.viewmodel.VoterLocationHandler;

/**
 * Nested layouts such as the toolbar, disclaimer component and feedback footer appear as their own
 * binding types rather than as views.
 */
public abstract class FragmentExploreYourGovernmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout addressContainer;

  @NonNull
  public final CellPoliticsHubFeedbackFooterBinding cellPoliticsHubFeedbackFooterLayout;

  @NonNull
  public final TextView cityStateTextView;

  @NonNull
  public final ConstraintLayout contentContainerLayout;

  @NonNull
  public final PoliticsHubDisclaimerButtonComponentBinding disclaimerComponent;

  @NonNull
  public final Button electionAlpHomeButton;

  @NonNull
  public final ImageView electionAlpHomeIcon;

  @NonNull
  public final InfoMessageLayoutBinding noRepresentativeDataLayout;

  @NonNull
  public final Button photoDisclaimer;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView yourRepresentativesHeaderTextView;

  @NonNull
  public final RecyclerView yourRepresentativesRecyclerView;

  /**
   * These fields are written only through the subclass's setters; each getter returns the last
   * stored value, which may be null.
   */
  @Bindable
  protected VoterLocationHandler mAddressHandler;

  @Bindable
  protected CivicEngineFeedbackHandler mFeedBackHandler;

  @Bindable
  protected ExploreYourGovernmentViewModel mViewModel;

  @Bindable
  protected PoliticsHubDisclaimerComponentViewModel mDisclaimerComponentViewModel;

  @Bindable
  protected CivicEngineMessagesHandler mCivicEngineMessagesHandler;

  protected FragmentExploreYourGovernmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout addressContainer,
      CellPoliticsHubFeedbackFooterBinding cellPoliticsHubFeedbackFooterLayout,
      TextView cityStateTextView, ConstraintLayout contentContainerLayout,
      PoliticsHubDisclaimerButtonComponentBinding disclaimerComponent, Button electionAlpHomeButton,
      ImageView electionAlpHomeIcon, InfoMessageLayoutBinding noRepresentativeDataLayout,
      Button photoDisclaimer, CircularProgressIndicator progressBar, NestedScrollView scrollView,
      ToolbarBinding toolbar, TextView yourRepresentativesHeaderTextView,
      RecyclerView yourRepresentativesRecyclerView) {
    // The local field count passed up is chosen by the subclass constructor and sets how many
    // observable fields the base tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.addressContainer = addressContainer;
    this.cellPoliticsHubFeedbackFooterLayout = cellPoliticsHubFeedbackFooterLayout;
    this.cityStateTextView = cityStateTextView;
    this.contentContainerLayout = contentContainerLayout;
    this.disclaimerComponent = disclaimerComponent;
    this.electionAlpHomeButton = electionAlpHomeButton;
    this.electionAlpHomeIcon = electionAlpHomeIcon;
    this.noRepresentativeDataLayout = noRepresentativeDataLayout;
    this.photoDisclaimer = photoDisclaimer;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.yourRepresentativesHeaderTextView = yourRepresentativesHeaderTextView;
    this.yourRepresentativesRecyclerView = yourRepresentativesRecyclerView;
  }

  /**
   * Abstract, like every setter here: storing the value and scheduling a rebind are left to the
   * generated implementation.
   */
  public abstract void setAddressHandler(@Nullable VoterLocationHandler addressHandler);

  @Nullable
  public VoterLocationHandler getAddressHandler() {
    return mAddressHandler;
  }

  public abstract void setFeedBackHandler(@Nullable CivicEngineFeedbackHandler feedBackHandler);

  @Nullable
  public CivicEngineFeedbackHandler getFeedBackHandler() {
    return mFeedBackHandler;
  }

  public abstract void setViewModel(@Nullable ExploreYourGovernmentViewModel viewModel);

  @Nullable
  public ExploreYourGovernmentViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setDisclaimerComponentViewModel(
      @Nullable PoliticsHubDisclaimerComponentViewModel disclaimerComponentViewModel);

  @Nullable
  public PoliticsHubDisclaimerComponentViewModel getDisclaimerComponentViewModel() {
    return mDisclaimerComponentViewModel;
  }

  public abstract void setCivicEngineMessagesHandler(
      @Nullable CivicEngineMessagesHandler civicEngineMessagesHandler);

  @Nullable
  public CivicEngineMessagesHandler getCivicEngineMessagesHandler() {
    return mCivicEngineMessagesHandler;
  }

  @NonNull
  public static FragmentExploreYourGovernmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through unchanged; as with LayoutInflater, attachToRoot has no
    // effect when root is null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExploreYourGovernmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout resource and returns the binding typed by the
    // explicit generic argument.
    return ViewDataBinding.<FragmentExploreYourGovernmentBinding>inflateInternal(inflater, R.layout.fragment_explore_your_government, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentExploreYourGovernmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExploreYourGovernmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must add the returned root view to a
    // hierarchy itself.
    return ViewDataBinding.<FragmentExploreYourGovernmentBinding>inflateInternal(inflater, R.layout.fragment_explore_your_government, null, false, component);
  }

  @NonNull
  public static FragmentExploreYourGovernmentBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExploreYourGovernmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view is the root of fragment_explore_your_government, the layout id
    // handed to bind.
    return (FragmentExploreYourGovernmentBinding)bind(component, view, R.layout.fragment_explore_your_government);
  }
}
