/*
 * Connects a representative card to two variables, a RepresentativeUiModel and a
 * CivicEngineMessage, through a dirty-flag bitmask. Each setter stores its value, sets its bit
 * (0x1 for the model, 0x2 for the message) and asks for a rebind. executeBindings later copies and
 * clears the mask under the lock, then rewrites only the views whose bits were set. The vacancy
 * text depends on both variables, so a change to either one refreshes it.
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
 * Binds representative_layout_card: the office, the holder's name and party (hidden when blank) and, for a vacant office, the vacancy message.
 */
public class RepresentativeLayoutCardBindingImpl extends RepresentativeLayoutCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root
        // card and the ids take slots 1 to 5, so the array needs 6 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.officeHolderTitleTextView, 1);
        sViewsWithIds.put(R.id.representativeImageView, 2);
        sViewsWithIds.put(R.id.representativeNameTextView, 3);
        sViewsWithIds.put(R.id.representativePartyTextView, 4);
        sViewsWithIds.put(R.id.vacantPositionTextView, 5);
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public RepresentativeLayoutCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 must equal the highest slot plus one, or the casts in the private constructor
        // index past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private RepresentativeLayoutCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched, which is why onFieldChange has nothing to
        // handle. Each cast relies on the static block's slots: 1 title, 2 image, 3 name, 4 party,
        // 5 vacancy text.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag records this binding on the root view, so DataBindingUtil can look the
        // binding up from that view later.
        setRootTag(root);
        // Forces a first pass, so the views show the current variables even while both are still
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x7 contains both tested bits, 0x1 and 0x2, so the next executeBindings rewrites
            // every bound view.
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
        // Lets generic code set variables by BR id. The result is false for any id this layout
        // does not declare, so the caller can tell the value was ignored.
        if (BR.obj == variableId) {
            setObj((com.velbelix.spectrumnews.viewmodel.RepresentativeUiModel) variable);
        }
        else if (BR.vacantPositionMessage == variableId) {
            setVacantPositionMessage((com.velbelix.spectrumnews.data.politicshub.CivicEngineMessage) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setObj(@Nullable com.velbelix.spectrumnews.viewmodel.RepresentativeUiModel Obj) {
        this.mObj = Obj;
        synchronized(this) {
            // Bit 0x1 drives the title, name, party, party visibility and content description, and
            // also re-evaluates the vacancy view through the 0x3 test.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.obj);
        super.requestRebind();
    }

    @Override
    public void setVacantPositionMessage(@Nullable com.velbelix.spectrumnews.data.politicshub.CivicEngineMessage VacantPositionMessage) {
        this.mVacantPositionMessage = VacantPositionMessage;
        synchronized(this) {
            // Setting bit 0x2 on its own refreshes only the vacancy text and its visibility,
            // because every model-only view tests 0x1.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vacantPositionMessage);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and zeroed inside the lock, so a setter that runs during this
            // pass sets its bit again for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velbelix.spectrumnews.viewmodel.RepresentativeUiModel obj = mObj;
        if ((dirtyFlags & 0x1L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.officeHolderTitleTextView, obj != null ? obj.getOfficeHolderTitle() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.representativeNameTextView, obj != null ? obj.getRepresentativeName() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.representativePartyTextView, obj != null ? obj.getRepresentativeParty() : null);
            // The party line shows only when a model exists and getHasParty is true. Otherwise it
            // is GONE and takes no space.
            this.representativePartyTextView.setVisibility(obj != null && obj.getHasParty() ? View.VISIBLE : View.GONE);
            this.mboundView0.setContentDescription(obj != null ? obj.getRepresentativeCardContentDescription() : null);
        }
        com.velbelix.spectrumnews.data.politicshub.CivicEngineMessage vacantPositionMessage = mVacantPositionMessage;
        // 0x3 matches either variable. For example, after only setObj the mask is 0x1, and 0x1 &
        // 0x3 is nonzero, so the vacancy view is rechecked against the new model's isVacant.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vacantPositionTextView, vacantPositionMessage != null ? vacantPositionMessage.getMessageText() : null);
            // The view is visible only when all three hold: a model is set, the model reports
            // vacant, and a message exists. A vacant office with no message therefore stays
            // hidden.
            this.vacantPositionTextView.setVisibility(mObj != null && mObj.isVacant() && vacantPositionMessage != null ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Starts with every bit set, until the constructor's invalidateAll replaces the value with
     * 0x7.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
