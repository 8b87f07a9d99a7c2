/*
 * Fills a closure row from its Closing. The account name, organization type and primary status go
 * straight into their TextViews, while the secondary status goes through updateAlertDescription.
 * setObj only stores the value and sets bit 0x1. On the next pass, executeBindings copies and
 * clears the flags under lock. When bit 0x1 was set, it rewrites all four views and both status
 * views' visibility from a single read of mObj.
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
 * Binds weather_closure_list_item: the organization, its type, and its primary and secondary statuses; an empty status is hidden.
 */
public class WeatherClosureListItemBindingImpl extends WeatherClosureListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 4 follow the order of the casts in the private constructor; slot 0 is the
        // root LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.closureName, 1);
        sViewsWithIds.put(R.id.closureOrgType, 2);
        sViewsWithIds.put(R.id.closureSecondaryStatus, 3);
        sViewsWithIds.put(R.id.closureStatus, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public WeatherClosureListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private WeatherClosureListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x3 covers obj's bit 0x1 and a second bit that no setter sets.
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
        // obj is the only variable here; any other id returns false.
        if (BR.obj == variableId) {
            setObj((com.velbelix.spectrumnews.data.Closing) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setObj(@Nullable com.velbelix.spectrumnews.data.Closing Obj) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so all the updates below use the same Closing.
        com.velbelix.spectrumnews.data.Closing obj = mObj;
        if ((dirtyFlags & 0x1L) != 0) {
            // With a null obj, each text is set to null and both status views stay visible,
            // because the visibility tests below require a non-null obj.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.closureName, obj != null ? obj.getAccountName() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.closureOrgType, obj != null ? obj.getOrgType() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.closureStatus, obj != null ? obj.getPrimaryStatus() : null);
            // A status is hidden only when it is the empty string: a primary status of "" gives
            // GONE, while "Closed" gives VISIBLE.
            this.closureStatus.setVisibility(obj != null && obj.getPrimaryStatus().isEmpty() ? View.GONE : View.VISIBLE);
            // The secondary status is handed to updateAlertDescription rather than set directly,
            // so that helper decides the text shown.
            com.velbelix.spectrumnews.adapters.WeatherAdaptersKt.updateAlertDescription(this.closureSecondaryStatus, obj != null ? obj.getSecondaryStatus() : null);
            // Same rule as the primary status: GONE only for a non-null obj whose secondary status
            // is empty.
            this.closureSecondaryStatus.setVisibility(obj != null && obj.getSecondaryStatus().isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
