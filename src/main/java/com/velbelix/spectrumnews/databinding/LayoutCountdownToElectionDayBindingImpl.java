/*
 * Shows the days left on a countdown layout: setDaysRemaining stores the count and sets dirty bit
 * 0x1, and executeBindings later hands the count to the handleQuantityDaysLeft adapter for the
 * days text view. Dirty bits are read and written under the object's lock, while the rebind is
 * requested outside it. No observable is registered, so only setter calls or invalidateAll cause a
 * redraw.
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
 * Binds layout_countdown_to_election_day: the days left until election day.
 */
public class LayoutCountdownToElectionDayBindingImpl extends LayoutCountdownToElectionDayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array; slot 0 holds the root layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.countdownIcon, 1);
        sViewsWithIds.put(R.id.daysRemainingTextView, 2);
        sViewsWithIds.put(R.id.previewHeadline, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutCountdownToElectionDayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LayoutCountdownToElectionDayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: this binding observes nothing, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pushes the current day count.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x3 includes 0x1, the only bit executeBindings tests, so a full invalidation always
            // redraws the count.
            mDirtyFlags = 0x3L;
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
        if (BR.daysRemaining == variableId) {
            // Unboxing the Integer means a null variable throws NullPointerException, and a value
            // of another type throws ClassCastException.
            setDaysRemaining((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDaysRemaining(int DaysRemaining) {
        this.mDaysRemaining = DaysRemaining;
        synchronized(this) {
            // Set under the lock because executeBindings reads and clears the flags under the same
            // lock.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.daysRemaining);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and resetting in one locked step means a setter call made during binding
            // sets a new dirty bit instead of being erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int daysRemaining = mDaysRemaining;
        if ((dirtyFlags & 0x1L) != 0) {
            // Example: setDaysRemaining(5) sets 0x1, so this call receives 5.
            com.velbelix.spectrumnews.adapters.ElectionAdaptersKt.handleQuantityDaysLeft(this.daysRemainingTextView, daysRemaining);
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
