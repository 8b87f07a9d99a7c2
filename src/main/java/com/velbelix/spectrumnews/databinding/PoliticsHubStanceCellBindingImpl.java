/*
 * Writes a stance's statement into the single TextView that forms the whole layout. setObj sets
 * 0x1, and a change to the StanceViewModel's stance LiveData sets 0x2 through onFieldChange.
 * executeBindings rewrites the text when either bit is present. Each pass re-registers slot 0 on
 * the current view model's LiveData, so replacing obj moves the observer to the new stance.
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
 * Binds politics_hub_stance_cell: the statement of one stance. The stance is LiveData the binding observes while its lifecycle owner is active.
 */
public class PoliticsHubStanceCellBindingImpl extends PoliticsHubStanceCellBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No ids are mapped: the only view is the root at slot 0.
        sViewsWithIds = new SparseIntArray();
    }
    @NonNull
    private final android.widget.TextView mboundView0;

    public PoliticsHubStanceCellBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, holding the root TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private PoliticsHubStanceCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the stance LiveData.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x7 includes 0x1 and 0x2, both accepted by the 0x3 check.
            mDirtyFlags = 0x7L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.obj == variableId) {
            // A value of another type throws ClassCastException here.
            setObj((com.velbelix.spectrumnews.viewmodel.StanceViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setObj(@Nullable com.velbelix.spectrumnews.viewmodel.StanceViewModel Obj) {
        this.mObj = Obj;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.obj);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A new value of the stance (local field 0) redraws the statement.
        synchronized(this) {
            // Every call sets 0x2 and returns true whatever the field id; slot 0 is the only local
            // field.
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velbelix.spectrumnews.viewmodel.StanceViewModel obj = mObj;
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.lifecycle.LiveData<com.velbelix.spectrumnews.data.politicshub.Stance> stance = obj != null ? obj.getStance() : null;
            // Null clears the registration when obj is null or has no stance LiveData.
            updateLiveDataRegistration(0, stance);
            com.velbelix.spectrumnews.data.politicshub.Stance stanceValue = stance != null ? stance.getValue() : null;
            // With no obj or no stance value yet, the text is set to null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText((android.widget.TextView) this.mboundView0, stanceValue != null ? stanceValue.getStatement() : null);
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
