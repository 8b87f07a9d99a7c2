/*
 * Declares the typed view handles and the two bindable variables for the cell_home_page_layout_a2
 * layout, plus static entry points that inflate that layout or attach to it.
 * CellHomePageLayoutA2BindingImpl feeds this constructor and implements setHandler and
 * setViewModel, which fill the protected fields. Callers inflate or bind first, then set the
 * handler and view model. The getters return whatever was last set, and null until then.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.viewmodel.ArticleLayoutViewModel;
import com.velbelix.spectrumnews.viewmodel.HomePageHandler;

public abstract class CellHomePageLayoutA2Binding extends ViewDataBinding {
  @NonNull
  public final TextView breakingNews;

  /**
   * Binding of an included footer layout, not a view; it gets its own view model from the parent's
   * content during binding passes.
   */
  @NonNull
  public final HomePageArticleFooterBinding footer;

  /**
   * Root view of the cell; taps on it are routed to the handler.
   */
  @NonNull
  public final ConstraintLayout layoutA2;

  /**
   * Binding of an included image preview layout, which this cell marks as square.
   */
  @NonNull
  public final HomePageArticleImagePreviewBinding preview;

  @NonNull
  public final TextView previewDescription;

  @NonNull
  public final TextView previewHeadline;

  /**
   * Receives article taps; it is read when a tap arrives rather than during binding passes.
   */
  @Bindable
  protected HomePageHandler mHandler;

  /**
   * Supplies the LiveData the cell observes; while null, the headline text is empty and both the
   * breaking-news label and the description are hidden.
   */
  @Bindable
  protected ArticleLayoutViewModel mViewModel;

  /**
   * Only stores the view references; the subclass maps them from the inflated hierarchy and passes
   * its count of observable slots.
   */
  protected CellHomePageLayoutA2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView breakingNews, HomePageArticleFooterBinding footer, ConstraintLayout layoutA2,
      HomePageArticleImagePreviewBinding preview, TextView previewDescription,
      TextView previewHeadline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.breakingNews = breakingNews;
    this.footer = footer;
    this.layoutA2 = layoutA2;
    this.preview = preview;
    this.previewDescription = previewDescription;
    this.previewHeadline = previewHeadline;
  }

  public abstract void setHandler(@Nullable HomePageHandler handler);

  @Nullable
  public ArticleLayoutViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable ArticleLayoutViewModel viewModel);

  @Nullable
  public HomePageHandler getHandler() {
    return mHandler;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the view
   * itself, as list cells usually need.
   */
  @NonNull
  public static CellHomePageLayoutA2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CellHomePageLayoutA2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CellHomePageLayoutA2Binding>inflateInternal(inflater, R.layout.cell_home_page_layout_a2, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container.
   */
  @NonNull
  public static CellHomePageLayoutA2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CellHomePageLayoutA2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CellHomePageLayoutA2Binding>inflateInternal(inflater, R.layout.cell_home_page_layout_a2, null, false, component);
  }

  /**
   * Attaches a binding to a view already inflated from cell_home_page_layout_a2, using the default
   * component.
   */
  public static CellHomePageLayoutA2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static CellHomePageLayoutA2Binding bind(@NonNull View view, @Nullable Object component) {
    return (CellHomePageLayoutA2Binding)bind(component, view, R.layout.cell_home_page_layout_a2);
  }
}
