/*
 * Keeps the ballot title's election name and voting location text in step with two LiveData on a
 * BallotTitleViewModel. setObj and LiveData callbacks set bits in mDirtyFlags and request a
 * rebind. executeBindings takes and clears the bits under the lock, then re-registers and rereads
 * only the LiveData whose bits, or the obj or full-invalidation bits, are set. The location is
 * observed in slot 0 and the name in slot 1, and onFieldChange maps each slot back to its bit.
 */
package com.velbelix.spectrumnews.databinding;

import com.velbelix.spectrumnews.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class BallotTitleBindingImpl extends BallotTitleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null because every mapped view is found by its binding tag rather than by id.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public BallotTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views: slot 0 is the ConstraintLayout root, 1 the location and 2 the election
        // name.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BallotTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots, one per observed LiveData.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags that let the mapping step find these views.
        this.ballotElectionName.setTag(null);
        this.ballotLocation.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Triggers the first pass so both texts are filled before any setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone passes every mask in executeBindings, so assigning it is enough.
                mDirtyFlags = 0x8L;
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
        // Returns false for other ids; a value of the wrong type fails the cast.
        if (BR.obj == variableId) {
            setObj((com.velbelix.spectrumnews.viewmodel.BallotTitleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setObj(@Nullable com.velbelix.spectrumnews.viewmodel.BallotTitleViewModel Obj) {
        this.mObj = Obj;
        synchronized(this) {
            // Bit 0x4 is in both masks, so a new model rereads the name and the location.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.obj);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is nonNullVotingLocation and slot 1 is name, matching the
                // updateLiveDataRegistration calls below.
                return onChangeObjNonNullVotingLocation((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeObjName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeObjNonNullVotingLocation(androidx.lifecycle.LiveData<java.lang.String> ObjNonNullVotingLocation, int fieldId) {
        // Only BR._all counts as a change and marks the location bit 0x1.
        if (fieldId == com.velbelix.spectrumnews.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObjName(androidx.lifecycle.LiveData<java.lang.String> ObjName, int fieldId) {
        if (fieldId == com.velbelix.spectrumnews.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under one lock means a change during this pass sets a fresh bit
            // for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String objName = null;
        com.velbelix.spectrumnews.viewmodel.BallotTitleViewModel obj = mObj;
        androidx.lifecycle.LiveData<java.lang.String> objName1 = null;
        java.lang.String objNonNullVotingLocation = null;
        androidx.lifecycle.LiveData<java.lang.String> objNonNullVotingLocation1 = null;

        // 0xf is the union of both text masks.
        if ((dirtyFlags & 0xfL) != 0) {

                // 0xd is full invalidation 0x8, obj 0x4 or location 0x1. For example, a new name
                // value sets only 0x2: 0x2 & 0xd is zero, so the location is neither reread nor
                // written.
                if((dirtyFlags & 0xdL) != 0) {
                    if (obj != null) {
                        // read obj.nonNullVotingLocation
                        objNonNullVotingLocation1 = obj.getNonNullVotingLocation();
                    }
                    // Passing null when obj or its LiveData is null drops any previous observer in
                    // slot 0.
                    updateLiveDataRegistration(0, objNonNullVotingLocation1);

                    if (objNonNullVotingLocation1 != null) {
                        // read obj.nonNullVotingLocation.value
                        objNonNullVotingLocation = objNonNullVotingLocation1.getValue();
                    }
                }
                // 0xe is full invalidation 0x8, obj 0x4 or name 0x2.
                if((dirtyFlags & 0xeL) != 0) {
                    if (obj != null) {
                        // read obj.name
                        objName1 = obj.getName();
                    }
                    updateLiveDataRegistration(1, objName1);

                    if (objName1 != null) {
                        // read obj.name.value
                        objName = objName1.getValue();
                    }
                }
        }
        // Written under the same mask it was read under, and set to null when obj or its LiveData
        // is null.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ballotElectionName, objName);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ballotLocation, objNonNullVotingLocation);
        }
    }
    /**
     * Every bit is set until the constructor's invalidateAll replaces them with 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): obj.nonNullVotingLocation
        flag 1 (0x2L): obj.name
        flag 2 (0x4L): obj
        flag 3 (0x8L): null
    flag mapping end*/
}
