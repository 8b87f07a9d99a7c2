/*
 * Shows a search result count on the root TextView. setObj stores an ArticleSearchHeaderViewModel,
 * sets flag 0x1 and requests a rebind. executeBindings then formats the count through the view's
 * plurals resources and sets the text. invalidateAll sets 0x2 as the full-refresh bit, and the
 * mask 0x3 in executeBindings reacts to either bit.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.BR;

/**
 * Shows the number of search results on the root TextView, in the plural form the count needs.
 */
public class CellArticleSearchHeaderBindingImpl extends CellArticleSearchHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.TextView mboundView0;

    public CellArticleSearchHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private CellArticleSearchHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the obj id is accepted; any other id returns false.
        if (BR.obj == variableId) {
            setObj((com.velbelix.spectrumnews.viewmodel.article.ArticleSearchHeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setObj(@Nullable com.velbelix.spectrumnews.viewmodel.article.ArticleSearchHeaderViewModel Obj) {
        this.mObj = Obj;
        synchronized(this) {
            // ORed in, so a pending full refresh (0x2) is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.obj);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copied and cleared under the lock; a setObj that lands during the pass sets the flag
            // again and causes another pass.
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass formats from one obj even if setObj runs meanwhile.
        com.velbelix.spectrumnews.viewmodel.article.ArticleSearchHeaderViewModel obj = mObj;
        java.lang.String objResultCountText = null;

        // For example, after setObj only 0x1 is set, and 0x1 & 0x3 is nonzero. A resultCount of 5
        // then calls getQuantityString(id, 5, 5), which picks the plural form for 5 and fills 5
        // into it.
        if ((dirtyFlags & 0x3L) != 0) {
                // With no obj the header is empty.
                if (obj != null) {
                    // read obj.resultCountText with obj.resultCount as quantity and argument
                    objResultCountText = mboundView0.getResources().getQuantityString(obj.getResultCountText(), obj.getResultCount(), obj.getResultCount());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Called even when the text is null, which replaces any count shown before.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, objResultCountText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): obj
        flag 1 (0x2L): null
    flag mapping end*/
}
