/*
 * Drives a single read-time TextView from an article preview view model. setViewModel and changes
 * to the model's readTime LiveData set bits in a shared dirty mask under the instance lock.
 * executeBindings takes and clears that mask, re-registers the LiveData observer and formats the
 * string resource named by the model's articleRead with the current readTime value. Visibility,
 * taken from hasArticleReadTime, is applied only when the model itself changes or everything is
 * invalidated, not on LiveData updates alone.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.BR;

public class ArticleTimeReadBindingImpl extends ArticleTimeReadBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no included layouts and no views that need id lookup.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ArticleTimeReadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: the root TextView, which becomes previewReadTime.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ArticleTimeReadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[0]
            );
        // Clearing the tag removes the marker used during mapping, so the view is not mistaken for
        // an unbound one later.
        this.previewReadTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidate bit; the masks 0x7 and 0x6 in executeBindings both
                // include it, so text and visibility both refresh.
                mDirtyFlags = 0x4L;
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
        // 37 is the variable id for viewModel; any other id is reported as not handled by
        // returning false.
        if (37 == variableId) {
            setViewModel((com.velbelix.spectrumnews.viewmodel.article.ArticlePreviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.velbelix.spectrumnews.viewmodel.article.ArticlePreviewViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 marks a new model; it is covered by both masks, so text and visibility are
            // recomputed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the readTime LiveData registered during executeBindings; a
                // change to its value sets bit 0x1.
                return onChangeViewModelReadTime((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelReadTime(androidx.lifecycle.LiveData<java.lang.String> ViewModelReadTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock, so bits set during this pass wait for the
        // next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velbelix.spectrumnews.viewmodel.article.ArticlePreviewViewModel viewModel = mViewModel;
        java.lang.String viewModelReadTimeJavaLangObjectNull = null;
        boolean viewModelHasArticleReadTime = false;
        int ViewModelReadTimeArticleRead = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelReadTime = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.hasArticleReadTime
                    viewModelHasArticleReadTime = viewModel.getHasArticleReadTime();
                    // read viewModel.articleRead
                    ViewModelReadTimeArticleRead = viewModel.getArticleRead();
                    // read viewModel.readTime
                    viewModelReadTime = viewModel.getReadTime();
                }
                // Observes the current readTime LiveData under slot 0 and replaces any earlier
                // registration; with no model, null is passed and any previous observer is
                // dropped.
                updateLiveDataRegistration(0, viewModelReadTime);
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelHasArticleReadTime) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // LiveData can hold null, in which case the format argument stays null.
                if (viewModelReadTime != null) {
                    // read viewModel.readTime.getValue()
                    viewModelReadTimeJavaLangObjectNull = viewModelReadTime.getValue();
                }


                // format the articleRead string with viewModel.readTime.getValue()
                viewModelReadTimeJavaLangObjectNull = getRoot().getContext().getString(ViewModelReadTimeArticleRead,viewModelReadTimeJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.previewReadTime, viewModelReadTimeJavaLangObjectNull);
        }
        // hasArticleReadTime is read with a plain getter, so this branch runs only for a new model
        // or a full invalidate, not when only readTime changes.
        if ((dirtyFlags & 0x6L) != 0) {

            this.previewReadTime.setVisibility(viewModelHasArticleReadTime ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.readTime
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.hasArticleReadTime
        flag 4 (0x10L): viewModel.hasArticleReadTime
    flag mapping end*/
}
