/*
 * Binds the issues screen layout, a LinearLayout root that holds a ConstraintLayout, which
 * contains an included disclaimer button component and an included feedback footer. Each setter
 * stores its variable, sets one bit in mDirtyFlags and asks for a rebind. executeBindings then
 * takes and clears those bits under the lock. It reads the disclaimer view model's StateFlow and
 * pushes the view state, the visibility, both handlers and the footer view model into the two
 * included bindings. Changes reported by the included bindings or the StateFlow come back through
 * onFieldChange and set their own bits, so the next pass picks them up.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentIssuesBindingImpl extends FragmentIssuesBinding  {

    /**
     * Describes the layouts included under bindings slot 1: the disclaimer component lands in slot
     * 3 and the feedback footer in slot 4, which the constructor casts to their binding types.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to their slots in the bindings array; for example, the toolbar goes to slot 2
     * and is later wrapped with ToolbarBinding.bind.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(1, 
            new String[] {"politics_hub_disclaimer_button_component", "cell_politics_hub_feedback_footer"},
            new int[] {3, 4},
            new int[] {com.velbelix.spectrumnews.R.layout.politics_hub_disclaimer_button_component,
                com.velbelix.spectrumnews.R.layout.cell_politics_hub_feedback_footer});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.velbelix.spectrumnews.R.id.toolbar, 2);
        sViewsWithIds.put(com.velbelix.spectrumnews.R.id.scrollView, 5);
        sViewsWithIds.put(com.velbelix.spectrumnews.R.id.issues_header_textView, 6);
        sViewsWithIds.put(com.velbelix.spectrumnews.R.id.issues_stances_not_available_group, 7);
        sViewsWithIds.put(com.velbelix.spectrumnews.R.id.issues_stances_not_available_textView, 8);
        sViewsWithIds.put(com.velbelix.spectrumnews.R.id.issues_stances_not_available_disclaimer_textView, 9);
        sViewsWithIds.put(com.velbelix.spectrumnews.R.id.divider_barrier, 10);
        sViewsWithIds.put(com.velbelix.spectrumnews.R.id.issues_description, 11);
        sViewsWithIds.put(com.velbelix.spectrumnews.R.id.gradient_divider, 12);
        sViewsWithIds.put(com.velbelix.spectrumnews.R.id.issues_disclaimer_textView, 13);
        sViewsWithIds.put(com.velbelix.spectrumnews.R.id.issue_recyclerView, 14);
        sViewsWithIds.put(com.velbelix.spectrumnews.R.id.addition_resources_container, 15);
        sViewsWithIds.put(com.velbelix.spectrumnews.R.id.progressBar, 16);
        sViewsWithIds.put(com.velbelix.spectrumnews.R.id.feedback_barrier, 17);
        sViewsWithIds.put(com.velbelix.spectrumnews.R.id.stances_issues_bottom_barrier, 18);
        sViewsWithIds.put(com.velbelix.spectrumnews.R.id.candidate_website_link_textView, 19);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentIssuesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 20-slot array, indexes 0 through 19, which
        // matches the highest slot used in sIncludes and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentIssuesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields: ids 0 and 1 for the two included bindings
        // and id 2 for the StateFlow, the same ids onFieldChange switches on. A missing toolbar
        // view in slot 2 leaves the toolbar binding null.
        super(bindingComponent, root, 3
            , (androidx.compose.ui.platform.ComposeView) bindings[15]
            , (android.widget.TextView) bindings[19]
            , (com.velbelix.spectrumnews.databinding.PoliticsHubDisclaimerButtonComponentBinding) bindings[3]
            , (androidx.constraintlayout.widget.Barrier) bindings[10]
            , (androidx.constraintlayout.widget.Barrier) bindings[17]
            , (android.widget.ImageView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.Group) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[16]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (androidx.constraintlayout.widget.Barrier) bindings[18]
            , (com.velbelix.spectrumnews.databinding.CellPoliticsHubFeedbackFooterBinding) bindings[4]
            , (bindings[2] != null) ? com.velbelix.spectrumnews.databinding.ToolbarBinding.bind((android.view.View) bindings[2]) : null
            );
        // Registers the included disclaimer binding as a child of this binding, as is done below
        // for the footer.
        setContainedBinding(this.disclaimerComponent);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The view's tag is cleared once the view has been found during mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.submitFeedback);
        // Links the root view to this binding so the binding can be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x100 (flag 8) is part of every mask in executeBindings (0x144, 0x110,
                // 0x108, 0x120), so this one bit forces every block to run on the next pass.
                mDirtyFlags = 0x100L;
        }
        // The included bindings are invalidated too, so they fully rebind when executeBindingsOn
        // runs them.
        disclaimerComponent.invalidateAll();
        submitFeedback.invalidateAll();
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
        if (submitFeedback.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Known ids are 17 for footerHandler, 4 for the messages handler, 18 for footerViewModel,
        // 12 for the disclaimer view model and 37 for viewModel; any other id returns false so the
        // caller can tell the variable was not taken.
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
            setViewModel((com.velbelix.spectrumnews.viewmodel.IssuesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFooterHandler(@Nullable com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineFeedbackHandler FooterHandler) {
        this.mFooterHandler = FooterHandler;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setCivicEngineMessagesHandler(@Nullable com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineMessagesHandler CivicEngineMessagesHandler) {
        this.mCivicEngineMessagesHandler = CivicEngineMessagesHandler;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setFooterViewModel(@Nullable com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubViewModel FooterViewModel) {
        this.mFooterViewModel = FooterViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setDisclaimerComponentViewModel(@Nullable com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubDisclaimerComponentViewModel DisclaimerComponentViewModel) {
        this.mDisclaimerComponentViewModel = DisclaimerComponentViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.velbelix.spectrumnews.viewmodel.IssuesViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        disclaimerComponent.setLifecycleOwner(lifecycleOwner);
        submitFeedback.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDisclaimerComponent((com.velbelix.spectrumnews.databinding.PoliticsHubDisclaimerButtonComponentBinding) object, fieldId);
            case 1 :
                return onChangeSubmitFeedback((com.velbelix.spectrumnews.databinding.CellPoliticsHubFeedbackFooterBinding) object, fieldId);
            case 2 :
                return onChangeDisclaimerComponentViewModelViewState((kotlinx.coroutines.flow.StateFlow<com.velbelix.spectrumnews.viewmodel.politicshub.DisclaimerComponentViewState>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) counts, setting 0x1; any other field id returns false.
     * No mask in executeBindings tests 0x1, so its effect is the rebind that ends in
     * executeBindingsOn.
     */
    private boolean onChangeDisclaimerComponent(com.velbelix.spectrumnews.databinding.PoliticsHubDisclaimerButtonComponentBinding DisclaimerComponent, int fieldId) {
        if (fieldId == com.velbelix.spectrumnews.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubmitFeedback(com.velbelix.spectrumnews.databinding.CellPoliticsHubFeedbackFooterBinding SubmitFeedback, int fieldId) {
        if (fieldId == com.velbelix.spectrumnews.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * A new StateFlow value sets 0x4, which mask 0x144 matches, so both the visibility and the
     * view state are recomputed.
     */
    private boolean onChangeDisclaimerComponentViewModelViewState(kotlinx.coroutines.flow.StateFlow<com.velbelix.spectrumnews.viewmodel.politicshub.DisclaimerComponentViewState> DisclaimerComponentViewModelViewState, int fieldId) {
        if (fieldId == com.velbelix.spectrumnews.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a setter that runs during this pass
        // sets bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineFeedbackHandler footerHandler = mFooterHandler;
        com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineMessagesHandler civicEngineMessagesHandler = mCivicEngineMessagesHandler;
        com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubViewModel footerViewModel = mFooterViewModel;
        com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubDisclaimerComponentViewModel disclaimerComponentViewModel = mDisclaimerComponentViewModel;
        int viewStateViewVisibilityAndroidViewVisibilityGONEViewState = 0;
        com.velbelix.spectrumnews.viewmodel.politicshub.DisclaimerComponentViewState viewState = null;
        kotlinx.coroutines.flow.StateFlow<com.velbelix.spectrumnews.viewmodel.politicshub.DisclaimerComponentViewState> disclaimerComponentViewModelViewState = null;
        boolean viewStateHasContent = false;

        // 0x144 combines flag 2 (the flow emitted), flag 6 (the disclaimer view model was
        // replaced) and flag 8 (invalidateAll).
        if ((dirtyFlags & 0x144L) != 0) {



                if (disclaimerComponentViewModel != null) {
                    // read disclaimerComponentViewModel.viewState
                    disclaimerComponentViewModelViewState = disclaimerComponentViewModel.getViewState();
                }
                // Points observed field 2 at the current flow; when the view model or its flow is
                // null, null is passed and no flow is observed.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 2, disclaimerComponentViewModelViewState);


                if (disclaimerComponentViewModelViewState != null) {
                    // read disclaimerComponentViewModel.viewState.getValue()
                    viewState = disclaimerComponentViewModelViewState.getValue();
                }


                // A null view model, a null flow or a null value all leave hasContent false, which
                // hides the component below.
                if (viewState != null) {
                    // read viewState.hasContent
                    viewStateHasContent = viewState.getHasContent();
                }
            // Flags 9 and 10 record which branch was taken; nothing after this point reads them.
            if((dirtyFlags & 0x144L) != 0) {
                if(viewStateHasContent) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read viewState.hasContent ? View.VISIBLE : View.GONE
                viewStateViewVisibilityAndroidViewVisibilityGONEViewState = ((viewStateHasContent) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // For example, a state whose hasContent is true makes the component VISIBLE, while a null
        // disclaimer view model gives GONE and setViewState(null).
        if ((dirtyFlags & 0x144L) != 0) {

            this.disclaimerComponent.getRoot().setVisibility(viewStateViewVisibilityAndroidViewVisibilityGONEViewState);
            this.disclaimerComponent.setViewState(viewState);
        }
        // 0x110 matches a new messages handler (flag 4) or invalidateAll.
        if ((dirtyFlags & 0x110L) != 0) {

            this.disclaimerComponent.setHandler(civicEngineMessagesHandler);
        }
        // 0x108 matches a new footer handler (flag 3) or invalidateAll.
        if ((dirtyFlags & 0x108L) != 0) {

            this.submitFeedback.setHandler(footerHandler);
        }
        // 0x120 matches a new footer view model (flag 5) or invalidateAll.
        if ((dirtyFlags & 0x120L) != 0) {

            this.submitFeedback.setObj(footerViewModel);
        }
        // Runs the included bindings right away, so the values just pushed into them take effect
        // in this same pass.
        executeBindingsOn(disclaimerComponent);
        executeBindingsOn(submitFeedback);
    }
    /**
     * The all-ones starting value is replaced by 0x100 when the constructor calls invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): disclaimerComponent
        flag 1 (0x2L): submitFeedback
        flag 2 (0x4L): disclaimerComponentViewModel.viewState
        flag 3 (0x8L): footerHandler
        flag 4 (0x10L): civicEngineMessagesHandler
        flag 5 (0x20L): footerViewModel
        flag 6 (0x40L): disclaimerComponentViewModel
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
        flag 9 (0x200L): viewState.hasContent ? View.VISIBLE : View.GONE
        flag 10 (0x400L): viewState.hasContent ? View.VISIBLE : View.GONE
    flag mapping end*/
}
