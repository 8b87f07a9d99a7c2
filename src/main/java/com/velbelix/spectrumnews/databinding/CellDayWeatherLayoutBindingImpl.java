/*
 * Binds a DayWeatherUiModel to the header of the day weather cell. setViewModel stores the model,
 * sets flag 0 and requests a rebind. executeBindings then clears the flags and, when the model
 * changed or everything was invalidated, passes the header TextView and the model to
 * WeatherAdaptersKt.updateDayHeaderText. The hours layout is looked up by id but receives nothing
 * from this binding.
 */
package com.velbelix.spectrumnews.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;

public class CellDayWeatherLayoutBindingImpl extends CellDayWeatherLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the hours layout needs an id lookup. The header at slot 1 is found without one.
        sViewsWithIds.put(R.id.dayWeatherLayout, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CellDayWeatherLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root 0, header 1 and hours layout 2, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CellDayWeatherLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since the model is a plain variable and no LiveData is observed.
        super(bindingComponent, root, 0
            , (com.velbelix.spectrumnews.utils.WeatherHoursLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewHeader.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 stands for a full invalidation. The 0x3 mask in executeBindings treats it
                // like a model change, so the header is set on the first bind even while the model
                // is still null.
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
        // Only the viewModel id is applied. Any other id returns false.
        if (37 == variableId) {
            setViewModel((com.velbelix.spectrumnews.viewmodel.weather.DayWeatherUiModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.velbelix.spectrumnews.viewmodel.weather.DayWeatherUiModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Flag 0 marks a new model. It is OR-ed so that a pending full invalidation is kept.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding learn about the new model before the rebind is scheduled.
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so every change notification returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock keeps a setViewModel that arrives
            // during binding for the next pass.
            mDirtyFlags = 0;
        }
        com.velbelix.spectrumnews.viewmodel.weather.DayWeatherUiModel viewModel = mViewModel;
        // 0x1 | 0x2 = 0x3, so either a new model or a full invalidation refreshes the header. The
        // adapter receives the model even when it is null.
        if ((dirtyFlags & 0x3L) != 0) {

                com.velbelix.spectrumnews.weather.adapter.WeatherAdaptersKt.updateDayHeaderText(this.textViewHeader, viewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
