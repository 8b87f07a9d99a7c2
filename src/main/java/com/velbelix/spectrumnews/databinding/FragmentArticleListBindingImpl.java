/*
 * Ties the article list layout's three slots (root, toolbar include and list) to one variable, vm,
 * whose setter sets bit 0x1 and asks for a rebind. executeBindings only clears the bits.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.BR;
import com.velbelix.spectrumnews.R;

/**
 * Article list screen. The fragment fills the list and the toolbar title itself; the binding only
 * holds the view model it is given.
 */
public class FragmentArticleListBindingImpl extends FragmentArticleListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The toolbar takes slot 1 and the list slot 2; the root takes slot 0 without an id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.news_preview_items_list, 2);
    }

    public FragmentArticleListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentArticleListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no observable slots. The toolbar include is bound here with
        // ToolbarBinding.bind rather than through sIncludes, and it is null when slot 1 found no
        // view.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (bindings[1] != null) ? com.velbelix.spectrumnews.databinding.ToolbarBinding.bind((android.view.View) bindings[1]) : null
            );
        // Clears the tag that mapBindings used to find the root.
        this.rootFragmentArticleList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-pass bit in the flag table below.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks only its own bits; pending work in the toolbar binding is not counted.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than vm; a value that is not a MoreViewModel fails the
        // cast.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.velbelix.spectrumnews.viewmodel.MoreViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.velbelix.spectrumnews.viewmodel.MoreViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x1 together with notifyPropertyChanged(BR.vm) tells listeners of this binding
            // that vm changed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData or observable is registered, so no change can arrive here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the bits without reading them, since no branch depends on them.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // No view takes an expression: vm is held for the fragment, which reads it back.
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
