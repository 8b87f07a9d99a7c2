/*
 * Binds the article search screen's layout (R.layout.fragment_article_search). It exposes the
 * search box, the results list, a nested error binding, the toolbar and a sort button, plus one
 * bindable ArticleSearchViewModel slot. setViewModel is left to the concrete subclass, and
 * getViewModel returns the stored slot. Static inflate overloads build a new view tree, and bind
 * attaches to an existing one. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.viewmodel.ArticleSearchViewModel;

public abstract class FragmentArticleSearchBinding extends ViewDataBinding {
  @NonNull
  public final SearchView articleSearch;

  @NonNull
  public final RecyclerView searchResults;

  /**
   * A nested binding for the error section, not a plain view, so its inner views are reached
   * through its own fields.
   */
  @NonNull
  public final DefaultErrorBinding searchResultsError;

  @NonNull
  public final MaterialToolbar searchToolbar;

  @NonNull
  public final Button sortButton;

  /**
   * Null until setViewModel, as implemented by the subclass, stores a view model.
   */
  @Bindable
  protected ArticleSearchViewModel mViewModel;

  /**
   * Hands the component, root and field count to ViewDataBinding, then stores the five references
   * in the order the subclass supplies them.
   */
  protected FragmentArticleSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SearchView articleSearch, RecyclerView searchResults,
      DefaultErrorBinding searchResultsError, MaterialToolbar searchToolbar, Button sortButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.articleSearch = articleSearch;
    this.searchResults = searchResults;
    this.searchResultsError = searchResultsError;
    this.searchToolbar = searchToolbar;
    this.sortButton = sortButton;
  }

  /**
   * The subclass implementation is where the view model is stored and the layout is told to
   * refresh.
   */
  public abstract void setViewModel(@Nullable ArticleSearchViewModel viewModel);

  @Nullable
  public ArticleSearchViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentArticleSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Fills in the default component. parent may be null, and attachToParent decides whether the
    // new root is added to parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArticleSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentArticleSearchBinding>inflateInternal(inflater, R.layout.fragment_article_search, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentArticleSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArticleSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the returned root has no container and no parent layout
    // parameters.
    return ViewDataBinding.<FragmentArticleSearchBinding>inflateInternal(inflater, R.layout.fragment_article_search, null, false, component);
  }

  public static FragmentArticleSearchBinding bind(@NonNull View view) {
    // Wraps an already inflated search layout, such as a fragment's root, instead of inflating a
    // new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentArticleSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding by the fragment_article_search layout id and casts it. A view from
    // another layout would not yield this type.
    return (FragmentArticleSearchBinding)bind(component, view, R.layout.fragment_article_search);
  }
}
