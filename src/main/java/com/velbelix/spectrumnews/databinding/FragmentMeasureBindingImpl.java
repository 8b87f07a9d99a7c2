/*
 * Connects the measure screen layout to its view models and handlers, and keeps four included
 * sub-layouts in step with them. The constructor uses mapBindings to turn the inflated tree into
 * an 18-slot array and hands those views to the parent class. Each setter stores its value, sets a
 * bit in mDirtyFlags and asks for a rebind. Changes from included bindings and from three
 * StateFlows also set bits, through onFieldChange. executeBindings later takes all pending bits at
 * once and pushes only the affected values into the included bindings. Every access to mDirtyFlags
 * is synchronized on this.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentMeasureBindingImpl extends FragmentMeasureBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 18 matches the array size given to mapBindings. setIncludes(1, ...) says the four
        // layouts are included inside the view at slot 1, the content container. Their bindings
        // land at slots 3 to 6. The names, slot indexes and layout ids are matched by position, so
        // the three arrays must stay in the same order.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(1, 
            new String[] {"politics_hub_disclaimer_button_component", "election_results_component", "info_message_layout", "cell_politics_hub_feedback_footer"},
            new int[] {3, 4, 5, 6},
            new int[] {com.velbelix.spectrumnews.R.layout.politics_hub_disclaimer_button_component,
                com.velbelix.spectrumnews.R.layout.election_results_component,
                com.velbelix.spectrumnews.R.layout.info_message_layout,
                com.velbelix.spectrumnews.R.layout.cell_politics_hub_feedback_footer});
        // Maps view ids to binding-array slots for views that have an id but no binding
        // expression. For example, the toolbar goes to slot 2, which the constructor reads as
        // bindings[2].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.velbelix.spectrumnews.R.id.toolbar, 2);
        sViewsWithIds.put(com.velbelix.spectrumnews.R.id.scrollView, 7);
        sViewsWithIds.put(com.velbelix.spectrumnews.R.id.measure_title_textView, 8);
        sViewsWithIds.put(com.velbelix.spectrumnews.R.id.measure_description_textView, 9);
        sViewsWithIds.put(com.velbelix.spectrumnews.R.id.measure_description_show_more_button, 10);
        sViewsWithIds.put(com.velbelix.spectrumnews.R.id.understand_your_vote_header_textView, 11);
        sViewsWithIds.put(com.velbelix.spectrumnews.R.id.understand_your_vote_header_divider, 12);
        sViewsWithIds.put(com.velbelix.spectrumnews.R.id.measures_caption_textView, 13);
        sViewsWithIds.put(com.velbelix.spectrumnews.R.id.learn_more_button, 14);
        sViewsWithIds.put(com.velbelix.spectrumnews.R.id.measure_recyclerView, 15);
        sViewsWithIds.put(com.velbelix.spectrumnews.R.id.measures_has_pro_con_group, 16);
        sViewsWithIds.put(com.velbelix.spectrumnews.R.id.content_barrier, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLinearLayout;

    public FragmentMeasureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree from root and fills an 18-element array, using sIncludes
        // and sViewsWithIds to decide which slot each view or included binding takes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentMeasureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 sets the number of observation slots. It matches cases 0 to 6 in onFieldChange.
        // The toolbar slot is wrapped with ToolbarBinding.bind only when that view was found;
        // otherwise null is passed.
        super(bindingComponent, root, 7
            , (com.velbelix.spectrumnews.databinding.InfoMessageLayoutBinding) bindings[5]
            , (com.velbelix.spectrumnews.databinding.CellPoliticsHubFeedbackFooterBinding) bindings[6]
            , (androidx.constraintlayout.widget.Barrier) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.velbelix.spectrumnews.databinding.PoliticsHubDisclaimerButtonComponentBinding) bindings[3]
            , (com.velbelix.spectrumnews.databinding.ElectionResultsComponentBinding) bindings[4]
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.Group) bindings[16]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (bindings[2] != null) ? com.velbelix.spectrumnews.databinding.ToolbarBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[11]
            );
        // Registers each included binding with this one, so that a change inside it reaches
        // onFieldChange and can trigger a rebind here.
        setContainedBinding(this.cellMeasureNoProConLayout);
        setContainedBinding(this.cellPoliticsHubFeedbackFooterLayout);
        // Clears the tag that mapping placed on the container and root views, so no tag is left
        // behind on them.
        this.contentContainerLayout.setTag(null);
        setContainedBinding(this.disclaimerComponent);
        setContainedBinding(this.electionResultsComponent);
        this.rootLinearLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLinearLayout.setTag(null);
        // Links this binding to the root view so that the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Sets the initial dirty state, so the first executeBindings pass runs every block and
        // fills every included binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2000 is flag 13. Every mask tested in executeBindings (0x2084, 0x2802, 0x3020,
                // 0x2100, 0x2400, 0x2800, 0x2200, 0x2080) contains it, so a full invalidate
                // reaches every block. Assignment, not OR, drops any bits that were pending.
                mDirtyFlags = 0x2000L;
        }
        // The four included bindings are invalidated too, so their own expressions are
        // re-evaluated, not just the variables this class hands them.
        disclaimerComponent.invalidateAll();
        electionResultsComponent.invalidateAll();
        cellMeasureNoProConLayout.invalidateAll();
        cellPoliticsHubFeedbackFooterLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own dirty bits are checked first. Then each included binding is asked in turn, and
            // the first one with pending work returns true.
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
        if (cellMeasureNoProConLayout.hasPendingBindings()) {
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
        // Turns a numeric variable id into the matching typed setter. An unknown id sets nothing
        // and returns false. A value of the wrong type makes the cast throw ClassCastException.
        if (29 == variableId) {
            setPoliticsHubSpectrumRegionViewModel((com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubSpectrumRegionViewModel) variable);
        }
        else if (4 == variableId) {
            setCivicEngineMessagesHandler((com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineMessagesHandler) variable);
        }
        else if (15 == variableId) {
            setDisplayElectionResultsHandler((com.velbelix.spectrumnews.politicshub.DisplayElectionResultsHandler) variable);
        }
        else if (19 == variableId) {
            setHandler((com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineFeedbackHandler) variable);
        }
        else if (26 == variableId) {
            setObj((com.velbelix.spectrumnews.viewmodel.MeasureViewModel) variable);
        }
        else if (12 == variableId) {
            setDisclaimerComponentViewModel((com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubDisclaimerComponentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPoliticsHubSpectrumRegionViewModel(@Nullable com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubSpectrumRegionViewModel PoliticsHubSpectrumRegionViewModel) {
        // Every setter below follows the same pattern: store the reference, OR in its own flag,
        // announce the change under the variable id, then request a rebind. Here 0x80 is flag 7,
        // which is tested by masks 0x2084 (visibility) and 0x2080 (the election results view
        // model).
        this.mPoliticsHubSpectrumRegionViewModel = PoliticsHubSpectrumRegionViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setCivicEngineMessagesHandler(@Nullable com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineMessagesHandler CivicEngineMessagesHandler) {
        this.mCivicEngineMessagesHandler = CivicEngineMessagesHandler;
        synchronized(this) {
            // 0x100 is flag 8. Mask 0x2100 reacts to it by handing this same handler to both the
            // no-pro-con cell and the disclaimer component.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setDisplayElectionResultsHandler(@Nullable com.velbelix.spectrumnews.politicshub.DisplayElectionResultsHandler DisplayElectionResultsHandler) {
        this.mDisplayElectionResultsHandler = DisplayElectionResultsHandler;
        synchronized(this) {
            // 0x200 is flag 9. Mask 0x2200 reacts to it by passing the handler to the election
            // results component.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setHandler(@Nullable com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineFeedbackHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // 0x400 is flag 10. Mask 0x2400 reacts to it by passing the handler to the feedback
            // footer.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setObj(@Nullable com.velbelix.spectrumnews.viewmodel.MeasureViewModel Obj) {
        this.mObj = Obj;
        synchronized(this) {
            // 0x800 is flag 11. Mask 0x2802 re-reads the view state and measure error, and mask
            // 0x2800 passes the new obj to the footer.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setDisclaimerComponentViewModel(@Nullable com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubDisclaimerComponentViewModel DisclaimerComponentViewModel) {
        this.mDisclaimerComponentViewModel = DisclaimerComponentViewModel;
        synchronized(this) {
            // 0x1000 is flag 12. Mask 0x3020 re-reads the disclaimer view state.
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each included binding gets the same lifecycle owner, so its observation follows the same
        // lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        disclaimerComponent.setLifecycleOwner(lifecycleOwner);
        electionResultsComponent.setLifecycleOwner(lifecycleOwner);
        cellMeasureNoProConLayout.setLifecycleOwner(lifecycleOwner);
        cellPoliticsHubFeedbackFooterLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observation slot. Slots 0, 3, 4 and 6 hold the included bindings
        // registered in the constructor. Slots 1, 2 and 5 hold StateFlows registered in
        // executeBindings. A true return means a dirty bit was set. Any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeDisclaimerComponent((com.velbelix.spectrumnews.databinding.PoliticsHubDisclaimerButtonComponentBinding) object, fieldId);
            case 1 :
                return onChangeObjViewState((kotlinx.coroutines.flow.StateFlow<com.velbelix.spectrumnews.viewmodel.MeasureViewState>) object, fieldId);
            case 2 :
                return onChangePoliticsHubSpectrumRegionViewModelViewState((kotlinx.coroutines.flow.StateFlow<com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubSpectrumRegionViewState>) object, fieldId);
            case 3 :
                return onChangeCellPoliticsHubFeedbackFooterLayout((com.velbelix.spectrumnews.databinding.CellPoliticsHubFeedbackFooterBinding) object, fieldId);
            case 4 :
                return onChangeElectionResultsComponent((com.velbelix.spectrumnews.databinding.ElectionResultsComponentBinding) object, fieldId);
            case 5 :
                return onChangeDisclaimerComponentViewModelViewState((kotlinx.coroutines.flow.StateFlow<com.velbelix.spectrumnews.viewmodel.politicshub.DisclaimerComponentViewState>) object, fieldId);
            case 6 :
                return onChangeCellMeasureNoProConLayout((com.velbelix.spectrumnews.databinding.InfoMessageLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDisclaimerComponent(com.velbelix.spectrumnews.databinding.PoliticsHubDisclaimerButtonComponentBinding DisclaimerComponent, int fieldId) {
        // Only fieldId 0, a change to the whole object, sets the bit. Changes to a single property
        // of the included binding return false and leave this binding clean. The same rule holds
        // in each handler below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObjViewState(kotlinx.coroutines.flow.StateFlow<com.velbelix.spectrumnews.viewmodel.MeasureViewState> ObjViewState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePoliticsHubSpectrumRegionViewModelViewState(kotlinx.coroutines.flow.StateFlow<com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubSpectrumRegionViewState> PoliticsHubSpectrumRegionViewModelViewState, int fieldId) {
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
    private boolean onChangeElectionResultsComponent(com.velbelix.spectrumnews.databinding.ElectionResultsComponentBinding ElectionResultsComponent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDisclaimerComponentViewModelViewState(kotlinx.coroutines.flow.StateFlow<com.velbelix.spectrumnews.viewmodel.politicshub.DisclaimerComponentViewState> DisclaimerComponentViewModelViewState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCellMeasureNoProConLayout(com.velbelix.spectrumnews.databinding.InfoMessageLayoutBinding CellMeasureNoProConLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A change that arrives during the pass
        // then sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velbelix.spectrumnews.viewmodel.MeasureViewState objViewStateGetValue = null;
        kotlinx.coroutines.flow.StateFlow<com.velbelix.spectrumnews.viewmodel.MeasureViewState> objViewState = null;
        // Each variable field is read once into a local, so the pass uses the values present when
        // it started even if a setter runs meanwhile.
        com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineFeedbackHandler handler = mHandler;
        com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineMessagesHandler civicEngineMessagesHandler = mCivicEngineMessagesHandler;
        kotlinx.coroutines.flow.StateFlow<com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubSpectrumRegionViewState> politicsHubSpectrumRegionViewModelViewState = null;
        com.velbelix.spectrumnews.data.SpectrumRegion politicsHubSpectrumRegionViewModelViewStateSpectrumRegion = null;
        com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubSpectrumRegionViewModel politicsHubSpectrumRegionViewModel = mPoliticsHubSpectrumRegionViewModel;
        com.velbelix.spectrumnews.viewmodel.MeasureViewModel obj = mObj;
        com.velbelix.spectrumnews.politicshub.DisplayElectionResultsHandler displayElectionResultsHandler = mDisplayElectionResultsHandler;
        kotlinx.coroutines.flow.StateFlow<com.velbelix.spectrumnews.viewmodel.politicshub.DisclaimerComponentViewState> disclaimerComponentViewModelViewState = null;
        com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubSpectrumRegionViewState politicsHubSpectrumRegionViewModelViewStateGetValue = null;
        com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubDisclaimerComponentViewModel disclaimerComponentViewModel = mDisclaimerComponentViewModel;
        java.lang.String politicsHubSpectrumRegionViewModelViewStateSpectrumRegionElectionResultsPath = null;
        boolean electionResultsPathJavaLangStringNull = false;
        com.velbelix.spectrumnews.data.politicshub.CivicEngineMessage objViewStateMeasureError = null;
        com.velbelix.spectrumnews.viewmodel.politicshub.DisclaimerComponentViewState disclaimerComponentViewModelViewStateGetValue = null;
        int electionResultsComponentVisibility = 0;

        // 0x2084 combines flags 2, 7 and 13: the region view state emitted, the region view model
        // was replaced, or everything was invalidated.
        if ((dirtyFlags & 0x2084L) != 0) {

                if (politicsHubSpectrumRegionViewModel != null) {
                    // read politicsHubSpectrumRegionViewModel.viewState
                    politicsHubSpectrumRegionViewModelViewState = politicsHubSpectrumRegionViewModel.getViewState();
                }
            // Points observation slot 2 at the current flow, or at nothing when it is null. Later
            // emissions from that flow then arrive as onFieldChange case 2.
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 2, politicsHubSpectrumRegionViewModelViewState);


                // Each step of the chain view model, flow, value, region, path is guarded against
                // null. Any missing link leaves the path null.
                if (politicsHubSpectrumRegionViewModelViewState != null) {
                    // read politicsHubSpectrumRegionViewModel.viewState.getValue()
                    politicsHubSpectrumRegionViewModelViewStateGetValue = politicsHubSpectrumRegionViewModelViewState.getValue();
                }


                if (politicsHubSpectrumRegionViewModelViewStateGetValue != null) {
                    // read politicsHubSpectrumRegionViewModel.viewState.getValue().spectrumRegion
                    politicsHubSpectrumRegionViewModelViewStateSpectrumRegion = politicsHubSpectrumRegionViewModelViewStateGetValue.getSpectrumRegion();
                }


                if (politicsHubSpectrumRegionViewModelViewStateSpectrumRegion != null) {
                    // read politicsHubSpectrumRegionViewModel.viewState.getValue().spectrumRegion.electionResultsPath
                    politicsHubSpectrumRegionViewModelViewStateSpectrumRegionElectionResultsPath = politicsHubSpectrumRegionViewModelViewStateSpectrumRegion.getElectionResultsPath();
                }


                // read (politicsHubSpectrumRegionViewModel.viewState.getValue()?.spectrumRegion?.electionResultsPath) == (null)
                electionResultsPathJavaLangStringNull = (politicsHubSpectrumRegionViewModelViewStateSpectrumRegionElectionResultsPath) == (null);
            if((dirtyFlags & 0x2084L) != 0) {
                // This stores the outcome of the null test as flag 15 (no path) or flag 14 (path
                // present) in the local copy only. For example, a region whose election results
                // path is set gives false, so the component is VISIBLE. With no region view model
                // the path stays null, so the component is GONE.
                if(electionResultsPathJavaLangStringNull) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }


                // read (politicsHubSpectrumRegionViewModel.viewState.getValue()?.spectrumRegion?.electionResultsPath) == (null) ? View.GONE : View.VISIBLE
                electionResultsComponentVisibility = ((electionResultsPathJavaLangStringNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // 0x2802 combines flags 1, 11 and 13: the measure view state emitted, obj was replaced, or
        // everything was invalidated.
        if ((dirtyFlags & 0x2802L) != 0) {

                if (obj != null) {
                    // read obj.viewState
                    objViewState = obj.getViewState();
                }
            // Points observation slot 1 at the measure view state flow, so its emissions come back
            // as onFieldChange case 1.
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 1, objViewState);


                if (objViewState != null) {
                    // read obj.viewState.getValue()
                    objViewStateGetValue = objViewState.getValue();
                }


                // With no obj, no flow or no value, measureError stays null, and setMessage below
                // receives null.
                if (objViewStateGetValue != null) {
                    // read obj.viewState.getValue().measureError
                    objViewStateMeasureError = objViewStateGetValue.getMeasureError();
                }
        }
        // 0x3020 combines flags 5, 12 and 13. The disclaimer flow is watched on slot 5, and its
        // value is handed on as is.
        if ((dirtyFlags & 0x3020L) != 0) {

                if (disclaimerComponentViewModel != null) {
                    // read disclaimerComponentViewModel.viewState
                    disclaimerComponentViewModelViewState = disclaimerComponentViewModel.getViewState();
                }
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 5, disclaimerComponentViewModelViewState);


                if (disclaimerComponentViewModelViewState != null) {
                    // read disclaimerComponentViewModel.viewState.getValue()
                    disclaimerComponentViewModelViewStateGetValue = disclaimerComponentViewModelViewState.getValue();
                }
        }
        // The setter calls below run in a fixed order after all values have been read. Each call
        // is guarded by the mask of the flags that can change its input.
        if ((dirtyFlags & 0x2100L) != 0) {

            this.cellMeasureNoProConLayout.setHandler(civicEngineMessagesHandler);
            this.disclaimerComponent.setHandler(civicEngineMessagesHandler);
        }
        if ((dirtyFlags & 0x2802L) != 0) {

            this.cellMeasureNoProConLayout.setMessage(objViewStateMeasureError);
        }
        if ((dirtyFlags & 0x2400L) != 0) {

            this.cellPoliticsHubFeedbackFooterLayout.setHandler(handler);
        }
        // The footer receives obj itself, not its view state. So a view-state emission (flag 1)
        // does not call setObj again; only replacing obj or a full invalidate does.
        if ((dirtyFlags & 0x2800L) != 0) {

            this.cellPoliticsHubFeedbackFooterLayout.setObj(obj);
        }
        if ((dirtyFlags & 0x3020L) != 0) {

            // When there is no disclaimer view model or flow, the disclaimer component receives a
            // null view state.
            this.disclaimerComponent.setViewState(disclaimerComponentViewModelViewStateGetValue);
        }
        if ((dirtyFlags & 0x2084L) != 0) {

            // Only the visibility of the included component's root view is set here. Its contents
            // are driven by its own handler and view model.
            this.electionResultsComponent.getRoot().setVisibility(electionResultsComponentVisibility);
        }
        if ((dirtyFlags & 0x2200L) != 0) {

            this.electionResultsComponent.setHandler(displayElectionResultsHandler);
        }
        // 0x2080 leaves out flag 2. A region view-state emission therefore changes only
        // visibility, and does not hand over the view model again.
        if ((dirtyFlags & 0x2080L) != 0) {

            this.electionResultsComponent.setViewModel(politicsHubSpectrumRegionViewModel);
        }
        // The included bindings run their pending work only after their variables were set above,
        // so they show the new values in this same pass.
        executeBindingsOn(disclaimerComponent);
        executeBindingsOn(electionResultsComponent);
        executeBindingsOn(cellMeasureNoProConLayout);
        executeBindingsOn(cellPoliticsHubFeedbackFooterLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): disclaimerComponent
        flag 1 (0x2L): obj.viewState
        flag 2 (0x4L): politicsHubSpectrumRegionViewModel.viewState
        flag 3 (0x8L): cellPoliticsHubFeedbackFooterLayout
        flag 4 (0x10L): electionResultsComponent
        flag 5 (0x20L): disclaimerComponentViewModel.viewState
        flag 6 (0x40L): cellMeasureNoProConLayout
        flag 7 (0x80L): politicsHubSpectrumRegionViewModel
        flag 8 (0x100L): civicEngineMessagesHandler
        flag 9 (0x200L): displayElectionResultsHandler
        flag 10 (0x400L): handler
        flag 11 (0x800L): obj
        flag 12 (0x1000L): disclaimerComponentViewModel
        flag 13 (0x2000L): null
        flag 14 (0x4000L): electionResultsPath != null
        flag 15 (0x8000L): electionResultsPath == null
    flag mapping end*/
}
