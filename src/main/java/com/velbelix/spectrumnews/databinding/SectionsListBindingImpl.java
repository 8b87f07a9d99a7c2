/*
 * Connects a sections_list row to its SpectrumSection and its click handler. Each setter stores
 * its value, sets a dirty bit (handler 0x1, obj 0x2) and requests a rebind. executeBindings then
 * takes a snapshot of the bits, clears them, and updates only the parts that changed. Bit 0x4
 * marks a full refresh after construction or invalidateAll: it installs a single-click listener on
 * the root ConstraintLayout and also rewrites the title. Each click arrives at
 * _internalCallbackOnClick, which reads the current handler and section and forwards the section
 * to onSectionClicked.
 */
package com.velbelix.spectrumnews.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;

public class SectionsListBindingImpl extends SectionsListBinding implements com.velbelix.spectrumnews.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // arrow_imageView fills slot 2. The root takes slot 0 and the tagged title takes slot 1,
        // which is why mapBindings is given 3.
        sViewsWithIds.put(R.id.arrow_imageView, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback62;

    public SectionsListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SectionsListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sectionTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback62 = new com.velbelix.spectrumnews.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-refresh bit is set. executeBindings treats 0x4 as part of the
                // title mask 0x6, so this pass writes the title as well as installing the
                // listener.
                mDirtyFlags = 0x4L;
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

    // 19 is the variable id of handler, 26 the one of obj
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (19 == variableId) {
            setHandler((com.velbelix.spectrumnews.adapters.SectionsListAdapterHandler) variable);
        }
        else if (26 == variableId) {
            setObj((com.velbelix.spectrumnews.data.SpectrumSection) variable);
        }
        else {
            // Any other id returns false, which tells the caller the variable does not belong to
            // this layout.
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable com.velbelix.spectrumnews.adapters.SectionsListAdapterHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // No mask in executeBindings includes bit 0x1, so a handler change touches no view.
            // The new handler is only read when a click arrives.
            mDirtyFlags |= 0x1L;
        }
        // Observers are told property 19 changed before the rebind is queued.
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public void setObj(@Nullable com.velbelix.spectrumnews.data.SpectrumSection Obj) {
        this.mObj = Obj;
        synchronized(this) {
            // Bit 0x2 falls inside mask 0x6, so the next pass rewrites the title.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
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
            // Taking the snapshot and reset under the lock means a bit set by a setter after this
            // point survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velbelix.spectrumnews.adapters.SectionsListAdapterHandler handler = mHandler;
        com.velbelix.spectrumnews.data.SpectrumSection obj = mObj;
        java.lang.String objName = null;

        // Mask 0x6 covers obj (0x2) and full refresh (0x4). For example, after only setHandler the
        // flags are 0x1, 0x1 & 0x6 = 0, and the title is left untouched.
        if ((dirtyFlags & 0x6L) != 0) {



                if (obj != null) {
                    // read obj.name
                    objName = obj.getName();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only when bit 0x4 is set, meaning after construction or invalidateAll. Ordinary
            // setter calls never reinstall the listener.
            com.velbelix.spectrumnews.utils.LayoutExtKt.setOnSingleClickListener(this.mboundView0, (android.view.View.OnClickListener)mCallback62);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sectionTitle, objName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler
        com.velbelix.spectrumnews.adapters.SectionsListAdapterHandler handler = mHandler;
        // obj
        com.velbelix.spectrumnews.data.SpectrumSection obj = mObj;

        // With no handler set, clicks are dropped. With a handler set, a null section is still
        // passed on.
        if (handler != null) {
            handler.onSectionClicked(obj);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
