/*
 * Lays out one election race: a root ConstraintLayout with two included bindings, errorCard and
 * header, and two TextViews found by id, incumbent and precinctsReporting. setViewModel stores a
 * SingleRaceElectionLayoutViewModel, sets flag 0x1 and requests a rebind. executeBindings hands
 * that same model to both included bindings and then runs their pending bindings. invalidateAll,
 * hasPendingBindings and setLifecycleOwner each forward to both children, so this binding is
 * refreshed and counted as pending together with them.
 */
package com.velbelix.spectrumnews.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.BR;
import com.velbelix.spectrumnews.R;

/**
 * Binds cell_election_single_race. The race's view model goes on to its header and error card.
 */
public class CellElectionSingleRaceBindingImpl extends CellElectionSingleRaceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: the root at 0 declares both includes, with election_result_error filling
        // slot 1 and election_header filling slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] {"election_result_error", "election_header"},
            new int[] {1, 2},
            new int[] {R.layout.election_result_error, R.layout.election_header});
        // Slots 3 and 4 are plain views found by id; no expression here sets them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.incumbent, 3);
        sViewsWithIds.put(R.id.precinctsReporting, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CellElectionSingleRaceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CellElectionSingleRaceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.velbelix.spectrumnews.databinding.ElectionResultErrorBinding) bindings[1]
            , (com.velbelix.spectrumnews.databinding.ElectionHeaderBinding) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links each child to this binding as its container, before the first invalidateAll runs.
        setContainedBinding(this.errorCard);
        setContainedBinding(this.header);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets the viewModel bit together with 0x2, the full-refresh bit.
            mDirtyFlags = 0x3L;
        }
        errorCard.invalidateAll();
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child with its own pending changes makes this binding pending too.
        if (errorCard.hasPendingBindings()) {
            return true;
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.velbelix.spectrumnews.viewmodel.SingleRaceElectionLayoutViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.velbelix.spectrumnews.viewmodel.SingleRaceElectionLayoutViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORed in, so a pending full refresh is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        errorCard.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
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
            mDirtyFlags = 0;
        }
        com.velbelix.spectrumnews.viewmodel.SingleRaceElectionLayoutViewModel viewModel = mViewModel;
        // Either bit makes both children receive the model, even when it is null.
        if ((dirtyFlags & 0x3L) != 0) {
            errorCard.setViewModel(viewModel);
            header.setViewModel(viewModel);
        }
        // Runs each child's pending bindings now, after it received the model, so both reflect it
        // by the end of this pass.
        executeBindingsOn(errorCard);
        executeBindingsOn(header);
    }

    /**
     * Starts as all ones; the constructor's invalidateAll replaces it with 0x3.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
