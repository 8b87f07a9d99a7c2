/*
 * Keeps the option row's views in step with a MapOptionViewModel by observing three of its
 * LiveData values: isSingleSelection, checked and name. setObj, invalidateAll and the LiveData
 * callbacks only set bits in mDirtyFlags and request a rebind; executeBindings later takes and
 * clears those bits and pushes just the affected values into the views. Each LiveData sits in a
 * fixed observer slot (0 selection mode, 1 checked, 2 name), and its dirty bit is 1 shifted left
 * by that slot number, giving 0x1, 0x2 and 0x4. Dirty-flag access is synchronized on the binding
 * so bits set from other threads are not lost.
 */
package com.velbelix.spectrumnews.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;

public class WeatherOptionRowBindingImpl extends WeatherOptionRowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the barrier is found by id, landing at index 4; the other four views fill indices 0
        // to 3 of the bindings array, as the constructor's casts show.
        sViewsWithIds.put(R.id.option_barrier, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;

    public WeatherOptionRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root layout 0, checkbox 1, radio 2, name text 3, barrier 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private WeatherOptionRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData observer slots that onFieldChange switches over.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.Barrier) bindings[4]
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.RadioButton) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags are reset to null once the views have been captured into fields.
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.optionCheckbox.setTag(null);
        this.optionRadio.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 alone already passes every mask in
                // executeBindings, so earlier bits add nothing.
                mDirtyFlags = 0x10L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 26 is the id for obj, the same one setObj passes to notifyPropertyChanged; any other id
        // returns false and leaves the binding unchanged.
        if (26 == variableId) {
            setObj((com.velbelix.spectrumnews.viewmodel.weather.MapOptionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setObj(@Nullable com.velbelix.spectrumnews.viewmodel.weather.MapOptionViewModel Obj) {
        this.mObj = Obj;
        synchronized(this) {
            // Bit 0x8 sends the next pass through all three reads, so the new model's LiveData
            // objects replace the old registrations.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // In the handlers below, fieldId 0 means the LiveData value itself changed; they return
        // true so the base class schedules a rebind, and false for any other field id.
        switch (localFieldId) {
            case 0 :
                return onChangeObjIsSingleSelection((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeObjChecked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeObjName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeObjIsSingleSelection(androidx.lifecycle.LiveData<java.lang.Boolean> Obj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObjChecked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Obj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObjName(androidx.lifecycle.LiveData<java.lang.String> Obj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock means a change that arrives during this
            // pass sets fresh bits and gets its own rebind.
            mDirtyFlags = 0;
        }
        boolean objCheckedGetValue = false;
        boolean objIsSingleSelectionBooleanViewGONEViewVISIBLE = false;
        com.velbelix.spectrumnews.viewmodel.weather.MapOptionViewModel obj = mObj;
        java.lang.Boolean objCheckedValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> objChecked = null;
        int objIsSingleSelectionViewGONEViewVISIBLE = 0;
        int objIsSingleSelectionViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> objIsSingleSelection = null;
        java.lang.Boolean objIsSingleSelectionGetValue = null;
        java.lang.String objNameGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> objName = null;

        // 0x1f covers all five dirty bits; each mask below combines one LiveData bit with 0x8 (new
        // obj) and 0x10 (invalidateAll), e.g. 0x1a = 0x10 | 0x8 | 0x2. Example: a checked change
        // sets only 0x2, so 0x2 & 0x19 and 0x2 & 0x1c are 0 and only the checked value is read and
        // applied.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {
                        if (obj != null) {
                            // read obj.isSingleSelection
                            objIsSingleSelection = obj.isSingleSelection();
                        }
                        // Re-points observer slot 0 at the current LiveData, null when obj is
                        // null, so later selection-mode changes reach onFieldChange as
                        // localFieldId 0.
                        updateLiveDataRegistration(0, objIsSingleSelection);


                        // A null LiveData leaves the value null, and safeUnbox turns null into
                        // false.
                        if (objIsSingleSelection != null) {
                            // read obj.isSingleSelection.getValue()
                            objIsSingleSelectionGetValue = objIsSingleSelection.getValue();
                        }


                        // read safeUnbox(obj.isSingleSelection.getValue())
                        objIsSingleSelectionBooleanViewGONEViewVISIBLE = androidx.databinding.ViewDataBinding.safeUnbox(objIsSingleSelectionGetValue);
                    if((dirtyFlags & 0x19L) != 0) {
                        if(objIsSingleSelectionBooleanViewGONEViewVISIBLE) {
                                dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                                dirtyFlags |= 0x80L;
                        }
                    }


                        // read safeUnbox(obj.isSingleSelection.getValue()) ? View.GONE : View.VISIBLE
                        objIsSingleSelectionViewGONEViewVISIBLE = ((objIsSingleSelectionBooleanViewGONEViewVISIBLE) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                        // read safeUnbox(obj.isSingleSelection.getValue()) ? View.VISIBLE : View.GONE
                        objIsSingleSelectionViewVISIBLEViewGONE = ((objIsSingleSelectionBooleanViewGONEViewVISIBLE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                        if (obj != null) {
                            // read obj.checked
                            objChecked = obj.getChecked();
                        }
                        updateLiveDataRegistration(1, objChecked);


                        // A null value unboxes to false, leaving both controls unchecked.
                        if (objChecked != null) {
                            // read obj.checked.getValue()
                            objCheckedValue = objChecked.getValue();
                        }


                        // read safeUnbox(obj.checked.getValue())
                        objCheckedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(objCheckedValue);
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                        if (obj != null) {
                            // read obj.name
                            objName = obj.getName();
                        }
                        updateLiveDataRegistration(2, objName);


                        if (objName != null) {
                            // read obj.name.getValue()
                            objNameGetValue = objName.getValue();
                        }
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Runs only when name, obj or invalidateAll is dirty; with no model the text is set to
            // a null name.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, objNameGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.optionCheckbox, objCheckedGetValue);
            // Both controls get the same checked state, whichever of them is visible.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.optionRadio, objCheckedGetValue);
        }
        // Exactly one control is visible: a true isSingleSelection hides the checkbox and shows
        // the radio button, false or null does the reverse.
        if ((dirtyFlags & 0x19L) != 0) {

            this.optionCheckbox.setVisibility(objIsSingleSelectionViewGONEViewVISIBLE);
            this.optionRadio.setVisibility(objIsSingleSelectionViewVISIBLEViewGONE);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x10.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): obj.isSingleSelection
        flag 1 (0x2L): obj.checked
        flag 2 (0x4L): obj.name
        flag 3 (0x8L): obj
        flag 4 (0x10L): invalidateAll
        flags 5-8 (0x20L-0x100L): branches of safeUnbox(obj.isSingleSelection.getValue())
    flag mapping end*/
}
