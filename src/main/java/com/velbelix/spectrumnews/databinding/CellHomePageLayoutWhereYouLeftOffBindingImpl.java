/*
 * Wires the views of the "where you left off" cell into the fields of its abstract binding and
 * holds no data variables or observed fields. The static sViewsWithIds table gives each view id a
 * slot in the bindings array. The private constructor then casts each slot to its field's type.
 * Because nothing is bound, executeBindings only clears the dirty flag that the constructor's
 * invalidateAll sets.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;

public class CellHomePageLayoutWhereYouLeftOffBindingImpl extends CellHomePageLayoutWhereYouLeftOffBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array; slot 0 is kept for the root FrameLayout,
        // so the slots run from 1 to 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.where_you_left_off_authenticated_container, 1);
        sViewsWithIds.put(R.id.where_you_left_off_header_textView, 2);
        sViewsWithIds.put(R.id.where_you_left_off_recyclerView, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
        sViewsWithIds.put(R.id.where_you_left_off_unauthenticated_container, 5);
        sViewsWithIds.put(R.id.where_you_left_unauthenticated_card, 6);
        sViewsWithIds.put(R.id.signed_out_header_textView, 7);
        sViewsWithIds.put(R.id.signed_out_imageView, 8);
        sViewsWithIds.put(R.id.signed_out_body_textView, 9);
        sViewsWithIds.put(R.id.sign_in_button, 10);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public CellHomePageLayoutWhereYouLeftOffBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11 covers the root plus the ten views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CellHomePageLayoutWhereYouLeftOffBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observer slots, and each cast slot index must match the id table above.
        super(bindingComponent, root, 0
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[4]
            , (android.widget.Button) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (com.google.android.material.card.MaterialCardView) bindings[6]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x1 is the only flag here; setting it marks the binding as pending until
            // executeBindings clears it.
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observer slots exist, so no field change is ever handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
