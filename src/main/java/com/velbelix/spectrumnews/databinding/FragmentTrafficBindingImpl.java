/*
 * Implements the traffic binding: it maps the layout's views into an array, keeps a dirty-flag
 * word and wires the alert and center buttons to the handler. Construction clears view tags,
 * builds two click callbacks with ids 1 and 2, and calls invalidateAll, which sets flag 0x2 and
 * schedules executeBindings. executeBindings reads and clears the flags under the lock and
 * installs the callbacks through setOnSingleClickListener only when 0x2 was set. A click reports
 * its callback id to _internalCallbackOnClick, which reads mHandler at that moment, so a handler
 * set later still receives clicks.
 */
package com.velbelix.spectrumnews.databinding;

import com.velbelix.spectrumnews.BR;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velbelix.spectrumnews.R;

public class FragmentTrafficBindingImpl extends FragmentTrafficBinding implements com.velbelix.spectrumnews.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.traffic_legend, 3);
        sViewsWithIds.put(R.id.traffic_map_container, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;

    public FragmentTrafficBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array: the root, the two buttons, the legend and the map
        // container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentTrafficBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            );
        // Clearing the tags removes the markers that mapBindings has already used to locate these
        // views.
        this.alertButton.setTag(null);
        this.centerButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new com.velbelix.spectrumnews.generated.callback.OnClickListener(this, 2);
        mCallback9 = new com.velbelix.spectrumnews.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x2 stands for the bindings that depend on no variable, here the click
                // listener setup.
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
        // Any id but BR.handler returns false, so the caller knows it was not
        // taken.
        if (BR.handler == variableId) {
            // The cast throws ClassCastException if a non-null variable is not a
            // TrafficInteractionHandler.
            setHandler((com.velbelix.spectrumnews.TrafficInteractionHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable com.velbelix.spectrumnews.TrafficInteractionHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Sets handler flag 0x1; executeBindings does not test this bit, so listeners are not
            // reassigned and the new handler is picked up when a click arrives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means flags set by another thread after this
            // point lead to a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velbelix.spectrumnews.TrafficInteractionHandler handler = mHandler;
        // Example: after construction dirtyFlags is 0x2, so the listeners are installed; a later
        // setHandler alone gives 0x1 and this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            com.velbelix.spectrumnews.utils.LayoutExtKt.setOnSingleClickListener(this.alertButton, mCallback9);
            com.velbelix.spectrumnews.utils.LayoutExtKt.setOnSingleClickListener(this.centerButton, mCallback10);
        }
    }

    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.velbelix.spectrumnews.TrafficInteractionHandler handler = mHandler;


                // With a null handler the click does nothing.
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onTrafficAlertClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.velbelix.spectrumnews.TrafficInteractionHandler handler = mHandler;


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onCenterClicked();
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
