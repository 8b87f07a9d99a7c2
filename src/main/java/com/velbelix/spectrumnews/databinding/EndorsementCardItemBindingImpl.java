/*
 * Binds one endorsement card to an Endorsement and an EndorsementsHandler. setObj and setHandler
 * each store their value, set their own dirty bit (0x1 and 0x2) and request a rebind.
 * executeBindings copies the endorsement's name into the header text view and its description into
 * the description text view. The root CardView is passed to the superclass as endorsementCardView
 * rather than kept in a separate field.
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
 * Binds endorsement_card_item: the endorsing organization's name and description.
 */
public class EndorsementCardItemBindingImpl extends EndorsementCardItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 4 come from ids and the root card sits in slot 0, so mapBindings is given a
        // size of 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.endorsementArrowImageBarrier, 1);
        sViewsWithIds.put(R.id.endorsementArrowImageView, 2);
        sViewsWithIds.put(R.id.endorsementDescriptionTextView, 3);
        sViewsWithIds.put(R.id.endorsementHeaderTextView, 4);
    }

    public EndorsementCardItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private EndorsementCardItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must match sViewsWithIds: barrier 1, arrow 2, root card 0, description 3,
        // header 4.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.endorsementCardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x7 sets the obj bit, the handler bit and a full-rebind bit at once, so the 0x1 test
            // in executeBindings passes.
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
            setObj((com.velbelix.spectrumnews.data.politicshub.Endorsement) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((com.velbelix.spectrumnews.EndorsementsHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setObj(@Nullable com.velbelix.spectrumnews.data.politicshub.Endorsement Obj) {
        this.mObj = Obj;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.obj);
        super.requestRebind();
    }

    @Override
    public void setHandler(@Nullable com.velbelix.spectrumnews.EndorsementsHandler Handler) {
        // Storing the handler and setting 0x2 schedules a pass, but executeBindings tests only
        // 0x1, so a handler change alone writes no text.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velbelix.spectrumnews.data.politicshub.Endorsement obj = mObj;
        // Only the obj bit gates the text updates. A null endorsement writes null to both views,
        // clearing them instead of keeping the old text.
        if ((dirtyFlags & 0x1L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.endorsementHeaderTextView, obj != null ? obj.getName() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.endorsementDescriptionTextView, obj != null ? obj.getDescription() : null);
        }
    }

    /**
     * The all-ones initializer runs right after super returns and is then replaced by 0x7 in the
     * constructor's invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
