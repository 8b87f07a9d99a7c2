/*
 * Holds the typed view handles and bindable inputs for the single endorsement-category layout, and
 * provides static factories that inflate that layout or wrap an existing view of it. It has the
 * same five inputs and included bindings as the categories binding, except that the screen view
 * model is an EndorsementCategoryViewModel. Its views include a header title text view and a
 * divider, and it has no disclaimer text view or progress indicator. Callers get an instance from
 * inflate or bind, then pass the handlers and view models through the abstract setters; each
 * getter returns the last stored value, or null before its setter has run.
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

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineFeedbackHandler;
import com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineMessagesHandler;
import com.velbelix.spectrumnews.viewmodel.politicshub.EndorsementCategoryViewModel;
import com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubDisclaimerComponentViewModel;
import com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubViewModel;

/**
 * Abstract, so a subclass must supply the five setters along with the logic that applies the
 * inputs to these views.
 */
public abstract class FragmentEndorsementCategoryBinding extends ViewDataBinding {
  /**
   * A binding for the included disclaimer button layout rather than a plain view.
   */
  @NonNull
  public final PoliticsHubDisclaimerButtonComponentBinding disclaimerComponent;

  @NonNull
  public final TextView endorsementCategoryHeaderTitleTextView;

  @NonNull
  public final TextView endorsementsBodyTextView;

  @NonNull
  public final ImageView endorsementsDivider;

  @NonNull
  public final TextView endorsementsHeaderTextView;

  @NonNull
  public final RecyclerView endorsementsRecyclerView;

  /**
   * A binding for the included feedback footer layout, the natural target for the footer handler
   * and the footer view model.
   */
  @NonNull
  public final CellPoliticsHubFeedbackFooterBinding endorsementsSubmitFeedback;

  @NonNull
  public final NestedScrollView scrollView;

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
  protected EndorsementCategoryViewModel mViewModel;

  /**
   * The field count goes to the base class for observable-field bookkeeping; each view argument is
   * stored once and never reassigned.
   */
  protected FragmentEndorsementCategoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PoliticsHubDisclaimerButtonComponentBinding disclaimerComponent,
      TextView endorsementCategoryHeaderTitleTextView, TextView endorsementsBodyTextView,
      ImageView endorsementsDivider, TextView endorsementsHeaderTextView,
      RecyclerView endorsementsRecyclerView,
      CellPoliticsHubFeedbackFooterBinding endorsementsSubmitFeedback, NestedScrollView scrollView,
      ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.disclaimerComponent = disclaimerComponent;
    this.endorsementCategoryHeaderTitleTextView = endorsementCategoryHeaderTitleTextView;
    this.endorsementsBodyTextView = endorsementsBodyTextView;
    this.endorsementsDivider = endorsementsDivider;
    this.endorsementsHeaderTextView = endorsementsHeaderTextView;
    this.endorsementsRecyclerView = endorsementsRecyclerView;
    this.endorsementsSubmitFeedback = endorsementsSubmitFeedback;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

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

  /**
   * Typed to the category view model, so passing the categories view model here does not compile.
   */
  public abstract void setViewModel(@Nullable EndorsementCategoryViewModel viewModel);

  @Nullable
  public EndorsementCategoryViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with the default binding component and no parent, so the returned root is not
   * attached to any hierarchy.
   */
  @NonNull
  public static FragmentEndorsementCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and attachToRoot false; the component argument is forwarded unchanged to
   * the base inflation.
   */
  @NonNull
  @Deprecated
  public static FragmentEndorsementCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEndorsementCategoryBinding>inflateInternal(inflater, R.layout.fragment_endorsement_category, null, false, component);
  }

  /**
   * When attachToRoot is true the layout is added to root; a non-null root also supplies layout
   * params.
   */
  @NonNull
  public static FragmentEndorsementCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEndorsementCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEndorsementCategoryBinding>inflateInternal(inflater, R.layout.fragment_endorsement_category, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from the endorsement-category layout, using the default binding
   * component.
   */
  @NonNull
  public static FragmentEndorsementCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEndorsementCategoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the base lookup returning this layout's binding class for the
    // fragment_endorsement_category layout id.
    return (FragmentEndorsementCategoryBinding)bind(component, view, R.layout.fragment_endorsement_category);
  }
}
