/*
 * Concrete binding for the location disclosure layout. Its constructor scans the inflated tree
 * once with mapBindings, placing the root in slot 0 and the six id-bearing views in the slots
 * listed in sViewsWithIds, then hands them to the base constructor. The layout has no variables or
 * expressions, so the invalidateAll, hasPendingBindings and executeBindings cycle only sets and
 * clears mDirtyFlags and never touches a view.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;

public class FragmentLocationProminentDisclosureBindingImpl extends FragmentLocationProminentDisclosureBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its bindings-array slot. Slots 1 to 6 plus the root's slot 0 give
        // the array size of 7 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.logo, 1);
        sViewsWithIds.put(R.id.locationImage, 2);
        sViewsWithIds.put(R.id.disclosureTitleText, 3);
        sViewsWithIds.put(R.id.disclosureBody, 4);
        sViewsWithIds.put(R.id.turn_on_location_button, 5);
        sViewsWithIds.put(R.id.no_thanks_location_button, 6);
    }

    public FragmentLocationProminentDisclosureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentLocationProminentDisclosureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields. Each slot is cast to the type the base constructor
        // expects; for example, slot 5 becomes turnOnLocationButton and slot 0 becomes the
        // NestedScrollView.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[5]
            );
        // Clears the root's tag before setRootTag records this binding on it.
        this.disclosureScrollingView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit covers everything, as there are no variables with bits of their
                // own.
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
        // Accepts every variableId and reports it as set while storing nothing, since the layout
        // declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the entire binding pass; after it, hasPendingBindings returns
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
