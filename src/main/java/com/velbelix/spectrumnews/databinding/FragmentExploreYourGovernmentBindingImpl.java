/*
 * Binds the Explore Your Government layout to five variables: a government view model, a
 * disclaimer view model and three handlers. Each setter stores its variable, sets one bit in
 * mDirtyFlags and schedules a rebind. Changes from the two view-state StateFlows and from the
 * three included layouts arrive through onFieldChange and also set bits. executeBindings later
 * takes and clears the bits under the lock and reads only the state those bits call for. It then
 * writes texts, click listeners, the disclaimer visibility and the included layouts' variables,
 * using the bit meanings listed in the flag mapping at the end of the class.
 */
package com.velbelix.spectrumnews.databinding;

import com.velbelix.spectrumnews.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.data.politicshub.CivicEngineMessage;
import com.velbelix.spectrumnews.debug.VoterLocation;
import com.velbelix.spectrumnews.viewmodel.politicshub.DisclaimerComponentViewState;
import com.velbelix.spectrumnews.viewmodel.ExploreYourGovernmentViewState;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Also serves as the click-callback listener, so mCallback70 can forward photo disclaimer clicks
 * to _internalCallbackOnClick.
 */
public class FragmentExploreYourGovernmentBindingImpl extends FragmentExploreYourGovernmentBinding implements com.velbelix.spectrumnews.generated.callback.OnClickListener.Listener {

    /**
     * Describes the three layouts included inside view index 1, the content container; they fill
     * slots 6, 7 and 8 of the 15-slot bindings array built by mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps views that have ids but no binding expressions to fixed slots, so the constructor can
     * cast bindings[5] and bindings[9] through bindings[14].
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root LinearLayout, taken from slot 0 of the bindings array.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Photo disclaimer listener, created once in the constructor with source id 1 and installed
     * only on a full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback70;
    /**
     * Cached listener that wraps the current addressHandler; executeBindings creates it the first
     * time it is needed and re-points it with setValue on later passes.
     */
    @Nullable
    private OnClickListenerImpl mAddressHandlerOnVoterAddressPressedAndroidViewViewOnClickListener;

    static {
        // 15 is the size of the bindings array, so valid slots are 0 to 14.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(1,
            new String[] { "politics_hub_disclaimer_button_component", "info_message_layout", "cell_politics_hub_feedback_footer" },
            new int[] { 6, 7, 8 },
            new int[] { R.layout.politics_hub_disclaimer_button_component, R.layout.info_message_layout, R.layout.cell_politics_hub_feedback_footer });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.scrollView, 9);
        sViewsWithIds.put(R.id.your_representatives_header_textView, 10);
        sViewsWithIds.put(R.id.your_representatives_recyclerView, 11);
        sViewsWithIds.put(R.id.progressBar, 12);
        sViewsWithIds.put(R.id.address_container, 13);
        sViewsWithIds.put(R.id.election_alp_home_icon, 14);
    }

    /**
     * Starts with every bit set; the invalidateAll at the end of the constructor replaces this
     * with the single full-rebind bit 0x400.
     */
    private long mDirtyFlags = -1L;

    public FragmentExploreYourGovernmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and fills the 15 slots with tagged views,
        // includes and the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentExploreYourGovernmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable slots handled by onFieldChange: 0 to 2 for the included
        // bindings, 3 and 4 for the two view-state flows. The toolbar in slot 5 is bound through
        // ToolbarBinding.bind and stays null if that view is absent.
        super(bindingComponent, root, 5
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (com.velbelix.spectrumnews.databinding.CellPoliticsHubFeedbackFooterBinding) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.velbelix.spectrumnews.databinding.PoliticsHubDisclaimerButtonComponentBinding) bindings[6]
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[14]
            , (com.velbelix.spectrumnews.databinding.InfoMessageLayoutBinding) bindings[7]
            , (android.widget.Button) bindings[3]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[12]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (bindings[5] != null) ? com.velbelix.spectrumnews.databinding.ToolbarBinding.bind((android.view.View) bindings[5]) : null
            , (android.widget.TextView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            );
        // Registers each include as a child of this binding; executeBindings runs its pending work
        // afterwards through executeBindingsOn.
        setContainedBinding(this.cellPoliticsHubFeedbackFooterLayout);
        // Clears the binding tag that mapBindings relied on for each view with expressions.
        this.cityStateTextView.setTag(null);
        this.contentContainerLayout.setTag(null);
        setContainedBinding(this.disclaimerComponent);
        this.electionAlpHomeButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.noRepresentativeDataLayout);
        this.photoDisclaimer.setTag(null);
        // Tags the root view so that a binding lookup on the view finds this instance.
        setRootTag(root);
        mCallback70 = new com.velbelix.spectrumnews.generated.callback.OnClickListener(this, 1);
        // Schedules the first full bind, so no view is written before the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x400L;
        }
        disclaimerComponent.invalidateAll();
        noRepresentativeDataLayout.invalidateAll();
        cellPoliticsHubFeedbackFooterLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (disclaimerComponent.hasPendingBindings()) {
            return true;
        }
        if (noRepresentativeDataLayout.hasPendingBindings()) {
            return true;
        }
        if (cellPoliticsHubFeedbackFooterLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.civicEngineMessagesHandler == variableId) {
            setCivicEngineMessagesHandler((com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineMessagesHandler) variable);
        }
        else if (BR.addressHandler == variableId) {
            setAddressHandler((com.velbelix.spectrumnews.viewmodel.VoterLocationHandler) variable);
        }
        else if (BR.feedBackHandler == variableId) {
            setFeedBackHandler((com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineFeedbackHandler) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.velbelix.spectrumnews.viewmodel.politicshub.ExploreYourGovernmentViewModel) variable);
        }
        else if (BR.disclaimerComponentViewModel == variableId) {
            setDisclaimerComponentViewModel((com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubDisclaimerComponentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each of the five setters follows the same order: store the field, set its own bit (0x20
     * here, 0x40 through 0x200 for the others), notify observers of the bindable property, then
     * schedule a rebind. The views change only when that rebind runs executeBindings.
     */
    public void setCivicEngineMessagesHandler(@Nullable com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineMessagesHandler CivicEngineMessagesHandler) {
        this.mCivicEngineMessagesHandler = CivicEngineMessagesHandler;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.civicEngineMessagesHandler);
        super.requestRebind();
    }
    public void setAddressHandler(@Nullable com.velbelix.spectrumnews.viewmodel.VoterLocationHandler addressHandler) {
        this.mAddressHandler = addressHandler;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.addressHandler);
        super.requestRebind();
    }
    public void setFeedBackHandler(@Nullable com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineFeedbackHandler feedBackHandler) {
        this.mFeedBackHandler = feedBackHandler;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.feedBackHandler);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.velbelix.spectrumnews.viewmodel.politicshub.ExploreYourGovernmentViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    public void setDisclaimerComponentViewModel(@Nullable com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubDisclaimerComponentViewModel disclaimerComponentViewModel) {
        this.mDisclaimerComponentViewModel = disclaimerComponentViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.disclaimerComponentViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        disclaimerComponent.setLifecycleOwner(lifecycleOwner);
        noRepresentativeDataLayout.setLifecycleOwner(lifecycleOwner);
        cellPoliticsHubFeedbackFooterLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNoRepresentativeDataLayout((com.velbelix.spectrumnews.databinding.InfoMessageLayoutBinding) object, fieldId);
            case 1 :
                return onChangeDisclaimerComponent((com.velbelix.spectrumnews.databinding.PoliticsHubDisclaimerButtonComponentBinding) object, fieldId);
            case 2 :
                return onChangeCellPoliticsHubFeedbackFooterLayout((com.velbelix.spectrumnews.databinding.CellPoliticsHubFeedbackFooterBinding) object, fieldId);
            case 3 :
                return onChangeViewModelViewState((StateFlow<ExploreYourGovernmentViewState>) object, fieldId);
            case 4 :
                return onChangeDisclaimerComponentViewModelViewState((StateFlow<DisclaimerComponentViewState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNoRepresentativeDataLayout(com.velbelix.spectrumnews.databinding.InfoMessageLayoutBinding NoRepresentativeDataLayout, int fieldId) {
        // Only a change reported with field id 0 sets the bit; any other field id is ignored and
        // returns false. The four handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDisclaimerComponent(com.velbelix.spectrumnews.databinding.PoliticsHubDisclaimerButtonComponentBinding DisclaimerComponent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCellPoliticsHubFeedbackFooterLayout(com.velbelix.spectrumnews.databinding.CellPoliticsHubFeedbackFooterBinding CellPoliticsHubFeedbackFooterLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelViewState(StateFlow<ExploreYourGovernmentViewState> viewModelViewState, int fieldId) {
        // Bit 0x8 makes the next pass re-read the government view state and everything derived
        // from it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDisclaimerComponentViewModelViewState(StateFlow<DisclaimerComponentViewState> disclaimerComponentViewModelViewState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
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
        java.lang.String viewModelViewStatePhotoUnavailableCtaText = null;
        boolean canBeVisible = false;
        CivicEngineMessage viewModelViewStateExploreYourGovernmentError = null;
        DisclaimerComponentViewState disclaimerComponentViewModelViewStateValue = null;
        // Fields are copied into locals once, so the whole pass works from one consistent set of
        // variables.
        com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubDisclaimerComponentViewModel disclaimerComponentViewModel = mDisclaimerComponentViewModel;
        StateFlow<DisclaimerComponentViewState> disclaimerComponentViewModelViewState = null;
        com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineMessagesHandler civicEngineMessagesHandler = mCivicEngineMessagesHandler;
        com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineFeedbackHandler feedBackHandler = mFeedBackHandler;
        com.velbelix.spectrumnews.viewmodel.politicshub.ExploreYourGovernmentViewModel viewModel = mViewModel;
        StateFlow<ExploreYourGovernmentViewState> viewModelViewState = null;
        boolean viewModelViewStateHasRepresentatives = false;
        java.lang.String viewModelViewStateVoterLocationSearchedLocation = null;
        com.velbelix.spectrumnews.viewmodel.VoterLocationHandler addressHandler = mAddressHandler;
        VoterLocation viewModelViewStateVoterLocation = null;
        CivicEngineMessage viewModelViewStatePhotoUnavailable = null;
        android.view.View.OnClickListener addressHandlerOnVoterAddressPressedAndroidViewViewOnClickListener = null;
        ExploreYourGovernmentViewState viewModelViewStateValue = null;
        java.lang.String viewModelViewStateVoterLocationNonNullCityState = null;
        int canBeVisibleViewVISIBLEViewGONE = 0;

        // 0x440 means a full rebind or a new addressHandler. A null handler leaves the listener
        // null, so the button's listener is cleared.
        if ((dirtyFlags & 0x440L) != 0) {

            if (addressHandler == null) {
                addressHandlerOnVoterAddressPressedAndroidViewViewOnClickListener = null;
            } else {
                // Reuses the cached OnClickListenerImpl; setValue returns that instance here
                // because addressHandler is non-null.
                addressHandlerOnVoterAddressPressedAndroidViewViewOnClickListener = (((mAddressHandlerOnVoterAddressPressedAndroidViewViewOnClickListener == null) ? (mAddressHandlerOnVoterAddressPressedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mAddressHandlerOnVoterAddressPressedAndroidViewViewOnClickListener).setValue(addressHandler));
            }
        }
        // 0x718 covers a full rebind, either view model or either view state, because the
        // disclaimer visibility computed below depends on both models.
        if ((dirtyFlags & 0x718L) != 0) {


                if (viewModel != null) {
                    // read viewModel.viewState
                    viewModelViewState = viewModel.getViewState();
                }
                // Re-registers slot 3 to the current flow, or clears it when the view model is
                // null, so later emissions reach onChangeViewModelViewState.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, viewModelViewState);


                if (viewModelViewState != null) {
                    // read viewModel.viewState.getValue()
                    viewModelViewStateValue = viewModelViewState.getValue();
                }

                // 0x508 is the narrower set for the text fields (full rebind, viewModel or its
                // view state), so a disclaimer-only change skips these reads.
                if ((dirtyFlags & 0x508L) != 0) {

                        if (viewModelViewStateValue != null) {
                            // read viewModel.viewState.getValue().photoUnavailable
                            viewModelViewStatePhotoUnavailable = viewModelViewStateValue.getPhotoUnavailable();
                            // read viewModel.viewState.getValue().voterLocation
                            viewModelViewStateVoterLocation = viewModelViewStateValue.getVoterLocation();
                            // read viewModel.viewState.getValue().exploreYourGovernmentError
                            viewModelViewStateExploreYourGovernmentError = viewModelViewStateValue.getExploreYourGovernmentError();
                        }


                        // Each nested read is guarded, so a missing level of the state leaves its
                        // string null.
                        if (viewModelViewStatePhotoUnavailable != null) {
                            // read viewModel.viewState.getValue().photoUnavailable.ctaText
                            viewModelViewStatePhotoUnavailableCtaText = viewModelViewStatePhotoUnavailable.getCtaText();
                        }
                        if (viewModelViewStateVoterLocation != null) {
                            // read viewModel.viewState.getValue().voterLocation.getSearchedLocation()
                            viewModelViewStateVoterLocationSearchedLocation = viewModelViewStateVoterLocation.getSearchedLocation();
                            // read viewModel.viewState.getValue().voterLocation.getNonNullCityState()
                            viewModelViewStateVoterLocationNonNullCityState = viewModelViewStateVoterLocation.getNonNullCityState();
                        }
                }
                if (viewModelViewStateValue != null) {
                    // read viewModel.viewState.getValue().hasRepresentatives
                    viewModelViewStateHasRepresentatives = viewModelViewStateValue.getHasRepresentatives();
                }
            // Records the outcome as a local bit: 0x1000 when there are representatives, otherwise
            // 0x800. Only 0x1000 is tested below.
            if((dirtyFlags & 0x718L) != 0) {
                if(viewModelViewStateHasRepresentatives) {
                        dirtyFlags |= 0x1000L;
                } else {
                        dirtyFlags |= 0x800L;
                }
            }
        }

        // 0x610 covers a full rebind, a new disclaimerComponentViewModel or a change in its view
        // state; slot 4 is re-registered to the current flow.
        if ((dirtyFlags & 0x610L) != 0) {


                if (disclaimerComponentViewModel != null) {
                    // read disclaimerComponentViewModel.viewState
                    disclaimerComponentViewModelViewState = disclaimerComponentViewModel.getViewState();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 4, disclaimerComponentViewModelViewState);


                if (disclaimerComponentViewModelViewState != null) {
                    // read disclaimerComponentViewModel.viewState.getValue()
                    disclaimerComponentViewModelViewStateValue = disclaimerComponentViewModelViewState.getValue();
                }
        }
        // Runs only when there are representatives, so hasContent is read in that case alone and
        // canBeVisible otherwise stays false. The flow is read again here because this path can
        // run without the 0x610 block, for example when only viewModel changed.
        if ((dirtyFlags & 0x1000L) != 0) {


                if (disclaimerComponentViewModel != null) {
                    // read disclaimerComponentViewModel.viewState
                    disclaimerComponentViewModelViewState = disclaimerComponentViewModel.getViewState();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 4, disclaimerComponentViewModelViewState);


                if (disclaimerComponentViewModelViewState != null) {
                    // read disclaimerComponentViewModel.viewState.getValue()
                    disclaimerComponentViewModelViewStateValue = disclaimerComponentViewModelViewState.getValue();
                }

                if (disclaimerComponentViewModelViewStateValue != null) {
                    // read disclaimerComponentViewModel.viewState.getValue().hasContent
                    canBeVisible = disclaimerComponentViewModelViewStateValue.getHasContent();
                }
        }
        // Example: with hasRepresentatives and hasContent both true, canBeVisible stays true and
        // the visibility value keeps its initial 0, which equals View.VISIBLE. With
        // hasRepresentatives false, the 0x1000 block is skipped, canBeVisible is false and the
        // disclaimer root becomes GONE.
        if ((dirtyFlags & 0x718L) != 0) {

            // the disclaimer is only shown when there are representatives and it has content
            if (canBeVisible) {
                canBeVisible = viewModelViewStateHasRepresentatives;
            }
            if((dirtyFlags & 0x718L) != 0) {
                if(canBeVisible) {
                        dirtyFlags |= 0x4000L;
                } else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if (!canBeVisible) {
                canBeVisibleViewVISIBLEViewGONE = android.view.View.GONE;
            }
        }

        // Each write below is guarded by the mask of the inputs it uses, so an unrelated change
        // leaves that view untouched. The footer handler needs a full rebind or a new
        // feedBackHandler (0x480).
        if ((dirtyFlags & 0x480L) != 0) {

            this.cellPoliticsHubFeedbackFooterLayout.setHandler(feedBackHandler);
        }
        if ((dirtyFlags & 0x500L) != 0) {

            // The footer receives the whole view model, not a field of its state.
            this.cellPoliticsHubFeedbackFooterLayout.setObj(viewModel);
        }
        if ((dirtyFlags & 0x508L) != 0) {

            // Writes the voter location texts and the error message; any value left null above is
            // passed on as null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cityStateTextView, viewModelViewStateVoterLocationNonNullCityState);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.electionAlpHomeButton, viewModelViewStateVoterLocationSearchedLocation);
            this.noRepresentativeDataLayout.setMessage(viewModelViewStateExploreYourGovernmentError);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.photoDisclaimer, viewModelViewStatePhotoUnavailableCtaText);
        }
        if ((dirtyFlags & 0x718L) != 0) {

            this.disclaimerComponent.getRoot().setVisibility(canBeVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x420L) != 0) {

            // Both includes receive the same messages handler.
            this.disclaimerComponent.setHandler(civicEngineMessagesHandler);
            this.noRepresentativeDataLayout.setHandler(civicEngineMessagesHandler);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            // Passes the disclaimer state value, which is null when the disclaimer view model or
            // its flow is absent.
            this.disclaimerComponent.setViewState(disclaimerComponentViewModelViewStateValue);
        }
        if ((dirtyFlags & 0x440L) != 0) {

            // Installs whatever listener was built above, including null when there is no address
            // handler.
            com.velbelix.spectrumnews.utils.LayoutExtKt.setOnSingleClickListener(this.electionAlpHomeButton, addressHandlerOnVoterAddressPressedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x400L) != 0) {

            // The photo disclaimer listener never changes, so it is installed only on a full
            // rebind.
            com.velbelix.spectrumnews.utils.LayoutExtKt.setOnSingleClickListener(this.photoDisclaimer, mCallback70);
        }
        // The includes run their own pending bindings after this pass has pushed new variables
        // into them.
        executeBindingsOn(disclaimerComponent);
        executeBindingsOn(noRepresentativeDataLayout);
        executeBindingsOn(cellPoliticsHubFeedbackFooterLayout);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineMessagesHandler civicEngineMessagesHandler = mCivicEngineMessagesHandler;
        com.velbelix.spectrumnews.viewmodel.politicshub.ExploreYourGovernmentViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // civicEngineMessagesHandler != null
        boolean civicEngineMessagesHandlerJavaLangObjectNull = false;



        civicEngineMessagesHandlerJavaLangObjectNull = (civicEngineMessagesHandler) != (null);
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            if (civicEngineMessagesHandlerJavaLangObjectNull) {

                StateFlow<ExploreYourGovernmentViewState> viewModelViewState = viewModel.getViewState();
                if (viewModelViewState != null) {
                    ExploreYourGovernmentViewState viewModelViewStateValue = viewModelViewState.getValue();
                    if (viewModelViewStateValue != null) {
                        CivicEngineMessage viewModelViewStatePhotoUnavailable = viewModelViewStateValue.getPhotoUnavailable();
                        if (viewModelViewStatePhotoUnavailable != null) {
                            civicEngineMessagesHandler.onMessageClicked(viewModelViewStatePhotoUnavailable.getCtaDestination());
                        }
                    }
                }
            }
        }
    }

    /**
     * Holds the current VoterLocationHandler and forwards each click, with the clicked view, to
     * its onVoterAddressPressed.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.velbelix.spectrumnews.viewmodel.VoterLocationHandler value;
        public OnClickListenerImpl setValue(com.velbelix.spectrumnews.viewmodel.VoterLocationHandler value) {
            this.value = value;
            // Returning null for a null handler lets the caller install no listener rather than
            // one without a handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onVoterAddressPressed(arg0); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): noRepresentativeDataLayout
        flag 1 (0x2L): disclaimerComponent
        flag 2 (0x4L): cellPoliticsHubFeedbackFooterLayout
        flag 3 (0x8L): viewModel.viewState
        flag 4 (0x10L): disclaimerComponentViewModel.viewState
        flag 5 (0x20L): civicEngineMessagesHandler
        flag 6 (0x40L): addressHandler
        flag 7 (0x80L): feedBackHandler
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): disclaimerComponentViewModel
        flag 10 (0x400L): full rebind
        flag 11 (0x800L): no representatives
        flag 12 (0x1000L): has representatives
        flag 13 (0x2000L): disclaimer hidden
        flag 14 (0x4000L): disclaimer visible
    flag mapping end*/
}
