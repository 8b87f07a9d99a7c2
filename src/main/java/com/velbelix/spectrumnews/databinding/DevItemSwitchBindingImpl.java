/*
 * Binds one debug-list switch row: a descriptor's title, description and initial checked state go
 * into two text views and a switch, and switch toggles are forwarded to a handler. The setters
 * store the handler or the descriptor, set a bit in the dirty mask and request a rebind.
 * executeBindings later takes a snapshot of the mask, clears it, and updates only the views whose
 * inputs changed. The check listener is created once in the constructor and attached only on a
 * full invalidate. When the switch fires, the listener reads whichever handler and descriptor are
 * current at that moment.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DevItemSwitchBindingImpl extends DevItemSwitchBinding implements com.velbelix.spectrumnews.generated.callback.OnCheckedChangeListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback52;

    public DevItemSwitchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and collects its four bound views into an array indexed by
        // binding index; there are no included layouts and no id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DevItemSwitchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched, which is why onFieldChange always returns
        // false. Slot 1 becomes the title view and slot 3 the switch in the parent class.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.lanrofen.kite.KiteSwitch) bindings[3]
            );
        // Each bound view's tag is cleared once mapBindings has used it to find the view.
        this.devNavTitle.setTag(null);
        this.devToggle.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback52 = new com.velbelix.spectrumnews.generated.callback.OnCheckedChangeListener(this, 1);
        // Marks everything pending, so the first executeBindings sets the text, the checked state
        // and the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x4 alone is enough: executeBindings tests 0x6 for the descriptor-driven
                // views and 0x4 for the listener, so both branches run.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The mask is read under the lock because setters on another thread may be setting
            // bits at the same time.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids must match the ones the setters pass to notifyPropertyChanged. Any other id
        // returns false, so the caller can tell the variable does not belong to this layout.
        if (19 == variableId) {
            setHandler((com.velbelix.spectrumnews.dev.helper.DebugListAdapterHandler) variable);
        }
        else if (26 == variableId) {
            setObj((com.velbelix.spectrumnews.dev.helper.DebugListSwitchDescriptor) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.velbelix.spectrumnews.dev.helper.DebugListAdapterHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x1 is not tested by any branch of executeBindings, so a new handler redraws
            // nothing; the click callback reads mHandler live instead.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setObj(@Nullable com.velbelix.spectrumnews.dev.helper.DebugListSwitchDescriptor Obj) {
        this.mObj = Obj;
        synchronized(this) {
            // Bit 0x2 falls inside the 0x6 mask, so the title, the description and the switch
            // state are refreshed.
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
            // Copying and zeroing the mask under the lock means a setter that runs during this
            // pass queues a fresh rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.velbelix.spectrumnews.dev.helper.DebugListAdapterHandler Handler = mHandler;
        boolean getObjInitialState = false;
        java.lang.String objTitle = null;
        com.velbelix.spectrumnews.dev.helper.DebugListSwitchDescriptor Obj = mObj;
        java.lang.String objDescription = null;
        kotlin.jvm.functions.Function0<java.lang.Boolean> objGetInitialState = null;

        // The test passes for a new descriptor or a full invalidate. Example: after setObj only,
        // dirtyFlags is 0x2, and 0x2 & 0x6 = 0x2 updates the views, while 0x2 & 0x4 = 0 skips
        // reattaching the listener.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null descriptor, the title and description stay null and the state stays
                // false, so the views are cleared and the switch is unchecked.
                if (Obj != null) {
                    // read Obj.getInitialState
                    objGetInitialState = Obj.getGetInitialState();
                    // read Obj.title
                    objTitle = Obj.getTitle();
                    // read Obj.description
                    objDescription = Obj.getDescription();
                }


                // The initial state is a function called again on each rebind; safeUnbox turns a
                // null Boolean into false.
                if (objGetInitialState != null) {
                    // read Obj.getInitialState.invoke()
                    getObjInitialState = androidx.databinding.ViewDataBinding.safeUnbox(objGetInitialState.invoke());
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.devNavTitle, objTitle);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.devToggle, getObjInitialState);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, objDescription);
            com.velbelix.agency.lib.common.DataBindingAdaptersKt.hideWhenEmpty(this.mboundView2, objDescription);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // No inverse listener is passed, so toggling never writes back into the descriptor;
            // only the handler hears about it.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.devToggle, mCallback52, (androidx.databinding.InverseBindingListener)null);
        }
    }
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        com.velbelix.spectrumnews.dev.helper.DebugListAdapterHandler Handler = mHandler;
        com.velbelix.spectrumnews.dev.helper.DebugListSwitchDescriptor Obj = mObj;
        // Handler != null
        boolean HandlerJavaLangObjectNull = false;



        // With no handler set, the toggle is dropped silently. The descriptor may be null and is
        // passed on as it is.
        HandlerJavaLangObjectNull = (Handler) != (null);
        if (HandlerJavaLangObjectNull) {



            // Only the switch view is passed on, not the new checked value, so the handler must
            // read that value from the view.
            Handler.onSwitchClicked(callbackArg_0, Obj);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): obj
        flag 2 (0x4L): null
    flag mapping end*/
}
