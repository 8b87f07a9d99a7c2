/*
 * Fills a closure alert row from a Closing model. The account name goes to the title, the primary
 * status to the first description, the secondary status list to the second description through an
 * adapter, and the org type to a fourth text view. Nothing is observed, so the views change only
 * when setObj or invalidateAll sets a dirty bit and executeBindings runs. Each description is
 * hidden when its value is empty and shown otherwise, and a null value also counts as shown.
 */
package com.velbelix.spectrumnews.databinding;

import com.velbelix.spectrumnews.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.adapters.WeatherAdaptersKt;
import com.velbelix.spectrumnews.data.Closing;

import java.util.List;

public class ClosureAlertListBindingImpl extends ClosureAlertListBinding {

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
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView4;

    /**
     * Bit 0x1 marks a new model and 0x2 a full invalidation; both lie inside the 0x3 mask, so
     * either one rebinds every view.
     */
    private long mDirtyFlags = -1L;
    public ClosureAlertListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views are mapped: 0 the RelativeLayout root, 1 title, 2 first description, 3 second
        // description, 4 the org type text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ClosureAlertListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observer slots are requested, which is why onFieldChange can always return false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.alertDesc.setTag(null);
        this.alertDesc2.setTag(null);
        this.alertTitle.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.obj == variableId) {
            setObj((com.velbelix.spectrumnews.data.Closing) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setObj(@Nullable Closing Obj) {
        this.mObj = Obj;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.obj);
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
            // Copying and clearing under the lock means a setObj that arrives during binding sets
            // fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String orgType = null;
        java.lang.String accountName = null;
        List<String> secondaryStatus = null;
        java.lang.String primaryStatus = null;
        int TextView1Visibility = 0;
        int TextView2Visibility = 0;
        Closing obj = mObj;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model all four values stay null, so every text is given null and
                // both descriptions stay visible.
                if (obj != null) {
                    // read obj.orgType
                    orgType = obj.getOrgType();
                    // read obj.accountName
                    accountName = obj.getAccountName();
                    // read obj.secondaryStatus
                    secondaryStatus = obj.getSecondaryStatus();
                    // read obj.primaryStatus
                    primaryStatus = obj.getPrimaryStatus();
                }

                // A null value counts as not empty. Example: an empty secondaryStatus list gives
                // true and View.GONE, a null list gives false and View.VISIBLE, and a
                // primaryStatus of "" gives View.GONE.
                boolean secondaryStatusEmpty = secondaryStatus != null ? secondaryStatus.isEmpty() : false;
                dirtyFlags |= secondaryStatusEmpty ? 0x20L : 0x10L;
                boolean primaryStatusEmpty = primaryStatus != null ? primaryStatus.isEmpty() : false;
                dirtyFlags |= primaryStatusEmpty ? 0x8L : 0x4L;
                TextView2Visibility = secondaryStatusEmpty ? View.GONE : View.VISIBLE;
                TextView1Visibility = primaryStatusEmpty ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.alertDesc, primaryStatus);
            this.alertDesc.setVisibility(TextView1Visibility);
            // The list is handed to an adapter rather than to setText, and its visibility is set
            // right after, based only on emptiness.
            WeatherAdaptersKt.updateAlertDescription(this.alertDesc2, secondaryStatus);
            this.alertDesc2.setVisibility(TextView2Visibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.alertTitle, accountName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, orgType);
        }
    }
    /* flag mapping
        flag 0 (0x1L): obj
        flag 1 (0x2L): null
    flag mapping end*/
}
