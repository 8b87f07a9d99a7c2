/*
 * Keeps the endorsement category screen's views in step with its view models. Each setter stores a
 * variable and sets a bit in mDirtyFlags, and executeBindings later reads and clears those bits
 * and refreshes only the views whose inputs changed. Two StateFlow view states are observed
 * through local field slots 1 and 2, and their emissions come back through onFieldChange, which
 * also sets bits. The disclaimer button component and the feedback footer are included child
 * bindings. This binding pushes handlers and view models into them, invalidates them, checks them
 * for pending work, gives them the lifecycle owner and executes them along with itself.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentEndorsementCategoryBindingImpl extends FragmentEndorsementCategoryBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sizes the include table for the 11 view slots that mapBindings fills. The view at index
        // 1 hosts two included layouts, placed at slots 5 and 6, which become disclaimerComponent
        // and endorsementsSubmitFeedback.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"politics_hub_disclaimer_button_component", "cell_politics_hub_feedback_footer"},
            new int[] {5, 6},
            new int[] {com.velbelix.spectrumnews.R.layout.politics_hub_disclaimer_button_component,
                com.velbelix.spectrumnews.R.layout.cell_politics_hub_feedback_footer});
        // Views that have an id but no bound expression are found by id and put in these slots.
        // Slot 4, the toolbar, is later wrapped with ToolbarBinding.bind.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.velbelix.spectrumnews.R.id.toolbar, 4);
        sViewsWithIds.put(com.velbelix.spectrumnews.R.id.scrollView, 7);
        sViewsWithIds.put(com.velbelix.spectrumnews.R.id.endorsements_header_textView, 8);
        sViewsWithIds.put(com.velbelix.spectrumnews.R.id.endorsements_divider, 9);
        sViewsWithIds.put(com.velbelix.spectrumnews.R.id.endorsements_recyclerView, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentEndorsementCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns an 11-entry array indexed by the slot numbers
        // above, which the private constructor casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentEndorsementCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local field slots used for observation, matching the cases in
        // onFieldChange: 0 and 3 for the two included bindings, 1 and 2 for the two StateFlow view
        // states. The toolbar is wrapped only if slot 4 was found; otherwise that field is null.
        super(bindingComponent, root, 4
            , (com.velbelix.spectrumnews.databinding.PoliticsHubDisclaimerButtonComponentBinding) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.velbelix.spectrumnews.databinding.CellPoliticsHubFeedbackFooterBinding) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (bindings[4] != null) ? com.velbelix.spectrumnews.databinding.ToolbarBinding.bind((android.view.View) bindings[4]) : null
            );
        // Links each included binding to this one as its container, so their rebind requests are
        // served by this binding's pass rather than scheduled on their own.
        setContainedBinding(this.disclaimerComponent);
        // Clears the layout tags that mapBindings used to find the bound views.
        this.endorsementCategoryHeaderTitleTextView.setTag(null);
        this.endorsementsBodyTextView.setTag(null);
        setContainedBinding(this.endorsementsSubmitFeedback);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so a later lookup on the same view returns this
        // instance.
        setRootTag(root);
        // Replaces the all-ones initial mask with the invalidate-all bit and schedules the first
        // full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x200 is part of every mask tested in executeBindings, so it forces every
                // block to run; for example 0x200 & 0x302 and 0x200 & 0x210 are both non-zero.
                mDirtyFlags = 0x200L;
        }
        // The includes are invalidated too, because they keep their own dirty state, which
        // resetting this field does not touch.
        disclaimerComponent.invalidateAll();
        endorsementsSubmitFeedback.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding has any dirty bit or if either include still has
        // unexecuted changes.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (disclaimerComponent.hasPendingBindings()) {
            return true;
        }
        if (endorsementsSubmitFeedback.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches a variable id to its setter. An unknown id returns false and changes nothing,
        // and the cast throws ClassCastException if the object does not match the id's type.
        boolean variableSet = true;
        // footerHandler
        if (17 == variableId) {
            setFooterHandler((com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineFeedbackHandler) variable);
        }
        // civicEngineMessagesHandler
        else if (4 == variableId) {
            setCivicEngineMessagesHandler((com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineMessagesHandler) variable);
        }
        // footerViewModel
        else if (18 == variableId) {
            setFooterViewModel((com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubViewModel) variable);
        }
        // disclaimerComponentViewModel
        else if (12 == variableId) {
            setDisclaimerComponentViewModel((com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubDisclaimerComponentViewModel) variable);
        }
        // viewModel
        else if (37 == variableId) {
            setViewModel((com.velbelix.spectrumnews.viewmodel.politicshub.EndorsementCategoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFooterHandler(@Nullable com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineFeedbackHandler FooterHandler) {
        // Every setter follows the same order: store the field, set its own dirty bit under the
        // lock, notify the property id, then request a rebind. Bit 0x10 is tested only by mask
        // 0x210, so a new footer handler only refreshes the footer's handler.
        this.mFooterHandler = FooterHandler;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setCivicEngineMessagesHandler(@Nullable com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineMessagesHandler CivicEngineMessagesHandler) {
        // Bit 0x20 feeds only mask 0x220, which hands this handler to the disclaimer include.
        this.mCivicEngineMessagesHandler = CivicEngineMessagesHandler;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setFooterViewModel(@Nullable com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubViewModel FooterViewModel) {
        // Bit 0x40 feeds only mask 0x240, which passes this view model to the footer include as
        // its obj.
        this.mFooterViewModel = FooterViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setDisclaimerComponentViewModel(@Nullable com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubDisclaimerComponentViewModel DisclaimerComponentViewModel) {
        // Bit 0x80 is in mask 0x284, so a new disclaimer view model makes the next pass re-read
        // its view state, re-register the flow, and update the disclaimer's visibility and state.
        this.mDisclaimerComponentViewModel = DisclaimerComponentViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.velbelix.spectrumnews.viewmodel.politicshub.EndorsementCategoryViewModel ViewModel) {
        // Bit 0x100 is in mask 0x302. For example, 0x100 & 0x302 = 0x100, so the header and body
        // texts refresh, while 0x100 & 0x284 = 0 leaves the disclaimer alone.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to both includes so they observe under the same lifecycle as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        disclaimerComponent.setLifecycleOwner(lifecycleOwner);
        endorsementsSubmitFeedback.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId names the observation slot that fired; a slot outside 0 to 3 is reported as
        // not handled.
        switch (localFieldId) {
            case 0 :
                return onChangeDisclaimerComponent((com.velbelix.spectrumnews.databinding.PoliticsHubDisclaimerButtonComponentBinding) object, fieldId);
            case 1 :
                return onChangeViewModelViewState((kotlinx.coroutines.flow.StateFlow<com.velbelix.spectrumnews.viewmodel.politicshub.EndorsementCategoryViewState>) object, fieldId);
            case 2 :
                return onChangeDisclaimerComponentViewModelViewState((kotlinx.coroutines.flow.StateFlow<com.velbelix.spectrumnews.viewmodel.politicshub.DisclaimerComponentViewState>) object, fieldId);
            case 3 :
                return onChangeEndorsementsSubmitFeedback((com.velbelix.spectrumnews.databinding.CellPoliticsHubFeedbackFooterBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDisclaimerComponent(com.velbelix.spectrumnews.databinding.PoliticsHubDisclaimerButtonComponentBinding DisclaimerComponent, int fieldId) {
        // Only fieldId 0, the whole-object change, counts, and returning true tells the base class
        // the change matters. Bit 0x1 appears in no mask of executeBindings, so it only marks this
        // binding dirty; the include's own work still runs through executeBindingsOn.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelViewState(kotlinx.coroutines.flow.StateFlow<com.velbelix.spectrumnews.viewmodel.politicshub.EndorsementCategoryViewState> ViewModelViewState, int fieldId) {
        // An emission of the endorsement view state sets 0x2, which mask 0x302 picks up to refresh
        // the header and body texts.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDisclaimerComponentViewModelViewState(kotlinx.coroutines.flow.StateFlow<com.velbelix.spectrumnews.viewmodel.politicshub.DisclaimerComponentViewState> DisclaimerComponentViewModelViewState, int fieldId) {
        // An emission of the disclaimer view state sets 0x4, which mask 0x284 picks up to update
        // the disclaimer's visibility and state.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEndorsementsSubmitFeedback(com.velbelix.spectrumnews.databinding.CellPoliticsHubFeedbackFooterBinding EndorsementsSubmitFeedback, int fieldId) {
        // As with the disclaimer include, bit 0x8 only marks this binding dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the dirty bits and clears them under the lock, so a setter that runs
        // during this pass sets bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelViewStateEndorsementsDataCandidateName = null;
        java.lang.String viewModelViewStateEndorsementsDataCategoryName = null;
        // Fields are copied to locals so that one pass works with one consistent set of variables
        // even if a setter changes a field meanwhile.
        com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineFeedbackHandler footerHandler = mFooterHandler;
        com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineMessagesHandler civicEngineMessagesHandler = mCivicEngineMessagesHandler;
        com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubViewModel footerViewModel = mFooterViewModel;
        com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubDisclaimerComponentViewModel disclaimerComponentViewModel = mDisclaimerComponentViewModel;
        com.velbelix.spectrumnews.viewmodel.politicshub.EndorsementCategoryViewModel viewModel = mViewModel;
        java.lang.String javaLangStringFormatResourcesGetStringEndorsementsBodyTextViewAndroidStringPoliticsHubEndorsementsBodyTextViewModelViewStateEndorsementsDataCandidateName = null;
        int disclaimerComponentViewModelViewStateValueHasContentViewVISIBLEViewGONE = 0;
        kotlinx.coroutines.flow.StateFlow<com.velbelix.spectrumnews.viewmodel.politicshub.DisclaimerComponentViewState> disclaimerComponentViewModelViewState = null;
        com.velbelix.spectrumnews.viewmodel.politicshub.DisclaimerComponentViewState disclaimerComponentViewModelViewStateValue = null;
        boolean disclaimerComponentViewModelViewStateValueHasContent = false;
        kotlinx.coroutines.flow.StateFlow<com.velbelix.spectrumnews.viewmodel.politicshub.EndorsementCategoryViewState> viewModelViewState = null;
        com.velbelix.spectrumnews.data.politicshub.EndorsementsData viewModelViewStateEndorsementsData = null;
        com.velbelix.spectrumnews.viewmodel.politicshub.EndorsementCategoryViewState viewModelViewStateValue = null;

        // Runs when the disclaimer view model, its view state, or the invalidate-all bit is dirty.
        if ((dirtyFlags & 0x284L) != 0) {

                // Each read is guarded, so a null view model, flow, value or state leaves
                // hasContent false. For example, with no disclaimer view model the disclaimer ends
                // up GONE and receives a null state.
                if (disclaimerComponentViewModel != null) {
                    // read disclaimerComponentViewModel.viewState
                    disclaimerComponentViewModelViewState = disclaimerComponentViewModel.getViewState();
                }
                // Called even when the flow is null, so slot 2 follows whatever flow the current
                // view model has, including none, and emissions arrive as onFieldChange case 2.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 2, disclaimerComponentViewModelViewState);

                if (disclaimerComponentViewModelViewState != null) {
                    // read disclaimerComponentViewModel.viewState.getValue()
                    disclaimerComponentViewModelViewStateValue = disclaimerComponentViewModelViewState.getValue();
                }

                if (disclaimerComponentViewModelViewStateValue != null) {
                    // read disclaimerComponentViewModel.viewState.getValue().hasContent
                    disclaimerComponentViewModelViewStateValueHasContent = disclaimerComponentViewModelViewStateValue.getHasContent();
                }
                if ((dirtyFlags & 0x284L) != 0) {
                    if (disclaimerComponentViewModelViewStateValueHasContent) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

                // read disclaimerComponentViewModel.viewState.getValue().hasContent ? View.VISIBLE : View.GONE
                disclaimerComponentViewModelViewStateValueHasContentViewVISIBLEViewGONE = (disclaimerComponentViewModelViewStateValueHasContent) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // Runs when the endorsement view model, its view state, or the invalidate-all bit is
        // dirty.
        if ((dirtyFlags & 0x302L) != 0) {

                if (viewModel != null) {
                    // read viewModel.viewState
                    viewModelViewState = viewModel.getViewState();
                }
                // Keeps slot 1 on the current view model's flow, including none, so its emissions
                // come back as onFieldChange case 1.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelViewState);

                if (viewModelViewState != null) {
                    // read viewModel.viewState.getValue()
                    viewModelViewStateValue = viewModelViewState.getValue();
                }

                if (viewModelViewStateValue != null) {
                    // read viewModel.viewState.getValue().endorsementsData
                    viewModelViewStateEndorsementsData = viewModelViewStateValue.getEndorsementsData();
                }

                // Without endorsements data both names stay null, so the header gets null text.
                if (viewModelViewStateEndorsementsData != null) {
                    // read viewModel.viewState.getValue().endorsementsData.candidateName
                    viewModelViewStateEndorsementsDataCandidateName = viewModelViewStateEndorsementsData.getCandidateName();
                    // read viewModel.viewState.getValue().endorsementsData.categoryName
                    viewModelViewStateEndorsementsDataCategoryName = viewModelViewStateEndorsementsData.getCategoryName();
                }

                // Fills the politics_hub_endorsements_body_text resource with the candidate name
                // through String.format. This runs on every pass through this block, and a null
                // name is passed as is.
                javaLangStringFormatResourcesGetStringEndorsementsBodyTextViewAndroidStringPoliticsHubEndorsementsBodyTextViewModelViewStateEndorsementsDataCandidateName = java.lang.String.format(endorsementsBodyTextView.getResources().getString(com.velbelix.spectrumnews.R.string.politics_hub_endorsements_body_text), viewModelViewStateEndorsementsDataCandidateName);
        }
        if ((dirtyFlags & 0x220L) != 0) {

                disclaimerComponent.setHandler(civicEngineMessagesHandler);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.endorsementCategoryHeaderTitleTextView, viewModelViewStateEndorsementsDataCategoryName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.endorsementsBodyTextView, javaLangStringFormatResourcesGetStringEndorsementsBodyTextViewAndroidStringPoliticsHubEndorsementsBodyTextViewModelViewStateEndorsementsDataCandidateName);
        }
        if ((dirtyFlags & 0x284L) != 0) {

            // Hides the whole disclaimer include unless the state reports content, then hands the
            // include that same state value.
            this.disclaimerComponent.getRoot().setVisibility(disclaimerComponentViewModelViewStateValueHasContentViewVISIBLEViewGONE);
            this.disclaimerComponent.setViewState(disclaimerComponentViewModelViewStateValue);
        }
        if ((dirtyFlags & 0x210L) != 0) {

                this.endorsementsSubmitFeedback.setHandler(footerHandler);
        }
        if ((dirtyFlags & 0x240L) != 0) {

                this.endorsementsSubmitFeedback.setObj(footerViewModel);
        }
        // Both includes are executed after their inputs are set, on every pass, so values pushed
        // in above take effect in this same pass.
        executeBindingsOn(disclaimerComponent);
        executeBindingsOn(endorsementsSubmitFeedback);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): disclaimerComponent
        flag 1 (0x2L): viewModel.viewState
        flag 2 (0x4L): disclaimerComponentViewModel.viewState
        flag 3 (0x8L): endorsementsSubmitFeedback
        flag 4 (0x10L): footerHandler
        flag 5 (0x20L): civicEngineMessagesHandler
        flag 6 (0x40L): footerViewModel
        flag 7 (0x80L): disclaimerComponentViewModel
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
        flag 10 (0x400L): disclaimerComponentViewModel.viewState.getValue().hasContent ? View.VISIBLE : View.GONE
        flag 11 (0x800L): disclaimerComponentViewModel.viewState.getValue().hasContent ? View.VISIBLE : View.GONE
    flag mapping end*/
}
