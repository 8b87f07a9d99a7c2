/*
 * Gives typed access to the cell_article_search_header layout and the ArticleSearchHeaderViewModel
 * bound to it. The layout exposes no view fields, so the model is the only state held here.
 * Instances come from the inflate and bind overloads. The overloads without a component supply
 * DataBindingUtil's default component and delegate to the component-taking ones, which create the
 * binding through inflateInternal or the base bind lookup. A subclass implements setObj.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.viewmodel.article.ArticleSearchHeaderViewModel;

public abstract class CellArticleSearchHeaderBinding extends ViewDataBinding {
  /**
   * Null until setObj runs. getObj returns it as stored.
   */
  @Bindable
  protected ArticleSearchHeaderViewModel mObj;

  /**
   * _localFieldCount is the number of observable slots the concrete subclass tracks. It is
   * forwarded unchanged to ViewDataBinding.
   */
  protected CellArticleSearchHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation decides how the model is stored and when the views are refreshed.
   */
  public abstract void setObj(@Nullable ArticleSearchHeaderViewModel obj);

  @Nullable
  public ArticleSearchHeaderViewModel getObj() {
    return mObj;
  }

  @NonNull
  public static CellArticleSearchHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CellArticleSearchHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CellArticleSearchHeaderBinding>inflateInternal(inflater, R.layout.cell_article_search_header, root, attachToRoot, component);
  }

  @NonNull
  public static CellArticleSearchHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CellArticleSearchHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the returned view is detached and gets no layout
    // params from a parent.
    return ViewDataBinding.<CellArticleSearchHeaderBinding>inflateInternal(inflater, R.layout.cell_article_search_header, null, false, component);
  }

  public static CellArticleSearchHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellArticleSearchHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for a view already inflated from cell_article_search_header instead of
    // inflating a new one.
    return (CellArticleSearchHeaderBinding)bind(component, view, R.layout.cell_article_search_header);
  }
}
