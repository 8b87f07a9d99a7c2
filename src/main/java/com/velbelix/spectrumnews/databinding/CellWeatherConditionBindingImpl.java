/*
 * Binds a weather-condition view model to a cell made of a ConstraintLayout root, an icon, a title
 * and a note text view. Each of four LiveData properties of the model gets one observer slot. A
 * change to one of them comes in through onFieldChange, sets its own bit in mDirtyFlags and asks
 * for a rebind. executeBindings then takes and clears those bits and refreshes only the views
 * whose bit group is set. setObj and invalidateAll set bits that every group contains, so they
 * refresh all three views.
 */
package com.velbelix.spectrumnews.databinding;

import com.velbelix.spectrumnews.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.velbelix.spectrumnews.adapters.WeatherAdaptersKt;
import com.velbelix.spectrumnews.viewmodel.WeatherConditionViewModel;

public class CellWeatherConditionBindingImpl extends CellWeatherConditionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;

    /**
     * Starts with every bit set; the constructor's call to invalidateAll replaces this with the
     * single 0x20 bit, which still falls inside every mask that executeBindings tests.
     */
    private long mDirtyFlags = -1L;
    public CellWeatherConditionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns four views indexed 0 root, 1 icon, 2 title, 3 note text view, and
        // the private constructor casts them in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CellWeatherConditionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 passed up is the number of LiveData observer slots, matching the four cases
        // handled in onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.conditionIcon.setTag(null);
        this.conditionTitle.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Queues the first full bind, so the views are filled even when no model has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: 0x20 alone matches the 0x39, 0x32 and 0x34 masks, so every
            // view is recomputed on the next pass.
            mDirtyFlags = 0x20L;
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
        // Only the obj variable is recognised; any other id leaves the binding unchanged and
        // returns false so the caller can tell the variable was not taken.
        if (BR.obj == variableId) {
            setObj((com.velbelix.spectrumnews.viewmodel.WeatherConditionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setObj(@Nullable WeatherConditionViewModel Obj) {
        this.mObj = Obj;
        synchronized(this) {
            // Bit 0x10 lies in all three view masks, so setting a new model, or null, refreshes
            // the icon, the title and the note text together.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.obj);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number that executeBindings gives to
        // updateLiveDataRegistration: 0 note, 1 iconRes, 2 titleRes, 3 description; any other slot
        // is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeObjNote((LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeObjIconRes((LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeObjTitleRes((LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeObjDescription((LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeObjNote(LiveData<java.lang.String> ObjNote, int fieldId) {
        // Only fieldId 0 marks the note dirty; any other id returns false, and the change is not
        // treated as needing a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObjIconRes(LiveData<java.lang.Integer> ObjIconRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObjTitleRes(LiveData<java.lang.Integer> ObjTitleRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObjDescription(LiveData<java.lang.String> ObjDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock, so a change that arrives while the
            // views are being set raises new bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WeatherConditionViewModel obj = mObj;
        java.lang.String conditionTitleRoot_conditionTitleObjContextGetStringObjTitleRes = null;
        android.graphics.drawable.Drawable conditionIconObjIconRes = null;
        int conditionTitleRoot_conditionTitleObjTitleRes = 0;
        LiveData<java.lang.Integer> objTitleRes = null;
        java.lang.String objNoteGetValue = null;
        LiveData<java.lang.Integer> objIconRes = null;
        int conditionIconRoot_conditionIconObjIconRes = 0;
        java.lang.String objDescriptionGetValue = null;
        LiveData<java.lang.String> objNote = null;
        LiveData<java.lang.String> objDescription = null;

        if ((dirtyFlags & 0x3fL) != 0) {
                // Note and description share mask 0x39 because the note text view shows both
                // values. Example: a description change sets 0x8; 0x8 & 0x39 is nonzero, while 0x8
                // & 0x32 and 0x8 & 0x34 are zero, so only the note text view is rebound.
                if ((dirtyFlags & 0x39L) != 0) {

                        if (obj != null) {
                            // read obj.note
                            objNote = obj.getNote();
                            // read obj.description
                            objDescription = obj.getDescription();
                        }
                        // Registering on every pass points slots 0 and 3 at whatever LiveData the
                        // current model returns, so their later changes come back through
                        // onFieldChange; with a null model both are null.
                        updateLiveDataRegistration(0, objNote);
                        updateLiveDataRegistration(3, objDescription);


                        if (objNote != null) {
                            // read obj.note.getValue()
                            objNoteGetValue = objNote.getValue();
                        }
                        if (objDescription != null) {
                            // read obj.description.getValue()
                            objDescriptionGetValue = objDescription.getValue();
                        }
                }
                if ((dirtyFlags & 0x32L) != 0) {

                        if (obj != null) {
                            // read obj.iconRes
                            objIconRes = obj.getIconRes();
                        }
                        updateLiveDataRegistration(1, objIconRes);

                        // a missing value unboxes to 0
                        conditionIconRoot_conditionIconObjIconRes = ViewDataBinding.safeUnbox(objIconRes != null ? objIconRes.getValue() : null);
                        // The unboxed integer is used as a drawable resource id and resolved
                        // through the root view's context; the drawable is applied to the icon
                        // further down, under the same mask.
                        conditionIconObjIconRes = getRoot().getContext().getDrawable(conditionIconRoot_conditionIconObjIconRes);
                }
                if ((dirtyFlags & 0x34L) != 0) {

                        if (obj != null) {
                            // read obj.titleRes
                            objTitleRes = obj.getTitleRes();
                        }
                        updateLiveDataRegistration(2, objTitleRes);

                        // a missing value unboxes to 0
                        conditionTitleRoot_conditionTitleObjTitleRes = ViewDataBinding.safeUnbox(objTitleRes != null ? objTitleRes.getValue() : null);
                        conditionTitleRoot_conditionTitleObjContextGetStringObjTitleRes = getRoot().getContext().getString(conditionTitleRoot_conditionTitleObjTitleRes);
                }
        }
        // The view updates repeat the masks above, so a view is only touched when its values were
        // recomputed in this pass.
        if ((dirtyFlags & 0x32L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.conditionIcon, conditionIconObjIconRes);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.conditionTitle, conditionTitleRoot_conditionTitleObjContextGetStringObjTitleRes);
        }
        if ((dirtyFlags & 0x39L) != 0) {
            // Description and note go together into one adapter call, description first.
            WeatherAdaptersKt.updateWeatherConditionWithNote(this.mboundView3, objDescriptionGetValue, objNoteGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): obj.note
        flag 1 (0x2L): obj.iconRes
        flag 2 (0x4L): obj.titleRes
        flag 3 (0x8L): obj.description
        flag 4 (0x10L): obj
        flag 5 (0x20L): null
    flag mapping end*/
}
