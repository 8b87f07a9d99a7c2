/*
 * Declares the typed binding for an issue cell: a card, an issue image, a title and a button
 * image, plus two bindable variables, the Issue shown and the IssuesHandler told of clicks. The
 * setters are abstract; a subclass marks the changed variable dirty and requests a rebind, while
 * the getters return the stored fields, null until set. Inflate forms create the cell from the
 * layout, optionally into a parent, and bind wraps a view already inflated from it, with the short
 * forms passing the default binding component.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.data.politicshub.Issue;
import com.velbelix.spectrumnews.IssuesHandler;

public abstract class PoliticsHubIssuesCellBinding extends ViewDataBinding {
  @NonNull
  public final ImageView issueButton;

  @NonNull
  public final TextView issueTitle;

  /**
   * The card is the cell's root view and the view that receives clicks.
   */
  @NonNull
  public final CardView issuesCard;

  @NonNull
  public final ImageView issuesImage;

  @Bindable
  protected Issue mObj;

  /**
   * Read only when the card is clicked, so it has no effect on what the cell displays.
   */
  @Bindable
  protected IssuesHandler mHandler;

  protected PoliticsHubIssuesCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView issueButton, TextView issueTitle, CardView issuesCard, ImageView issuesImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.issueButton = issueButton;
    this.issueTitle = issueTitle;
    this.issuesCard = issuesCard;
    this.issuesImage = issuesImage;
  }

  public abstract void setObj(@Nullable Issue obj);

  @Nullable
  public Issue getObj() {
    return mObj;
  }

  public abstract void setHandler(@Nullable IssuesHandler handler);

  @Nullable
  public IssuesHandler getHandler() {
    return mHandler;
  }

  @NonNull
  public static PoliticsHubIssuesCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PoliticsHubIssuesCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (PoliticsHubIssuesCellBinding)ViewDataBinding.inflateInternal(inflater, R.layout.politics_hub_issues_cell, root, attachToRoot, component);
  }

  @NonNull
  public static PoliticsHubIssuesCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PoliticsHubIssuesCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: no parent, not attached.
    return (PoliticsHubIssuesCellBinding)ViewDataBinding.inflateInternal(inflater, R.layout.politics_hub_issues_cell, null, false, component);
  }

  public static PoliticsHubIssuesCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PoliticsHubIssuesCellBinding bind(@NonNull View view, @Nullable Object component) {
    return (PoliticsHubIssuesCellBinding)bind(component, view, R.layout.politics_hub_issues_cell);
  }
}
