/*
 * Concrete binding for the cell_race_no_candidate layout that locates the root and three id'd
 * views but writes nothing to them. The constructor maps the view tree, passes the views to the
 * abstract parent in its argument order, links the root to this binding and calls invalidateAll.
 * Both setHandler and setObj only store their argument, so neither marks a dirty bit or requests a
 * rebind. The scheduled pass, executeBindings, just clears mDirtyFlags. That field, guarded by
 * synchronizing on this binding, is the only state the methods share.
 */
package com.velbelix.spectrumnews.databinding;

import com.velbelix.spectrumnews.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;

public class CellRaceNoCandidateBindingImpl extends CellRaceNoCandidateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its bindings-array slot, with cautionSymbol at 1 and the two texts
        // at 2 and 3, and slot 0 is left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.caution_symbol, 1);
        sViewsWithIds.put(R.id.candidates_coming_soon, 2);
        sViewsWithIds.put(R.id.candidates_coming_soon_description, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CellRaceNoCandidateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the size of the bindings array: the root plus the three ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CellRaceNoCandidateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are reordered here to match the parent constructor, which takes the two
        // TextViews before the ImageView.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag, and setRootTag then links this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with a single bit, so hasPendingBindings
                // reports true until the scheduled pass clears it.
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
        // BR.handler goes to setHandler and BR.obj goes to setObj. Other ids return false.
        if (BR.handler == variableId) {
            setHandler((com.velbelix.spectrumnews.viewmodel.RaceHandler) variable);
        }
        else if (BR.obj == variableId) {
            setObj((com.velbelix.spectrumnews.viewmodel.RaceNoCandidateCellViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.velbelix.spectrumnews.viewmodel.RaceHandler Handler) {
        this.mHandler = Handler;
    }

    @Override
    public void setObj(@Nullable com.velbelix.spectrumnews.viewmodel.RaceNoCandidateCellViewModel Obj) {
        // Only stores the reference; because no dirty bit is set and no rebind is requested, the
        // views stay as they are after a new view model arrives.
        this.mObj = Obj;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The layout binds no expressions, so a pass only resets the flags to zero, after
            // which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
