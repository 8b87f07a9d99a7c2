/*
 * Binds the issues screen, which includes the feedback footer layout as a nested binding named
 * submitFeedback. The two setters record their value and set a dirty bit. executeBindings clears
 * the bits and runs the footer's pending bindings. invalidateAll, hasPendingBindings and
 * setLifecycleOwner each also reach the footer, which keeps the two bindings in step.
 */
package com.velbelix.spectrumnews.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.BR;
import com.velbelix.spectrumnews.R;

/**
 * Binds politics_hub_issues_fragment. Its view model and feedback handler are only held.
 */
public class PoliticsHubIssuesFragmentBindingImpl extends PoliticsHubIssuesFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: the root, the five views mapped by id, and the included footer.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The footer layout is included under the root (slot 0), and its binding is placed in slot
        // 5.
        sIncludes.setIncludes(0, new String[] {"cell_politics_hub_feedback_footer"},
            new int[] {5},
            new int[] {R.layout.cell_politics_hub_feedback_footer});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.issueCards, 1);
        sViewsWithIds.put(R.id.issuesDescription, 2);
        sViewsWithIds.put(R.id.issuesHeader, 3);
        sViewsWithIds.put(R.id.profileDivider, 4);
        sViewsWithIds.put(R.id.swipeRefreshSection, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PoliticsHubIssuesFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PoliticsHubIssuesFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing here is observed, matching onFieldChange returning false.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (com.velbelix.spectrumnews.databinding.CellPoliticsHubFeedbackFooterBinding) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the footer as a contained binding, so the footer's rebind requests are routed
        // through this binding.
        setContainedBinding(this.submitFeedback);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x7L;
        }
        // The footer is invalidated too, so a full refresh redraws it.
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
        // Pending work in the footer counts as pending here as well.
        if (submitFeedback.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.velbelix.spectrumnews.viewmodel.IssueViewModel) variable);
        }
        else if (BR.footerHandler == variableId) {
            setFooterHandler((com.velbelix.spectrumnews.viewmodel.CivicEngineFeedbackHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.velbelix.spectrumnews.viewmodel.IssueViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 only keeps hasPendingBindings true until the next executeBindings; no view
            // reads the model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setFooterHandler(@Nullable com.velbelix.spectrumnews.viewmodel.CivicEngineFeedbackHandler FooterHandler) {
        this.mFooterHandler = FooterHandler;
        synchronized(this) {
            // Bit 0x2 works the same way; this binding does not pass the handler to the footer.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.footerHandler);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The footer gets the same owner, so any LiveData it observes follows this screen's
        // lifecycle.
        submitFeedback.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the footer's pending bindings as part of this pass.
        executeBindingsOn(submitFeedback);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
