/*
 * Implements the address search binding, whose computed output is the visibility and no-results
 * title of the included error view. Changes arrive through setViewModel, through two observed
 * LiveData fields of the view model and through the included binding, and each sets a bit in
 * mDirtyFlags. executeBindings then takes and clears the bits and recomputes. The error view is
 * shown only while the user is searching and showNoResults is true, and showNoResults is read only
 * while searching. Invalidation, pending checks, the lifecycle owner and execution are also passed
 * on to the included binding.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velbelix.spectrumnews.R;

public class FragmentPoliticsAddressSearchBindingImpl extends FragmentPoliticsAddressSearchBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are eight slots: 0 is the root LinearLayout, 1 the content ConstraintLayout, 2 the
        // included default_error binding, and 3 to 7 the id-bearing views. The include entry
        // places slot 2, inflated from default_error, inside the view at slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"default_error"},
            new int[] {2},
            new int[] {com.velbelix.spectrumnews.R.layout.default_error});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.search_toolbar, 3);
        sViewsWithIds.put(R.id.location_search, 4);
        sViewsWithIds.put(R.id.search_results, 5);
        sViewsWithIds.put(R.id.recent_header, 6);
        sViewsWithIds.put(R.id.recent_list, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

    public FragmentPoliticsAddressSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentPoliticsAddressSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields are observed: slot 0 is userIsSearching, slot 1 the included error
        // binding and slot 2 showNoResults, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.SearchView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.velbelix.spectrumnews.databinding.DefaultErrorBinding) bindings[2]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        // Makes this binding the container of the included one, so a rebind the child requests is
        // scheduled through this binding.
        setContainedBinding(this.searchResultsError);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit map: 0x1 means userIsSearching changed, 0x2 the error binding changed, 0x4
                // showNoResults changed, 0x8 the view model was set and 0x10 a full invalidation.
                // Bits 0x20 to 0x100 are set only inside executeBindings.
                mDirtyFlags = 0x10L;
        }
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
        // Pending work in the included binding counts as pending here too.
        if (searchResultsError.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (37 == variableId) {
            setViewModel((com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsAddressSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsAddressSearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so its LiveData follows the same lifecycle.
        searchResultsError.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserIsSearching((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeSearchResultsError((com.velbelix.spectrumnews.databinding.DefaultErrorBinding) object, fieldId);
            case 2 :
                return onChangeViewModelShowNoResults((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUserIsSearching(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelUserIsSearching, int fieldId) {
        // Only a whole-object change (BR._all) marks the field dirty. A change to any other
        // property id is ignored and returns false.
        if (fieldId == com.velbelix.spectrumnews.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSearchResultsError(com.velbelix.spectrumnews.databinding.DefaultErrorBinding SearchResultsError, int fieldId) {
        if (fieldId == com.velbelix.spectrumnews.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowNoResults(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowNoResults, int fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsAddressSearchViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelUserIsSearchingGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelUserIsSearchingGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelUserIsSearching = null;
        int viewModelShowNoResultsViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowNoResults = null;
        java.lang.Boolean viewModelShowNoResultsGetValue = null;

        // 0x1d is 0x1 | 0x4 | 0x8 | 0x10, so any change except one to the error binding alone
        // rereads userIsSearching. A showNoResults change also comes through here, because the
        // visibility depends on both values.
        if ((dirtyFlags & 0x1dL) != 0) {



                if (viewModel != null) {
                    // read viewModel.userIsSearching
                    viewModelUserIsSearching = viewModel.getUserIsSearching();
                }
                // Runs even when the LiveData is null, so the slot-0 observer follows whatever
                // object the model currently returns.
                updateLiveDataRegistration(0, viewModelUserIsSearching);


                if (viewModelUserIsSearching != null) {
                    // read viewModel.userIsSearching.getValue()
                    viewModelUserIsSearchingGetValue = viewModelUserIsSearching.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.userIsSearching.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelUserIsSearchingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelUserIsSearchingGetValue);
            if((dirtyFlags & 0x1dL) != 0) {
                // Records the unboxed result as 0x100 (searching) or 0x80 (not searching). A null
                // model or a null value unboxes to false.
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelUserIsSearchingGetValue) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        // showNoResults is read and observed only while searching. When userIsSearching is false,
        // its slot-2 registration is not updated on this pass.
        if ((dirtyFlags & 0x100L) != 0) {



                if (viewModel != null) {
                    // read viewModel.showNoResults
                    viewModelShowNoResults = viewModel.getShowNoResults();
                }
                updateLiveDataRegistration(2, viewModelShowNoResults);


                if (viewModelShowNoResults != null) {
                    // read viewModel.showNoResults.getValue()
                    viewModelShowNoResultsGetValue = viewModelShowNoResults.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showNoResults.getValue())
                viewModelShowNoResultsGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowNoResultsGetValue);
            if((dirtyFlags & 0x100L) != 0) {
                if(viewModelShowNoResultsGetValue) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showNoResults.getValue()) ? View.VISIBLE : View.GONE
                viewModelShowNoResultsViewVISIBLEViewGONE = ((viewModelShowNoResultsGetValue) ? (android.view.View.VISIBLE) : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            // Worked cases: searching with showNoResults true gives VISIBLE; searching with
            // showNoResults false or null gives GONE; not searching gives GONE whatever
            // showNoResults holds.
            this.searchResultsError.getRoot().setVisibility(((androidxDatabindingViewDataBindingSafeUnboxViewModelUserIsSearchingGetValue) ? (viewModelShowNoResultsViewVISIBLEViewGONE) : android.view.View.GONE));
        }
        // The title comes from a string resource that does not depend on the data, so it is set
        // only on a full invalidation.
        if ((dirtyFlags & 0x10L) != 0) {

            this.searchResultsError.setTitle(getRoot().getResources().getString(R.string.search_no_results));
        }
        // Runs the included binding's own pending bindings after this binding has set its title
        // and visibility.
        executeBindingsOn(searchResultsError);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
