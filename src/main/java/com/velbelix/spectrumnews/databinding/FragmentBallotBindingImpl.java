/*
 * Binds the ballot screen. It maps the inflated view tree into typed fields, takes five variables
 * through setVariable or the direct setters, and redraws in executeBindings. Each setter, and each
 * observed StateFlow emission, ORs one bit into mDirtyFlags and asks for a rebind. executeBindings
 * then takes and clears those bits under the lock and reads only the view-model values whose bits
 * are set. It writes the election name and city/state text, forwards handlers and state to the
 * included disclaimer and feedback-footer layouts, and runs the bindings of all three included
 * layouts.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.data.politicshub.Ballot;
import com.velbelix.spectrumnews.debug.VoterLocation;
import com.velbelix.spectrumnews.viewmodel.BallotViewState;
import com.velbelix.spectrumnews.viewmodel.politicshub.DisclaimerComponentViewState;

import kotlinx.coroutines.flow.StateFlow;

public class FragmentBallotBindingImpl extends FragmentBallotBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The twenty slots, 0 to 19, match the size passed to mapBindings. The disclaimer,
        // empty-ballot and feedback-footer layouts are included inside the view at slot 1 and fill
        // slots 5, 6 and 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(1, 
            new String[] {"politics_hub_disclaimer_button_component", "cell_ballot_none", "cell_politics_hub_feedback_footer"},
            new int[] {5, 6, 7},
            new int[] {R.layout.politics_hub_disclaimer_button_component,
                R.layout.cell_ballot_none,
                R.layout.cell_politics_hub_feedback_footer});
        // These views are found by id rather than by tag, and each is mapped to its slot in the
        // bindings array. The constructor casts each slot to the view type it expects, so a slot
        // number here must agree with the index used there.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.scrollView, 8);
        sViewsWithIds.put(R.id.pyb_disclaimer_textView, 9);
        sViewsWithIds.put(R.id.races_header_title_textView, 10);
        sViewsWithIds.put(R.id.races_divider, 11);
        sViewsWithIds.put(R.id.races_recyclerView, 12);
        sViewsWithIds.put(R.id.measures_header_title_textView, 13);
        sViewsWithIds.put(R.id.measures_divider, 14);
        sViewsWithIds.put(R.id.measures_recyclerView, 15);
        sViewsWithIds.put(R.id.content_barrier, 16);
        sViewsWithIds.put(R.id.races_group, 17);
        sViewsWithIds.put(R.id.measures_group, 18);
        sViewsWithIds.put(R.id.progress_loader, 19);
    }
    /**
     * Root LinearLayout taken from slot 0; its layout tag is cleared in the constructor.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings walks the root once and fills a 20-element array from tags, ids and includes;
     * the private constructor then unpacks that array.
     */
    public FragmentBallotBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentBallotBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of local observable slots, ids 0 to 4, that onFieldChange dispatches
        // on. The toolbar in slot 4 is bound through ToolbarBinding.bind and stays null when that
        // slot was not filled.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.velbelix.spectrumnews.databinding.CellBallotNoneBinding) bindings[6]
            , (com.velbelix.spectrumnews.databinding.CellPoliticsHubFeedbackFooterBinding) bindings[7]
            , (androidx.constraintlayout.widget.Barrier) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.velbelix.spectrumnews.databinding.PoliticsHubDisclaimerButtonComponentBinding) bindings[5]
            , (android.widget.ImageView) bindings[14]
            , (androidx.constraintlayout.widget.Group) bindings[18]
            , (android.widget.TextView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[19]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (androidx.constraintlayout.widget.Group) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , bindings[4] != null ? com.velbelix.spectrumnews.databinding.ToolbarBinding.bind((android.view.View) bindings[4]) : null
            );
        // Clears the tags that mapBindings used to find these views. setContainedBinding links
        // each included binding to this one as its parent.
        this.ballotElectionNameTextView.setTag(null);
        this.ballotLocationTextView.setTag(null);
        setContainedBinding(this.cellBallotNoneLayout);
        setContainedBinding(this.cellPoliticsHubFeedbackFooterLayout);
        this.contentContainer.setTag(null);
        setContainedBinding(this.disclaimerComponent);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag ties the root view to this binding. invalidateAll sets the full-rebind bit,
        // so the first executeBindings pass writes every value.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces all pending bits with 0x400 alone, and every mask in executeBindings includes that
     * bit, so the next pass redraws everything. The included layouts are invalidated too, because
     * their state is kept apart from this binding's.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        disclaimerComponent.invalidateAll();
        cellBallotNoneLayout.invalidateAll();
        cellPoliticsHubFeedbackFooterLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding or any of its three included layouts has a dirty bit
     * set. The lock guards only the read of this binding's own flags.
     */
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
        if (cellBallotNoneLayout.hasPendingBindings()) {
            return true;
        }
        if (cellPoliticsHubFeedbackFooterLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a variable id to its typed setter. The ids 5, 19, 6, 14 and 26 match those the
     * setters pass to notifyPropertyChanged. An unknown id returns false, so the caller can tell
     * the variable is not handled here. A value of the wrong type throws ClassCastException at the
     * cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setCivicFeedbackHandler((com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineFeedbackHandler) variable);
        }
        else if (19 == variableId) {
            setHandler((com.velbelix.spectrumnews.politicshub.BallotHandler) variable);
        }
        else if (6 == variableId) {
            setCivicMessageHandler((com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineMessagesHandler) variable);
        }
        else if (14 == variableId) {
            setDisclaimerViewModel((com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubDisclaimerComponentViewModel) variable);
        }
        else if (26 == variableId) {
            setObj((com.velbelix.spectrumnews.viewmodel.politicshub.BallotViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * This setter and the other three below that set bits follow one pattern. Each stores its
     * value and ORs its own bit (0x20, 0x40, 0x100 or 0x200) into mDirtyFlags under the lock. It
     * then notifies property observers and requests a rebind, so several calls before the next
     * pass are merged into one executeBindings run.
     */
    public void setCivicFeedbackHandler(@Nullable com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineFeedbackHandler CivicFeedbackHandler) {
        this.mCivicFeedbackHandler = CivicFeedbackHandler;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setHandler(@Nullable com.velbelix.spectrumnews.politicshub.BallotHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    /**
     * Stores the handler without marking a dirty bit or requesting a rebind.
     */
    public void setCivicMessageHandler(@Nullable com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineMessagesHandler CivicMessageHandler) {
        this.mCivicMessageHandler = CivicMessageHandler;
    }
    public void setDisclaimerViewModel(@Nullable com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubDisclaimerComponentViewModel DisclaimerViewModel) {
        this.mDisclaimerViewModel = DisclaimerViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public void setObj(@Nullable com.velbelix.spectrumnews.viewmodel.politicshub.BallotViewModel Obj) {
        this.mObj = Obj;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    /**
     * Passes the owner down so the included layouts observe their lifecycle-aware sources under
     * the same owner as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        disclaimerComponent.setLifecycleOwner(lifecycleOwner);
        cellBallotNoneLayout.setLifecycleOwner(lifecycleOwner);
        cellPoliticsHubFeedbackFooterLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when a source registered under a local slot changes. Slots 0, 1 and 3 are the
     * included layouts, 2 is the ballot view-state flow and 4 is the disclaimer view-state flow. A
     * true return means a dirty bit was set and a rebind is due.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCellBallotNoneLayout((com.velbelix.spectrumnews.databinding.CellBallotNoneBinding) object, fieldId);
            case 1 :
                return onChangeDisclaimerComponent((com.velbelix.spectrumnews.databinding.PoliticsHubDisclaimerButtonComponentBinding) object, fieldId);
            case 2 :
                return onChangeObjViewState((kotlinx.coroutines.flow.StateFlow<com.velbelix.spectrumnews.viewmodel.BallotViewState>) object, fieldId);
            case 3 :
                return onChangeCellPoliticsHubFeedbackFooterLayout((com.velbelix.spectrumnews.databinding.CellPoliticsHubFeedbackFooterBinding) object, fieldId);
            case 4 :
                return onChangeDisclaimerViewModelViewState((kotlinx.coroutines.flow.StateFlow<com.velbelix.spectrumnews.viewmodel.politicshub.DisclaimerComponentViewState>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the id for a change of the whole object, sets this slot's bit (0x1). Any
     * other field id returns false and causes no rebind. The four handlers below follow the same
     * rule with bits 0x2, 0x4, 0x8 and 0x10.
     */
    private boolean onChangeCellBallotNoneLayout(com.velbelix.spectrumnews.databinding.CellBallotNoneBinding CellBallotNoneLayout, int fieldId) {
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
    private boolean onChangeObjViewState(kotlinx.coroutines.flow.StateFlow<com.velbelix.spectrumnews.viewmodel.BallotViewState> ObjViewState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCellPoliticsHubFeedbackFooterLayout(com.velbelix.spectrumnews.databinding.CellPoliticsHubFeedbackFooterBinding CellPoliticsHubFeedbackFooterLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDisclaimerViewModelViewState(kotlinx.coroutines.flow.StateFlow<com.velbelix.spectrumnews.viewmodel.politicshub.DisclaimerComponentViewState> DisclaimerViewModelViewState, int fieldId) {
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
        // Copying and zeroing mDirtyFlags under the lock means a setter that runs during this pass
        // sets a bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once into locals, so every check in this pass sees the same values.
        com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineFeedbackHandler civicFeedbackHandler = mCivicFeedbackHandler;
        com.velbelix.spectrumnews.politicshub.BallotHandler handler = mHandler;
        com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubDisclaimerComponentViewModel disclaimerViewModel = mDisclaimerViewModel;
        com.velbelix.spectrumnews.viewmodel.politicshub.BallotViewModel obj = mObj;
        StateFlow<DisclaimerComponentViewState> disclaimerComponentViewStateGetValue = null;
        DisclaimerComponentViewState disclaimerViewModelViewStateValue = null;
        StateFlow<BallotViewState> ballotViewStateGetValue = null;
        BallotViewState objViewStateValue = null;
        Ballot objViewStateBallot = null;
        String objViewStateBallotElectionName = null;
        VoterLocation objViewStateBallotVoterLocation = null;
        String objViewStateBallotVoterLocationNonNullCityState = null;
        // Mask 0x510 is the full-rebind bit, a new disclaimer view model (0x100) or an emission of
        // its view state (0x10). Registering the flow under slot 4 makes later emissions reach
        // onChangeDisclaimerViewModelViewState. When the view model is null, the flow is null, so
        // any earlier registration for that slot is dropped and null state is passed on.
        if ((dirtyFlags & 0x510L) != 0) {

                if (disclaimerViewModel != null) {
                    // read disclaimerViewModel.viewState
                    disclaimerComponentViewStateGetValue = ((disclaimerViewModel != null) ? disclaimerViewModel.getViewState() : null);
                }


                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 4, disclaimerComponentViewStateGetValue);
                // read disclaimerViewModel.viewState != null ? disclaimerViewModel.viewState.getValue() : null
                disclaimerViewModelViewStateValue = ((disclaimerComponentViewStateGetValue != null) ? disclaimerComponentViewStateGetValue.getValue() : null);
        }
        // Mask 0x604 is the full-rebind bit, a new ballot view model (0x200) or an emission of its
        // view state (0x4). Each step from view state to ballot to election name and voter
        // location yields null once any link is null, and the two text views are then set to null.
        // For example, after setObj alone the flags are 0x200. 0x200 & 0x604 is non-zero, so this
        // block and the text update run, while 0x200 & 0x510 is zero and the disclaimer state is
        // left unchanged.
        if ((dirtyFlags & 0x604L) != 0) {

                if (obj != null) {
                    // read obj.viewState
                    ballotViewStateGetValue = ((obj != null) ? obj.getViewState() : null);
                }


                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 2, ballotViewStateGetValue);
                // read obj.viewState != null ? obj.viewState.getValue() : null
                objViewStateValue = ((ballotViewStateGetValue != null) ? ballotViewStateGetValue.getValue() : null);
                // read obj.viewState != null ? obj.viewState.getValue().getBallot() : null
                objViewStateBallot = ((objViewStateValue != null) ? objViewStateValue.getBallot() : null);


                // read obj.viewState != null ? obj.viewState.getValue().getBallot().getElectionName() : null
                objViewStateBallotElectionName = ((objViewStateBallot != null) ? objViewStateBallot.getElectionName() : null);
                // read obj.viewState != null ? obj.viewState.getValue().getBallot().getVoterLocation() : null
                objViewStateBallotVoterLocation = ((objViewStateBallot != null) ? objViewStateBallot.getVoterLocation() : null);


                // read obj.viewState != null ? obj.viewState.getValue().getBallot().getVoterLocation().getNonNullCityState() : null
                objViewStateBallotVoterLocationNonNullCityState = ((objViewStateBallotVoterLocation != null) ? objViewStateBallotVoterLocation.getNonNullCityState() : null);
        }
        // Each forward to an included layout tests its own bit plus 0x400. A new feedback handler
        // (0x20) resets only the footer's handler, a new ballot view model (0x200) resets only the
        // footer's obj, and a new BallotHandler (0x40) resets only the disclaimer's handler.
        if ((dirtyFlags & 0x420L) != 0) {

            this.cellPoliticsHubFeedbackFooterLayout.setHandler(civicFeedbackHandler);
        }
        if ((dirtyFlags & 0x600L) != 0) {

            this.cellPoliticsHubFeedbackFooterLayout.setObj(obj);
        }
        if ((dirtyFlags & 0x440L) != 0) {

            this.disclaimerComponent.setHandler(handler);
        }
        if ((dirtyFlags & 0x510L) != 0) {

            this.disclaimerComponent.setViewState(disclaimerViewModelViewStateValue);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ballotElectionNameTextView, objViewStateBallotElectionName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ballotLocationTextView, objViewStateBallotVoterLocationNonNullCityState);
        }
        // The included layouts run their own pending bindings at the end of every pass, whatever
        // bits were set here.
        executeBindingsOn(disclaimerComponent);
        executeBindingsOn(cellBallotNoneLayout);
        executeBindingsOn(cellPoliticsHubFeedbackFooterLayout);
    }
    // one bit per observed field and variable; bit 0x400 requests a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
