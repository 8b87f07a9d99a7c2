/*
 * Binds the trial-end layout to an AuthViewModel and a ContentRestrictedViewHandler. The view
 * model's modem LiveData picks the title, the description and whether one text view is shown, and
 * the handler receives clicks on the included sign-in button. Setters and observed changes only OR
 * bits into mDirtyFlags and schedule a rebind. executeBindings later takes a snapshot of those
 * bits and updates only the views whose inputs changed. The included sign-in binding follows this
 * one through invalidateAll, the pending-bindings check, the lifecycle owner and execution, so
 * both refresh in the same pass.
 */
package com.velbelix.spectrumnews.databinding;

import com.velbelix.spectrumnews.BR;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.utils.LayoutExtKt;

public class TrialEndViewBindingImpl extends TrialEndViewBinding  {

    /**
     * Include table sized for the seven binding slots: the view in slot 1 hosts the button_sign_in
     * layout, whose binding goes into slot 5.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views located by resource id rather than by binding tag; the exit sign-in button is put in
     * slot 6.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"button_sign_in"},
            new int[] {5},
            new int[] {R.layout.button_sign_in});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.velbelix.spectrumnews.R.id.exit_signin_button, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    private OnClickListenerImpl mHandlerOnSignInClickedAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the inflated tree once and fills a seven-element array indexed by the
     * slots declared in the static tables; the private constructor then unpacks it.
     */
    public TrialEndViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TrialEndViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves observer slot 0 for the included sign-in binding and
        // slot 1 for the modem LiveData; slots 6 and 5 are handed up as the exit button and the
        // included binding.
        super(bindingComponent, root, 2
            , (android.widget.ImageButton) bindings[6]
            , (com.velbelix.spectrumnews.databinding.ButtonSignInBinding) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used to find this view, now that the view is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // Makes this binding the container of the included sign-in binding, so that binding's
        // rebind requests go through this one.
        setContainedBinding(this.signInButton);
        setRootTag(root);
        // Sets the invalidateAll bit so the first pass fills every view even before a handler or
        // view model is set.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x10 rather than ORing. Both update masks in executeBindings (0x14
     * and 0x1a) test that bit, so one pass rebuilds the click listener and all modem-dependent
     * views, and the included binding is invalidated as well.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        signInButton.invalidateAll();
        requestRebind();
    }

    /**
     * Pending work exists if either this binding's flags or the included sign-in binding's are
     * nonzero.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (signInButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id BR.handler is the handler and BR.viewModel is the viewModel. Any other id is rejected with
        // false so the caller can tell that the layout does not declare it.
        if (BR.handler == variableId) {
            setHandler((com.velbelix.spectrumnews.interfaces.ContentRestrictedViewHandler) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.velbelix.spectrumnews.viewmodel.AuthViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the handler and marks bit 0x4; the click listener is rebuilt on the next scheduled
     * pass, not during this call.
     */
    @Override
    public void setHandler(@Nullable com.velbelix.spectrumnews.interfaces.ContentRestrictedViewHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    /**
     * Marks bit 0x8; the next pass re-reads the new view model's modem LiveData and moves the
     * observer in slot 1 onto it.
     */
    @Override
    public void setViewModel(@Nullable com.velbelix.spectrumnews.viewmodel.AuthViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Hands the same owner to the included binding so its LiveData observation follows the same
     * lifecycle as this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        signInButton.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is the included sign-in binding and 1 is the modem LiveData; a report for any
     * other slot returns false and schedules no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSignInButton((com.velbelix.spectrumnews.databinding.ButtonSignInBinding) object, fieldId);
            case 1 :
                return onChangeViewModelIsUserOnASpectrumModem((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, which stands for the whole object, sets bit 0x1 and returns true; changes to
     * single properties return false.
     */
    private boolean onChangeSignInButton(com.velbelix.spectrumnews.databinding.ButtonSignInBinding SignInButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * A LiveData reports each new value as fieldId 0, which sets bit 0x2 so the modem-dependent
     * views are recomputed.
     */
    private boolean onChangeViewModelIsUserOnASpectrumModem(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsUserOnASpectrumModem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and zeroes mDirtyFlags under the lock before any work, so a change that arrives while
     * views are updating sets fresh bits for another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelIsUserOnASpectrumModemViewGONEViewVISIBLE = 0;
        com.velbelix.spectrumnews.interfaces.ContentRestrictedViewHandler handler = mHandler;
        java.lang.String viewModelIsUserOnASpectrumModemBooleanTrueMboundView2AndroidStringTrialExpiredTitleSpectrumModemViewModelIsUserOnASpectrumModemBooleanTrueMboundView2AndroidStringTrialExpiredTitle = null;
        java.lang.String viewModelIsUserOnASpectrumModemBooleanTrueMboundView4AndroidStringSpectrumModemDescriptionViewModelIsUserOnASpectrumModemMboundView4AndroidStringTrialRemainingDescription = null;
        java.lang.Boolean viewModelIsUserOnASpectrumModem = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsUserOnASpectrumModem1 = null;
        com.velbelix.spectrumnews.viewmodel.AuthViewModel viewModel = mViewModel;
        boolean viewModelIsUserOnASpectrumModemBoolean = false;

        android.view.View.OnClickListener handlerOnSignInClickedAndroidViewViewOnClickListener = null;
        int viewModelIsUserOnASpectrumModemBooleanTrueMboundView3AndroidViewGONEViewModelIsUserOnASpectrumModemBooleanTrueMboundView3AndroidViewVISIBLE = 0;

        // Mask 0x14 is the handler bit or invalidateAll. With a null handler the listener local
        // stays null, and null is what gets passed to the click helper below.
        if ((dirtyFlags & 0x14L) != 0) {



                // One OnClickListenerImpl is created on first use and reused; setValue swaps in
                // the current handler and returns that same instance.
                if (handler != null) {
                    // read handler::onSignInClicked
                    handlerOnSignInClickedAndroidViewViewOnClickListener = (((mHandlerOnSignInClickedAndroidViewViewOnClickListener == null) ? (mHandlerOnSignInClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlerOnSignInClickedAndroidViewViewOnClickListener).setValue(handler));
                }
        }
        // Mask 0x1a covers a LiveData change (0x2), a new view model (0x8) and invalidateAll
        // (0x10).
        if ((dirtyFlags & 0x1aL) != 0) {



                if (viewModel != null) {
                    // read viewModel.isUserOnASpectrumModem()
                    viewModelIsUserOnASpectrumModem1 = viewModel.isUserOnASpectrumModem();
                }
                // Called even when the view model or its LiveData is null, so slot 1 stops
                // observing a LiveData that is no longer current.
                updateLiveDataRegistration(1, viewModelIsUserOnASpectrumModem1);


                if (viewModelIsUserOnASpectrumModem1 != null) {
                    // read viewModel.isUserOnASpectrumModem().getValue()
                    viewModelIsUserOnASpectrumModem = viewModelIsUserOnASpectrumModem1.getValue();
                }


                // read safeUnbox(viewModel.isUserOnASpectrumModem().getValue())
                viewModelIsUserOnASpectrumModemBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsUserOnASpectrumModem);
            if((dirtyFlags & 0x1aL) != 0) {
                if(viewModelIsUserOnASpectrumModemBoolean) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x1aL) != 0) {
                if(viewModelIsUserOnASpectrumModemBoolean) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read safeUnbox(viewModel.isUserOnASpectrumModem().getValue()) ? @string/trial_expired_title_spectrum_modem : @string/trial_expired_title
                viewModelIsUserOnASpectrumModemBooleanTrueMboundView2AndroidStringTrialExpiredTitleSpectrumModemViewModelIsUserOnASpectrumModemBooleanTrueMboundView2AndroidStringTrialExpiredTitle = ((viewModelIsUserOnASpectrumModemBoolean) ? (mboundView2.getResources().getString(R.string.trial_expired_title_spectrum_modem)) : (mboundView2.getResources().getString(R.string.trial_expired_title)));
                // read safeUnbox(viewModel.isUserOnASpectrumModem().getValue()) ? View.VISIBLE : View.GONE
                viewModelIsUserOnASpectrumModemBooleanTrueMboundView3AndroidViewGONEViewModelIsUserOnASpectrumModemBooleanTrueMboundView3AndroidViewVISIBLE = ((viewModelIsUserOnASpectrumModemBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read safeUnbox(viewModel.isUserOnASpectrumModem().getValue()) ? @string/spectrum_modem_description : @string/trial_remaining_description
                viewModelIsUserOnASpectrumModemBooleanTrueMboundView4AndroidStringSpectrumModemDescriptionViewModelIsUserOnASpectrumModemMboundView4AndroidStringTrialRemainingDescription = ((viewModelIsUserOnASpectrumModemBoolean) ? (mboundView4.getResources().getString(R.string.spectrum_modem_description)) : (mboundView4.getResources().getString(R.string.trial_remaining_description)));
        }
        // Applies the three modem-dependent values. A null view model, a null LiveData or a null
        // value all unbox to false, giving trial_expired_title, GONE for mboundView3 and
        // trial_remaining_description; true gives the modem title, VISIBLE and the modem
        // description.
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelIsUserOnASpectrumModemBooleanTrueMboundView2AndroidStringTrialExpiredTitleSpectrumModemViewModelIsUserOnASpectrumModemBooleanTrueMboundView2AndroidStringTrialExpiredTitle);
            this.mboundView3.setVisibility(viewModelIsUserOnASpectrumModemBooleanTrueMboundView3AndroidViewGONEViewModelIsUserOnASpectrumModemBooleanTrueMboundView3AndroidViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelIsUserOnASpectrumModemBooleanTrueMboundView4AndroidStringSpectrumModemDescriptionViewModelIsUserOnASpectrumModemMboundView4AndroidStringTrialRemainingDescription);
        }
        // Reattaches on the handler or invalidateAll bit, through
        // LayoutExtKt.setOnSingleClickListener on the included button's root view rather than
        // through setOnClickListener.
        if ((dirtyFlags & 0x14L) != 0) {

            LayoutExtKt.setOnSingleClickListener(this.signInButton.getRoot(), handlerOnSignInClickedAndroidViewViewOnClickListener);
        }
        // Runs the included sign-in binding's pending work in the same pass, after this layout's
        // own views.
        executeBindingsOn(signInButton);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Handler that clicks are forwarded to; setValue replaces it on each rebind.
         */
        private com.velbelix.spectrumnews.interfaces.ContentRestrictedViewHandler value;
        /**
         * Returns null for a null handler so no listener results; otherwise returns this instance,
         * ready to attach.
         */
        public OnClickListenerImpl setValue(com.velbelix.spectrumnews.interfaces.ContentRestrictedViewHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Forwards the click and its view to the handler stored at the last rebind.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSignInClicked(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
