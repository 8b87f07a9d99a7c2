/*
 * Binds the race fragment's layout to a race view model, a region view model, a disclaimer view
 * model and three handlers, and keeps four included layouts in step with them. Each setter stores
 * its value, sets one bit in mDirtyFlags and asks for a rebind. StateFlow emissions and changes in
 * the included bindings arrive through onFieldChange and set their own bits. executeBindings takes
 * and clears the bits under the lock, recomputes only the values those bits make stale, pushes
 * text, visibility, handlers and view state onto views and included bindings, then runs the
 * included bindings. A click on the photo disclaimer goes through mCallback to
 * _internalCallbackOnClick, which passes the current photo-unavailable message's destination to
 * the messages handler.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import com.velbelix.spectrumnews.data.SpectrumRegion;

/**
 * Implements the click-callback Listener so that mCallback can route clicks on the photo
 * disclaimer back into _internalCallbackOnClick on this binding.
 */
public class FragmentRaceBindingImpl extends FragmentRaceBinding implements com.velbelix.spectrumnews.generated.callback.OnClickListener.Listener {

    /**
     * Describes the four included layouts, which sit inside the view at binding index 1 and take
     * indexes 6 to 9 of the 18-slot binding array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to fixed slots 5 and 10 to 17, so mapBindings can place views that are found
     * by id rather than by binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // Index 1 is the parent of the includes; layout names, slots and layout resources are
        // matched by position, so the three arrays must keep the same length and order.
        sIncludes.setIncludes(1, 
            new String[] {"politics_hub_disclaimer_button_component", "election_results_component", "info_message_layout", "cell_politics_hub_feedback_footer"},
            new int[] {6, 7, 8, 9},
            new int[] {com.velbelix.spectrumnews.R.layout.politics_hub_disclaimer_button_component,
                com.velbelix.spectrumnews.R.layout.election_results_component,
                com.velbelix.spectrumnews.R.layout.info_message_layout,
                com.velbelix.spectrumnews.R.layout.cell_politics_hub_feedback_footer});
        sViewsWithIds = new android.util.SparseIntArray();
        // The toolbar gets slot 5 and is later wrapped with ToolbarBinding.bind rather than
        // registered as a contained binding, so it takes no part in invalidation, lifecycle
        // forwarding or rebinding here.
        sViewsWithIds.put(com.velbelix.spectrumnews.R.id.toolbar, 5);
        sViewsWithIds.put(com.velbelix.spectrumnews.R.id.scrollView, 10);
        sViewsWithIds.put(com.velbelix.spectrumnews.R.id.candidates_header, 11);
        sViewsWithIds.put(com.velbelix.spectrumnews.R.id.divider, 12);
        sViewsWithIds.put(com.velbelix.spectrumnews.R.id.candidates_caption, 13);
        sViewsWithIds.put(com.velbelix.spectrumnews.R.id.learn_more_button, 14);
        sViewsWithIds.put(com.velbelix.spectrumnews.R.id.race_candidate_recyclerView, 15);
        sViewsWithIds.put(com.velbelix.spectrumnews.R.id.content_barrier, 16);
        sViewsWithIds.put(com.velbelix.spectrumnews.R.id.candidates_group, 17);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    // listeners
    @NonNull
    private final View.OnClickListener mCallback;

    /**
     * mapBindings walks the view tree under root and fills an 18-element array using the tags, the
     * include table and the id table; the private constructor then takes every view and included
     * binding from that array.
     */
    public FragmentRaceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentRaceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observed local field slots, matching cases 0 to 6 in
        // onFieldChange; the array indexes passed here must agree with sIncludes and
        // sViewsWithIds. An empty toolbar slot passes null instead of a ToolbarBinding.
        super(bindingComponent, root, 7
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.Group) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (com.velbelix.spectrumnews.databinding.CellPoliticsHubFeedbackFooterBinding) bindings[9]
            , (com.velbelix.spectrumnews.databinding.InfoMessageLayoutBinding) bindings[8]
            , (androidx.constraintlayout.widget.Barrier) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.velbelix.spectrumnews.databinding.PoliticsHubDisclaimerButtonComponentBinding) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (com.velbelix.spectrumnews.databinding.ElectionResultsComponentBinding) bindings[7]
            , (android.widget.Button) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[10]
            , bindings[5] != null ? com.velbelix.spectrumnews.databinding.ToolbarBinding.bind((android.view.View) bindings[5]) : null
            );
        // Clears the lookup tags that mapBindings read on the tagged views, so those views no
        // longer carry binding tags.
        this.candidatePhotoDisclaimer.setTag(null);
        // Registering each included binding as contained links its rebind requests to this
        // binding.
        setContainedBinding(this.cellPoliticsHubFeedbackFooterLayout);
        setContainedBinding(this.cellRaceNoCandidateLayout);
        this.contentContainerLayout.setTag(null);
        setContainedBinding(this.disclaimerComponent);
        setContainedBinding(this.electionResultsComponent);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.raceDescription.setTag(null);
        this.raceTitle.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback = new com.velbelix.spectrumnews.generated.callback.OnClickListener(this, 1);
        // Starts with a full invalidate so the first executeBindings pass binds every view.
        invalidateAll();
    }

    /**
     * Replaces all bits with the invalidateAll bit 0x2000, which every input mask tested in
     * executeBindings contains, so the next pass recomputes everything; each included binding is
     * invalidated too, and one rebind is requested.
     */
    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags against setters and flow callbacks arriving on other
        // threads.
        synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        disclaimerComponent.invalidateAll();
        electionResultsComponent.invalidateAll();
        cellRaceNoCandidateLayout.invalidateAll();
        cellPoliticsHubFeedbackFooterLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit or any of the four included bindings
     * does; the included bindings are asked only after this binding's own flags are found clean.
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
        if (electionResultsComponent.hasPendingBindings()) {
            return true;
        }
        if (cellRaceNoCandidateLayout.hasPendingBindings()) {
            return true;
        }
        if (cellPoliticsHubFeedbackFooterLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a variable id to its typed setter; any other id leaves all state alone and returns
     * false, so the caller knows the variable does not belong to this layout. A value of the wrong
     * type fails with a ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setCivicEngineMessagesHandler((com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineMessagesHandler) variable);
        }
        else if (15 == variableId) {
            setDisplayElectionResultsHandler((com.velbelix.spectrumnews.politicshub.DisplayElectionResultsHandler) variable);
        }
        else if (12 == variableId) {
            setDisclaimerComponentViewModel((com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubDisclaimerComponentViewModel) variable);
        }
        else if (29 == variableId) {
            setPoliticsHubSpectrumRegionViewModel((com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubSpectrumRegionViewModel) variable);
        }
        else if (26 == variableId) {
            setObj((com.velbelix.spectrumnews.viewmodel.RaceViewModel) variable);
        }
        else if (3 == variableId) {
            setCivicEngineFeedbackHandler((com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineFeedbackHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter follows the same steps: store the value, set its own dirty bit under the lock
     * (0x80 here, then 0x100, 0x200, 0x400, 0x800 and 0x1000), announce the change with the id
     * that setVariable uses for it, and request a rebind. Setting the same value again still marks
     * it dirty.
     */
    public void setCivicEngineMessagesHandler(@Nullable com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineMessagesHandler CivicEngineMessagesHandler) {
        this.mCivicEngineMessagesHandler = CivicEngineMessagesHandler;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(4);
        // requestRebind schedules a pass rather than running one, so several setters called
        // together share a single executeBindings.
        super.requestRebind();
    }
    public void setDisplayElectionResultsHandler(@Nullable com.velbelix.spectrumnews.politicshub.DisplayElectionResultsHandler DisplayElectionResultsHandler) {
        this.mDisplayElectionResultsHandler = DisplayElectionResultsHandler;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    /**
     * Bit 0x200 falls in masks 0x2220 and 0x2a20, so a new disclaimer view model re-registers its
     * view-state flow and recomputes the disclaimer's view state and visibility.
     */
    public void setDisclaimerComponentViewModel(@Nullable com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubDisclaimerComponentViewModel DisclaimerComponentViewModel) {
        this.mDisclaimerComponentViewModel = DisclaimerComponentViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    /**
     * Bit 0x400 falls in 0x2410 and 0x2400, so a new region view model re-registers its flow,
     * recomputes the election results visibility and is handed to the election results component.
     */
    public void setPoliticsHubSpectrumRegionViewModel(@Nullable com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubSpectrumRegionViewModel PoliticsHubSpectrumRegionViewModel) {
        this.mPoliticsHubSpectrumRegionViewModel = PoliticsHubSpectrumRegionViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    /**
     * Bit 0x800 falls in masks 0x2a60, 0x2a20, 0x2840 and 0x2800, so a new race view model
     * refreshes candidate state, race texts, the error message and the feedback footer's obj.
     */
    public void setObj(@Nullable com.velbelix.spectrumnews.viewmodel.RaceViewModel Obj) {
        this.mObj = Obj;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    public void setCivicEngineFeedbackHandler(@Nullable com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineFeedbackHandler CivicEngineFeedbackHandler) {
        this.mCivicEngineFeedbackHandler = CivicEngineFeedbackHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Passes the lifecycle owner on to each of the four included bindings so they observe with the
     * same owner as this binding; the toolbar does not receive it.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        disclaimerComponent.setLifecycleOwner(lifecycleOwner);
        electionResultsComponent.setLifecycleOwner(lifecycleOwner);
        cellRaceNoCandidateLayout.setLifecycleOwner(lifecycleOwner);
        cellPoliticsHubFeedbackFooterLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when an observed object reports a change: slots 0 to 3 are the included bindings and
     * slots 4 to 6 are the StateFlows registered in executeBindings. Returning true means a rebind
     * is needed; an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCellRaceNoCandidateLayout((com.velbelix.spectrumnews.databinding.InfoMessageLayoutBinding) object, fieldId);
            case 1 :
                return onChangeDisclaimerComponent((com.velbelix.spectrumnews.databinding.PoliticsHubDisclaimerButtonComponentBinding) object, fieldId);
            case 2 :
                return onChangeCellPoliticsHubFeedbackFooterLayout((com.velbelix.spectrumnews.databinding.CellPoliticsHubFeedbackFooterBinding) object, fieldId);
            case 3 :
                return onChangeElectionResultsComponent((com.velbelix.spectrumnews.databinding.ElectionResultsComponentBinding) object, fieldId);
            case 4 :
                return onChangePoliticsHubSpectrumRegionViewModelViewState((kotlinx.coroutines.flow.StateFlow<com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubSpectrumRegionViewState>) object, fieldId);
            case 5 :
                return onChangeDisclaimerComponentViewModelViewState((kotlinx.coroutines.flow.StateFlow<com.velbelix.spectrumnews.viewmodel.politicshub.DisclaimerComponentViewState>) object, fieldId);
            case 6 :
                return onChangeObjRaceViewState((kotlinx.coroutines.flow.StateFlow<com.velbelix.spectrumnews.viewmodel.politicshub.RaceViewState>) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChange handler accepts only fieldId 0 and sets the bit 1 << slot, so slot 0 sets 0x1
     * and slot 6 sets 0x40; other field ids change nothing and return false. Bits 0x1 to 0x8
     * appear in no mask in executeBindings, so for the included bindings they only cause a pass
     * that re-runs those bindings.
     */
    private boolean onChangeCellRaceNoCandidateLayout(com.velbelix.spectrumnews.databinding.InfoMessageLayoutBinding CellRaceNoCandidateLayout, int fieldId) {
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
    private boolean onChangeElectionResultsComponent(com.velbelix.spectrumnews.databinding.ElectionResultsComponentBinding ElectionResultsComponent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 appears only in mask 0x2410, so a new region state recomputes only the election
     * results visibility.
     */
    private boolean onChangePoliticsHubSpectrumRegionViewModelViewState(kotlinx.coroutines.flow.StateFlow<com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubSpectrumRegionViewState> PoliticsHubSpectrumRegionViewModelViewState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 appears in 0x2220, 0x2a60 and 0x2a20, so a new disclaimer state refreshes the
     * disclaimer view state and re-evaluates its visibility.
     */
    private boolean onChangeDisclaimerComponentViewModelViewState(kotlinx.coroutines.flow.StateFlow<com.velbelix.spectrumnews.viewmodel.politicshub.DisclaimerComponentViewState> DisclaimerComponentViewModelViewState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 appears in 0x2a60 and 0x2840 but not in 0x2a20, so a new race state refreshes the
     * texts and the no-candidate message without re-reading hasCandidates.
     */
    private boolean onChangeObjRaceViewState(kotlinx.coroutines.flow.StateFlow<com.velbelix.spectrumnews.viewmodel.politicshub.RaceViewState> ObjRaceViewState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Recomputes only the values whose inputs are dirty, writes them to views and included
     * bindings in a second block, then runs the included bindings' own passes. Each input mask is
     * the OR of the bits of that value's inputs plus 0x2000, so a full invalidate takes every
     * branch; only the derived 0x20000 test lacks 0x2000.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear happen together under the lock, so a change that lands while
        // views are being updated sets fresh bits and leads to another pass instead of being lost.
        // The fields are copied to locals so that the whole pass uses one set of values.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineMessagesHandler civicEngineMessagesHandler = mCivicEngineMessagesHandler;
        com.velbelix.spectrumnews.politicshub.DisplayElectionResultsHandler displayElectionResultsHandler = mDisplayElectionResultsHandler;
        com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubDisclaimerComponentViewModel disclaimerComponentViewModel = mDisclaimerComponentViewModel;
        com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubSpectrumRegionViewModel politicsHubSpectrumRegionViewModel = mPoliticsHubSpectrumRegionViewModel;
        com.velbelix.spectrumnews.viewmodel.RaceViewModel obj = mObj;
        com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineFeedbackHandler civicEngineFeedbackHandler = mCivicEngineFeedbackHandler;
        // These defaults stand for any value whose branch is skipped; each is written to a view
        // only under the same mask that computes it.
        int visibleOrGone = 0;
        java.lang.String raceTitle = null;
        java.lang.String racePhotoUnavailableCtaText = null;
        com.velbelix.spectrumnews.data.politicshub.CivicEngineMessage racePhotoUnavailable = null;
        int disclaimerComponentVisible = 0;
        com.velbelix.spectrumnews.viewmodel.politicshub.DisclaimerComponentViewState disclaimerComponentViewModelViewStateGetValue = null;
        com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubSpectrumRegionViewState politicsHubSpectrumRegionViewModelViewStateGetValue = null;
        kotlinx.coroutines.flow.StateFlow<com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubSpectrumRegionViewState> politicsHubSpectrumRegionViewModelViewState = null;
        java.lang.String raceDescription = null;
        kotlinx.coroutines.flow.StateFlow<com.velbelix.spectrumnews.viewmodel.politicshub.DisclaimerComponentViewState> disclaimerComponentViewModelViewState = null;
        com.velbelix.spectrumnews.data.politicshub.CivicEngineMessage raceError = null;
        kotlinx.coroutines.flow.StateFlow<com.velbelix.spectrumnews.viewmodel.politicshub.RaceViewState> objRaceViewState = null;
        com.velbelix.spectrumnews.viewmodel.politicshub.RaceViewState objRaceViewStateGetValue = null;
        SpectrumRegion spectrumRegion = null;
        java.lang.Object spectrumRegionElectionResultsPath = null;
        boolean spectrumRegionElectionResultsPathJavaLangObjectNull = false;
        boolean hasCandidates = false;
        boolean hasContent = false;
        boolean disclaimerComponentContentVisible = false;

        // The disclaimer flow is re-registered at slot 5 with whatever flow is current, null
        // included, so a replaced view model's flow stops setting bit 0x20; a null view model or a
        // null flow leaves the value null.
        if ((dirtyFlags & 0x2220L) != 0) {

                if (disclaimerComponentViewModel != null) {
                    // read disclaimerComponentViewModel.viewState
                    disclaimerComponentViewModelViewState = disclaimerComponentViewModel.getViewState();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 5, disclaimerComponentViewModelViewState);


                if (disclaimerComponentViewModelViewState != null) {
                    // read disclaimerComponentViewModel.viewState.getValue()
                    disclaimerComponentViewModelViewStateGetValue = disclaimerComponentViewModelViewState.getValue();
                }
        }
        // Walks from region state to spectrum region to election results path, stopping at the
        // first null; any null along that chain counts as a missing path.
        if ((dirtyFlags & 0x2410L) != 0) {

                if (politicsHubSpectrumRegionViewModel != null) {
                    // read politicsHubSpectrumRegionViewModel.viewState
                    politicsHubSpectrumRegionViewModelViewState = politicsHubSpectrumRegionViewModel.getViewState();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 4, politicsHubSpectrumRegionViewModelViewState);


                if (politicsHubSpectrumRegionViewModelViewState != null) {
                    // read politicsHubSpectrumRegionViewModel.viewState.getValue()
                    politicsHubSpectrumRegionViewModelViewStateGetValue = politicsHubSpectrumRegionViewModelViewState.getValue();
                }


                if (politicsHubSpectrumRegionViewModelViewStateGetValue != null) {
                    // read politicsHubSpectrumRegionViewModel.viewState.getValue().getSpectrumRegion()
                    spectrumRegion = politicsHubSpectrumRegionViewModelViewStateGetValue.getSpectrumRegion();
                }


                if (spectrumRegion != null) {
                    // read politicsHubSpectrumRegionViewModel.viewState.getValue().getSpectrumRegion().getElectionResultsPath()
                    spectrumRegionElectionResultsPath = spectrumRegion.getElectionResultsPath();
                }


                // read (politicsHubSpectrumRegionViewModel.viewState.getValue().getSpectrumRegion().getElectionResultsPath()) == (null)
                spectrumRegionElectionResultsPathJavaLangObjectNull = (spectrumRegionElectionResultsPath) == (null);
            if((dirtyFlags & 0x2410L) != 0) {
                if(spectrumRegionElectionResultsPathJavaLangObjectNull) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }


                // read (politicsHubSpectrumRegionViewModel.viewState.getValue().getSpectrumRegion().getElectionResultsPath()) == (null) ? View.GONE : View.VISIBLE
                visibleOrGone = ((spectrumRegionElectionResultsPathJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // 0x2a60 is the union of the two inner masks 0x2a20 and 0x2840, so this block is skipped
        // only when neither candidate state nor race state is dirty.
        if ((dirtyFlags & 0x2a60L) != 0) {

            // hasCandidates is read straight from obj and is not observed, so it is refreshed only
            // when obj, the disclaimer view model, the disclaimer state or the full invalidate is
            // dirty; a null obj gives false.
            if ((dirtyFlags & 0x2a20L) != 0) {

                    if (obj != null) {
                        // read obj.getHasCandidates()
                        hasCandidates = obj.getHasCandidates();
                    }
            // Bit 0x20000 in the local copy records that candidates exist and enables the
            // hasContent read below; the false branch sets 0x10000 instead.
            if((dirtyFlags & 0x2a20L) != 0) {
                if(hasCandidates) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            }
            // Race state is observed at slot 6; title, description, error and photo message all
            // come from one snapshot value, and a null flow or null value leaves them all null.
            if ((dirtyFlags & 0x2840L) != 0) {

                    if (obj != null) {
                        // read obj.raceViewState
                        objRaceViewState = obj.getRaceViewState();
                    }
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 6, objRaceViewState);


                    if (objRaceViewState != null) {
                        // read obj.raceViewState.getValue()
                        objRaceViewStateGetValue = objRaceViewState.getValue();
                    }


                    if (objRaceViewStateGetValue != null) {
                        // read obj.raceViewState.getValue().getDescription()
                        raceDescription = objRaceViewStateGetValue.getDescription();
                        // read obj.raceViewState.getValue().getRaceError()
                        raceError = objRaceViewStateGetValue.getRaceError();
                        // read obj.raceViewState.getValue().getTitle()
                        raceTitle = objRaceViewStateGetValue.getTitle();
                        // read obj.raceViewState.getValue().getRacePhotoUnavailable()
                        racePhotoUnavailable = objRaceViewStateGetValue.getRacePhotoUnavailable();
                    }


                    // The call-to-action text is taken only when a photo-unavailable message
                    // exists; otherwise the photo disclaimer button receives null text.
                    if (racePhotoUnavailable != null) {
                        // read obj.getRaceViewState().getValue().getRacePhotoUnavailable().getCtaText()
                        racePhotoUnavailableCtaText = racePhotoUnavailable.getCtaText();
                    }
            }
        }
        // Runs only when hasCandidates was found true in this pass. The disclaimer flow is read
        // again here because the first disclaimer branch is skipped when only obj changed;
        // hasContent stays false if the view model, the flow or its value is null.
        if((dirtyFlags & 0x20000L) != 0) {

                if (disclaimerComponentViewModel != null) {
                    // read disclaimerComponentViewModel.viewState
                    disclaimerComponentViewModelViewState = disclaimerComponentViewModel.getViewState();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 5, disclaimerComponentViewModelViewState);


                if (disclaimerComponentViewModelViewState != null) {
                    // read disclaimerComponentViewModel.viewState.getValue()
                    disclaimerComponentViewModelViewStateGetValue = disclaimerComponentViewModelViewState.getValue();
                }


                if (disclaimerComponentViewModelViewStateGetValue != null) {
                    // read disclaimerComponentViewModel.viewState.getValue().getHasContent()
                    hasContent = disclaimerComponentViewModelViewStateGetValue.getHasContent();
                }
        }
        // Worked cases: hasCandidates false gives GONE whatever the disclaimer holds;
        // hasCandidates true with hasContent true gives VISIBLE; hasCandidates true with
        // hasContent false or a null disclaimer state gives GONE.
        if ((dirtyFlags & 0x2a20L) != 0) {

                // read obj.getHasCandidates() ? disclaimerComponentViewModel.viewState.getValue().getHasContent() : false
                disclaimerComponentContentVisible = ((hasCandidates) ? (hasContent) : (false));
            if((dirtyFlags & 0x2a20L) != 0) {
                if(disclaimerComponentContentVisible) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }


                // read obj.getHasCandidates() ? disclaimerComponentViewModel.viewState.getValue().getHasContent() : false ? View.VISIBLE : View.GONE
                disclaimerComponentVisible = ((disclaimerComponentContentVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Each write mask here repeats the mask its value was computed under, so a view never
        // receives a default that was not freshly computed in this pass.
        if ((dirtyFlags & 0x2840L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.candidatePhotoDisclaimer, racePhotoUnavailableCtaText);
            // The included no-candidate layout takes the race error message as it is, null
            // included.
            this.cellRaceNoCandidateLayout.setMessage(raceError);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.raceDescription, raceDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.raceTitle, raceTitle);
        }
        // The click listener depends on no variable, only on the fixed mCallback, so it is
        // attached only on a full invalidate.
        if ((dirtyFlags & 0x2000L) != 0) {

            com.velbelix.spectrumnews.utils.LayoutExtKt.setOnSingleClickListener(this.candidatePhotoDisclaimer, mCallback);
        }
        // The feedback footer gets the feedback handler and the race view model separately, each
        // under its own bit.
        if ((dirtyFlags & 0x3000L) != 0) {

            this.cellPoliticsHubFeedbackFooterLayout.setHandler(civicEngineFeedbackHandler);
        }
        if ((dirtyFlags & 0x2800L) != 0) {

            this.cellPoliticsHubFeedbackFooterLayout.setObj(obj);
        }
        // One messages handler drives both the no-candidate layout and the disclaimer component.
        if ((dirtyFlags & 0x2080L) != 0) {

            this.cellRaceNoCandidateLayout.setHandler(civicEngineMessagesHandler);
            this.disclaimerComponent.setHandler(civicEngineMessagesHandler);
        }
        if ((dirtyFlags & 0x2a20L) != 0) {

            // Only the visibility of the included layout's root changes here; the included binding
            // keeps its own state.
            this.disclaimerComponent.getRoot().setVisibility(disclaimerComponentVisible);
        }
        if ((dirtyFlags & 0x2220L) != 0) {

            // The disclaimer component gets the view state value as read, possibly null, only when
            // the disclaimer model or its flow changed or on a full invalidate.
            this.disclaimerComponent.setViewState(disclaimerComponentViewModelViewStateGetValue);
        }
        if ((dirtyFlags & 0x2410L) != 0) {

            this.electionResultsComponent.getRoot().setVisibility(visibleOrGone);
        }
        if ((dirtyFlags & 0x2100L) != 0) {

                this.electionResultsComponent.setHandler(displayElectionResultsHandler);
        }
        // The election results component gets the whole region view model, while its visibility is
        // computed here from the election results path.
        if ((dirtyFlags & 0x2400L) != 0) {

            this.electionResultsComponent.setViewModel(politicsHubSpectrumRegionViewModel);
        }
        // Included bindings run last so they see the handlers, view models and states set above in
        // the same pass.
        executeBindingsOn(disclaimerComponent);
        executeBindingsOn(electionResultsComponent);
        executeBindingsOn(cellRaceNoCandidateLayout);
        executeBindingsOn(cellPoliticsHubFeedbackFooterLayout);
    }

    /**
     * Runs when the photo disclaimer is clicked; sourceId and the clicked view are not consulted.
     * It reads the current fields rather than the last bound values, so a click acts on the latest
     * race state.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View __internal_callback_arg_0) {
        // localize variables for thread safety
        // civicEngineMessagesHandler
        com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineMessagesHandler civicEngineMessagesHandler = mCivicEngineMessagesHandler;
        // obj
        com.velbelix.spectrumnews.viewmodel.RaceViewModel obj = mObj;
        // obj.getRaceViewState().getValue().getRacePhotoUnavailable()
        com.velbelix.spectrumnews.data.politicshub.CivicEngineMessage objRaceViewStateGetValueRacePhotoUnavailable = null;
        // obj.raceViewState.getValue()
        com.velbelix.spectrumnews.viewmodel.politicshub.RaceViewState objRaceViewStateGetValue = null;
        // obj.raceViewState
        kotlinx.coroutines.flow.StateFlow<com.velbelix.spectrumnews.viewmodel.politicshub.RaceViewState> objRaceViewState = null;



        // Nothing happens without a messages handler; beyond that, obj, its race state flow, the
        // flow's value and the photo-unavailable message must all be non-null before
        // onMessageClicked receives the message's destination.
        if (civicEngineMessagesHandler != null) {
            // obj != null
            boolean objJavaLangObjectNull = false;
            // obj.getRaceViewState().getValue().getRacePhotoUnavailable() != null
            boolean objRaceViewStateGetValueRacePhotoUnavailableJavaLangObjectNull = false;


            // objJavaLangObjectNull is true when obj is non-null, and the second flag is true when
            // the photo-unavailable message is non-null.
            objJavaLangObjectNull = (obj) != (null);
            if (objJavaLangObjectNull) {


                // read obj.getRaceViewState()
                objRaceViewState = obj.getRaceViewState();


                if (objRaceViewState != null) {
                    // read obj.getRaceViewState().getValue()
                    objRaceViewStateGetValue = objRaceViewState.getValue();
                }


                if (objRaceViewStateGetValue != null) {
                    // read obj.getRaceViewState().getValue().getRacePhotoUnavailable()
                    objRaceViewStateGetValueRacePhotoUnavailable = objRaceViewStateGetValue.getRacePhotoUnavailable();
                }


                // read (obj.getRaceViewState().getValue().getRacePhotoUnavailable()) != (null)
                objRaceViewStateGetValueRacePhotoUnavailableJavaLangObjectNull = (objRaceViewStateGetValueRacePhotoUnavailable) != (null);
            }
            // Example: with a handler and obj set but a race state whose photo-unavailable message
            // is null, the flag stays false and the click is not forwarded.
            if (objRaceViewStateGetValueRacePhotoUnavailableJavaLangObjectNull) {


                // read obj.getRaceViewState().getValue().getRacePhotoUnavailable().getCtaDestination()
                civicEngineMessagesHandler.onMessageClicked(objRaceViewStateGetValueRacePhotoUnavailable.getCtaDestination());
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cellRaceNoCandidateLayout
        flag 1 (0x2L): disclaimerComponent
        flag 2 (0x4L): cellPoliticsHubFeedbackFooterLayout
        flag 3 (0x8L): electionResultsComponent
        flag 4 (0x10L): politicsHubSpectrumRegionViewModel.viewState
        flag 5 (0x20L): disclaimerComponentViewModel.viewState
        flag 6 (0x40L): obj.raceViewState
        flag 7 (0x80L): civicEngineMessagesHandler
        flag 8 (0x100L): displayElectionResultsHandler
        flag 9 (0x200L): disclaimerComponentViewModel
        flag 10 (0x400L): politicsHubSpectrumRegionViewModel
        flag 11 (0x800L): obj
        flag 12 (0x1000L): civicEngineFeedbackHandler
        flag 13 (0x2000L): invalidateAll
        flag 14 (0x4000L): spectrumRegion.getElectionResultsPath() == null ? View.GONE : View.VISIBLE
        flag 15 (0x8000L): spectrumRegion.getElectionResultsPath() == null ? View.GONE : View.VISIBLE
        flag 16 (0x10000L): obj.getHasCandidates() ? disclaimerComponentViewModel.viewState.getHasContent() : false
        flag 17 (0x20000L): obj.getHasCandidates() ? disclaimerComponentViewModel.viewState.getHasContent() : false
        flag 18 (0x40000L): obj.getHasCandidates() ? disclaimerComponentViewModel.viewState.getHasContent() : false ? View.VISIBLE : View.GONE
        flag 19 (0x80000L): obj.getHasCandidates() ? disclaimerComponentViewModel.viewState.getHasContent() : false ? View.VISIBLE : View.GONE
    flag mapping end*/
}
