/*
 * Connects an error view model to a layout made of a dismiss button and an included default_error
 * binding. Setting the model marks a dirty bit and requests a rebind. executeBindings then reads
 * the title, instructions and dismiss text and pushes them into the included binding and the
 * button. The click listener is installed only on a full invalidation and, on each click, calls
 * dismiss on whatever model is current. A synchronized long of dirty flags is shared by the
 * setters, the change callback and executeBindings.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentErrorNonInterruptiveBindingImpl extends FragmentErrorNonInterruptiveBinding implements com.velbelix.spectrumnews.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 3 to match the three binding slots given to mapBindings; the included
        // default_error layout goes into slot 2 under the root view at index 0.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"default_error"},
            new int[] {2},
            new int[] {com.velbelix.spectrumnews.R.layout.default_error});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mDismissClickListener;

    public FragmentErrorNonInterruptiveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentErrorNonInterruptiveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 because errorContent is the only observed field, local id 0 in
        // onFieldChange; slot 1 holds the button and slot 2 the included binding.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[1]
            , (com.velbelix.spectrumnews.databinding.DefaultErrorBinding) bindings[2]
            );
        this.errorButton.setTag(null);
        setContainedBinding(this.errorContent);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mDismissClickListener = new com.velbelix.spectrumnews.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones initial flags with 0x4, so the first executeBindings sets the
        // texts and installs the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops other pending bits, which is harmless because 0x4 lies
                // inside both the 0x6 and 0x4 masks in executeBindings.
                mDirtyFlags = 0x4L;
        }
        // The included binding is invalidated too, so its own bindings rerun on the next pass.
        errorContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding has any dirty bit or the included binding reports pending
            // work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (errorContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 26 is the id this binding accepts for obj; any other id returns false so the caller
        // knows the variable was not taken.
        if (26 == variableId) {
            setObj((com.velbelix.spectrumnews.viewmodel.error.ErrorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setObj(@Nullable com.velbelix.spectrumnews.viewmodel.error.ErrorViewModel Obj) {
        this.mObj = Obj;
        synchronized(this) {
            // Bit 0x2 refreshes the texts but not the listener, which reads mObj only at click
            // time and so needs no reinstall.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        errorContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeErrorContent((com.velbelix.spectrumnews.databinding.DefaultErrorBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeErrorContent(com.velbelix.spectrumnews.databinding.DefaultErrorBinding ErrorContent, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    // Only a whole-object change (field id 0) sets 0x1; no mask in executeBindings
                    // tests 0x1, so it only makes hasPendingBindings true until the next pass.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes made during binding set fresh bits for
            // a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidTextObjGetDismissText = null;
        java.lang.String objTitle = null;
        com.velbelix.spectrumnews.viewmodel.error.ErrorViewModel obj = mObj;
        java.lang.String objInstructions = null;

        if ((dirtyFlags & 0x6L) != 0) {



                // A null model leaves all three strings null. For example, setObj(null) sets 0x2,
                // 0x2 & 0x6 is nonzero, and the button text, title and description are all set to
                // null.
                if (obj != null) {
                    // read obj.instructions
                    objInstructions = obj.getInstructions();
                    // read obj.title
                    objTitle = obj.getTitle();
                    // read obj.dismissText
                    androidTextObjGetDismissText = obj.getDismissText();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorButton, androidTextObjGetDismissText);
            this.errorContent.setDescription(objInstructions);
            this.errorContent.setTitle(objTitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            com.velbelix.spectrumnews.utils.LayoutExtKt.setOnSingleClickListener(this.errorButton, mDismissClickListener);
        }
        // Runs the included binding after its title and description were set above, so it shows
        // this pass's values.
        executeBindingsOn(errorContent);
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The model is read when the click happens, so the latest setObj value is dismissed; with
        // no model the click does nothing.
        com.velbelix.spectrumnews.viewmodel.error.ErrorViewModel obj = mObj;


        if (obj != null) {
            // obj.dismiss()
            obj.dismiss();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): errorContent
        flag 1 (0x2L): obj
        flag 2 (0x4L): null
    flag mapping end*/
}
