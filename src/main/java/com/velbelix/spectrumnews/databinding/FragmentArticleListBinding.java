/*
 * Binds the article list screen's layout (R.layout.fragment_article_list). It holds a
 * RecyclerView, a root LinearLayout, a nested toolbar binding and one bindable MoreViewModel slot
 * named mVm. The subclass implements setVm, and getVm returns what that slot holds. The inflate
 * overloads create the layout and bind wraps an already inflated view, both going through the
 * default component unless one is passed.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.viewmodel.MoreViewModel;

public abstract class FragmentArticleListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView newsPreviewItemsList;

  @NonNull
  public final LinearLayout rootFragmentArticleList;

  /**
   * A nested binding rather than a view, so the toolbar's views are reached through its fields.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * The only bindable slot here; it stays null until setVm or the subclass stores a value.
   */
  @Bindable
  protected MoreViewModel mVm;

  /**
   * Sends the first three arguments to ViewDataBinding and stores the three view references, which
   * the subclass passes in this order.
   */
  protected FragmentArticleListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView newsPreviewItemsList, LinearLayout rootFragmentArticleList,
      ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newsPreviewItemsList = newsPreviewItemsList;
    this.rootFragmentArticleList = rootFragmentArticleList;
    this.toolbar = toolbar;
  }

  /**
   * Abstract; the concrete subclass both stores the view model and triggers any layout refresh.
   */
  public abstract void setVm(@Nullable MoreViewModel vm);

  @Nullable
  public MoreViewModel getVm() {
    return mVm;
  }

  /**
   * When attachToParent is true the root is added to parent. A null parent means the layout is
   * built detached.
   */
  @NonNull
  public static FragmentArticleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArticleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentArticleListBinding>inflateInternal(inflater, R.layout.fragment_article_list, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentArticleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArticleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the result always stands alone.
    return ViewDataBinding.<FragmentArticleListBinding>inflateInternal(inflater, R.layout.fragment_article_list, null, false, component);
  }

  public static FragmentArticleListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentArticleListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from fragment_article_list, the layout id looked up
    // here.
    return (FragmentArticleListBinding)bind(component, view, R.layout.fragment_article_list);
  }
}
