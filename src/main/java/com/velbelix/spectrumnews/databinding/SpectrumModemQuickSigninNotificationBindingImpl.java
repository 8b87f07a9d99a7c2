/*
 * Wires the quick sign-in notice layout to seven id-mapped views plus its ConstraintLayout root,
 * and holds one view-model variable. No view reads that variable. setViewModel stores it without
 * setting a bit or requesting a rebind, and executeBindings only clears the flag. Passes therefore
 * never change the views, and the class serves as a typed holder for the views and the model.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.BR;
import com.velbelix.spectrumnews.R;

/**
 * Binding for the Spectrum-modem quick sign-in notice of the home feed. Its view model is only held; the feed sets the clicks.
 */
public class SpectrumModemQuickSigninNotificationBindingImpl extends SpectrumModemQuickSigninNotificationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The seven ids take slots 1 to 7 and the root takes slot 0, which gives the 8 entries
        // passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.quickSignInButton, 1);
        sViewsWithIds.put(R.id.quickSignInColorBlock, 2);
        sViewsWithIds.put(R.id.quickSignInMessage, 3);
        sViewsWithIds.put(R.id.quickSignInNotificationDismiss, 4);
        sViewsWithIds.put(R.id.quickSignInTitle, 5);
        sViewsWithIds.put(R.id.quickSignInWifi, 6);
        sViewsWithIds.put(R.id.signInChevron, 7);
    }

    public SpectrumModemQuickSigninNotificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SpectrumModemQuickSigninNotificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root ConstraintLayout, is passed up as a public field instead of being kept
        // private, so its tag is cleared through that field.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.spectrumModemQuickSignInNotification.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, and no variable sits behind it; it just lets the first
                // pass run.
                mDirtyFlags = 0x1L;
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
        if (BR.viewModel == variableId) {
            setViewModel((com.velbelix.spectrumnews.viewmodel.SpectrumModemQuickSignInNotificationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.velbelix.spectrumnews.viewmodel.SpectrumModemQuickSignInNotificationViewModel ViewModel) {
        // Only stores the model. No dirty bit, notifyPropertyChanged or requestRebind follows, so
        // nothing on screen reacts to the new value here.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind; clearing the flag is what lets hasPendingBindings return false
        // after a pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
