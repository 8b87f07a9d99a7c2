/*
 * Binds one politics-hub election cell: a root ConstraintLayout, its tagged views and seven
 * included sub-bindings, driven by three variables (a HomePageHandler, a map Snapshotter and a
 * PoliticsHubElectionLayoutViewModel). Setters and observed LiveData or StateFlow changes only set
 * bits in mDirtyFlags and call requestRebind. executeBindings then takes and clears those bits
 * under the lock, reads only the observables whose bits are set, turns their values into texts and
 * visibilities, pushes them to views and includes, and runs the includes' own pending bindings
 * last. A tap on the map card goes through a numbered click callback to _internalCallbackOnClick,
 * which reads the current polling state and hands it to the handler.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.mapbox.maps.Snapshotter;
import com.velbelix.spectrumnews.adapters.ElectionAdaptersKt;
import com.velbelix.spectrumnews.data.VotingDay;
import com.velbelix.spectrumnews.utils.LayoutExtKt;
import com.velbelix.spectrumnews.viewmodel.HomePageHandler;
import com.velbelix.spectrumnews.viewmodel.politicshub.DisclaimerComponentViewState;
import com.velbelix.spectrumnews.viewmodel.politicshub.PlanYourBallotComponentViewState;
import com.velbelix.spectrumnews.viewmodel.PoliticsHubElectionLayoutViewModel;
import com.velbelix.spectrumnews.viewmodel.politicshub.PollingPlacesViewState;

import java.util.List;

import kotlin.Pair;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Implementing the callback Listener lets the single numbered click callback built in the
 * constructor route back into _internalCallbackOnClick on this instance.
 */
public class CellPoliticsHubElectionAlpBindingImpl extends CellPoliticsHubElectionAlpBinding implements com.velbelix.spectrumnews.generated.callback.OnClickListener.Listener {

    /**
     * Describes which included layouts sit under which view slot, so mapBindings can inflate and
     * place their bindings into the shared bindings array.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that have no binding expression to their slots 25 to 28 in the bindings array,
     * so mapBindings can still find those views (barriers, the resources list and the home icon).
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 29, matching the 29 slots passed to mapBindings: slots 0 to 17 are tagged views,
        // 18 to 24 includes, 25 to 28 the id-only views.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(29);
        // Includes placed directly under slot 0, the root layout: the location gate, the
        // disclaimer button and the no-voter-guide error layout land in slots 18, 19 and 20.
        sIncludes.setIncludes(0, 
            new String[] {"cell_politics_hub_location_gate", "politics_hub_disclaimer_button_component", "cell_politics_hub_no_voter_guide"},
            new int[] {18, 19, 20},
            new int[] {com.velbelix.spectrumnews.R.layout.cell_politics_hub_location_gate,
                com.velbelix.spectrumnews.R.layout.politics_hub_disclaimer_button_component,
                com.velbelix.spectrumnews.R.layout.cell_politics_hub_no_voter_guide});
        // Includes placed under slot 1, the voter-guide content container: the
        // countdown-with-ballot, countdown-only, polling-location and feedback-footer layouts land
        // in slots 21 to 24.
        sIncludes.setIncludes(1, 
            new String[] {"layout_countdown_and_plan_your_ballot", "layout_countdown_to_election_day", "polling_location_alp_component", "cell_politics_hub_feedback_footer"},
            new int[] {21, 22, 23, 24},
            new int[] {com.velbelix.spectrumnews.R.layout.layout_countdown_and_plan_your_ballot,
                com.velbelix.spectrumnews.R.layout.layout_countdown_to_election_day,
                com.velbelix.spectrumnews.R.layout.polling_location_alp_component,
                com.velbelix.spectrumnews.R.layout.cell_politics_hub_feedback_footer});
        // Slot numbers here must stay in step with the casts in the private constructor, which
        // reads slots 25 to 28 back out of the same array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.velbelix.spectrumnews.R.id.voter_guide_content_barrier, 25);
        sViewsWithIds.put(com.velbelix.spectrumnews.R.id.election_alp_voter_resources, 26);
        sViewsWithIds.put(com.velbelix.spectrumnews.R.id.content_barrier, 27);
        sViewsWithIds.put(com.velbelix.spectrumnews.R.id.election_alp_home_icon, 28);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Card that hosts the polling map snapshot; its visibility follows the polling state and it
     * carries the click callback that opens the polling location.
     */
    private final androidx.cardview.widget.CardView mboundView8;
    /**
     * Built once in the constructor with source id 1 and attached to the map card only on a full
     * rebind.
     */
    private final android.view.View.OnClickListener mCallback18;
    // listeners
    private OnClickListenerImpl mHandlerOnVoterLocationClickedAndroidViewViewOnClickListener;
    /**
     * Cached callback handed to the map snapshot helper; it is created on first use and reused,
     * with setValue swapping in the current view model on each pass.
     */
    private Function0Impl mViewModelOnPollingLocationMapLoadedKotlinJvmFunctionsFunction0;
    /**
     * Bit layout: 1 << id for the local observable ids 0 to 25 (0x1 to 0x2000000), then 0x4000000
     * handler, 0x8000000 snapshotter, 0x10000000 view model, 0x20000000 full rebind. Bits above
     * these are set only on the local copy inside executeBindings to record which branch a derived
     * value took. The -1 start value is overwritten by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;
    /**
     * The setters and change handlers here write only mDirtyFlags; this field is only reset, while
     * executeBindings' local copy of it takes the error-title and alp-component branch bits.
     */
    private long mDirtyFlags2 = -1L;

    /**
     * Public entry point: mapBindings walks the inflated root once, filling 29 slots using the
     * include and id tables above, and the result goes to the private constructor.
     */
    public CellPoliticsHubElectionAlpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled slot array and hands each typed view or include to the superclass fields
     * before tagging and linking them here.
     */
    private CellPoliticsHubElectionAlpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 26 passed first is the count of local observable ids, 0 to 25, which is exactly the
        // range onFieldChange switches over.
        super(bindingComponent, root, 26
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.Barrier) bindings[27]
            , (com.velbelix.spectrumnews.databinding.PoliticsHubDisclaimerButtonComponentBinding) bindings[19]
            , (com.velbelix.spectrumnews.databinding.LayoutCountdownToElectionDayBinding) bindings[22]
            , (com.velbelix.spectrumnews.databinding.LayoutCountdownAndPlanYourBallotBinding) bindings[21]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.Button) bindings[16]
            , (android.widget.ImageView) bindings[28]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (com.velbelix.spectrumnews.databinding.CellPoliticsHubNoVoterGuideBinding) bindings[20]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[17]
            , (com.velbelix.spectrumnews.databinding.CellPoliticsHubLocationGateBinding) bindings[18]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (com.velbelix.spectrumnews.databinding.PollingLocationAlpComponentBinding) bindings[23]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (com.velbelix.spectrumnews.databinding.CellPoliticsHubFeedbackFooterBinding) bindings[24]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (androidx.constraintlayout.widget.Barrier) bindings[25]
            );
        // Clearing the tags marks these views as consumed by the binding so later lookups do not
        // treat them as unbound tagged views.
        this.addressContainer.setTag(null);
        this.cdpybNoInfoTextView.setTag(null);
        // Linking each include to this binding is what makes its changes arrive in onFieldChange
        // under the ids cast to its binding type (1, 2, 4, 5, 6, 9, 10).
        setContainedBinding(this.disclaimerComponent);
        setContainedBinding(this.electionAlpCountdown);
        setContainedBinding(this.electionAlpCountdownPlanYourBallot);
        this.electionAlpElectionName.setTag(null);
        this.electionAlpHeaderImportantDates.setTag(null);
        this.electionAlpHeaderPollingLocation.setTag(null);
        this.electionAlpHeaderVoterResources.setTag(null);
        this.electionAlpHomeButton.setTag(null);
        this.electionAlpImportantDates.setTag(null);
        this.electionAlpLocation.setTag(null);
        setContainedBinding(this.error);
        this.loadAlpProgress.setTag(null);
        // Root and the map card have no public field in the superclass, so they are kept here from
        // slots 0 and 8.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView8 = (androidx.cardview.widget.CardView) bindings[8];
        this.mboundView8.setTag(null);
        setContainedBinding(this.politicsHubLocation);
        this.pollingAddress.setTag(null);
        this.pollingLink.setTag(null);
        setContainedBinding(this.pollingLocationAlpComponent);
        this.pollingMap.setTag(null);
        this.pollingName.setTag(null);
        this.pollingTimes.setTag(null);
        setContainedBinding(this.submitFeedbackMain);
        this.voterGuideContent.setTag(null);
        // Tags the root with this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback18 = new com.velbelix.spectrumnews.generated.callback.OnClickListener(this, 1);
        // Seeds the full-rebind bit so the first executeBindings pass sets every view and
        // registers every observable.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces rather than ORs the flags, discarding any partial bits; 0x20000000 alone is
        // enough because every block mask in executeBindings contains it.
        synchronized(this) {
                mDirtyFlags = 0x20000000L;
                mDirtyFlags2 = 0x0L;
        }
        // Each include is invalidated too, since its own views are not covered by this binding's
        // flags.
        politicsHubLocation.invalidateAll();
        disclaimerComponent.invalidateAll();
        error.invalidateAll();
        electionAlpCountdownPlanYourBallot.invalidateAll();
        electionAlpCountdown.invalidateAll();
        pollingLocationAlpComponent.invalidateAll();
        submitFeedbackMain.invalidateAll();
        // Schedules executeBindings instead of running it now, so several setters in a row
        // collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock matches the one the setters and change handlers hold while ORing bits, so a
        // concurrent write is not missed.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags2 != 0) {
                return true;
            }
        }
        // Any include with work pending counts as pending for this cell, checked in the same order
        // the includes are executed.
        if (politicsHubLocation.hasPendingBindings()) {
            return true;
        }
        if (disclaimerComponent.hasPendingBindings()) {
            return true;
        }
        if (error.hasPendingBindings()) {
            return true;
        }
        if (electionAlpCountdownPlanYourBallot.hasPendingBindings()) {
            return true;
        }
        if (electionAlpCountdown.hasPendingBindings()) {
            return true;
        }
        if (pollingLocationAlpComponent.hasPendingBindings()) {
            return true;
        }
        if (submitFeedbackMain.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a variable by its numeric id to the matching typed setter; the cast throws if the
     * object is of the wrong type for that id.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (19 == variableId) {
            setHandler((com.velbelix.spectrumnews.viewmodel.HomePageHandler) variable);
        }
        else if (24 == variableId) {
            setMapSnapShotTool((com.mapbox.maps.Snapshotter) variable);
        }
        else if (37 == variableId) {
            setViewModel((com.velbelix.spectrumnews.viewmodel.PoliticsHubElectionLayoutViewModel) variable);
        }
        else {
            // Returning false tells the caller this layout has no variable with that id, rather
            // than failing.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(com.velbelix.spectrumnews.viewmodel.HomePageHandler Handler) {
        // Stored before the flag is set so the next pass reads the new handler; a null handler
        // leaves the home button with a null listener and passes null to every include.
        this.mHandler = Handler;
        synchronized(this) {
            // Handler bit is outside the mask of the observable-reading section, so a handler
            // change alone rebuilds only the click listener and re-pushes the handler to the
            // includes.
            mDirtyFlags |= 0x4000000L;
        }
        // Notifies observers of this binding under the same id that setVariable uses for the
        // handler.
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setMapSnapShotTool(com.mapbox.maps.Snapshotter MapSnapShotTool) {
        // Snapshotter bit sits only in the polling-state mask, so swapping it re-runs the map
        // snapshot with the current coordinates and nothing else.
        this.mMapSnapShotTool = MapSnapShotTool;
        synchronized(this) {
            mDirtyFlags |= 0x8000000L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setViewModel(com.velbelix.spectrumnews.viewmodel.PoliticsHubElectionLayoutViewModel ViewModel) {
        // View model bit is in nearly every block mask: a new view model re-reads and re-registers
        // every observable, moving observation off the old model's LiveData and flows.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10000000L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    /**
     * The lifecycle owner is forwarded to every include so their LiveData observation starts and
     * stops with the same owner as this cell.
     */
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        politicsHubLocation.setLifecycleOwner(lifecycleOwner);
        disclaimerComponent.setLifecycleOwner(lifecycleOwner);
        error.setLifecycleOwner(lifecycleOwner);
        electionAlpCountdownPlanYourBallot.setLifecycleOwner(lifecycleOwner);
        electionAlpCountdown.setLifecycleOwner(lifecycleOwner);
        pollingLocationAlpComponent.setLifecycleOwner(lifecycleOwner);
        submitFeedbackMain.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Dispatches a change notification by local id to the handler that sets that id's dirty bit;
     * the return value reports whether a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids here must match the ids used in updateLiveDataRegistration,
        // updateStateFlowRegistration and the include links; 12 and 20 both observe the view
        // model's isDoneLoading but drive different views.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelErrorTitle((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeDisclaimerComponent((com.velbelix.spectrumnews.databinding.PoliticsHubDisclaimerButtonComponentBinding) object, fieldId);
            case 2 :
                return onChangePollingLocationAlpComponent((com.velbelix.spectrumnews.databinding.PollingLocationAlpComponentBinding) object, fieldId);
            case 3 :
                return onChangeViewModelPollingPlacesViewState((kotlinx.coroutines.flow.StateFlow<com.velbelix.spectrumnews.viewmodel.politicshub.PollingPlacesViewState>) object, fieldId);
            case 4 :
                return onChangeSubmitFeedbackMain((com.velbelix.spectrumnews.databinding.CellPoliticsHubFeedbackFooterBinding) object, fieldId);
            case 5 :
                return onChangeElectionAlpCountdownPlanYourBallot((com.velbelix.spectrumnews.databinding.LayoutCountdownAndPlanYourBallotBinding) object, fieldId);
            case 6 :
                return onChangeElectionAlpCountdown((com.velbelix.spectrumnews.databinding.LayoutCountdownToElectionDayBinding) object, fieldId);
            case 7 :
                return onChangeViewModelElectionTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelPlanYourBallotComponentViewStateFlow((kotlinx.coroutines.flow.StateFlow<com.velbelix.spectrumnews.viewmodel.politicshub.PlanYourBallotComponentViewState>) object, fieldId);
            case 9 :
                return onChangeError((com.velbelix.spectrumnews.databinding.CellPoliticsHubNoVoterGuideBinding) object, fieldId);
            case 10 :
                return onChangePoliticsHubLocation((com.velbelix.spectrumnews.databinding.CellPoliticsHubLocationGateBinding) object, fieldId);
            case 11 :
                return onChangeViewModelHasError((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeViewModelIsDoneLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeViewModelLoadSuccess((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 14 :
                return onChangeViewModelLoadStatus((androidx.lifecycle.MutableLiveData<com.velbelix.spectrumnews.viewmodel.PoliticsHubElectionLayoutViewModel.LoadingStatus>) object, fieldId);
            case 15 :
                return onChangeViewModelIsCountdownVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 16 :
                return onChangeViewModelIsImportantDatesVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 17 :
                return onChangeViewModelHomeAddress((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 18 :
                return onChangeViewModelDisclaimerButtonComponentViewState((androidx.lifecycle.LiveData<com.velbelix.spectrumnews.viewmodel.politicshub.DisclaimerComponentViewState>) object, fieldId);
            case 19 :
                return onChangeViewModelIsSuccessOrFailNoElection((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 20 :
                return onChangeViewModelIsDoneLoading1((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 21 :
                return onChangeViewModelDaysRemaining((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 22 :
                return onChangeViewModelIsSuccessNoLocation((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 23 :
                return onChangeViewModelNonNullLocationCityState((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 24 :
                return onChangeViewModelIsNoElectionFailure((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 25 :
                return onChangeViewModelErrorDescription((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        // Unknown ids report no change, so no rebind is requested for them.
        return false;
    }
    /**
     * Field id 0 is the whole-object change sent for LiveData and StateFlow emissions; only that
     * sets the bit, other field ids are ignored.
     */
    private boolean onChangeViewModelErrorTitle(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelErrorTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Include change handlers only mark their bit; those bits lie outside every derivation mask,
     * so the following pass just re-runs the includes' own bindings.
     */
    private boolean onChangeDisclaimerComponent(com.velbelix.spectrumnews.databinding.PoliticsHubDisclaimerButtonComponentBinding DisclaimerComponent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePollingLocationAlpComponent(com.velbelix.spectrumnews.databinding.PollingLocationAlpComponentBinding PollingLocationAlpComponent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 re-derives the whole polling block: map card, title, address, name, hours, alp
     * component and the map snapshot.
     */
    private boolean onChangeViewModelPollingPlacesViewState(kotlinx.coroutines.flow.StateFlow<com.velbelix.spectrumnews.viewmodel.politicshub.PollingPlacesViewState> ViewModelPollingPlacesViewState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubmitFeedbackMain(com.velbelix.spectrumnews.databinding.CellPoliticsHubFeedbackFooterBinding SubmitFeedbackMain, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeElectionAlpCountdownPlanYourBallot(com.velbelix.spectrumnews.databinding.LayoutCountdownAndPlanYourBallotBinding ElectionAlpCountdownPlanYourBallot, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeElectionAlpCountdown(com.velbelix.spectrumnews.databinding.LayoutCountdownToElectionDayBinding ElectionAlpCountdown, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelElectionTitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelElectionTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlanYourBallotComponentViewStateFlow(kotlinx.coroutines.flow.StateFlow<com.velbelix.spectrumnews.viewmodel.politicshub.PlanYourBallotComponentViewState> ViewModelPlanYourBallotComponentViewStateFlow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Include for the error layout; its title, description, caution flag and background are all
     * set from this binding.
     */
    private boolean onChangeError(com.velbelix.spectrumnews.databinding.CellPoliticsHubNoVoterGuideBinding Error, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePoliticsHubLocation(com.velbelix.spectrumnews.databinding.CellPoliticsHubLocationGateBinding PoliticsHubLocation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasError(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelHasError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsDoneLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsDoneLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadSuccess(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLoadSuccess, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadStatus(androidx.lifecycle.MutableLiveData<com.velbelix.spectrumnews.viewmodel.PoliticsHubElectionLayoutViewModel.LoadingStatus> ViewModelLoadStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsCountdownVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsCountdownVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsImportantDatesVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsImportantDatesVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHomeAddress(androidx.lifecycle.LiveData<java.lang.String> ViewModelHomeAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDisclaimerButtonComponentViewState(androidx.lifecycle.LiveData<com.velbelix.spectrumnews.viewmodel.politicshub.DisclaimerComponentViewState> ViewModelDisclaimerButtonComponentViewState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSuccessOrFailNoElection(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsSuccessOrFailNoElection, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Second observation of isDoneLoading under id 20; its bit drives the voter-resources header
     * and the feedback footer, separate from id 12's progress and content views.
     */
    private boolean onChangeViewModelIsDoneLoading1(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsDoneLoading1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDaysRemaining(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelDaysRemaining, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSuccessNoLocation(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsSuccessNoLocation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNonNullLocationCityState(androidx.lifecycle.LiveData<java.lang.String> ViewModelNonNullLocationCityState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsNoElectionFailure(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsNoElectionFailure, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorDescription(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelErrorDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each block below runs only when its mask shares a bit with the snapshot, the mask always
     * being the block's own bit plus view model (0x10000000) and full rebind (0x20000000). For
     * example, if only daysRemaining emits 12, onFieldChange sets 0x200000, only the 0x30200000
     * block runs, and the single call made is setDaysRemaining(12) before the includes execute.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        long dirtyFlags2 = 0;
        // Taking and zeroing the flags in one locked step means a change arriving mid-pass sets
        // fresh bits and triggers another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags2 = mDirtyFlags2;
            mDirtyFlags2 = 0;
        }
        // Reading the three variables once keeps the whole pass consistent even if a setter runs
        // on another thread meanwhile.
        HomePageHandler Handler = mHandler;
        Snapshotter MapSnapShotTool = mMapSnapShotTool;
        PoliticsHubElectionLayoutViewModel ViewModel = mViewModel;
        OnClickListenerImpl handlerOnVoterLocationClickedAndroidViewViewOnClickListener = null;

        // 0x24000000 is handler plus full rebind; the listener stays null when the handler is
        // null, so the home button is then left without one.
        if ((dirtyFlags & 0x24000000L) != 0) {
            if (Handler != null) {
                // Reuses one listener instance; setValue stores the handler and returns the
                // listener itself, or null for a null handler.
                handlerOnVoterLocationClickedAndroidViewViewOnClickListener = (((mHandlerOnVoterLocationClickedAndroidViewViewOnClickListener == null) ? (mHandlerOnVoterLocationClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlerOnVoterLocationClickedAndroidViewViewOnClickListener).setValue(Handler));
            }
        }

        // Defaults are what the views receive when the view model or a value is null: booleans
        // false, visibilities 0 (VISIBLE), strings and objects null.
        boolean viewYourBallotVisible = false;
        LiveData<DisclaimerComponentViewState> viewModelDisclaimerButtonComponentViewState = null;
        boolean successOrFailNoElection = false;
        String nonNullLocationCityStateValue = null;
        Integer errorDescriptionValue = null;
        boolean errorTitleNull = false;
        Pair<Double, Double> votingLocationCoordinates = null;
        Function0Impl onPollingLocationMapLoaded = null;
        String votingLocationFormattedAddress = null;
        List<VotingDay> votingDays = null;
        String localPollingLocationDestination = null;
        String votingLocationName = null;
        int politicsHubLocationVisibility = 0;
        int errorVisibility = 0;
        PoliticsHubElectionLayoutViewModel.LoadingStatus loadStatusValue = null;
        boolean errorDescriptionNull = false;
        PlanYourBallotComponentViewState planYourBallotViewStateValue = null;
        Integer errorTitleValue = null;
        int pollingMapCardVisibility = 0;
        int noInfoMessageVisibility = 0;
        int loadProgressVisibility = 0;
        boolean countdownVisible = false;
        int planYourBallotVisibility = 0;
        int pollingLocationTitleVisibility = 0;
        Boolean noElectionFailureValue = null;
        int pollingLocationAlpComponentVisibility = 0;
        int voterGuideContentVisibility = 0;
        int addressContainerVisibility = 0;
        String homeAddressValue = null;
        int daysRemainingValue = 0;
        String pollingLocationComponentTitle = null;
        DisclaimerComponentViewState disclaimerViewStateValue = null;
        String electionTitleValue = null;
        int loadSuccessVisibility = 0;
        int importantDatesVisibility = 0;
        int doneLoadingVisibility = 0;

        // 0x3bfff989 covers every observable bit that feeds a derived value, plus snapshotter,
        // view model and full rebind; include bits and the handler bit are left out, so those
        // changes skip this section.
        if ((dirtyFlags & 0x3bfff989L) != 0) {
            // Error title holds a string resource id; its null-ness is recorded in the local
            // second flag word (0x8 null, 0x4 present) and resolved to text after this section.
            if ((dirtyFlags & 0x30000001L) != 0) {
                LiveData<Integer> viewModelErrorTitle = (ViewModel != null) ? ViewModel.getErrorTitle() : null;
                updateLiveDataRegistration(0, viewModelErrorTitle);
                errorTitleValue = (viewModelErrorTitle != null) ? viewModelErrorTitle.getValue() : null;
                errorTitleNull = errorTitleValue == null;
                // The resource lookup is deferred to the 0x4 branch so getString never receives an
                // unboxed null.
                dirtyFlags2 |= errorTitleNull ? 0x8L : 0x4L;
            }
            // Runs on a polling-state emission, snapshotter change or view model change; the
            // snapshotter is included because the map snapshot below depends on it.
            if ((dirtyFlags & 0x38000008L) != 0) {
                StateFlow<PollingPlacesViewState> viewModelPollingPlacesViewState = null;
                if (ViewModel != null) {
                    // Callback is built only with a non-null view model, so the snapshot helper
                    // gets a null callback when there is none.
                    onPollingLocationMapLoaded = (((mViewModelOnPollingLocationMapLoadedKotlinJvmFunctionsFunction0 == null) ? (mViewModelOnPollingLocationMapLoadedKotlinJvmFunctionsFunction0 = new Function0Impl()) : mViewModelOnPollingLocationMapLoadedKotlinJvmFunctionsFunction0).setValue(ViewModel));
                    viewModelPollingPlacesViewState = ViewModel.getPollingPlacesViewState();
                }
                // Re-registering under id 3 moves observation to the current view model's flow, or
                // drops it when the flow is null.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, viewModelPollingPlacesViewState);
                PollingPlacesViewState pollingPlacesViewStateValue = (viewModelPollingPlacesViewState != null) ? viewModelPollingPlacesViewState.getValue() : null;
                // Visibility and text fields are skipped when only the snapshotter changed, since
                // they do not depend on it.
                if ((dirtyFlags & 0x30000008L) != 0) {
                    boolean pollingLocationMapComponentVisible = false;
                    boolean localPollingLocationAlpComponentVisible = false;
                    boolean pollingLocationComponentTitleVisible = false;
                    if (pollingPlacesViewStateValue != null) {
                        pollingLocationMapComponentVisible = pollingPlacesViewStateValue.isPollingLocationMapComponentVisible();
                        localPollingLocationAlpComponentVisible = pollingPlacesViewStateValue.isLocalPollingLocationAlpComponentVisible();
                        pollingLocationComponentTitleVisible = pollingPlacesViewStateValue.isPollingLocationComponentTitleVisible();
                        votingLocationFormattedAddress = pollingPlacesViewStateValue.getVotingLocationFormattedAddress();
                        pollingLocationComponentTitle = pollingPlacesViewStateValue.pollingLocationComponentTitle(getRoot().getContext());
                        votingDays = pollingPlacesViewStateValue.getVotingDays();
                        localPollingLocationDestination = pollingPlacesViewStateValue.getLocalPollingLocationDestination();
                        votingLocationName = pollingPlacesViewStateValue.getVotingLocationName();
                    }
                    // Branch bits only; with a null state every flag stays false and the card,
                    // title and alp component all become GONE.
                    dirtyFlags |= pollingLocationMapComponentVisible ? 34359738368L : 17179869184L;
                    dirtyFlags2 |= localPollingLocationAlpComponentVisible ? 2L : 1L;
                    dirtyFlags |= pollingLocationComponentTitleVisible ? 2305843009213693952L : 1152921504606846976L;
                    // GONE rather than INVISIBLE, so hidden polling parts take no space in the
                    // layout.
                    pollingMapCardVisibility = pollingLocationMapComponentVisible ? View.VISIBLE : View.GONE;
                    pollingLocationAlpComponentVisibility = localPollingLocationAlpComponentVisible ? View.VISIBLE : View.GONE;
                    pollingLocationTitleVisibility = pollingLocationComponentTitleVisible ? View.VISIBLE : View.GONE;
                }
                // Coordinates are read even on a snapshotter-only change, because the snapshot
                // call needs them in every case.
                votingLocationCoordinates = (pollingPlacesViewStateValue != null) ? pollingPlacesViewStateValue.getVotingLocationCoordinates() : null;
            }
            if ((dirtyFlags & 0x30000080L) != 0) {
                LiveData<String> viewModelElectionTitle = (ViewModel != null) ? ViewModel.getElectionTitle() : null;
                updateLiveDataRegistration(7, viewModelElectionTitle);
                electionTitleValue = (viewModelElectionTitle != null) ? viewModelElectionTitle.getValue() : null;
            }
            // Plan-your-ballot state is re-read from its StateFlow and registered under id 8; the
            // no-info message shows only when the state exists and reports it visible.
            if ((dirtyFlags & 0x30000100L) != 0) {
                StateFlow<PlanYourBallotComponentViewState> viewModelPlanYourBallotComponentViewStateFlow = (ViewModel != null) ? ViewModel.getPlanYourBallotComponentViewStateFlow() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 8, viewModelPlanYourBallotComponentViewStateFlow);
                planYourBallotViewStateValue = (viewModelPlanYourBallotComponentViewStateFlow != null) ? viewModelPlanYourBallotComponentViewStateFlow.getValue() : null;
                // A null state counts as no message, so the no-info text stays GONE until a state
                // arrives.
                boolean planYourBallotNoInfoMessageVisible = (planYourBallotViewStateValue != null) && planYourBallotViewStateValue.isPlanYourBallotNoInfoMessageVisible();
                dirtyFlags |= planYourBallotNoInfoMessageVisible ? 2147483648L : 1073741824L;
                noInfoMessageVisibility = planYourBallotNoInfoMessageVisible ? View.VISIBLE : View.GONE;
            }
            // safeUnbox turns a null Boolean into false, so a missing hasError value hides the
            // error include.
            if ((dirtyFlags & 0x30000800L) != 0) {
                LiveData<Boolean> viewModelHasError = (ViewModel != null) ? ViewModel.getHasError() : null;
                updateLiveDataRegistration(11, viewModelHasError);
                // With a null view model the LiveData is null, the value is null and the error
                // layout is GONE.
                boolean hasError = ViewDataBinding.safeUnbox(viewModelHasError != null ? viewModelHasError.getValue() : null);
                dirtyFlags |= hasError ? 36028797018963968L : 18014398509481984L;
                errorVisibility = hasError ? View.VISIBLE : View.GONE;
            }
            // One done-loading flag flips three views at once: spinner GONE, content VISIBLE,
            // address VISIBLE once loaded, and the reverse before.
            if ((dirtyFlags & 0x30001000L) != 0) {
                LiveData<Boolean> viewModelIsDoneLoading = (ViewModel != null) ? ViewModel.isDoneLoading() : null;
                updateLiveDataRegistration(12, viewModelIsDoneLoading);
                boolean doneLoading = ViewDataBinding.safeUnbox(viewModelIsDoneLoading != null ? viewModelIsDoneLoading.getValue() : null);
                dirtyFlags |= doneLoading ? 2757369004032L : 1378684502016L;
                // Before loading finishes (or with no value) the spinner shows, since a null value
                // unboxes to false.
                loadProgressVisibility = doneLoading ? View.GONE : View.VISIBLE;
                // INVISIBLE instead of GONE keeps the voter-guide content's space reserved while
                // loading, so the layout does not jump when it appears.
                voterGuideContentVisibility = doneLoading ? View.VISIBLE : View.INVISIBLE;
                addressContainerVisibility = doneLoading ? View.VISIBLE : View.GONE;
            }
            // A single load-success flag sets the visibility of the election name, location and
            // all five polling views further down.
            if ((dirtyFlags & 0x30002000L) != 0) {
                LiveData<Boolean> viewModelLoadSuccess = (ViewModel != null) ? ViewModel.getLoadSuccess() : null;
                updateLiveDataRegistration(13, viewModelLoadSuccess);
                boolean loadSuccess = ViewDataBinding.safeUnbox(viewModelLoadSuccess != null ? viewModelLoadSuccess.getValue() : null);
                dirtyFlags |= loadSuccess ? 2251799813685248L : 1125899906842624L;
                loadSuccessVisibility = loadSuccess ? View.VISIBLE : View.GONE;
            }
            // Load status and home address are fetched together because the home button text is
            // built from both; either emission re-reads both.
            if ((dirtyFlags & 0x30024000L) != 0) {
                MutableLiveData<PoliticsHubElectionLayoutViewModel.LoadingStatus> viewModelLoadStatus = null;
                LiveData<String> viewModelHomeAddress = null;
                if (ViewModel != null) {
                    viewModelLoadStatus = ViewModel.getLoadStatus();
                    viewModelHomeAddress = ViewModel.getHomeAddress();
                }
                updateLiveDataRegistration(14, viewModelLoadStatus);
                updateLiveDataRegistration(17, viewModelHomeAddress);
                loadStatusValue = (viewModelLoadStatus != null) ? viewModelLoadStatus.getValue() : null;
                homeAddressValue = (viewModelHomeAddress != null) ? viewModelHomeAddress.getValue() : null;
            }
            // Only the raw flag is kept here; it is combined with the ballot flag after this
            // section to decide which countdown layout shows.
            if ((dirtyFlags & 0x30008000L) != 0) {
                LiveData<Boolean> viewModelIsCountdownVisible = (ViewModel != null) ? ViewModel.isCountdownVisible() : null;
                updateLiveDataRegistration(15, viewModelIsCountdownVisible);
                countdownVisible = ViewDataBinding.safeUnbox(viewModelIsCountdownVisible != null ? viewModelIsCountdownVisible.getValue() : null);
                // Bit 57 marks countdown true, which is what triggers reading
                // isViewYourBallotVisible for the countdown-only decision.
                dirtyFlags |= countdownVisible ? 0x200000000000000L : 0x100000000000000L;
            }
            if ((dirtyFlags & 0x30010000L) != 0) {
                LiveData<Boolean> viewModelIsImportantDatesVisible = (ViewModel != null) ? ViewModel.isImportantDatesVisible() : null;
                updateLiveDataRegistration(16, viewModelIsImportantDatesVisible);
                boolean importantDatesVisible = ViewDataBinding.safeUnbox(viewModelIsImportantDatesVisible != null ? viewModelIsImportantDatesVisible.getValue() : null);
                dirtyFlags |= importantDatesVisible ? 8796093022208L : 4398046511104L;
                importantDatesVisibility = importantDatesVisible ? View.VISIBLE : View.GONE;
            }
            // Disclaimer state is fetched here for the include's view state; its hasContent check
            // happens later and only when the election flag is true.
            if ((dirtyFlags & 0x30040000L) != 0) {
                viewModelDisclaimerButtonComponentViewState = (ViewModel != null) ? ViewModel.getDisclaimerButtonComponentViewState() : null;
                updateLiveDataRegistration(18, viewModelDisclaimerButtonComponentViewState);
                disclaimerViewStateValue = (viewModelDisclaimerButtonComponentViewState != null) ? viewModelDisclaimerButtonComponentViewState.getValue() : null;
            }
            // Runs only on a view model change or full rebind: isViewYourBallotVisible is a plain
            // getter with no observable, so it is not re-read on any emission.
            if ((dirtyFlags & 0x30000000L) != 0) {
                viewYourBallotVisible = (ViewModel != null) && ViewModel.isViewYourBallotVisible();
                dirtyFlags |= viewYourBallotVisible ? 137438953472L : 68719476736L;
                planYourBallotVisibility = viewYourBallotVisible ? View.VISIBLE : View.GONE;
            }
            // 0x300c0000 includes the disclaimer-state bit as well as its own, so a disclaimer
            // emission recomputes the disclaimer visibility too.
            if ((dirtyFlags & 0x300c0000L) != 0) {
                LiveData<Boolean> viewModelIsSuccessOrFailNoElection = (ViewModel != null) ? ViewModel.isSuccessOrFailNoElection() : null;
                updateLiveDataRegistration(19, viewModelIsSuccessOrFailNoElection);
                successOrFailNoElection = ViewDataBinding.safeUnbox(viewModelIsSuccessOrFailNoElection != null ? viewModelIsSuccessOrFailNoElection.getValue() : null);
                dirtyFlags |= successOrFailNoElection ? 0x2000000000000L : 0x1000000000000L;
            }
            // Same isDoneLoading source as id 12 but registered as id 20, so its bit can drive the
            // resources header and footer on their own.
            if ((dirtyFlags & 0x30100000L) != 0) {
                LiveData<Boolean> viewModelIsDoneLoading1 = (ViewModel != null) ? ViewModel.isDoneLoading() : null;
                updateLiveDataRegistration(20, viewModelIsDoneLoading1);
                boolean doneLoading1 = ViewDataBinding.safeUnbox(viewModelIsDoneLoading1 != null ? viewModelIsDoneLoading1.getValue() : null);
                dirtyFlags |= doneLoading1 ? 9007199254740992L : 4503599627370496L;
                doneLoadingVisibility = doneLoading1 ? View.VISIBLE : View.GONE;
            }
            // A null days value unboxes to 0, so the countdown shows 0 until a value arrives.
            if ((dirtyFlags & 0x30200000L) != 0) {
                LiveData<Integer> viewModelDaysRemaining = (ViewModel != null) ? ViewModel.getDaysRemaining() : null;
                updateLiveDataRegistration(21, viewModelDaysRemaining);
                daysRemainingValue = ViewDataBinding.safeUnbox(viewModelDaysRemaining != null ? viewModelDaysRemaining.getValue() : null);
            }
            // Location gate include shows only when this flag is true; a null value hides it.
            if ((dirtyFlags & 0x30400000L) != 0) {
                LiveData<Boolean> viewModelIsSuccessNoLocation = (ViewModel != null) ? ViewModel.isSuccessNoLocation() : null;
                updateLiveDataRegistration(22, viewModelIsSuccessNoLocation);
                boolean successNoLocation = ViewDataBinding.safeUnbox(viewModelIsSuccessNoLocation != null ? viewModelIsSuccessNoLocation.getValue() : null);
                politicsHubLocationVisibility = successNoLocation ? View.VISIBLE : View.GONE;
                dirtyFlags |= successNoLocation ? 576460752303423488L : 288230376151711744L;
            }
            if ((dirtyFlags & 0x30800000L) != 0) {
                LiveData<String> viewModelNonNullLocationCityState = (ViewModel != null) ? ViewModel.getNonNullLocationCityState() : null;
                updateLiveDataRegistration(23, viewModelNonNullLocationCityState);
                nonNullLocationCityStateValue = (viewModelNonNullLocationCityState != null) ? viewModelNonNullLocationCityState.getValue() : null;
            }
            // Kept as a boxed Boolean and passed through unchanged, so the error layout receives
            // null when there is no value.
            if ((dirtyFlags & 0x31000000L) != 0) {
                LiveData<Boolean> viewModelIsNoElectionFailure = (ViewModel != null) ? ViewModel.isNoElectionFailure() : null;
                updateLiveDataRegistration(24, viewModelIsNoElectionFailure);
                noElectionFailureValue = (viewModelIsNoElectionFailure != null) ? viewModelIsNoElectionFailure.getValue() : null;
            }
            // Like the title, the description is a string resource id whose null-ness picks
            // between a lookup and the empty string.
            if ((dirtyFlags & 0x32000000L) != 0) {
                LiveData<Integer> viewModelErrorDescription = (ViewModel != null) ? ViewModel.getErrorDescription() : null;
                updateLiveDataRegistration(25, viewModelErrorDescription);
                errorDescriptionValue = (viewModelErrorDescription != null) ? viewModelErrorDescription.getValue() : null;
                // 0x800000000000 marks null and 0x400000000000 present; only the present bit leads
                // to getString below.
                errorDescriptionNull = errorDescriptionValue == null;
                dirtyFlags |= errorDescriptionNull ? 0x800000000000L : 0x400000000000L;
            }
        }

        // Resolved only when the title id was present, so getString never sees the unboxed 0 of a
        // null.
        String errorTitleText = null;
        if ((dirtyFlags2 & 0x4L) != 0) {
            errorTitleText = getRoot().getContext().getString(ViewDataBinding.safeUnbox(errorTitleValue));
        }
        // Disclaimer visibility needs both the election flag and content; this block runs only
        // when the election flag set bit 49.
        boolean disclaimerHasContent = false;
        if ((dirtyFlags & 0x2000000000000L) != 0) {
            // Falls back to the LiveData fetched earlier when the view model is null, in which
            // case both are null and hasContent stays false.
            LiveData<DisclaimerComponentViewState> disclaimerViewStateData = (ViewModel != null) ? ViewModel.getDisclaimerButtonComponentViewState() : viewModelDisclaimerButtonComponentViewState;
            updateLiveDataRegistration(18, disclaimerViewStateData);
            if (disclaimerViewStateData != null) {
                disclaimerViewStateValue = disclaimerViewStateData.getValue();
            }
            disclaimerHasContent = (disclaimerViewStateValue != null) && disclaimerViewStateValue.getHasContent();
        }
        // Countdown-only is shown when the countdown is on and the ballot view is off: countdown
        // true with ballot false gives VISIBLE, both true gives GONE with the countdown shown
        // inside the ballot layout instead.
        boolean showCountdownOnly = false;
        if ((dirtyFlags & 0x200000000000000L) != 0) {
            if (ViewModel != null) {
                viewYourBallotVisible = ViewModel.isViewYourBallotVisible();
            }
            // Bit 57 is set only when countdownVisible was true this pass, so the negation here is
            // only ever used together with a true countdown flag.
            showCountdownOnly = !viewYourBallotVisible;
            // Records the ballot branch again so the bits match the value just re-read.
            if ((dirtyFlags & 0x30000000L) != 0) {
                dirtyFlags |= viewYourBallotVisible ? 137438953472L : 68719476736L;
            }
        }
        // Bit 46 is set only for a non-null id, so the unbox here always sees a real resource id.
        String errorDescriptionText = null;
        if ((dirtyFlags & 0x400000000000L) != 0) {
            errorDescriptionText = getRoot().getContext().getString(ViewDataBinding.safeUnbox(errorDescriptionValue));
        }
        // A null id becomes the empty string resource; when the description was not dirty the text
        // is null, and setDescription is skipped then anyway.
        if ((dirtyFlags & 0x32000000L) != 0) {
            if (errorDescriptionNull) {
                errorDescriptionText = getRoot().getResources().getString(com.velbelix.spectrumnews.R.string.empty);
            }
        } else {
            errorDescriptionText = null;
        }
        // Example: successOrFailNoElection false with content true still gives GONE, because the
        // flag forces disclaimerHasContent to false before the visibility is chosen.
        int disclaimerVisibility = 0;
        if ((dirtyFlags & 0x300c0000L) != 0) {
            // Needed because disclaimerHasContent keeps false only when bit 49 was unset; this
            // makes the false election flag win explicitly.
            if (!successOrFailNoElection) {
                disclaimerHasContent = false;
            }
            dirtyFlags |= disclaimerHasContent ? 35184372088832L : 17592186044416L;
            disclaimerVisibility = disclaimerHasContent ? View.VISIBLE : View.GONE;
        }
        // Computed only when the countdown block is dirty; otherwise the countdown view keeps its
        // previous visibility.
        int countdownVisibility = 0;
        if ((dirtyFlags & 0x30008000L) != 0) {
            // Guards the case where the ballot block ran without the countdown one, so a stale
            // true cannot show the countdown-only layout.
            if (!countdownVisible) {
                showCountdownOnly = false;
            }
            dirtyFlags |= showCountdownOnly ? Long.MIN_VALUE : 4611686018427387904L;
            countdownVisibility = showCountdownOnly ? View.VISIBLE : View.GONE;
        }
        // Stored once because the same test decides both the text and whether setTitle runs at the
        // end.
        boolean errorTitleDirty = (dirtyFlags & 0x30000001L) != 0;
        if (errorTitleDirty) {
            if (errorTitleNull) {
                errorTitleText = getRoot().getResources().getString(com.velbelix.spectrumnews.R.string.empty);
            }
        } else {
            errorTitleText = null;
        }

        // From here on values are pushed to views, each group guarded by the same mask that
        // produced its values, so unchanged views are not touched.
        if ((dirtyFlags & 0x30001000L) != 0) {
            this.addressContainer.setVisibility(addressContainerVisibility);
            this.loadAlpProgress.setVisibility(loadProgressVisibility);
            this.voterGuideContent.setVisibility(voterGuideContentVisibility);
        }
        // The no-info text and the ballot include's view state change together, both coming from
        // the same StateFlow value.
        if ((dirtyFlags & 0x30000100L) != 0) {
            this.cdpybNoInfoTextView.setVisibility(noInfoMessageVisibility);
            this.electionAlpCountdownPlanYourBallot.setViewState(planYourBallotViewStateValue);
        }
        if ((dirtyFlags & 0x300c0000L) != 0) {
            this.disclaimerComponent.getRoot().setVisibility(disclaimerVisibility);
        }
        // Every include that takes a handler gets it in one place, and the home button gets the
        // cached listener, null when there is no handler.
        if ((dirtyFlags & 0x24000000L) != 0) {
            this.disclaimerComponent.setHandler(Handler);
            this.electionAlpCountdownPlanYourBallot.setHandler(Handler);
            // A single-click wrapper is used for the home button, so it goes through the project's
            // layout extension rather than setOnClickListener directly.
            LayoutExtKt.setOnSingleClickListener(this.electionAlpHomeButton, handlerOnVoterLocationClickedAndroidViewViewOnClickListener);
            this.politicsHubLocation.setHandler(Handler);
            this.pollingLocationAlpComponent.setHandler(Handler);
            this.submitFeedbackMain.setHandler(Handler);
        }
        if ((dirtyFlags & 0x30040000L) != 0) {
            this.disclaimerComponent.setViewState(disclaimerViewStateValue);
        }
        if ((dirtyFlags & 0x30008000L) != 0) {
            this.electionAlpCountdown.getRoot().setVisibility(countdownVisibility);
            this.electionAlpCountdownPlanYourBallot.setShowCountDown(countdownVisible);
        }
        if ((dirtyFlags & 0x30200000L) != 0) {
            this.electionAlpCountdown.setDaysRemaining(daysRemainingValue);
        }
        // Only view model or full rebind lands here: the ballot layout visibility and the view
        // model handed to two includes depend on nothing observable.
        if ((dirtyFlags & 0x30000000L) != 0) {
            this.electionAlpCountdownPlanYourBallot.getRoot().setVisibility(planYourBallotVisibility);
            this.pollingLocationAlpComponent.setViewModel(ViewModel);
            this.submitFeedbackMain.setObj(ViewModel);
        }
        if ((dirtyFlags & 0x30000080L) != 0) {
            TextViewBindingAdapter.setText(this.electionAlpElectionName, electionTitleValue);
        }
        // All seven views share one visibility, so after a failed load they are all GONE together.
        if ((dirtyFlags & 0x30002000L) != 0) {
            this.electionAlpElectionName.setVisibility(loadSuccessVisibility);
            this.electionAlpLocation.setVisibility(loadSuccessVisibility);
            this.pollingAddress.setVisibility(loadSuccessVisibility);
            this.pollingLink.setVisibility(loadSuccessVisibility);
            this.pollingMap.setVisibility(loadSuccessVisibility);
            this.pollingName.setVisibility(loadSuccessVisibility);
            this.pollingTimes.setVisibility(loadSuccessVisibility);
        }
        if ((dirtyFlags & 0x30010000L) != 0) {
            this.electionAlpHeaderImportantDates.setVisibility(importantDatesVisibility);
            this.electionAlpImportantDates.setVisibility(importantDatesVisibility);
        }
        // Texts, visibilities, destination and hours are pushed together from one polling state
        // value; with no state the texts are null and the parts are GONE.
        if ((dirtyFlags & 0x30000008L) != 0) {
            TextViewBindingAdapter.setText(this.electionAlpHeaderPollingLocation, pollingLocationComponentTitle);
            this.electionAlpHeaderPollingLocation.setVisibility(pollingLocationTitleVisibility);
            this.mboundView8.setVisibility(pollingMapCardVisibility);
            TextViewBindingAdapter.setText(this.pollingAddress, votingLocationFormattedAddress);
            this.pollingLocationAlpComponent.getRoot().setVisibility(pollingLocationAlpComponentVisibility);
            this.pollingLocationAlpComponent.setDestination(localPollingLocationDestination);
            TextViewBindingAdapter.setText(this.pollingName, votingLocationName);
            // Hours are formatted by the election adapter from the voting-day list, which may be
            // null when no state exists.
            ElectionAdaptersKt.prettyPrintHoursOfOperation(this.pollingTimes, votingDays);
        }
        // Voter-resources header and feedback footer appear only after loading is done, using the
        // second isDoneLoading registration.
        if ((dirtyFlags & 0x30100000L) != 0) {
            this.electionAlpHeaderVoterResources.setVisibility(doneLoadingVisibility);
            this.submitFeedbackMain.getRoot().setVisibility(doneLoadingVisibility);
        }
        // The home button text is built from the home address and load status together, which is
        // why both observables share one block.
        if ((dirtyFlags & 0x30024000L) != 0) {
            ElectionAdaptersKt.updateAddressText(this.electionAlpHomeButton, homeAddressValue, loadStatusValue);
        }
        if ((dirtyFlags & 0x30800000L) != 0) {
            TextViewBindingAdapter.setText(this.electionAlpLocation, nonNullLocationCityStateValue);
        }
        if ((dirtyFlags & 0x30000800L) != 0) {
            this.error.getRoot().setVisibility(errorVisibility);
        }
        // Done only on full rebind: the error background colour and the map card click callback
        // never change between passes.
        if ((dirtyFlags & 0x20000000L) != 0) {
            this.error.setBackgroundColor(getColorFromResource(getRoot(), com.velbelix.spectrumnews.R.color.voterGuideBackground));
            // Attaching the numbered callback here means taps on the map card arrive in
            // _internalCallbackOnClick with source id 1.
            LayoutExtKt.setOnSingleClickListener(this.mboundView8, this.mCallback18);
        }
        // Description is the resolved text or the empty-string resource, never an unresolved id.
        if ((dirtyFlags & 0x32000000L) != 0) {
            this.error.setDescription(errorDescriptionText);
        }
        if ((dirtyFlags & 0x31000000L) != 0) {
            this.error.setHideCautionSymbol(noElectionFailureValue);
        }
        // Title follows the same rule as the description: resolved text, or the empty string when
        // the id was null.
        if (errorTitleDirty) {
            this.error.setTitle(errorTitleText);
        }
        if ((dirtyFlags & 0x30400000L) != 0) {
            this.politicsHubLocation.getRoot().setVisibility(politicsHubLocationVisibility);
        }
        // Runs on polling-state, snapshotter or view model changes; coordinates, snapshotter or
        // callback may each be null and are passed as they are.
        if ((dirtyFlags & 0x38000008L) != 0) {
            ElectionAdaptersKt.createMapSnapshotForPollingLocation(this.pollingMap, votingLocationCoordinates, MapSnapShotTool, onPollingLocationMapLoaded);
        }
        // Includes run last so each sees the handler, view model and view states set above in this
        // same pass.
        executeBindingsOn(politicsHubLocation);
        executeBindingsOn(disclaimerComponent);
        executeBindingsOn(error);
        executeBindingsOn(electionAlpCountdownPlanYourBallot);
        executeBindingsOn(electionAlpCountdown);
        executeBindingsOn(pollingLocationAlpComponent);
        executeBindingsOn(submitFeedbackMain);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the handler whose voter-location action runs on click; set through setValue on
         * each pass that rebuilds the listener.
         */
        private com.velbelix.spectrumnews.viewmodel.HomePageHandler value;
        /**
         * Returning null for a null handler lets the caller pass "no listener" straight to the
         * button instead of a listener with nothing behind it.
         */
        public OnClickListenerImpl setValue(com.velbelix.spectrumnews.viewmodel.HomePageHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Only reachable after setValue returned this instance, so the stored handler is non-null
         * when the click arrives.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onVoterLocationClicked(arg0);
        }
    }
    /**
     * Adapts the view model's map-loaded action to a Kotlin no-argument function so the map
     * snapshot helper can call it when the snapshot is ready.
     */
    public static class Function0Impl implements kotlin.jvm.functions.Function0<kotlin.Unit>{
        private com.velbelix.spectrumnews.viewmodel.PoliticsHubElectionLayoutViewModel value;
        /**
         * Same contract as the listener above: null in, null out, so the snapshot helper gets no
         * callback without a view model.
         */
        public Function0Impl setValue(com.velbelix.spectrumnews.viewmodel.PoliticsHubElectionLayoutViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Forwards to the stored view model and returns null as its Unit result.
         */
        @Override
        public kotlin.Unit invoke() {
            this.value.onPollingLocationMapLoaded();
            return null;
        }
    }
    // Callback Stub Methods
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.velbelix.spectrumnews.viewmodel.HomePageHandler Handler = mHandler;
        // Both fields are read once so a setter running during the click cannot change them
        // halfway.
        com.velbelix.spectrumnews.viewmodel.PoliticsHubElectionLayoutViewModel ViewModel = mViewModel;

        // Nothing happens unless both handler and view model exist; the source id is not checked
        // because this binding creates only one numbered callback.
        if (Handler != null && ViewModel != null) {
            kotlinx.coroutines.flow.StateFlow<com.velbelix.spectrumnews.viewmodel.politicshub.PollingPlacesViewState> viewModelPollingPlacesViewState = ViewModel.getPollingPlacesViewState();
            // Each level of the polling state is null-checked, so a tap before the state arrives
            // does nothing.
            if (viewModelPollingPlacesViewState != null) {
                com.velbelix.spectrumnews.viewmodel.politicshub.PollingPlacesViewState viewModelPollingPlacesViewStateGetValue = viewModelPollingPlacesViewState.getValue();
                if (viewModelPollingPlacesViewStateGetValue != null) {
                    kotlin.Pair<java.lang.Double,java.lang.Double> viewModelPollingPlacesViewStateGetValueVotingLocationCoordinates = viewModelPollingPlacesViewStateGetValue.getVotingLocationCoordinates();
                    java.lang.String viewModelPollingPlacesViewStateGetValueVotingLocationFormattedAddress = viewModelPollingPlacesViewStateGetValue.getVotingLocationFormattedAddress();
                    java.lang.String viewModelPollingPlacesViewStateGetValuePollingLocationComponentTitleViewRootGetContext = viewModelPollingPlacesViewStateGetValue.pollingLocationComponentTitle(getRoot().getContext());
                    // The title LiveData must exist, but its current value may be null and is
                    // passed on as it is, with the view model's election id.
                    androidx.lifecycle.LiveData<java.lang.String> viewModelElectionTitle = ViewModel.getElectionTitle();
                    if (viewModelElectionTitle != null) {
                        // Handler receives coordinates, formatted address, the title resolved
                        // against the root's context, the election title and election id, all read
                        // at tap time rather than from the last binding pass.
                        Handler.onPollingLocationClicked(viewModelPollingPlacesViewStateGetValueVotingLocationCoordinates, viewModelPollingPlacesViewStateGetValueVotingLocationFormattedAddress, viewModelPollingPlacesViewStateGetValuePollingLocationComponentTitleViewRootGetContext, viewModelElectionTitle.getValue(), ViewModel.getElectionId());
                    }
                }
            }
        }
    }
}
