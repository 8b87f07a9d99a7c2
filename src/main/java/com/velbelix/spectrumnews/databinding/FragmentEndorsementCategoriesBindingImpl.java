/*
 * Keeps the endorsement-categories views in step with their inputs by tracking a bit mask of dirty
 * flags. Each setter stores its value, sets one bit and requests a rebind, and changes from the
 * two observed StateFlows and the two included bindings also set bits through onFieldChange.
 * executeBindings takes and clears the mask under the lock and recomputes only what the set bits
 * need: disclaimer visibility and view state from the disclaimer view model's flow, and the body
 * text from the candidate name in the screen view model's flow. It then passes handlers and the
 * footer view model to the included bindings and runs their pending bindings in the same pass.
 */
package com.velbelix.spectrumnews.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;

public class FragmentEndorsementCategoriesBindingImpl extends FragmentEndorsementCategoriesBinding {

    /**
     * Says where the two included layouts sit among the 12 binding slots that mapBindings fills.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // Inside slot 1, the ConstraintLayout, the disclaimer button layout goes to slot 4 and the
        // feedback footer to slot 5, which is why the constructor casts those two slots to binding
        // types.
        sIncludes.setIncludes(1
            , new String[] {"politics_hub_disclaimer_button_component", "cell_politics_hub_feedback_footer"}
            , new int[] {4, 5}
            , new int[] {R.layout.politics_hub_disclaimer_button_component, R.layout.cell_politics_hub_feedback_footer});
        // These views are found by id rather than by tag, and each id maps to the slot the
        // constructor reads; for example, the toolbar maps to slot 3 and the progress indicator to
        // slot 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.scrollView, 6);
        sViewsWithIds.put(R.id.endorsements_header_textView, 7);
        sViewsWithIds.put(R.id.endorsements_profileDivider, 8);
        sViewsWithIds.put(R.id.endorsements_disclaimer_textView, 9);
        sViewsWithIds.put(R.id.endorsements_recyclerView, 10);
        sViewsWithIds.put(R.id.endorsements_progress_bar, 11);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    /**
     * mapBindings walks the root once and returns an array of 12 entries, which the private
     * constructor then hands out to the fields.
     */
    public FragmentEndorsementCategoriesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentEndorsementCategoriesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 here matches the four observed field slots handled in onFieldChange. Slots 0, 1
        // and 2 are not in sViewsWithIds, so they are located by tags in the layout. The toolbar
        // binding is created only if slot 3 holds a view and is null otherwise.
        super(bindingComponent, root, 4
            , (com.velbelix.spectrumnews.databinding.PoliticsHubDisclaimerButtonComponentBinding) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.velbelix.spectrumnews.databinding.CellPoliticsHubFeedbackFooterBinding) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (bindings[3] != null) ? com.velbelix.spectrumnews.databinding.ToolbarBinding.bind((android.view.View) bindings[3]) : null
            );
        // Registers the included bindings as children of this one, so their rebinds and lifecycle
        // owner follow this binding.
        setContainedBinding(this.disclaimerComponent);
        // The tags used to find these views are cleared once the views have been captured.
        this.endorsementsBodyTextView.setTag(null);
        setContainedBinding(this.endorsementsSubmitFeedback);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Marks the root so this binding can later be retrieved from the root view.
        setRootTag(root);
        // Sets only the invalidate-all bit, so the first executeBindings computes every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites the mask instead of OR-ing into it; every condition in executeBindings
        // includes 0x200, so one bit is enough to recompute everything.
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        // Both included bindings are invalidated too, before the single rebind request.
        disclaimerComponent.invalidateAll();
        endorsementsSubmitFeedback.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this mask is non-zero or either included binding has pending work;
     * the included bindings are checked outside the lock.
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
        if (endorsementsSubmitFeedback.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Maps a property id to its typed setter. An id outside the five handled returns false, so a
     * caller can tell the variable does not belong to this layout; a known id with a value of the
     * wrong type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (17 == variableId) {
            setFooterHandler((com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineFeedbackHandler) variable);
        }
        else if (4 == variableId) {
            setCivicEngineMessagesHandler((com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineMessagesHandler) variable);
        }
        else if (18 == variableId) {
            setFooterViewModel((com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubViewModel) variable);
        }
        else if (12 == variableId) {
            setDisclaimerComponentViewModel((com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubDisclaimerComponentViewModel) variable);
        }
        else if (37 == variableId) {
            setViewModel((com.velbelix.spectrumnews.viewmodel.politicshub.EndorsementCategoriesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter follows the same order: store the field, set its bit under the lock, notify
     * property listeners, then request a rebind. Here the bit is 0x10, which executeBindings tests
     * with the mask 0x210.
     */
    public void setFooterHandler(@Nullable com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineFeedbackHandler FooterHandler) {
        this.mFooterHandler = FooterHandler;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public void setCivicEngineMessagesHandler(@Nullable com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineMessagesHandler CivicEngineMessagesHandler) {
        this.mCivicEngineMessagesHandler = CivicEngineMessagesHandler;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setFooterViewModel(@Nullable com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubViewModel FooterViewModel) {
        this.mFooterViewModel = FooterViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    public void setDisclaimerComponentViewModel(@Nullable com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubDisclaimerComponentViewModel DisclaimerComponentViewModel) {
        this.mDisclaimerComponentViewModel = DisclaimerComponentViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    /**
     * Sets bit 0x100; because 0x302 contains it, a new screen view model makes the next pass read
     * its flow again and re-register observation.
     */
    public void setViewModel(@Nullable com.velbelix.spectrumnews.viewmodel.politicshub.EndorsementCategoriesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    /**
     * Passes the owner on to both included bindings, because the StateFlow observation set up by
     * updateStateFlowRegistration depends on a lifecycle owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        disclaimerComponent.setLifecycleOwner(lifecycleOwner);
        endorsementsSubmitFeedback.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the slot used at registration: 1 and 2 are the StateFlows registered in
     * executeBindings, and 0 and 3 are the included bindings. Returning true tells the base class
     * that a rebind is needed; an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDisclaimerComponent((com.velbelix.spectrumnews.databinding.PoliticsHubDisclaimerButtonComponentBinding) object, fieldId);
            case 1 :
                return onChangeViewModelViewState((kotlinx.coroutines.flow.StateFlow<com.velbelix.spectrumnews.viewmodel.politicshub.EndorsementsViewState>) object, fieldId);
            case 2 :
                return onChangeDisclaimerComponentViewModelViewState((kotlinx.coroutines.flow.StateFlow<com.velbelix.spectrumnews.viewmodel.politicshub.DisclaimerComponentViewState>) object, fieldId);
            case 3 :
                return onChangeEndorsementsSubmitFeedback((com.velbelix.spectrumnews.databinding.CellPoliticsHubFeedbackFooterBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 counts as a change; any other id leaves the mask alone and returns false.
     */
    private boolean onChangeDisclaimerComponent(com.velbelix.spectrumnews.databinding.PoliticsHubDisclaimerButtonComponentBinding DisclaimerComponent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelViewState(kotlinx.coroutines.flow.StateFlow<com.velbelix.spectrumnews.viewmodel.politicshub.EndorsementsViewState> ViewModelViewState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDisclaimerComponentViewModelViewState(kotlinx.coroutines.flow.StateFlow<com.velbelix.spectrumnews.viewmodel.politicshub.DisclaimerComponentViewState> DisclaimerComponentViewModelViewState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEndorsementsSubmitFeedback(com.velbelix.spectrumnews.databinding.CellPoliticsHubFeedbackFooterBinding EndorsementsSubmitFeedback, int fieldId) {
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
        // Copying and zeroing the mask under the lock means a setter that runs during this pass
        // sets a fresh bit and triggers another pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start as null, false or 0, so a null anywhere along a getter chain leaves the
        // defaults in place instead of throwing.
        java.lang.String endorsementsBodyText = null;
        com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineFeedbackHandler footerHandler = mFooterHandler;
        com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineMessagesHandler civicEngineMessagesHandler = mCivicEngineMessagesHandler;
        com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubViewModel footerViewModel = mFooterViewModel;
        com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubDisclaimerComponentViewModel disclaimerComponentViewModel = mDisclaimerComponentViewModel;
        com.velbelix.spectrumnews.viewmodel.politicshub.EndorsementCategoriesViewModel viewModel = mViewModel;
        com.velbelix.spectrumnews.data.politicshub.EndorsementsData viewModelViewStateGetValueEndorsements = null;
        com.velbelix.spectrumnews.viewmodel.politicshub.EndorsementsViewState viewModelViewStateGetValue = null;
        boolean disclaimerComponentViewModelViewStateGetValueHasContent = false;
        int disclaimerComponentViewModelViewStateGetValueHasContentViewVISIBLEViewGONE = 0;
        com.velbelix.spectrumnews.viewmodel.politicshub.DisclaimerComponentViewState disclaimerComponentViewModelViewStateGetValue = null;
        kotlinx.coroutines.flow.StateFlow<com.velbelix.spectrumnews.viewmodel.politicshub.EndorsementsViewState> viewModelViewState = null;
        java.lang.String viewModelViewStateGetValueEndorsementsCandidateName = null;
        kotlinx.coroutines.flow.StateFlow<com.velbelix.spectrumnews.viewmodel.politicshub.DisclaimerComponentViewState> disclaimerComponentViewModelViewState = null;

        // 0x284 combines invalidate all (0x200), the disclaimer view model (0x80) and its flow
        // (0x4). For example, setDisclaimerComponentViewModel sets 0x80, and 0x80 & 0x284 is
        // non-zero, so the flow is read again.
        if ((dirtyFlags & 0x284L) != 0) {

                if (disclaimerComponentViewModel != null) {
                    // read disclaimerComponentViewModel.viewState
                    disclaimerComponentViewModelViewState = disclaimerComponentViewModel.getViewState();
                }
                // Called even when the flow is null, so a replaced or removed view model ends
                // observation of the old flow in slot 2 and, where one exists, starts observing
                // the new one.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 2, disclaimerComponentViewModelViewState);

                if (disclaimerComponentViewModelViewState != null) {
                    // read disclaimerComponentViewModel.viewState.getValue()
                    disclaimerComponentViewModelViewStateGetValue = disclaimerComponentViewModelViewState.getValue();
                }

                if (disclaimerComponentViewModelViewStateGetValue != null) {
                    // read disclaimerComponentViewModel.viewState.getValue().getHasContent()
                    disclaimerComponentViewModelViewStateGetValueHasContent = disclaimerComponentViewModelViewStateGetValue.getHasContent();
                }
            // With no view model, no flow value or hasContent false, the disclaimer visibility is
            // GONE; it is VISIBLE only when hasContent is true.
            if((dirtyFlags & 0x284L) != 0) {
                if(disclaimerComponentViewModelViewStateGetValueHasContent) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

            // read disclaimerComponentViewModelViewStateGetValueHasContent ? View.VISIBLE : View.GONE
            disclaimerComponentViewModelViewStateGetValueHasContentViewVISIBLEViewGONE = ((disclaimerComponentViewModelViewStateGetValueHasContent) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x302 combines invalidate all (0x200), the screen view model (0x100) and its flow (0x2),
        // so either a new view model or a new flow value reaches this block.
        if ((dirtyFlags & 0x302L) != 0) {

                if (viewModel != null) {
                    // read viewModel.viewState
                    viewModelViewState = viewModel.getViewState();
                }
                // Same re-registration as above, for the screen view model's flow in slot 1.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelViewState);

                if (viewModelViewState != null) {
                    // read viewModel.viewState.getValue()
                    viewModelViewStateGetValue = viewModelViewState.getValue();
                }

                if (viewModelViewStateGetValue != null) {
                    // read viewModel.viewState.getValue().getEndorsementsData()
                    viewModelViewStateGetValueEndorsements = viewModelViewStateGetValue.getEndorsementsData();
                }

                if (viewModelViewStateGetValueEndorsements != null) {
                    // read viewModel.viewState.getValue().getEndorsementsData().getCandidateName()
                    viewModelViewStateGetValueEndorsementsCandidateName = viewModelViewStateGetValueEndorsements.getCandidateName();
                }

            // The candidate name is passed to String.format with the body string resource; when
            // any link in the chain is null, the argument passed is null.
            endorsementsBodyText = java.lang.String.format(endorsementsBodyTextView.getResources().getString(R.string.politics_hub_endorsements_body_text), viewModelViewStateGetValueEndorsementsCandidateName);
        }

        // Visibility and view state are applied together, so the disclaimer root and its content
        // come from the same flow value.
        if ((dirtyFlags & 0x284L) != 0) {
            this.disclaimerComponent.getRoot().setVisibility(disclaimerComponentViewModelViewStateGetValueHasContentViewVISIBLEViewGONE);
            this.disclaimerComponent.setViewState(disclaimerComponentViewModelViewStateGetValue);
        }
        // 0x220 pairs invalidate all with the messages handler bit, so a new handler is passed on
        // without re-reading any flow.
        if ((dirtyFlags & 0x220L) != 0) {
            this.disclaimerComponent.setHandler(civicEngineMessagesHandler);
        }
        // Uses the same 0x302 mask as the block that built the text, so endorsementsBodyText is
        // never applied while it still holds its null default from a skipped block.
        if ((dirtyFlags & 0x302L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.endorsementsBodyTextView, endorsementsBodyText);
        }
        // 0x210 and 0x240 apply the footer handler and footer view model independently, so setting
        // one does not re-push the other.
        if ((dirtyFlags & 0x210L) != 0) {
            this.endorsementsSubmitFeedback.setHandler(footerHandler);
        }
        if ((dirtyFlags & 0x240L) != 0) {
            this.endorsementsSubmitFeedback.setObj(footerViewModel);
        }
        // Runs the included bindings' pending work now, so the values just passed to them reach
        // their views in this same pass.
        executeBindingsOn(disclaimerComponent);
        executeBindingsOn(endorsementsSubmitFeedback);
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces that with 0x200 before
     * any pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: disclaimerComponent
        0x2L: viewModel.viewState
        0x4L: disclaimerComponentViewModel.viewState
        0x8L: endorsementsSubmitFeedback
        0x10L: footerHandler
        0x20L: civicEngineMessagesHandler
        0x40L: footerViewModel
        0x80L: disclaimerComponentViewModel
        0x100L: viewModel
        0x200L: invalidate all
        0x400L, 0x800L: disclaimerComponentViewModel.viewState.getValue().getHasContent() false / true
    */
}
