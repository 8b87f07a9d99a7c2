/*
 * Fills a subscription row from one variable. setSection stores the subscription and raises dirty
 * bit 0x1, invalidateAll raises bit 0x2, and both ask for a rebind. executeBindings then takes and
 * clears the bits under the object's lock. If either bit was set, it copies the subscription's
 * name and date into the two text views. Every read or change of mDirtyFlags after construction
 * happens inside synchronized(this), so setter calls and rebinds see a consistent set of bits.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.BR;

public class FirebaseSubscriptionCellBindingImpl extends FirebaseSubscriptionCellBinding {

    /**
     * Both are null: the layout includes no other layouts and maps no view by id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FirebaseSubscriptionCellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array: slot 0 is the root LinearLayout, and slots 1 and 2
        // are the date and name views. They are located by the binding tags on bound views, which
        // the constructor then clears.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FirebaseSubscriptionCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subscriptionDate.setTag(null);
        this.subscriptionName.setTag(null);
        setRootTag(root);
        // Queues the first rebind so the texts are set even if setSection is never called. With no
        // section, both get null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x2 alone is enough because executeBindings treats
                // 0x1 and 0x2 alike through its 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from a setSection or invalidateAll call until the next executeBindings clears
            // the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.section is accepted. Any other id returns false and changes nothing, so generic
        // callers can tell whether this layout has the variable. A value of another type throws
        // ClassCastException at the cast.
        if (BR.section == variableId) {
            setSection((com.velbelix.spectrumnews.data.FirebaseSubscription) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSection(@Nullable com.velbelix.spectrumnews.data.FirebaseSubscription Section) {
        // The field is written before the bit is raised under the lock. A rebind that takes the
        // bit under the same lock therefore also sees this value.
        this.mSection = Section;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.section);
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
            // Snapshots and clears the flags in one locked step. A setSection that arrives during
            // the update raises a fresh bit and gets another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velbelix.spectrumnews.data.FirebaseSubscription section = mSection;
        // Example: after setSection the flags are 0x1, and 0x1 & 0x3 is nonzero, so both texts are
        // rewritten. Flags of 0 skip the writes.
        boolean changed = (dirtyFlags & 0x3L) != 0;
        java.lang.String sectionName = null;
        java.lang.String sectionDate = null;
        if (changed) {
            // A null section leaves both strings null, and setting null text empties the two
            // views.
            if (section != null) {
                sectionName = section.getName();
                sectionDate = section.getDate();
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subscriptionName, sectionName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subscriptionDate, sectionDate);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): section
        flag 1 (0x2L): null
    flag mapping end*/
}
