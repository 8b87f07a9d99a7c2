/*
 * Binds one row of a channel picker to a ChannelSelectItemUiModel. setObj stores the model, sets
 * dirty bit 0x1 and requests a rebind. executeBindings later copies the model's name, current
 * program title and program time into the three text views, shows or hides the lock icon, and sets
 * the root's activated state. The dirty flags are read and cleared under the object lock, so a
 * setObj that arrives during a pass leaves its bit set and queues another pass instead of being
 * lost.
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
 * Binds channel_select_item: the channel's name, the program on now and its time, a lock on a channel the viewer may not watch, and the active state of the channel being watched.
 */
public class ChannelSelectItemBindingImpl extends ChannelSelectItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps layout ids to slots in the array that mapBindings fills. Slot 0 is the root
        // ConstraintLayout, so the four views with ids take slots 1 to 4, which is why mapBindings
        // is given a size of 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.channelNameTextView, 1);
        sViewsWithIds.put(R.id.lockImageView, 2);
        sViewsWithIds.put(R.id.onNowTimeTextView, 3);
        sViewsWithIds.put(R.id.onNowTitleTextView, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ChannelSelectItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ChannelSelectItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, so the model is never observed: a change inside it shows
        // only after setObj or invalidateAll.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the obj bit and 0x2 the full-rebind bit. Setting both lets the next
            // executeBindings pass its 0x1 test even if no model was ever set.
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
        if (BR.obj == variableId) {
            setObj((com.velbelix.spectrumnews.viewmodel.ChannelSelectItemUiModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setObj(@Nullable com.velbelix.spectrumnews.viewmodel.ChannelSelectItemUiModel Obj) {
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
        com.velbelix.spectrumnews.viewmodel.ChannelSelectItemUiModel obj = mObj;
        // With a null model nothing is written, so the row keeps whatever the last non-null model
        // put there.
        if ((dirtyFlags & 0x1L) != 0) {
            if (obj != null) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.channelNameTextView, obj.getChannelDisplayName());
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.onNowTitleTextView, obj.getOnNowTitle());
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.onNowTimeTextView, obj.getOnNowProgramTime());
                // GONE rather than INVISIBLE, so an unlocked row gives up the icon's space in the
                // layout.
                this.lockImageView.setVisibility(obj.isLocked() ? View.VISIBLE : View.GONE);
                // Drives the root's activated state from isActiveStream; drawables with state
                // lists on the root or its children can key off it.
                this.mboundView0.setActivated(obj.isActiveStream());
            }
        }
    }

    /**
     * Starts as all ones, but Java runs this initializer right after the superclass constructor
     * returns, and the constructor's invalidateAll then replaces it with 0x3.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
