/*
 * Binds an ErrorViewModel to the error screen: the title, the instructions and the dismiss
 * button's text come from the view model, and the button is hidden for fatal and age-restricted
 * behaviors. setObj sets dirty bit 0x1 and schedules a rebind, and executeBindings then recomputes
 * everything from the current obj. The dismiss click goes through one callback that calls dismiss
 * on whatever obj is set at click time. Nothing is observed, so only setObj and invalidateAll
 * cause updates.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentErrorBindingImpl extends FragmentErrorBinding implements com.velbelix.spectrumnews.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the warning image has an id without an expression. It lands in slot 4 of the 5
        // mapBindings slots; slot 0 is the root, 1 the title, 2 the instructions and 3 the dismiss
        // button.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.velbelix.spectrumnews.R.id.warning_imageView, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentErrorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentErrorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local field slots, since no observable is watched; this is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            );
        this.dismissButton.setTag(null);
        this.instructionsTextView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleTextView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback65 = new com.velbelix.spectrumnews.generated.callback.OnClickListener(this, 1);
        // The click callback above is created before this call, so it exists when the first pass
        // installs it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. It is inside mask 0x3 and is the only bit that
                // reinstalls the click listener.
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
        // Only variable id 26, obj, is accepted; any other id returns false.
        boolean variableSet = true;
        // obj
        if (26 == variableId) {
            setObj((com.velbelix.spectrumnews.viewmodel.error.ErrorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setObj(@Nullable com.velbelix.spectrumnews.viewmodel.error.ErrorViewModel Obj) {
        this.mObj = Obj;
        synchronized(this) {
            // Setting a new obj, including null, dirties 0x1, which mask 0x3 picks up to rerun all
            // the text and visibility work.
            mDirtyFlags |= 0x1L;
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
        // Snapshot and clear under the lock, so bits set by a concurrent setObj apply on the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String objDismissText = null;
        com.velbelix.spectrumnews.viewmodel.error.ErrorViewModel obj = mObj;
        com.velbelix.spectrumnews.viewmodel.error.ErrorBehavior objBehavior = null;
        boolean objBehaviorFATAL = false;
        java.lang.String objInstructions = null;
        boolean objBehaviorFATALBooleanTrueBehaviorErrorBehaviorFATALAGERESTRICTED = false;
        int behaviorErrorBehaviorFATALAGERESTRICTEDVISIBLEGONEViewGONEViewVISIBLE = 0;
        java.lang.String objTitle = null;
        boolean behaviorErrorBehaviorFATALAGERESTRICTED = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null obj all four values stay null, so the texts become null and, as
                // traced below, the button stays visible.
                if (obj != null) {
                    // read obj.dismissText
                    objDismissText = obj.getDismissText();
                    // read obj.behavior
                    objBehavior = obj.getBehavior();
                    // read obj.instructions
                    objInstructions = obj.getInstructions();
                    // read obj.title
                    objTitle = obj.getTitle();
                }


                // read obj.behavior == ErrorBehavior.FATAL
                objBehaviorFATAL = (objBehavior) == (com.velbelix.spectrumnews.viewmodel.error.ErrorBehavior.FATAL);
                if ((dirtyFlags & 0x3L) != 0) {
                    if (objBehaviorFATAL) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
        }
        // FATAL_AGE_RESTRICTED is checked only when 0x4 was set, that is, when the behavior is not
        // FATAL; a FATAL behavior already decides the result.
        if ((dirtyFlags & 0x4L) != 0) {

                if (objBehavior != null) {
                    // read obj.behavior == ErrorBehavior.FATAL_AGE_RESTRICTED
                    behaviorErrorBehaviorFATALAGERESTRICTED = (objBehavior) == (com.velbelix.spectrumnews.viewmodel.error.ErrorBehavior.FATAL_AGE_RESTRICTED);
                }
        }
        // Worked cases: FATAL sets 0x8 and gives true, so the button is GONE. FATAL_AGE_RESTRICTED
        // sets 0x4, and the check above gives true, so the button is GONE. Any other behavior, or
        // null, gives false, so the button is VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {

                // fatal and age-restricted errors cannot be dismissed
                objBehaviorFATALBooleanTrueBehaviorErrorBehaviorFATALAGERESTRICTED = (objBehaviorFATAL) ? (true) : (behaviorErrorBehaviorFATALAGERESTRICTED);
                if ((dirtyFlags & 0x3L) != 0) {
                    if (objBehaviorFATALBooleanTrueBehaviorErrorBehaviorFATALAGERESTRICTED) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // resolving the visibility on dismissButton
                behaviorErrorBehaviorFATALAGERESTRICTEDVISIBLEGONEViewGONEViewVISIBLE = ((objBehaviorFATALBooleanTrueBehaviorErrorBehaviorFATALAGERESTRICTED)) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dismissButton, objDismissText);
            this.dismissButton.setVisibility(behaviorErrorBehaviorFATALAGERESTRICTEDVISIBLEGONEViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.instructionsTextView, objInstructions);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTextView, objTitle);
        }
        // The listener is installed only on invalidate-all, because mCallback65 never changes and
        // reads mObj itself when clicked.
        if ((dirtyFlags & 0x2L) != 0) {

            com.velbelix.spectrumnews.utils.LayoutExtKt.setOnSingleClickListener(this.dismissButton, mCallback65);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // obj
        com.velbelix.spectrumnews.viewmodel.error.ErrorViewModel obj = mObj;
        // obj != null
        boolean objJavaLangObjectNull = false;



        // Reads mObj at click time: a click after setObj(null) does nothing, and a click after a
        // new obj dismisses that new one. sourceId is not checked because this is the only
        // callback.
        objJavaLangObjectNull = (obj) != (null);
        if (objJavaLangObjectNull) {
            obj.dismiss();
        }
    }
    /**
     * Click listener for the dismiss button; it hands clicks to _internalCallbackOnClick with
     * source id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback65;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): obj
        flag 1 (0x2L): null
        flag 2 (0x4L): obj.behavior == ErrorBehavior.FATAL ? true : obj.behavior == ErrorBehavior.FATAL_AGE_RESTRICTED
        flag 3 (0x8L): obj.behavior == ErrorBehavior.FATAL ? true : obj.behavior == ErrorBehavior.FATAL_AGE_RESTRICTED
        flag 4 (0x10L): (obj.behavior == ErrorBehavior.FATAL || obj.behavior == ErrorBehavior.FATAL_AGE_RESTRICTED) ? View.GONE : View.VISIBLE
        flag 5 (0x20L): (obj.behavior == ErrorBehavior.FATAL || obj.behavior == ErrorBehavior.FATAL_AGE_RESTRICTED) ? View.GONE : View.VISIBLE
    flag mapping end*/
}
