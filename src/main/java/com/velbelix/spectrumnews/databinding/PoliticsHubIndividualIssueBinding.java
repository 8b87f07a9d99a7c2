/*
 * Declares the typed binding for the individual-issue screen layout. It holds references to the
 * candidate-name and issue-title text, the issue image, a RecyclerView for the stance list and the
 * binding of an included toolbar layout, plus one bindable IndividualIssuesViewModel. The setter
 * is abstract, so a subclass decides how the view model reaches the views; getViewModel only
 * returns the stored field. Inflate and bind factories follow the same pattern as the cell
 * bindings, with the short forms passing the default binding component.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.viewmodel.IndividualIssuesViewModel;

public abstract class PoliticsHubIndividualIssueBinding extends ViewDataBinding {
  @NonNull
  public final TextView candidateName;

  /**
   * Only the view is held here; this class sets no adapter or items on it.
   */
  @NonNull
  public final RecyclerView issueStancesListRecyclerView;

  @NonNull
  public final TextView issueTitle;

  @NonNull
  public final ImageView issuesImage;

  /**
   * A nested binding rather than a plain view, so toolbar views are reached through toolbar's own
   * fields.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Null until setViewModel is called.
   */
  @Bindable
  protected IndividualIssuesViewModel mViewModel;

  protected PoliticsHubIndividualIssueBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView candidateName, RecyclerView issueStancesListRecyclerView,
      TextView issueTitle, ImageView issuesImage, ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.candidateName = candidateName;
    this.issueStancesListRecyclerView = issueStancesListRecyclerView;
    this.issueTitle = issueTitle;
    this.issuesImage = issuesImage;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable IndividualIssuesViewModel viewModel);

  @Nullable
  public IndividualIssuesViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PoliticsHubIndividualIssueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PoliticsHubIndividualIssueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (PoliticsHubIndividualIssueBinding)ViewDataBinding.inflateInternal(inflater, R.layout.politics_hub_individual_issue, root, attachToRoot, component);
  }

  @NonNull
  public static PoliticsHubIndividualIssueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PoliticsHubIndividualIssueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false: the view comes back detached.
    return (PoliticsHubIndividualIssueBinding)ViewDataBinding.inflateInternal(inflater, R.layout.politics_hub_individual_issue, null, false, component);
  }

  public static PoliticsHubIndividualIssueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PoliticsHubIndividualIssueBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding the library creates for a view of this layout.
    return (PoliticsHubIndividualIssueBinding)bind(component, view, R.layout.politics_hub_individual_issue);
  }
}
