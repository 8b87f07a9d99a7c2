/*
 * Shows one Alert in a list row. setObj stores the alert, sets bit 0x1 and requests a rebind.
 * executeBindings later copies and clears the mask under the lock, and when bit 0x1 was set it
 * writes both text views from the alert. invalidateAll sets 0x3, which includes 0x1, so the first
 * pass and any full refresh write both texts. The button view is only exposed as a field.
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
 * Binds weather_alert_list_item: the alert's event description is its title and its headline the text below.
 */
public class WeatherAlertListItemBindingImpl extends WeatherAlertListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root FrameLayout and the ids fill slots 1 to 3, so mapBindings needs 4
        // slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.alert_desc, 1);
        sViewsWithIds.put(R.id.alert_title, 2);
        sViewsWithIds.put(R.id.weatherAlertButton, 3);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public WeatherAlertListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private WeatherAlertListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are registered, which is why onFieldChange never has
        // work.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x3 contains 0x1, the only bit executeBindings tests, so a full refresh rewrites
            // both texts.
            mDirtyFlags = 0x3L;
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
        // Any id other than obj returns false, so a caller can tell this row ignored the value.
        if (BR.obj == variableId) {
            setObj((com.velbelix.spectrumnews.data.Alert) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setObj(@Nullable com.velbelix.spectrumnews.data.Alert Obj) {
        this.mObj = Obj;
        synchronized(this) {
            // A new alert, or null, triggers a rebind. Later changes inside the same Alert do not,
            // since nothing observes it.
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
            dirtyFlags = mDirtyFlags;
            // The mask is copied and zeroed under the lock, so a setObj made during this pass sets
            // its bit again for the next pass and is not lost.
            mDirtyFlags = 0;
        }
        com.velbelix.spectrumnews.data.Alert obj = mObj;
        if ((dirtyFlags & 0x1L) != 0) {
            // alert_desc receives the headline and alert_title the event description. A null alert
            // writes null to both, which empties them.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.alertDesc, obj != null ? obj.getHeadlineText() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.alertTitle, obj != null ? obj.getEventDescription() : null);
        }
    }

    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 0x3.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
