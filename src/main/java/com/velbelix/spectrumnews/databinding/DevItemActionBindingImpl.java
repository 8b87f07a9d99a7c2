/*
 * Binds one action row of a debug list: the inherited descriptor's title and description fill two
 * text views, and a click on the row is passed to the inherited handler. Setters record what
 * changed as bits in mDirtyFlags and request a rebind. executeBindings later takes and clears
 * those bits and writes only the views they touch. Bit 1 marks the handler, bit 2 the descriptor
 * and bit 4 a full invalidation, which is the only case that attaches the click listener.
 */
package com.velbelix.spectrumnews.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velbelix.agency.lib.common.DataBindingAdaptersKt;
import com.velbelix.spectrumnews.dev.helper.DebugListActionDescriptor;
import com.velbelix.spectrumnews.dev.helper.DebugListAdapterHandler;
import com.velbelix.spectrumnews.generated.callback.OnClickListener;

public class DevItemActionBindingImpl extends DevItemActionBinding implements OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final TextView descriptionText;
    @NonNull
    private final RelativeLayout rootLayout;
    @Nullable
    private final View.OnClickListener rowClickListener;
    /**
     * Read and written under this binding's monitor; any nonzero value means executeBindings has
     * work to do.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public DevItemActionBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array from the inflated tree: slot 0 is the root layout,
        // 1 the title and 2 the description, and the private constructor casts them back in that
        // order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DevItemActionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        // invalidateAll below overwrites this and leaves only bit 4 set, so the first pass binds
        // the text and attaches the click listener.
        this.mDirtyFlags = -1L;
        this.devNavTitle.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.descriptionText = (TextView) bindings[2];
        this.descriptionText.setTag(null);
        setRootTag(root);
        // Built once with callback id 1 and this binding as its listener, then attached in
        // executeBindings.
        this.rowClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (19 == variableId) {
            setHandler((DebugListAdapterHandler) variable);
            return true;
        } else if (26 != variableId) {
            return false;
        } else {
            setObj((DebugListActionDescriptor) variable);
            return true;
        }
    }

    public void setHandler(@Nullable DebugListAdapterHandler Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            // Bit 1 alone rebinds no view because executeBindings masks with 6; the handler is
            // read at click time instead.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    public void setObj(@Nullable DebugListActionDescriptor Obj) {
        this.mObj = Obj;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        String title;
        String description;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DebugListAdapterHandler handler = this.mHandler;
        DebugListActionDescriptor obj = this.mObj;
        // Mask 6 keeps bits 2 and 4. A new descriptor or a full invalidation rewrites both texts,
        // while flags of 1 (handler only) give 0 and skip them.
        long dirtyFlags2 = 6 & dirtyFlags;
        if (dirtyFlags2 == 0 || obj == null) {
            title = null;
            description = null;
        } else {
            title = obj.getTitle();
            description = obj.getDescription();
        }
        if (dirtyFlags2 != 0) {
            TextViewBindingAdapter.setText(this.devNavTitle, title);
            DataBindingAdaptersKt.hideWhenEmpty(this.descriptionText, description);
            TextViewBindingAdapter.setText(this.descriptionText, description);
        }
        // Only a full invalidation attaches the listener; later setHandler or setObj calls keep
        // the one already on the row.
        if ((dirtyFlags & 4) != 0) {
            this.rootLayout.setOnClickListener(this.rowClickListener);
        }
    }

    /**
     * sourceId is ignored. The descriptor is passed even when null, and the click does nothing
     * while no handler is set.
     */
    public final void _internalCallbackOnClick(int sourceId, View callbackArg0) {
        DebugListAdapterHandler handler = this.mHandler;
        DebugListActionDescriptor obj = this.mObj;
        if (handler != null) {
            handler.onRowClicked(obj, getRoot().getContext());
        }
    }
}
