/*
 * Fills the weather alert row from an Alert: setObj stores it and marks it dirty, and
 * executeBindings copies its headline, event description and severity into three text views. No
 * observable fields are registered, so the views change only when setObj or invalidateAll
 * schedules a rebind, not when the Alert's own values change.
 */
package com.velbelix.spectrumnews.databinding;

import com.velbelix.spectrumnews.BR;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velbelix.spectrumnews.R;

public class WeatherAlertListBindingImpl extends WeatherAlertListBinding  {

    /**
     * No included layouts. Only the alert button is found by id, into slot 4; the other views are
     * located by their binding tags.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.weatherAlertButton, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;

    public WeatherAlertListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * A local field count of 0 means nothing is observed; slots 2, 1 and 4 become alertDesc,
     * alertTitle and weatherAlertButton.
     */
    private WeatherAlertListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            );
        this.alertDesc.setTag(null);
        this.alertTitle.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass writes all three texts, passing null for each
        // until setObj supplies an Alert.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything and bit 0x1 means a new Alert; either one passes
                // the 0x3 masks in executeBindings.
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
        // Only variable id BR.obj is accepted. Any other id returns false.
        if (BR.obj == variableId) {
            setObj((com.velbelix.spectrumnews.data.Alert) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * No view is touched here; bit 0x1 and requestRebind defer the update to the next
     * executeBindings.
     */
    @Override
    public void setObj(@Nullable com.velbelix.spectrumnews.data.Alert Obj) {
        this.mObj = Obj;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.obj);
        super.requestRebind();
    }

    /**
     * With no observed fields the switch has no cases, so every change report returns false and
     * triggers no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and clears the flags under the lock, so a setObj that arrives during the pass sets
        // a fresh bit for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velbelix.spectrumnews.data.Alert obj = mObj;
        java.lang.String objHeadlineText = null;
        java.lang.String objEventDescription = null;
        java.lang.String objSeverity = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null Alert leaves all three strings null, and the rebind passes null to each
                // text view.
                if (obj != null) {
                    // read obj.headlineText
                    objHeadlineText = obj.getHeadlineText();
                    // read obj.eventDescription
                    objEventDescription = obj.getEventDescription();
                    // read obj.severity
                    objSeverity = obj.getSeverity();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // alertDesc receives getHeadlineText() and alertTitle receives getEventDescription();
            // mboundView3, the text view in slot 3, shows the severity.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.alertDesc, objHeadlineText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.alertTitle, objEventDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, objSeverity);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): obj
        flag 1 (0x2L): null
    flag mapping end*/
}
