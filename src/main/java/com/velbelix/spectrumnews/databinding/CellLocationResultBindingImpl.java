/*
 * Shows one location result. The model's name LiveData fills the first text view, its detail
 * LiveData fills the second, and a tap on the row calls the model's onClick. setObj, invalidateAll
 * and LiveData change callbacks set bits in mDirtyFlags: 0x1 detail, 0x2 name, 0x4 model and 0x8
 * full refresh. executeBindings takes and clears these bits under the lock, re-reads only the
 * values they affect, and re-registers observers on each LiveData it reads.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CellLocationResultBindingImpl extends CellLocationResultBinding implements com.velbelix.spectrumnews.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view here is bound by id alone, so mapBindings fills only the tagged slots.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.view.View.OnClickListener mCallback5;

    public CellLocationResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 3 views: the root LinearLayout in slot 0, the name text in slot 1
        // and the detail text in slot 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CellLocationResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed slots: 0 for detail and 1 for name.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.velbelix.spectrumnews.generated.callback.OnClickListener(this, 1);
        // invalidateAll leaves bit 0x8, which matches the masks 0xd and 0xe and the listener
        // check, so the first pass binds everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone gives a full pass, since it is in both masks and it is the bit that
                // gates attaching the click listener.
                mDirtyFlags = 0x8L;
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
        // 26 is the id this binding handles, the same id setObj notifies. Any other id returns
        // false and changes nothing.
        if (26 == variableId) {
            setObj((com.velbelix.spectrumnews.viewmodel.location.LocationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setObj(@Nullable com.velbelix.spectrumnews.viewmodel.location.LocationViewModel Obj) {
        this.mObj = Obj;
        synchronized(this) {
            // Bit 0x4 is in both masks. A new model therefore re-reads name and detail and moves
            // both observers to its LiveData objects.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the updateLiveDataRegistration calls in executeBindings; an unknown slot
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeObjDetail((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeObjName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeObjDetail(androidx.lifecycle.LiveData<java.lang.String> ObjDetail, int fieldId) {
        // Only fieldId 0 counts as a change; true asks the caller for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObjName(androidx.lifecycle.LiveData<java.lang.String> ObjName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock: a change during the pass sets a new bit and triggers
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String objDetailGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> objDetail = null;
        androidx.lifecycle.LiveData<java.lang.String> objName = null;
        java.lang.String objNameGetValue = null;
        com.velbelix.spectrumnews.viewmodel.location.LocationViewModel obj = mObj;

        if (((dirtyFlags & 0xfL) != 0)) {


            // 0xd is detail (0x1), model (0x4) and full refresh (0x8), so a name-only change skips
            // this read.
            if (((dirtyFlags & 0xdL) != 0)) {

                    if (obj != null) {
                        // read obj.detail
                        objDetail = obj.getDetail();
                    }
                    // Registering a null LiveData drops the observer on slot 0 left from a
                    // previous model.
                    updateLiveDataRegistration(0, objDetail);


                    if (objDetail != null) {
                        // read obj.detail.getValue()
                        objDetailGetValue = objDetail.getValue();
                    }
            }
            // 0xe is name (0x2), model and full refresh.
            if (((dirtyFlags & 0xeL) != 0)) {

                    if (obj != null) {
                        // read obj.name
                        objName = obj.getName();
                    }
                    updateLiveDataRegistration(1, objName);


                    if (objName != null) {
                        // read obj.name.getValue()
                        objNameGetValue = objName.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {
            // api target 1

            com.velbelix.spectrumnews.utils.LayoutExtKt.setOnSingleClickListener(this.mboundView0, mCallback5);
        }
        // A null model or null LiveData leaves the name null, and that null is passed to the text
        // adapter.
        if (((dirtyFlags & 0xeL) != 0)) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, objNameGetValue);
        }
        // The detail text is updated only when detail, model or full-refresh bits are set.
        if (((dirtyFlags & 0xdL) != 0)) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, objDetailGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // obj
        com.velbelix.spectrumnews.viewmodel.location.LocationViewModel obj = mObj;
        // obj != null
        boolean objJavaLangObjectNull = false;



        // mObj is read once, so the null check and the call use the same model, and a tap with no
        // model does nothing. sourceId is not checked because only one listener, id 1, exists
        // here.
        objJavaLangObjectNull = (obj) != (null);
        if (objJavaLangObjectNull) {




            obj.onClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): obj.detail
        flag 1 (0x2L): obj.name
        flag 2 (0x4L): obj
        flag 3 (0x8L): null
    flag mapping end*/
}
