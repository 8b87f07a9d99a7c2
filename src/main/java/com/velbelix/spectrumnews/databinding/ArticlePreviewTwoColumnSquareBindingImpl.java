/*
 * Distributes a list of article preview view models across four nested square cell bindings, two
 * per row, and keeps them in step with the parent. The constructor maps the inflated views into
 * seven slots, registers the cells as contained bindings and marks everything dirty.
 * setViewModels, full invalidation and cell change callbacks each set bits in a shared dirty mask
 * under the instance lock. executeBindings then takes and clears that mask, reads up to four
 * entries only when the list or a full invalidate is pending, passes them to the cells and finally
 * flushes every cell. invalidateAll, hasPendingBindings and setLifecycleOwner forward to all four
 * cells so the cells follow the parent's state.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.BR;

public class ArticlePreviewTwoColumnSquareBindingImpl extends ArticlePreviewTwoColumnSquareBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is the root row container, 1 and 2 are the two inner rows, and 3 to 6 are
        // the included cells; row 1 holds slots 3 and 4, row 2 holds slots 5 and 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"cell_article_preview_square", "cell_article_preview_square"},
            new int[] {3, 4},
            new int[] {com.velbelix.spectrumnews.R.layout.cell_article_preview_square,
                com.velbelix.spectrumnews.R.layout.cell_article_preview_square});
        sIncludes.setIncludes(2, 
            new String[] {"cell_article_preview_square", "cell_article_preview_square"},
            new int[] {5, 6},
            new int[] {com.velbelix.spectrumnews.R.layout.cell_article_preview_square,
                com.velbelix.spectrumnews.R.layout.cell_article_preview_square});
        // No view needs an id lookup beyond the include slots, so no id table is given.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public ArticlePreviewTwoColumnSquareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills the seven-slot array that the private
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ArticlePreviewTwoColumnSquareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields, one per cell, match the onFieldChange ids 0 to 3; slots 3 to 6 become
        // article0 to article3.
        super(bindingComponent, root, 4
            , (com.velbelix.spectrumnews.databinding.CellArticlePreviewSquareBinding) bindings[3]
            , (com.velbelix.spectrumnews.databinding.CellArticlePreviewSquareBinding) bindings[4]
            , (com.velbelix.spectrumnews.databinding.CellArticlePreviewSquareBinding) bindings[5]
            , (com.velbelix.spectrumnews.databinding.CellArticlePreviewSquareBinding) bindings[6]
            );
        // Registering each cell ties it to this parent so the cell's changes come back through
        // onFieldChange instead of rebinding on their own.
        setContainedBinding(this.article0);
        setContainedBinding(this.article1);
        setContainedBinding(this.article2);
        setContainedBinding(this.article3);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags removes the markers mapBindings used to find the rows, so they cannot
        // be mistaken for bound views later.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Marks all state dirty so the first executeBindings pass pushes the current list, null on
        // a fresh binding, into the cells.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-invalidate bit; executeBindings treats it like a list change
                // because its test mask 0x30 covers both.
                mDirtyFlags = 0x20L;
        }
        // Cells are invalidated too, so they redraw even if they receive the same view model as
        // before.
        article0.invalidateAll();
        article1.invalidateAll();
        article2.invalidateAll();
        article3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding or any one cell still has unapplied changes; the
        // first hit returns without checking the rest.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (article0.hasPendingBindings()) {
            return true;
        }
        if (article1.hasPendingBindings()) {
            return true;
        }
        if (article2.hasPendingBindings()) {
            return true;
        }
        if (article3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 38 is the variable id for viewModels; any other id is left unhandled and reported by
        // returning false.
        if (38 == variableId) {
            setViewModels((java.util.List<com.velbelix.spectrumnews.viewmodel.article.ArticlePreviewViewModel>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModels(@Nullable java.util.List<com.velbelix.spectrumnews.viewmodel.article.ArticlePreviewViewModel> ViewModels) {
        this.mViewModels = ViewModels;
        synchronized(this) {
            // 0x10 is the viewModels bit; it is set even when the same list is passed again, so
            // the cells are reassigned anyway.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        article0.setLifecycleOwner(lifecycleOwner);
        article1.setLifecycleOwner(lifecycleOwner);
        article2.setLifecycleOwner(lifecycleOwner);
        article3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are not in cell order: 0 is article2, 1 is article3, 2 is article0 and 3
        // is article1, matching the bit table at the end.
        switch (localFieldId) {
            case 0 :
                return onChangeArticle2((com.velbelix.spectrumnews.databinding.CellArticlePreviewSquareBinding) object, fieldId);
            case 1 :
                return onChangeArticle3((com.velbelix.spectrumnews.databinding.CellArticlePreviewSquareBinding) object, fieldId);
            case 2 :
                return onChangeArticle0((com.velbelix.spectrumnews.databinding.CellArticlePreviewSquareBinding) object, fieldId);
            case 3 :
                return onChangeArticle1((com.velbelix.spectrumnews.databinding.CellArticlePreviewSquareBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeArticle2(com.velbelix.spectrumnews.databinding.CellArticlePreviewSquareBinding Article2, int fieldId) {
        // Only a whole-binding change counts; the cell's bit is set and true is returned so a
        // rebind is scheduled, but executeBindings never tests bits 0x1 to 0x8, so the list is not
        // handed out again and the cell is refreshed only by the executeBindingsOn calls.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeArticle3(com.velbelix.spectrumnews.databinding.CellArticlePreviewSquareBinding Article3, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeArticle0(com.velbelix.spectrumnews.databinding.CellArticlePreviewSquareBinding Article0, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeArticle1(com.velbelix.spectrumnews.databinding.CellArticlePreviewSquareBinding Article1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock, so changes arriving during this pass set
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.velbelix.spectrumnews.viewmodel.article.ArticlePreviewViewModel> viewModels = mViewModels;
        com.velbelix.spectrumnews.viewmodel.article.ArticlePreviewViewModel viewModelsViewModel1FromList = null;
        com.velbelix.spectrumnews.viewmodel.article.ArticlePreviewViewModel viewModelsViewModel0FromList = null;
        com.velbelix.spectrumnews.viewmodel.article.ArticlePreviewViewModel viewModelsViewModel2FromList = null;
        com.velbelix.spectrumnews.viewmodel.article.ArticlePreviewViewModel viewModelsViewModel3FromList = null;

        // Runs when the list was set or everything was invalidated; cell-only changes skip the
        // list reads.
        if ((dirtyFlags & 0x30L) != 0) {



                // getFromList returns null for an index outside the list, so a list of three
                // entries gives article3 a null view model and entries past index 3 are ignored; a
                // null list leaves all four cells with null.
                if (viewModels != null) {
                    // read viewModels.get(1)
                    viewModelsViewModel1FromList = getFromList(viewModels, 1);
                    // read viewModels.get(0)
                    viewModelsViewModel0FromList = getFromList(viewModels, 0);
                    // read viewModels.get(2)
                    viewModelsViewModel2FromList = getFromList(viewModels, 2);
                    // read viewModels.get(3)
                    viewModelsViewModel3FromList = getFromList(viewModels, 3);
                }
        }
        if ((dirtyFlags & 0x30L) != 0) {

            this.article0.setViewModel(viewModelsViewModel0FromList);
            this.article1.setViewModel(viewModelsViewModel1FromList);
            this.article2.setViewModel(viewModelsViewModel2FromList);
            this.article3.setViewModel(viewModelsViewModel3FromList);
        }
        // Every cell is flushed on every pass, which is how cell-only changes reach the screen.
        executeBindingsOn(article0);
        executeBindingsOn(article1);
        executeBindingsOn(article2);
        executeBindingsOn(article3);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): article2
        flag 1 (0x2L): article3
        flag 2 (0x4L): article0
        flag 3 (0x8L): article1
        flag 4 (0x10L): viewModels
        flag 5 (0x20L): null
    flag mapping end*/
}
