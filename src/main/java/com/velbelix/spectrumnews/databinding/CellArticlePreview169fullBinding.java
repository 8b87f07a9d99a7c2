/*
 * Abstract binding for the cell_article_preview_169full layout. It pairs a headline TextView with
 * two nested bindings: footer, an ArticleTimeReadBinding, and preview, an
 * ArticleImagePreviewBinding. It also holds an ArticlePreviewViewModel, which a concrete subclass
 * stores through setViewModel. The static inflate and bind overloads create or attach the binding
 * for this layout, and the short forms supply the default data binding component.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.viewmodel.article.ArticlePreviewViewModel;

public abstract class CellArticlePreview169fullBinding extends ViewDataBinding {
    @NonNull
    public final ArticleTimeReadBinding footer;
    @NonNull
    public final ArticleImagePreviewBinding preview;
    @NonNull
    public final TextView previewHeadline;
    /**
     * Null until setViewModel is called; getViewModel returns whatever value was last stored.
     */
    @Bindable
    protected ArticlePreviewViewModel mViewModel;

    /**
     * Receives the nested bindings and the headline view already resolved by the subclass; the
     * fields are final and never replaced.
     */
    protected CellArticlePreview169fullBinding(Object _bindingComponent, View _root,
                                               int _localFieldCount, ArticleTimeReadBinding footer, ArticleImagePreviewBinding preview,
                                               TextView previewHeadline) {
        super(_bindingComponent, _root, _localFieldCount);
        this.footer = footer;
        this.preview = preview;
        this.previewHeadline = previewHeadline;
    }
    /**
     * Implemented by the subclass, which stores the model; null is accepted.
     */
    public abstract void setViewModel(@Nullable ArticlePreviewViewModel viewModel);
    @Nullable
    public ArticlePreviewViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static CellArticlePreview169fullBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CellArticlePreview169fullBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot controls whether the inflated view is added to root, and root may be null.
        return ViewDataBinding.<CellArticlePreview169fullBinding>inflateInternal(inflater, R.layout.cell_article_preview_169full, root, attachToRoot, component);
    }
    @NonNull
    public static CellArticlePreview169fullBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CellArticlePreview169fullBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable Object component) {
        // Inflates without a parent, so the caller must attach the returned root view.
        return ViewDataBinding.<CellArticlePreview169fullBinding>inflateInternal(inflater, R.layout.cell_article_preview_169full, null, false, component);
    }
    public static CellArticlePreview169fullBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CellArticlePreview169fullBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from cell_article_preview_169full.
        return (CellArticlePreview169fullBinding)bind(component, view, R.layout.cell_article_preview_169full);
    }
}
