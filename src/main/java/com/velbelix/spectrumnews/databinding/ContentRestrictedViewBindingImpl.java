/*
 * Binds the content-restricted screen: a LinearLayout with a title, a logo, a progress bar, an
 * included sign-in button layout and a second button found by its tag. setHandler stores a
 * ContentRestrictedViewHandler, sets bit 0x4 and requests a rebind. executeBindings then wraps the
 * handler in two reusable click listeners and attaches them to the sign-in root and to the second
 * button through LayoutExtKt.setOnSingleClickListener. The included ButtonSignInBinding is
 * observed as local field 0, is invalidated and checked for pending work together with this
 * binding, receives the same lifecycle owner, and is executed at the end of every pass.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velbelix.spectrumnews.BR;
import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.utils.LayoutExtKt;

/**
 * Binding for the content-restricted view. The included sign-in button calls the handler's
 * onSignInClicked, the not-now button its onNotNowClicked (the trial start); dirty bits: 0x1 signInButton, 0x2 viewModel, 0x4 handler, 0x8 invalidate-all.
 */
public class ContentRestrictedViewBindingImpl extends ContentRestrictedViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There is one include, at root slot 0: the button_sign_in layout becomes binding slot 2,
        // which matches the ButtonSignInBinding cast in the constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
            new String[] {"button_sign_in"},
            new int[] {2},
            new int[] {R.layout.button_sign_in});
        // Slots 1, 3 and 4 come from ids and slot 0 is the root. Slot 5, the second button, has no
        // entry here and is located by its binding tag, which the constructor then clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content_restricted_title, 1);
        sViewsWithIds.put(R.id.main_logo_reminder, 3);
        sViewsWithIds.put(R.id.start_trial_progress, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView5;
    // listeners
    private TrialEndViewBindingImpl.OnClickListenerImpl mHandlerOnSignInClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mHandlerOnNotNowClickedAndroidViewViewOnClickListener;

    public ContentRestrictedViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ContentRestrictedViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for observing the included sign-in binding,
        // which onFieldChange routes to onChangeSignInButton.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (com.velbelix.spectrumnews.databinding.ButtonSignInBinding) bindings[2]
            , (android.widget.ProgressBar) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.Button) bindings[5];
        this.mboundView5.setTag(null);
        // Registers the included binding as a child, so its changes reach onFieldChange as field
        // 0.
        setContainedBinding(this.signInButton);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // Also invalidates the included binding, so a full rebind refreshes the sign-in button's
        // own expressions.
        signInButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, because this binding's pass
        // is what runs it.
        if (signInButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.velbelix.spectrumnews.viewmodel.AuthViewModel) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((com.velbelix.spectrumnews.interfaces.ContentRestrictedViewHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.velbelix.spectrumnews.viewmodel.AuthViewModel ViewModel) {
        // Only stores the reference. Setting it alone marks nothing dirty and schedules no rebind.
        this.mViewModel = ViewModel;
    }
    @Override
    public void setHandler(@Nullable com.velbelix.spectrumnews.interfaces.ContentRestrictedViewHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on, so the included binding observes against the same lifecycle as this
        // one.
        signInButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSignInButton((com.velbelix.spectrumnews.databinding.ButtonSignInBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSignInButton(com.velbelix.spectrumnews.databinding.ButtonSignInBinding SignInButton, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1, and returning true lets the library
        // schedule a rebind. Any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velbelix.spectrumnews.interfaces.ContentRestrictedViewHandler handler = mHandler;
        android.view.View.OnClickListener handlerOnSignInClickedAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlerOnNotNowClickedAndroidViewViewOnClickListener = null;

        // 0xc covers 0x4 (handler set) and 0x8 (full rebind). For example, after setHandler the
        // flags are 0x4, and 0x4 & 0xc is nonzero, so both listeners are rebuilt. A change in the
        // sign-in binding alone (0x1) skips this block.
        if ((dirtyFlags & 0xcL) != 0) {
                // With a null handler both listener locals stay null, and null is what the two
                // views receive. Otherwise each listener object is created once and afterwards
                // only pointed at the current handler through setValue, so repeated rebinds reuse
                // it.
                if (handler != null) {
                    // read handler::onSignInClicked
                    handlerOnSignInClickedAndroidViewViewOnClickListener = (((mHandlerOnSignInClickedAndroidViewViewOnClickListener == null) ? (mHandlerOnSignInClickedAndroidViewViewOnClickListener = new TrialEndViewBindingImpl.OnClickListenerImpl()) : mHandlerOnSignInClickedAndroidViewViewOnClickListener).setValue(handler));
                    // read handler::onNotNowClicked
                    handlerOnNotNowClickedAndroidViewViewOnClickListener = (((mHandlerOnNotNowClickedAndroidViewViewOnClickListener == null) ? (mHandlerOnNotNowClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mHandlerOnNotNowClickedAndroidViewViewOnClickListener).setValue(handler));
                }
            // The sign-in listener goes on the included layout's root view, not on a field of this
            // binding.
            LayoutExtKt.setOnSingleClickListener(this.signInButton.getRoot(), handlerOnSignInClickedAndroidViewViewOnClickListener);
            LayoutExtKt.setOnSingleClickListener(this.mboundView5, handlerOnNotNowClickedAndroidViewViewOnClickListener);
        }
        // Runs the included binding's pending pass after this one, on every call, whichever bits
        // were set.
        executeBindingsOn(signInButton);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        /**
         * The handler this listener forwards clicks to; replaced on each rebind through setValue.
         */
        private com.velbelix.spectrumnews.interfaces.ContentRestrictedViewHandler value;
        public OnClickListenerImpl1 setValue(com.velbelix.spectrumnews.interfaces.ContentRestrictedViewHandler value) {
            this.value = value;
            // Returning null for a null handler means no listener is handed out that would call
            // onNotNowClicked on null in onClick.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onNotNowClicked(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
