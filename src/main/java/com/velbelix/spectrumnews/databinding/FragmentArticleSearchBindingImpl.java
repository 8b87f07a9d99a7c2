/*
 * Binds the article search layout to an ArticleSearchViewModel, wiring the root, the results
 * RecyclerView and an included default_error layout, then keeping their visibility and error text
 * in step with four LiveData values from the view model. Each source of change sets its own bit in
 * mDirtyFlags: 0x2 results, 0x4 query text, 0x8 searching, 0x10 no-results, 0x20 view model and
 * 0x40 full refresh. executeBindings reads those bits to recompute only the affected views.
 * Changes arrive through setViewModel, through LiveData observers reported via onFieldChange, or
 * through invalidateAll, and each ends in a rebind request. The included error binding is
 * invalidated, given the lifecycle owner and bound alongside this one.
 */
package com.velbelix.spectrumnews.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;

public class FragmentArticleSearchBindingImpl extends FragmentArticleSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    private final ConstraintLayout mboundView0;

    /**
     * Pending-change bit set, written by setters and observers and cleared by executeBindings, so
     * every access is under synchronized(this); starting at -1 sets every bit, so the first pass
     * treats all values as changed.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slot 0, the root, includes default_error, and that binding is stored at index 2 of the
        // six-entry bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[] { "default_error"}, new int[] { 2}, new int[] { R.layout.default_error});
        // Maps view ids to their index in the bindings array so mapBindings can locate them: the
        // toolbar at 3, the SearchView at 4 and the sort button at 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_toolbar, 3);
        sViewsWithIds.put(R.id.article_search, 4);
        sViewsWithIds.put(R.id.sort_button, 5);
    }

    public FragmentArticleSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a six-entry array: index 0 root, 1 results
        // list, 2 included error binding, and 3 to 5 the id-mapped views, which the private
        // constructor then casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentArticleSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five is the number of observed local fields, ids 0 to 4, which onFieldChange dispatches
        // on.
        super(bindingComponent, root, 5
            , (androidx.appcompat.widget.SearchView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.velbelix.spectrumnews.databinding.DefaultErrorBinding) bindings[2]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[3]
            , (android.widget.Button) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // These tags were only needed for mapBindings to find the views, so they are cleared once
        // located.
        this.mboundView0.setTag(null);
        this.searchResults.setTag(null);
        // Links the included error binding so that its changes are reported here as local field 0.
        setContainedBinding(this.searchResultsError);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x40 is in every mask executeBindings tests
                // (0x7e, 0x62, 0x64, 0x78, 0x40), so this one bit forces every value to be
                // recomputed, including the error title that no other bit refreshes.
                mDirtyFlags = 0x40L;
        }
        // The included layout keeps its own flags, so it is invalidated separately before the
        // rebind is requested.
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
        // Pending work in the included error binding also counts, since this binding runs it
        // during its own pass.
        if (searchResultsError.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 37 is the id of the viewModel variable
        if (37 == variableId) {
            setViewModel((com.velbelix.spectrumnews.viewmodel.ArticleSearchViewModel) variable);
        }
        else {
            // Any other id is left unset and reported as false, so a caller can tell the variable
            // does not belong to this layout.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.velbelix.spectrumnews.viewmodel.ArticleSearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is in the 0x62, 0x64 and 0x78 masks, so a new view model makes the next pass
            // reread all four LiveData values and move the observers onto them; with a null view
            // model those reads fall back to null, false or zero.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner so its own LiveData observers follow the same
        // lifecycle.
        searchResultsError.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps an observed local field id to its dirty bit: 0 error binding, 1 hasSearchResults, 2
        // searchQueryText, 3 userIsSearching, 4 showNoResults; a true return lets ViewDataBinding
        // schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeSearchResultsError((com.velbelix.spectrumnews.databinding.DefaultErrorBinding) object, fieldId);
            case 1 :
                return onChangeViewModelHasSearchResults((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelSearchQueryText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelUserIsSearching((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelShowNoResults((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    // field id 0 means the whole observable changed
    private boolean onChangeSearchResultsError(com.velbelix.spectrumnews.databinding.DefaultErrorBinding SearchResultsError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasSearchResults(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelHasSearchResults, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSearchQueryText(androidx.lifecycle.LiveData<java.lang.String> ViewModelSearchQueryText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserIsSearching(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelUserIsSearching, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowNoResults(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowNoResults, int fieldId) {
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
        // Snapshots and clears the bits under the lock, so a change marked while views are being
        // updated sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelHasSearchResultsGetValue = null;
        boolean viewModelHasSearchResultsValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHasSearchResults = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSearchQueryText = null;
        java.lang.String viewModelSearchQueryTextGetValue = null;
        int viewModelErrorDescription = 0;
        java.lang.Boolean viewModelUserIsSearchingGetValue = null;
        boolean viewModelUserIsSearchingValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelUserIsSearching = null;
        int viewModelHasSearchResultsViewGONEViewVISIBLE = 0;
        com.velbelix.spectrumnews.viewmodel.ArticleSearchViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelShowNoResultsGetValue = null;
        boolean viewModelShowNoResultsValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowNoResults = null;
        int viewModelShowNoResultsViewVISIBLEViewGONE = 0;
        java.lang.String caActivityGetStringViewModelErrorDescriptionViewModelSearchQueryText = null;
        int viewModelUserIsSearchingViewGONEViewVISIBLE1 = 0;

        // 0x7e covers every bit except 0x1, so when only the error binding changed no view-model
        // value is read.
        if ((dirtyFlags & 0x7eL) != 0) {
            if ((dirtyFlags & 0x62L) != 0) {

                if (viewModel != null) {
                    // read viewModel.hasSearchResults
                    viewModelHasSearchResults = viewModel.getHasSearchResults();
                }
                // Re-registering with the value just read moves the observer onto the current
                // LiveData, so a later change to it arrives as local field 1.
                updateLiveDataRegistration(1, viewModelHasSearchResults);


                if (viewModelHasSearchResults != null) {
                    // read viewModel.hasSearchResults.getValue()
                    viewModelHasSearchResultsGetValue = viewModelHasSearchResults.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hasSearchResults.getValue())
                viewModelHasSearchResultsValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasSearchResultsGetValue);
            if((dirtyFlags & 0x62L) != 0) {
                if(viewModelHasSearchResultsValue) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hasSearchResults.getValue()) ? View.VISIBLE : View.GONE
                viewModelHasSearchResultsViewGONEViewVISIBLE = ((viewModelHasSearchResultsValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x64L) != 0) {


                if (viewModel != null) {
                    // read viewModel.searchQueryText
                    viewModelSearchQueryText = viewModel.getSearchQueryText();
                    // read viewModel.errorDescription
                    viewModelErrorDescription = viewModel.getErrorDescription();
                }
                updateLiveDataRegistration(2, viewModelSearchQueryText);


                if (viewModelSearchQueryText != null) {
                    // read viewModel.searchQueryText.getValue()
                    viewModelSearchQueryTextGetValue = viewModelSearchQueryText.getValue();
                }


                // Formats the view model's error string resource with the query text as its format
                // argument, so the message names what was searched for.
                caActivityGetStringViewModelErrorDescriptionViewModelSearchQueryText = getRoot().getContext().getString(viewModelErrorDescription, viewModelSearchQueryTextGetValue);
            }
            if ((dirtyFlags & 0x78L) != 0) {



                if (viewModel != null) {
                    // read viewModel.userIsSearching
                    viewModelUserIsSearching = viewModel.getUserIsSearching();
                }
                updateLiveDataRegistration(3, viewModelUserIsSearching);


                if (viewModelUserIsSearching != null) {
                    // read viewModel.userIsSearching.getValue()
                    viewModelUserIsSearchingGetValue = viewModelUserIsSearching.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.userIsSearching.getValue())
                viewModelUserIsSearchingValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelUserIsSearchingGetValue);
            // 0x1000 records userIsSearching as true and 0x800 as false; only the true case needs
            // showNoResults, so the block below reads and observes it only then.
            if((dirtyFlags & 0x78L) != 0) {
                if(viewModelUserIsSearchingValue) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            }
        }
        // When the user is not searching, showNoResults is not read here and its visibility stays
        // 0, because the error view ends up GONE regardless.
        if ((dirtyFlags & 0x1000L) != 0) {



                if (viewModel != null) {
                    // read viewModel.showNoResults
                    viewModelShowNoResults = viewModel.getShowNoResults();
                }
                updateLiveDataRegistration(4, viewModelShowNoResults);


                if (viewModelShowNoResults != null) {
                    // read viewModel.showNoResults.getValue()
                    viewModelShowNoResultsGetValue = viewModelShowNoResults.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showNoResults.getValue())
                viewModelShowNoResultsValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowNoResultsGetValue);
            if((dirtyFlags & 0x1000L) != 0) {
                if(viewModelShowNoResultsValue) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showNoResults.getValue()) ? View.VISIBLE : View.GONE
                viewModelShowNoResultsViewVISIBLEViewGONE = ((viewModelShowNoResultsValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Worked case: showNoResults alone changes, setting 0x10; 0x10 is in 0x78, so
        // userIsSearching is reread, and if it is true 0x1000 is set, showNoResults is read as
        // true and the error root becomes VISIBLE; if userIsSearching is false the root is GONE.
        if ((dirtyFlags & 0x78L) != 0) {
                // the error view shows only while searching and when there are no results
                viewModelUserIsSearchingViewGONEViewVISIBLE1 = ((viewModelUserIsSearchingValue) ? (viewModelShowNoResultsViewVISIBLEViewGONE) : (android.view.View.GONE));
        }

        if ((dirtyFlags & 0x62L) != 0) {

            // The list is VISIBLE only when hasSearchResults holds true; a null value unboxes to
            // false and hides it.
            this.searchResults.setVisibility(viewModelHasSearchResultsViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x78L) != 0) {

            this.searchResultsError.getRoot().setVisibility(viewModelUserIsSearchingViewGONEViewVISIBLE1);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // Refreshed whenever the query text, the view model or a full refresh is pending,
            // since the description depends on both the resource and the query.
            this.searchResultsError.setDescription(caActivityGetStringViewModelErrorDescriptionViewModelSearchQueryText);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // The title is a fixed string resource, so it is set only on a full refresh (0x40) and
            // not on data changes.
            this.searchResultsError.setTitle(getRoot().getResources().getString(R.string.article_search_error_title));
        }
        // Runs the included error binding's pending pass now, after its title, description and
        // visibility were set, so it shows them in this same pass.
        executeBindingsOn(searchResultsError);
    }
}
