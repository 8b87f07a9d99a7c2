/*
 * Builds the subscriptions binding from an inflated root. mapBindings gathers the root and three
 * id-mapped views into four slots, and the toolbar view is wrapped in its own binding. The root is
 * then retagged with this binding. The layout declares no variables, so each rebind reads and
 * clears the dirty flag and does not change any view.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.BR;
import com.velbelix.spectrumnews.R;

public class FragmentSubscriptionsBindingImpl extends FragmentSubscriptionsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots follow the ids, not their order in this table: toolbar 1, list 2, button 3, with 0
        // kept for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.subscriptions_recyclerView, 2);
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.unsubscribe_button, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSubscriptionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Example: the four slots come back as [root LinearLayout, toolbar view, RecyclerView,
        // Button].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentSubscriptionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The toolbar slot is wrapped with ToolbarBinding.bind and passes null if that view was
        // not found; the list and the button are cast directly.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (bindings[1] != null) ? com.velbelix.spectrumnews.databinding.ToolbarBinding.bind((android.view.View) bindings[1]) : null
            , (android.widget.Button) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's mapping tag; setRootTag then stores this binding there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones starting value with bit 0, the only flag defined.
                mDirtyFlags = 0x1L;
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

    /**
     * The layout has no variables, so every id is rejected and the value is dropped.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies the flags under the lock and clears them in the same block, so an invalidation
        // that arrives during the pass is kept for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Tests bit 0, but nothing depends on the result; no view is updated.
        boolean changed = (dirtyFlags & 0x1L) != 0;

    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
