/*
 * Keeps the header title's text in step with the string resource id held in a
 * BallotHeaderViewModel's header LiveData. setObj and LiveData callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * lock, re-registers the observer on obj.header, resolves the id through the root view's context
 * and writes the text. Because setters only record what changed, several changes before the next
 * pass are applied together.
 */
package com.velbelix.spectrumnews.databinding;

import com.velbelix.spectrumnews.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;

public class BallotHeaderBindingImpl extends BallotHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The divider has an id but no binding expression, so it is looked up by id into slot 2,
        // while the title is found by its binding tag into slot 1.
        sViewsWithIds.put(R.id.divider, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public BallotHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps three views into an array: slot 0 is the ConstraintLayout root, 1 the title and 2
        // the divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BallotHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used to observe obj.header.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tag that let the mapping step find this view.
        this.headerTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Triggers the first pass so the title is filled before any setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough, because 0x4 alone already passes every
                // mask in executeBindings.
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
        // Returns false for any other variable id so callers can tell this layout has no such
        // variable; a value of the wrong type fails the cast.
        if (BR.obj == variableId) {
            setObj((com.velbelix.spectrumnews.viewmodel.BallotHeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setObj(@Nullable com.velbelix.spectrumnews.viewmodel.BallotHeaderViewModel Obj) {
        this.mObj = Obj;
        synchronized(this) {
            // Bit 0x2 records that obj itself was replaced.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.obj);
        // The rebind is scheduled rather than run at once, so several updates before the next
        // frame share one executeBindings pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the obj.header LiveData registered in executeBindings.
                return onChangeObjHeader((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeObjHeader(androidx.lifecycle.LiveData<java.lang.Integer> ObjHeader, int fieldId) {
        // A LiveData change arrives as BR._all; bit 0x1 then makes the next pass reread the header
        // value.
        if (fieldId == com.velbelix.spectrumnews.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under one lock means a change that lands during this pass sets
            // a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velbelix.spectrumnews.viewmodel.BallotHeaderViewModel obj = mObj;
        java.lang.String objGetHeaderGetValueGetRootGetContextGetStringObjGetHe = null;
        androidx.lifecycle.LiveData<java.lang.Integer> objHeader = null;
        int objHeaderGetValueUnboxed = 0;
        java.lang.Integer objHeaderGetValue = null;

        // 0x7 covers all three bits, so a new obj, a new header value or a full invalidation each
        // recompute the text.
        if ((dirtyFlags & 0x7L) != 0) {



                if (obj != null) {
                    // read obj.header
                    objHeader = obj.getHeader();
                }
                // Registering null when obj or its header is null drops the observer on any
                // previously registered header LiveData.
                updateLiveDataRegistration(0, objHeader);


                // A null obj or header leaves the value null, which safeUnbox turns into 0 before
                // it is used as the resource id.
                if(objHeader != null) {
                    // read obj.header.value
                    objHeaderGetValue = objHeader.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(obj.header.value)
                objHeaderGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(objHeaderGetValue);


                // resolve the header string resource through the root view's context
                objGetHeaderGetValueGetRootGetContextGetStringObjGetHe = getRoot().getContext().getString(objHeaderGetValueUnboxed);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerTitle, objGetHeaderGetValueGetRootGetContextGetStringObjGetHe);
        }
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x4; the
     * mapping below names each bit.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): obj.header
        flag 1 (0x2L): obj
        flag 2 (0x4L): null
    flag mapping end*/
}
