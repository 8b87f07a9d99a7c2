/*
 * Declares the typed binding for the politics_hub_issues_fragment layout. It holds final fields
 * for the issue list, header, description, divider, scroll container and the nested feedback
 * footer binding, plus two bindable variables: an IssueViewModel and a CivicEngineFeedbackHandler.
 * The setters are abstract and must come from a concrete subclass, while the getters only return
 * the stored fields. Every inflate and bind overload ends in inflateInternal or bind with this
 * layout id. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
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
import com.velbelix.spectrumnews.viewmodel.CivicEngineFeedbackHandler;
import com.velbelix.spectrumnews.viewmodel.IssueViewModel;

public abstract class PoliticsHubIssuesFragmentBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView issueCards;

  @NonNull
  public final TextView issuesDescription;

  @NonNull
  public final TextView issuesHeader;

  @NonNull
  public final ImageView profileDivider;

  /**
   * The footer section is exposed as its own CellPoliticsHubFeedbackFooterBinding object rather
   * than as a plain view.
   */
  @NonNull
  public final CellPoliticsHubFeedbackFooterBinding submitFeedback;

  @NonNull
  public final NestedScrollView swipeRefreshSection;

  @Bindable
  protected IssueViewModel mViewModel;

  @Bindable
  protected CivicEngineFeedbackHandler mFooterHandler;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The views arrive already resolved and are
   * stored in final fields, so none can be replaced after construction.
   */
  protected PoliticsHubIssuesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView issueCards, TextView issuesDescription, TextView issuesHeader,
      ImageView profileDivider, CellPoliticsHubFeedbackFooterBinding submitFeedback,
      NestedScrollView swipeRefreshSection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.issueCards = issueCards;
    this.issuesDescription = issuesDescription;
    this.issuesHeader = issuesHeader;
    this.profileDivider = profileDivider;
    this.submitFeedback = submitFeedback;
    this.swipeRefreshSection = swipeRefreshSection;
  }

  /**
   * Left to a subclass. getViewModel below just returns whatever mViewModel currently holds, which
   * is null until a value is stored.
   */
  public abstract void setViewModel(@Nullable IssueViewModel viewModel);

  @Nullable
  public IssueViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setFooterHandler(@Nullable CivicEngineFeedbackHandler footerHandler);

  @Nullable
  public CivicEngineFeedbackHandler getFooterHandler() {
    return mFooterHandler;
  }

  @NonNull
  public static PoliticsHubIssuesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PoliticsHubIssuesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root. With a null root there is no
    // parent to attach to.
    return ViewDataBinding.<PoliticsHubIssuesFragmentBinding>inflateInternal(inflater, R.layout.politics_hub_issues_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PoliticsHubIssuesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PoliticsHubIssuesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself.
    return ViewDataBinding.<PoliticsHubIssuesFragmentBinding>inflateInternal(inflater, R.layout.politics_hub_issues_fragment, null, false, component);
  }

  @NonNull
  public static PoliticsHubIssuesFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PoliticsHubIssuesFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of the politics_hub_issues_fragment layout, since that layout id
    // is what bind is given before the result is cast.
    return (PoliticsHubIssuesFragmentBinding)bind(component, view, R.layout.politics_hub_issues_fragment);
  }
}
