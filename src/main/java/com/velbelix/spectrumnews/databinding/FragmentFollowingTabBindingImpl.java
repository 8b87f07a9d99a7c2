/*
 * Maps the following-tab layout into seven slots and hands them to the superclass: the
 * ConstraintLayout root from slot 0 as followingTab, and the six views with ids from slots 1 to 6.
 * The toolbar slot is wrapped in its own ToolbarBinding. setViewModel stores the reference without
 * touching the dirty flags or notifying observers. executeBindings only resets the flags, so no
 * method here writes to a view.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.BR;
import com.velbelix.spectrumnews.R;

/**
 * Binding for the following tab. Its view model is only held; the screen fills the views.
 */
public class FragmentFollowingTabBindingImpl extends FragmentFollowingTabBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers feed the constructor's casts, from browseTopicButton at 1 through
        // topicRecyclerView at 6. Slot 0 is left for the root.
        sViewsWithIds.put(R.id.browseTopicButton, 1);
        sViewsWithIds.put(R.id.followCircle, 2);
        sViewsWithIds.put(R.id.followMessage, 3);
        sViewsWithIds.put(R.id.followTitle, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.topicRecyclerView, 6);
    }

    public FragmentFollowingTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentFollowingTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The toolbar slot is wrapped with ToolbarBinding.bind only when mapBindings found a view
        // there; otherwise null is passed.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (bindings[5] != null) ? com.velbelix.spectrumnews.databinding.ToolbarBinding.bind((View) bindings[5]) : null
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        // followingTab is the root taken from slot 0, so this clears the root's marker tag before
        // setRootTag ties it to this binding.
        this.followingTab.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one bit is used, so invalidateAll leaves exactly 0x1 pending.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // A value for BR.viewModel must be a FollowingTabViewModel or null. Any other id
            // leaves the binding untouched and returns false.
            setViewModel((com.velbelix.spectrumnews.viewmodel.topic.FollowingTabViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.velbelix.spectrumnews.viewmodel.topic.FollowingTabViewModel ViewModel) {
        // Sets no dirty bit and does not call requestRebind, so assigning a model does not by
        // itself lead to executeBindings.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears pending work without reading it, so hasPendingBindings reports false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
