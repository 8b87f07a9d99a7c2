/*
 * Binds a debug list header row. setObj stores a DebugListHeaderDescriptor, sets bit 0x1 and
 * requests a rebind, and executeBindings writes the descriptor's title into devHeaderTitle. No id
 * table is used: both views are located by their binding tags, with the root in slot 0 and the
 * title text view in slot 1.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.BR;

/**
 * Binds a DebugListHeaderDescriptor's title to the header row of a debug list.
 */
public class DevItemHeaderBindingImpl extends DevItemHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DevItemHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DevItemHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        // Clears the binding tag that mapBindings used to find this view.
        this.devHeaderTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the 0x2 full-rebind bit. executeBindings tests 0x3, so this still
                // writes the title.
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
            setObj((com.velbelix.spectrumnews.dev.helper.DebugListHeaderDescriptor) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setObj(@Nullable com.velbelix.spectrumnews.dev.helper.DebugListHeaderDescriptor Obj) {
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
        com.velbelix.spectrumnews.dev.helper.DebugListHeaderDescriptor obj = mObj;
        java.lang.String objTitle = null;

        // The 0x3 mask means either a new obj (0x1) or a full rebind (0x2). For example, after
        // invalidateAll the flags are 0x2, and 0x2 & 0x3 is nonzero, so the title is written.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null descriptor leaves objTitle null, so the text is set to null and the
                // header clears rather than keeping the previous title.
                if (obj != null) {
                    // read obj.title
                    objTitle = obj.getTitle();
                }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.devHeaderTitle, objTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): obj
        flag 1 (0x2L): null
    flag mapping end*/
}
