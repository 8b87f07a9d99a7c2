/*
 * Holds the typed view handles and bindable inputs for the endorsement-categories screen layout,
 * and offers static factories that inflate that layout or wrap a view already inflated from it.
 * Callers get an instance from inflate or bind, then supply five inputs through the abstract
 * setters: two handlers, the footer view model, the disclaimer view model and the screen view
 * model. A concrete subclass holds the logic that pushes those inputs into the views. The getters
 * only return what was last stored in the protected fields, so each reads null until its setter
 * has run.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineFeedbackHandler;
import com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineMessagesHandler;
import com.velbelix.spectrumnews.viewmodel.politicshub.EndorsementCategoriesViewModel;
import com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubDisclaimerComponentViewModel;
import com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubViewModel;

/**
 * Abstract so that view lookup and the refreshing of views from the bindable inputs live in a
 * subclass, while callers work against this type.
 */
public abstract class FragmentEndorsementCategoriesBinding extends ViewDataBinding {
  /**
   * A binding for the included disclaimer button layout, not a plain view; the subclass feeds it a
   * view state and a handler.
   */
  @NonNull
  public final PoliticsHubDisclaimerButtonComponentBinding disclaimerComponent;

  @NonNull
  public final TextView endorsementsBodyTextView;

  @NonNull
  public final TextView endorsementsDisclaimerTextView;

  @NonNull
  public final TextView endorsementsHeaderTextView;

  @NonNull
  public final ImageView endorsementsProfileDivider;

  @NonNull
  public final CircularProgressIndicator endorsementsProgressBar;

  @NonNull
  public final RecyclerView endorsementsRecyclerView;

  /**
   * A binding for the included feedback footer layout; the subclass passes it the footer handler
   * and the footer view model.
   */
  @NonNull
  public final CellPoliticsHubFeedbackFooterBinding endorsementsSubmitFeedback;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * A binding wrapped around the toolbar view, which is found by id rather than placed as an
   * included layout.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @Bindable
  protected CivicEngineFeedbackHandler mFooterHandler;

  @Bindable
  protected CivicEngineMessagesHandler mCivicEngineMessagesHandler;

  @Bindable
  protected PoliticsHubViewModel mFooterViewModel;

  @Bindable
  protected PoliticsHubDisclaimerComponentViewModel mDisclaimerComponentViewModel;

  @Bindable
  protected EndorsementCategoriesViewModel mViewModel;

  /**
   * The count passed to super tells the base class how many observable fields the subclass may
   * register; each view argument is stored here once and never reassigned.
   */
  protected FragmentEndorsementCategoriesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PoliticsHubDisclaimerButtonComponentBinding disclaimerComponent,
      TextView endorsementsBodyTextView, TextView endorsementsDisclaimerTextView,
      TextView endorsementsHeaderTextView, ImageView endorsementsProfileDivider,
      CircularProgressIndicator endorsementsProgressBar, RecyclerView endorsementsRecyclerView,
      CellPoliticsHubFeedbackFooterBinding endorsementsSubmitFeedback, NestedScrollView scrollView,
      ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.disclaimerComponent = disclaimerComponent;
    this.endorsementsBodyTextView = endorsementsBodyTextView;
    this.endorsementsDisclaimerTextView = endorsementsDisclaimerTextView;
    this.endorsementsHeaderTextView = endorsementsHeaderTextView;
    this.endorsementsProfileDivider = endorsementsProfileDivider;
    this.endorsementsProgressBar = endorsementsProgressBar;
    this.endorsementsRecyclerView = endorsementsRecyclerView;
    this.endorsementsSubmitFeedback = endorsementsSubmitFeedback;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  /**
   * The subclass stores the handler and schedules a rebind, so the views change only when bindings
   * next execute.
   */
  public abstract void setFooterHandler(@Nullable CivicEngineFeedbackHandler footerHandler);

  @Nullable
  public CivicEngineFeedbackHandler getFooterHandler() {
    return mFooterHandler;
  }

  public abstract void setCivicEngineMessagesHandler(
      @Nullable CivicEngineMessagesHandler civicEngineMessagesHandler);

  @Nullable
  public CivicEngineMessagesHandler getCivicEngineMessagesHandler() {
    return mCivicEngineMessagesHandler;
  }

  public abstract void setFooterViewModel(@Nullable PoliticsHubViewModel footerViewModel);

  @Nullable
  public PoliticsHubViewModel getFooterViewModel() {
    return mFooterViewModel;
  }

  public abstract void setDisclaimerComponentViewModel(
      @Nullable PoliticsHubDisclaimerComponentViewModel disclaimerComponentViewModel);

  @Nullable
  public PoliticsHubDisclaimerComponentViewModel getDisclaimerComponentViewModel() {
    return mDisclaimerComponentViewModel;
  }

  public abstract void setViewModel(@Nullable EndorsementCategoriesViewModel viewModel);

  @Nullable
  public EndorsementCategoriesViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with the default binding component and no parent, so no container layout params are
   * applied.
   */
  @NonNull
  public static FragmentEndorsementCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the caller must add the returned root
   * to a view hierarchy.
   */
  @NonNull
  @Deprecated
  public static FragmentEndorsementCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEndorsementCategoriesBinding>inflateInternal(inflater, R.layout.fragment_endorsement_categories, null, false, component);
  }

  /**
   * When attachToRoot is true the inflated layout is added to root; a non-null root also supplies
   * layout params.
   */
  @NonNull
  public static FragmentEndorsementCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEndorsementCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEndorsementCategoriesBinding>inflateInternal(inflater, R.layout.fragment_endorsement_categories, root, attachToRoot, component);
  }

  /**
   * Wraps an existing view, which must have been inflated from the endorsement-categories layout,
   * since the lookup is keyed by that layout.
   */
  @NonNull
  public static FragmentEndorsementCategoriesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEndorsementCategoriesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the base lookup returning this layout's binding class for the given
    // layout id.
    return (FragmentEndorsementCategoriesBinding)bind(component, view, R.layout.fragment_endorsement_categories);
  }
}
