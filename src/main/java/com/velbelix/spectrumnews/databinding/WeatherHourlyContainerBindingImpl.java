/*
 * Connects a LiveData of HourlyWeatherViewModel to the hourly container layout, whose root view is
 * the RecyclerView. The dirty flags follow a fixed cycle: invalidateAll sets bit 1, a change
 * reported on local slot 0 sets bit 0, and executeBindings clears the flags. setObj stores the
 * LiveData in mObj, and executeBindings writes nothing to the RecyclerView.
 */
package com.velbelix.spectrumnews.databinding;

import com.velbelix.spectrumnews.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.velbelix.spectrumnews.viewmodel.HourlyWeatherViewModel;

public class WeatherHourlyContainerBindingImpl extends WeatherHourlyContainerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both tables are null because the layout's only view is the root, which sits at index 0
        // of the bindings array.
        sViewsWithIds = null;
    }

    public WeatherHourlyContainerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private WeatherHourlyContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives one observable slot, the one onFieldChange handles as
        // case 0.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[0]
            );
        this.hourlyRecyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 marks a full invalidation, so hasPendingBindings reports true until
                // executeBindings runs.
                mDirtyFlags = 0x2L;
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
        // Only variable id BR.obj belongs here. Other ids return false.
        if (BR.obj == variableId) {
            setObj((LiveData<HourlyWeatherViewModel>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setObj(@Nullable LiveData<HourlyWeatherViewModel> Obj) {
        this.mObj = Obj;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeObj((LiveData<HourlyWeatherViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeObj(LiveData<HourlyWeatherViewModel> Obj, int fieldId) {
        // Returning true for fieldId 0 asks ViewDataBinding for a rebind; any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags under the lock ends the pending state. No view is written in this
        // pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): obj
        flag 1 (0x2L): null
    flag mapping end*/
}
