/*
 * Implements the no-entitlements binding. The constructor maps ten view slots, builds two click
 * callbacks with source ids 1 and 2, and requests a full pass. On that pass executeBindings
 * attaches the callbacks to the continue button and the try-a-different-account button. Each click
 * then runs _internalCallbackOnClick, which reads the current handler and calls the matching
 * handler method. setVariable routes generated variable ids to the typed setters.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velbelix.spectrumnews.R;

public class FragmentNoEntitlementsBindingImpl extends FragmentNoEntitlementsBinding implements com.velbelix.spectrumnews.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only views with ids and no expressions are listed here, with slot 0 kept for the root.
        // The two buttons fill slots 1 and 2 through their binding tags instead.
        sViewsWithIds.put(R.id.close_button, 3);
        sViewsWithIds.put(R.id.scrollView, 4);
        sViewsWithIds.put(R.id.no_entitlement_spectrum_logo, 5);
        sViewsWithIds.put(R.id.no_entitlement_title, 6);
        sViewsWithIds.put(R.id.no_entitlement_message, 7);
        sViewsWithIds.put(R.id.no_entitlement_footer_trial_reminder, 8);
        sViewsWithIds.put(R.id.progressBar, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public FragmentNoEntitlementsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentNoEntitlementsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (android.widget.Button) bindings[2]
            );
        // Bound views lose the tag that mapBindings used to find them.
        this.continueButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tryADifferentAccountButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.velbelix.spectrumnews.generated.callback.OnClickListener(this, 1);
        // Both callbacks send clicks to this binding with their own source id: 1 for the continue
        // button and 2 for the try-a-different-account button, as executeBindings attaches them.
        // _internalCallbackOnClick switches on that id.
        mCallback2 = new com.velbelix.spectrumnews.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 marks a full rebind. It is the only bit that makes executeBindings
                // attach the click listeners.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 19 is the id setHandler passes to notifyPropertyChanged, and 37 goes to setViewModel.
        // Any other id leaves the binding untouched and returns false.
        if (19 == variableId) {
            setHandler((com.velbelix.spectrumnews.interfaces.ContentRestrictedViewHandler) variable);
        }
        else if (37 == variableId) {
            setViewModel((com.velbelix.spectrumnews.viewmodel.AuthViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1 and requests a rebind, but executeBindings reattaches listeners only on 0x4.
     * Since the callbacks read mHandler at click time, a new handler takes effect on the next
     * click.
     */
    public void setHandler(@Nullable com.velbelix.spectrumnews.interfaces.ContentRestrictedViewHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    /**
     * Only stores the model. No dirty bit, notification or rebind follows, and executeBindings
     * does not read it.
     */
    public void setViewModel(@Nullable com.velbelix.spectrumnews.viewmodel.AuthViewModel ViewModel) {
        this.mViewModel = ViewModel;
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
        com.velbelix.spectrumnews.interfaces.ContentRestrictedViewHandler handler = mHandler;
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs once per invalidateAll. The listeners need no handler when they are attached,
            // because they dispatch through _internalCallbackOnClick.
            com.velbelix.spectrumnews.utils.LayoutExtKt.setOnSingleClickListener(this.continueButton, this.mCallback1);
            com.velbelix.spectrumnews.utils.LayoutExtKt.setOnSingleClickListener(this.tryADifferentAccountButton, this.mCallback2);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.velbelix.spectrumnews.interfaces.ContentRestrictedViewHandler handler = mHandler;
        // Set to true only when a handler is present; with no handler, clicks are ignored.
        boolean handlerJavaLangObjectNull = false;



        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {


            // Example: a tap on the continue button arrives with sourceId 1 and calls
            // onContinueClicked. Any id other than 1 or 2 does nothing.
            switch (sourceId) {
                case 1: {
                    handler.onContinueClicked();
                    break;
                }
                case 2: {
                    handler.onTryADifferentAccountClicked();
                    break;
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
