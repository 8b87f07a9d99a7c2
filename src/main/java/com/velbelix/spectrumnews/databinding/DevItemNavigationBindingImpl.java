/*
 * Binds a navigation row: the descriptor's title and description fill two text views, and a click
 * on the row calls the handler with the descriptor and the root view's context. setHandler sets
 * bit 1, setObj sets bit 2 and invalidateAll sets bit 4, each followed by a rebind request.
 * executeBindings takes and clears these bits under the monitor. Text is rewritten on bit 2 or 4,
 * and the row listener is installed through setOnSingleClickListener only on bit 4.
 */
package com.velbelix.spectrumnews.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velbelix.agency.lib.common.DataBindingAdaptersKt;
import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.dev.helper.DebugListAdapterHandler;
import com.velbelix.spectrumnews.dev.helper.DebugListNavigationDescriptor;
import com.velbelix.spectrumnews.generated.callback.OnClickListener;
import com.velbelix.spectrumnews.utils.LayoutExtKt;

public class DevItemNavigationBindingImpl extends DevItemNavigationBinding implements OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Lists views that have ids but no binding expression. Here that is only the chevron, placed
     * at slot 3 of the bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final View.OnClickListener clickListener;
    @NonNull
    private final TextView descriptionText;
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * The constructor resets this and invalidateAll then replaces it, so binding starts with only
     * bit 4 set.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.dev_nav_chevron, 3);
    }

    public DevItemNavigationBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 the root layout, 1 the title, 2 the description and 3 the chevron from
        // sViewsWithIds. The constructor passes slots 3 and 1 to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DevItemNavigationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 0, (ImageView) objects[3], (TextView) objects[1]);
        this.mDirtyFlags = -1;
        this.devNavTitle.setTag(null);
        this.rootLayout = (RelativeLayout) objects[0];
        this.rootLayout.setTag(null);
        this.descriptionText = (TextView) objects[2];
        this.descriptionText.setTag(null);
        setRootTag(root);
        // One listener instance with callback id 1, reused whenever the row's click handler is
        // installed.
        this.clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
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

    /**
     * Accepts id 19 for the handler and 26 for the descriptor; any other id returns false without
     * changing state.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (19 == variableId) {
            setHandler((DebugListAdapterHandler) variable);
            return true;
        } else if (26 != variableId) {
            return false;
        } else {
            setObj((DebugListNavigationDescriptor) variable);
            return true;
        }
    }

    public void setHandler(@Nullable DebugListAdapterHandler Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    public void setObj(@Nullable DebugListNavigationDescriptor Obj) {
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
        DebugListNavigationDescriptor obj = this.mObj;
        // Mask 6 tests bits 2 and 4. A handler-only change (flags 1) leaves the text untouched,
        // because the handler is read at click time.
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
            TextViewBindingAdapter.setText(this.descriptionText, description);
            // Runs after setText here, with the same description value the view has just received.
            DataBindingAdaptersKt.hideWhenEmpty(this.descriptionText, description);
        }
        if ((dirtyFlags & 4) != 0) {
            // Installed only on a full invalidation, so later setHandler or setObj calls keep the
            // listener already on the row.
            LayoutExtKt.setOnSingleClickListener(this.rootLayout, this.clickListener);
        }
    }

    /**
     * sourceId is not checked. A null descriptor is passed on unchanged, and the click is dropped
     * while no handler is set.
     */
    public final void _internalCallbackOnClick(int sourceId, View callbackArg0) {
        DebugListAdapterHandler handler = this.mHandler;
        DebugListNavigationDescriptor obj = this.mObj;
        if (handler != null) {
            handler.onRowClicked(obj, getRoot().getContext());
        }
    }
}
