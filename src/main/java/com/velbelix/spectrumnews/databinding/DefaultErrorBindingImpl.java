/*
 * Concrete binding for the default error layout: a LinearLayout root whose background takes the
 * color, and two TextViews that show the title and the description. Each setter stores its value,
 * sets its own dirty bit under the lock, notifies observers and requests a rebind. executeBindings
 * then reads the bits once and updates only the views whose inputs changed. Bit 0x8 is the full
 * refresh set by invalidateAll, and each view's mask includes it, so the first pass writes all
 * three views.
 */
package com.velbelix.spectrumnews.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

public class DefaultErrorBindingImpl extends DefaultErrorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Bits: 0x1 color, 0x2 title, 0x4 description, 0x8 full refresh. Starting at -1 sets all of
     * them until invalidateAll narrows the value to 0x8.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;

    public DefaultErrorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three tagged slots: 0 for the root, 1 for the title text and 2 for the description text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DefaultErrorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);

        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 2, 35 and 10 select the color, the title and the description. The Integer cast is
        // unboxed for setBackgroundColor, so a null value throws NullPointerException.
        if (2 == variableId) {
            setBackgroundColor((Integer) variable);
        }
        else if (35 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (10 == variableId) {
            setDescription((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.mBackgroundColor = backgroundColor;
        synchronized(this) {
            // Setting the bit under the lock keeps it from racing with the snapshot in
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setTitle(java.lang.String title) {
        this.mTitle = title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    public void setDescription(java.lang.String description) {
        this.mDescription = description;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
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
            // The flags are snapshotted and cleared together, so changes made during the pass set
            // new bits and trigger another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int backgroundColor = mBackgroundColor;
        java.lang.String title = mTitle;
        java.lang.String description = mDescription;
        // 0x9 is the color bit 0x1 plus the full-refresh bit 0x8. For example, after only setTitle
        // the flags are 0x2, so this block is skipped and only the title is rewritten.
        if ((dirtyFlags & 0x9L) != 0) {

            // The color int becomes a ColorDrawable, so a color of 0 gives a transparent
            // background.
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(backgroundColor));
        }
        // 0xa is the title bit 0x2 plus the full-refresh bit 0x8.
        if ((dirtyFlags & 0xaL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, title);
        }
        // 0xc is the description bit 0x4 plus the full-refresh bit 0x8.
        if ((dirtyFlags & 0xcL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, description);
        }
    }
    /* flag mapping
        flag 0 (0x1L): backgroundColor
        flag 1 (0x2L): title
        flag 2 (0x4L): description
        flag 3 (0x8L): null
    flag mapping end*/
}
