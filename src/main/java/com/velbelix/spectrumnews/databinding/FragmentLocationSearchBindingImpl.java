/*
 * Binds the location search screen to its view model. It also hosts an included error layout whose
 * root visibility and description it drives. Two LiveData booleans from the model are registered
 * as local fields, so their changes come back through onFieldChange as dirty bits. executeBindings
 * then takes those bits and updates only the views whose masks they hit. Invalidation, pending
 * checks, the lifecycle owner and each pass are all forwarded to the included binding.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.BR;
import com.velbelix.spectrumnews.R;

/**
 * Location search screen: the recent list and its header show while the view model says recent
 * results apply, and the error block shows when a search found nothing.
 */
public class FragmentLocationSearchBindingImpl extends FragmentLocationSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The included layout sits under the root (index 0) and fills slot 3 with the
        // default_error layout, which becomes the searchResultsError binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0,
            new String[] {"default_error"},
            new int[] {3},
            new int[] {com.velbelix.spectrumnews.R.layout.default_error});
        // Slots 4 to 6 come from view ids; slots 1 and 2, the recent header and list, are bound
        // views with no id entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.search_toolbar, 4);
        sViewsWithIds.put(R.id.location_search, 5);
        sViewsWithIds.put(R.id.search_results, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentLocationSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: slot 0 is the root, slots 1 and 2 the recent views, slot 3 the included
        // error binding and slots 4 to 6 the id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentLocationSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: 0 shouldShowRecentResults, 1 showNoResults.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.SearchView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.velbelix.spectrumnews.databinding.DefaultErrorBinding) bindings[3]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recentHeader.setTag(null);
        this.recentList.setTag(null);
        // Links the included binding to this one as its container.
        setContainedBinding(this.searchResultsError);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 3, which only this method sets; every mask in executeBindings
                // except 0xc… is built to include bit 3, so a full refresh updates all views.
                mDirtyFlags = 0x8L;
        }
        // The included binding is invalidated as well so its own views are rewritten on the next
        // pass.
        searchResultsError.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pass is also owed while the included binding has unwritten changes, even when this
        // binding's bits are clear.
        if (searchResultsError.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false and a value of the wrong
        // type fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.velbelix.spectrumnews.viewmodel.location.LocationSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.velbelix.spectrumnews.viewmodel.location.LocationSearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 2 marks a new model; all four masks in executeBindings include it, so every view
            // is refreshed.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so LiveData inside the included layout is observed for the
        // same lifecycle.
        searchResultsError.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 sets 0x1 and local field 1 sets 0x2.
        if ((localFieldId == 0 || localFieldId == 1) && fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 1L << localFieldId;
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
        com.velbelix.spectrumnews.viewmodel.location.LocationSearchViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShouldShowRecentResults = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowNoResults = null;
        boolean viewModelShouldShowRecentResultsGetValue = false;
        boolean viewModelShowNoResultsGetValue = false;
        java.lang.String viewModelErrorDescription = null;

        // 0xf matches any bit, so the values are read on every pass that has work.
        if ((dirtyFlags & 0xfL) != 0) {
                if (viewModel != null) {
                    viewModelShouldShowRecentResults = viewModel.getShouldShowRecentResults();
                    viewModelShowNoResults = viewModel.getShowNoResults();
                    // read the errorDescription string
                    viewModelErrorDescription = getRoot().getContext().getString(viewModel.getErrorDescription());
                }
                // Registering under local ids 0 and 1 links each LiveData to onFieldChange;
                // passing null when there is no model drops the earlier observation.
                updateLiveDataRegistration(0, viewModelShouldShowRecentResults);
                updateLiveDataRegistration(1, viewModelShowNoResults);
                if (viewModelShouldShowRecentResults != null) {
                    // safeUnbox turns a null value into false, so an unset LiveData hides the
                    // views.
                    viewModelShouldShowRecentResultsGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShouldShowRecentResults.getValue());
                }
                if (viewModelShowNoResults != null) {
                    viewModelShowNoResultsGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowNoResults.getValue());
                }
        }
        // Matches the recent LiveData (0x1), invalidateAll (0x8) or a new model (0x4), so both
        // recent views turn visible or gone together.
        if ((dirtyFlags & 0x9L) != 0 || (dirtyFlags & 0x4L) != 0) {
            this.recentHeader.setVisibility(viewModelShouldShowRecentResultsGetValue ? android.view.View.VISIBLE : android.view.View.GONE);
            this.recentList.setVisibility(viewModelShouldShowRecentResultsGetValue ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        // Example: showNoResults turning true sets 0x2. 0x2 & 0xe is nonzero, so the error root
        // turns visible, while 0x2 & 0x9, 0x2 & 0x4 and 0x2 & 0xc are all zero, so the recent
        // views and description stay as they were.
        if ((dirtyFlags & 0xeL) != 0) {
            this.searchResultsError.getRoot().setVisibility(viewModelShowNoResultsGetValue ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        // The description comes from a plain getter rather than LiveData, so it is set again only
        // for a new model (0x4) or invalidateAll (0x8).
        if ((dirtyFlags & 0xcL) != 0) {
            this.searchResultsError.setDescription(viewModelErrorDescription);
        }
        // Runs the included binding last so the description set just above is written in the same
        // pass.
        executeBindingsOn(searchResultsError);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.shouldShowRecentResults
        flag 1 (0x2L): viewModel.showNoResults
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
