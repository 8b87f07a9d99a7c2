/*
 * Shows an issue screen's title, icon and candidate name from an IndividualIssuesViewModel.
 * Setting the view model sets bit 0x4, and a LiveData change sets 1 << slot (0x1 for the issue,
 * 0x2 for the name). invalidateAll sets 0x8. executeBindings tests masks so that each change
 * rewrites only the views that depend on it. The included toolbar gets its own binding when
 * present, and the stance list view is only held.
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
 * Binds politics_hub_individual_issue: the issue's name and icon and the candidate's name. The issue and the name are
 * LiveData the view model posts after it is built, observed while the binding's lifecycle owner is active.
 */
public class PoliticsHubIndividualIssueBindingImpl extends PoliticsHubIndividualIssueBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 1 to 5; slot 5 is the root of the included toolbar layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.candidateName, 1);
        sViewsWithIds.put(R.id.issueStancesListRecyclerView, 2);
        sViewsWithIds.put(R.id.issueTitle, 3);
        sViewsWithIds.put(R.id.issuesImage, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PoliticsHubIndividualIssueBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PoliticsHubIndividualIssueBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, one for each LiveData this binding observes.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (bindings[5] != null) ? com.velbelix.spectrumnews.databinding.ToolbarBinding.bind((View) bindings[5]) : null
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 alone matches all three masks (0xd, 0xe, 0xc), so one invalidation redraws the
            // title, the name and the icon.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // A value of another type throws ClassCastException here.
            setViewModel((com.velbelix.spectrumnews.viewmodel.IndividualIssuesViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.velbelix.spectrumnews.viewmodel.IndividualIssuesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in all three masks, so a new view model re-reads both LiveData values and the
            // icon.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the view model's issue (flag 0x1), 1 the candidate's name (flag 0x2).
        synchronized(this) {
            // Any field id counts; slot 0 yields 0x1 and slot 1 yields 0x2.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velbelix.spectrumnews.viewmodel.IndividualIssuesViewModel viewModel = mViewModel;

        // 0xd means an issue change, a new view model or a full invalidation; a name change (0x2)
        // skips this block.
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.lifecycle.LiveData<com.velbelix.spectrumnews.data.politicshub.Issue> viewModelIssues = viewModel != null ? viewModel.getIssues() : null;
            // Each pass moves slot 0 to the current view model's issues LiveData, or clears it
            // when there is no view model.
            updateLiveDataRegistration(0, viewModelIssues);
            com.velbelix.spectrumnews.data.politicshub.Issue issue = viewModelIssues != null ? viewModelIssues.getValue() : null;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.issueTitle, issue != null ? issue.getName() : null);
        }
        // Example: the view model posts a candidate name, slot 1 sets 0x2, and only this block
        // runs, because 0x2 misses both 0xd and 0xc.
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.lifecycle.LiveData<java.lang.String> viewModelCandidateName = viewModel != null ? viewModel.getCandidateName() : null;
            updateLiveDataRegistration(1, viewModelCandidateName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.candidateName, viewModelCandidateName != null ? viewModelCandidateName.getValue() : null);
        }
        // The icon is not observed, so it is read only when the view model changes or on a full
        // invalidation.
        if ((dirtyFlags & 0xcL) != 0) {
            // read viewModel.icon(), the issue's icon (0 clears it when there is no view model)
            this.issuesImage.setImageResource(viewModel != null ? viewModel.icon() : 0);
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.issues
        flag 1 (0x2L): viewModel.candidateName
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
