/*
 * Implements the location search binding by turning LiveData from LocationSearchViewModel into
 * view state: the visibility of the recent searches block, the no-recent-searches message and the
 * included error layout, plus the error description text. Observed changes arrive in
 * onFieldChange, which sets one bit in mDirtyFlags; setViewModel and invalidateAll set wider bits.
 * executeBindings then takes a snapshot of the bits, re-reads only the LiveData whose bits are
 * set, and writes only the affected views. The included error binding is invalidated, given the
 * same lifecycle owner and executed together with this one.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velbelix.spectrumnews.BR;
import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.viewmodel.location.LocationSearchViewModel;
import com.velbelix.spectrumnews.viewmodel.location.RecentWeatherLocationHandler;

public class FragmentWeatherLocationSearchBindingImpl extends FragmentWeatherLocationSearchBinding {

    /**
     * Parent index 1, the content layout, hosts the included default_location_error layout, whose
     * binding lands in slot 4 of the 13.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each id'd view to its slot in the bindings array, so slots 5 through 12 hold the
     * toolbar, the search view, the results list and the recent-search views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, 
            new String[] {"default_location_error"},
            new int[] {4},
            new int[] {com.velbelix.spectrumnews.R.layout.default_location_error});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.search_toolbar, 5);
        sViewsWithIds.put(R.id.location_search, 6);
        sViewsWithIds.put(R.id.search_results_recyclerView, 7);
        sViewsWithIds.put(R.id.recent_searches_title_textView, 8);
        sViewsWithIds.put(R.id.recent_searches_divider, 9);
        sViewsWithIds.put(R.id.recent_searches_recyclerView, 10);
        sViewsWithIds.put(R.id.no_recent_searches_title, 11);
        sViewsWithIds.put(R.id.no_recent_searches_body, 12);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView rootScrollView;
    /**
     * Slot 1 of the bindings array and the parent of the included error layout.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

    /**
     * mapBindings walks the inflated tree and fills a 13-slot array using the two tables above
     * before the private constructor reads it.
     */
    public FragmentWeatherLocationSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * Slots 0 to 4 hold the views found without sViewsWithIds: the root scroll view, the content
     * layout, the recent searches container, the no-recent-searches layout and the included error
     * binding. Slots 5 to 12 hold the id'd views, and each cast must match the view type in the
     * layout. The value 6 is the number of observable slots, one per case in onFieldChange.
     */
    private FragmentWeatherLocationSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
            , (androidx.appcompat.widget.SearchView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.view.View) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (com.velbelix.spectrumnews.databinding.DefaultLocationErrorBinding) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[5]
            );
        // Sets every bit; invalidateAll at the end of the constructor replaces this with the 0x100
        // bit and schedules the first bind.
        this.mDirtyFlags = -1L;
        // Clears the tags these views carried in the layout.
        this.noRecentSearches.setTag(null);
        this.recentSearchesContainer.setTag(null);
        this.rootScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        // Links the included error binding to this one as its container.
        setContainedBinding(this.searchResultsError);
        // Stores this binding on the root view, so a later lookup from that view returns it.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x100 is part of every mask executeBindings checks, so the next pass recomputes every bound
     * view. The included binding is invalidated as well because it keeps its own separate flags.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        searchResultsError.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work when any bit of its own is still set or when the included binding has
     * work waiting.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (searchResultsError.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Forwarded so the included binding's observers follow the same lifecycle owner as this
     * binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        searchResultsError.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId identifies which observed object changed. 0 is the included binding, and 1 to 5
     * are the view-model LiveData fields registered in executeBindings under the same numbers. Any
     * other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSearchResultsError((com.velbelix.spectrumnews.databinding.DefaultLocationErrorBinding) object, fieldId);
            case 1 :
                return onChangeViewModelSearchQueryText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelUserIsSearching((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelShowNoResults((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelShowEmptySearchMessage((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelShowRecentWeatherLocations((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) counts; any other field id is ignored and returns
     * false. The five handlers below follow the same pattern.
     */
    private boolean onChangeSearchResultsError(com.velbelix.spectrumnews.databinding.DefaultLocationErrorBinding SearchResultsError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 feeds the 0x182 mask, so a new query text rebuilds the error description.
     */
    private boolean onChangeViewModelSearchQueryText(androidx.lifecycle.LiveData<java.lang.String> ViewModelSearchQueryText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 falls within the 0x18c mask, which re-evaluates the error layout's visibility.
     */
    private boolean onChangeViewModelUserIsSearching(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelUserIsSearching, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 is also inside 0x18c, so a change here first re-reads userIsSearching and reaches
     * showNoResults only when that value is true.
     */
    private boolean onChangeViewModelShowNoResults(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowNoResults, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 drives the 0x190 block, which sets the no-recent-searches visibility.
     */
    private boolean onChangeViewModelShowEmptySearchMessage(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowEmptySearchMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 drives the 0x1a0 block, which sets the recent searches container's visibility.
     */
    private boolean onChangeViewModelShowRecentWeatherLocations(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowRecentWeatherLocations, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only stores the handler: no dirty bit is set and executeBindings reads nothing from it, so
     * changing it triggers no rebind.
     */
    @Override
    public void setRecentWeatherLocationHandler(@Nullable RecentWeatherLocationHandler RecentWeatherLocationHandler) {
        this.mRecentWeatherLocationHandler = RecentWeatherLocationHandler;
    }

    /**
     * Bit 0x80 is in every view-model mask, so swapping the model re-reads and re-registers all of
     * its LiveData. notifyPropertyChanged(37) announces the change to the bindable property that
     * setVariable routes to this method.
     */
    @Override
    public void setViewModel(@Nullable LocationSearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    /**
     * Returns false for any id other than 31 or 37 and leaves both variables untouched. A value of
     * the wrong type for its id throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (31 == variableId) {
            setRecentWeatherLocationHandler((RecentWeatherLocationHandler) variable);
        }
        else if (37 == variableId) {
            setViewModel((LocationSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so changes that arrive while the views
        // are being written set fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.content.Context contextContext = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelUserIsSearching = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSearchQueryText = null;
        // Holds a string resource id read from the view model and stays 0 when there is no model.
        int androidDefaultLocationErrorsSearchResultsError = 0;
        int viewModelShowNoResultsViewVISIBLEViewGONE = 0;
        int viewModelShowEmptySearchMessageViewVISIBLEViewGONE = 0;
        java.lang.Boolean viewModelShowNoResultsGetValue = null;
        com.velbelix.spectrumnews.viewmodel.location.LocationSearchViewModel viewModel = mViewModel;
        int viewModelShowNoResultsViewVISIBLEViewGONEViewGONEViewVISIBLE = 0;
        java.lang.String androidDefaultLocationErrorsSearchResultsErrorViewModelSearchErrorDetail = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowEmptySearchMessage = null;
        java.lang.Boolean viewModelUserIsSearchingGetValue = null;
        java.lang.String viewModelSearchQueryTextGetValue = null;
        boolean viewModelUserIsSearchingGetValue_1 = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowRecentWeatherLocations = null;
        boolean viewModelShowEmptySearchMessageGetValue_1 = false;
        int viewModelShowRecentWeatherLocationsViewVISIBLEViewGONE = 0;
        java.lang.Boolean viewModelShowEmptySearchMessageGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowNoResults = null;
        boolean viewModelShowRecentWeatherLocationsGetValue_1 = false;
        java.lang.Boolean viewModelShowRecentWeatherLocationsGetValue = null;

        // 0x1be is the five LiveData bits plus 0x80 and 0x100, which is every bit except 0x1. When
        // none of them is set, no LiveData is read at all.
        if ((dirtyFlags & 0x1beL) != 0) {


            // 0x182 covers invalidateAll, viewModel and searchQueryText.
            if ((dirtyFlags & 0x182L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.searchQueryText
                        viewModelSearchQueryText = viewModel.getSearchQueryText();
                        // read viewModel.errorDescription
                        androidDefaultLocationErrorsSearchResultsError = viewModel.getErrorDescription();
                    }
                    // Ties slot 1 to this LiveData, or drops the slot's registration when the
                    // value is null, so later changes come back as onFieldChange case 1.
                    updateLiveDataRegistration(1, viewModelSearchQueryText);


                    // A missing model or LiveData leaves the query null. getString then
                    // substitutes the query into the format of the errorDescription resource, so a
                    // query of Austin becomes that format's first argument.
                    if (viewModelSearchQueryText != null) {
                        // read viewModel.searchQueryText.getValue()
                        viewModelSearchQueryTextGetValue = viewModelSearchQueryText.getValue();
                    }


                    // read getRoot().getContext()
                    contextContext = getRoot().getContext();
                    // read viewModel.errorDescription formatted with viewModel.searchQueryText.getValue()
                    androidDefaultLocationErrorsSearchResultsErrorViewModelSearchErrorDetail = contextContext.getString(androidDefaultLocationErrorsSearchResultsError,viewModelSearchQueryTextGetValue);
            }


            // 0x18c covers invalidateAll, viewModel, userIsSearching and showNoResults. Both of
            // the last two feed the error layout's visibility, so userIsSearching is read whenever
            // either one changes.
            if ((dirtyFlags & 0x18cL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.userIsSearching
                        viewModelUserIsSearching = viewModel.getUserIsSearching();
                    }
                    updateLiveDataRegistration(2, viewModelUserIsSearching);


                    if (viewModelUserIsSearching != null) {
                        // read viewModel.userIsSearching.getValue()
                        viewModelUserIsSearchingGetValue = viewModelUserIsSearching.getValue();
                    }


                    // safeUnbox turns a null value into false, so an unset LiveData counts as not
                    // searching.
                    viewModelUserIsSearchingGetValue_1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelUserIsSearchingGetValue);
                if((dirtyFlags & 0x18cL) != 0) {
                    // Sets 0x4000 only in this local copy of the flags, so the showNoResults block
                    // below runs in this pass only when the user is searching; 0x2000 marks the
                    // other branch.
                    if(viewModelUserIsSearchingGetValue_1) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
            }


            // 0x190 covers invalidateAll, viewModel and showEmptySearchMessage.
            if ((dirtyFlags & 0x190L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.showEmptySearchMessage
                        viewModelShowEmptySearchMessage = viewModel.getShowEmptySearchMessage();
                    }
                    updateLiveDataRegistration(4, viewModelShowEmptySearchMessage);


                    if (viewModelShowEmptySearchMessage != null) {
                        // read viewModel.showEmptySearchMessage.getValue()
                        viewModelShowEmptySearchMessageGetValue = viewModelShowEmptySearchMessage.getValue();
                    }


                    // A null value unboxes to false, which yields View.GONE below.
                    viewModelShowEmptySearchMessageGetValue_1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowEmptySearchMessageGetValue);
                if((dirtyFlags & 0x190L) != 0) {
                    if(viewModelShowEmptySearchMessageGetValue_1) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read viewModel.showEmptySearchMessage.getValue() ? View.VISIBLE : View.GONE
                    viewModelShowEmptySearchMessageViewVISIBLEViewGONE = ((viewModelShowEmptySearchMessageGetValue_1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }


            // 0x1a0 covers invalidateAll, viewModel and showRecentWeatherLocations, with the same
            // null-to-GONE rule as above.
            if ((dirtyFlags & 0x1a0L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.showRecentWeatherLocations
                        viewModelShowRecentWeatherLocations = viewModel.getShowRecentWeatherLocations();
                    }
                    updateLiveDataRegistration(5, viewModelShowRecentWeatherLocations);


                    if (viewModelShowRecentWeatherLocations != null) {
                        // read viewModel.showRecentWeatherLocations.getValue()
                        viewModelShowRecentWeatherLocationsGetValue = viewModelShowRecentWeatherLocations.getValue();
                    }


                    viewModelShowRecentWeatherLocationsGetValue_1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowRecentWeatherLocationsGetValue);
                if((dirtyFlags & 0x1a0L) != 0) {
                    if(viewModelShowRecentWeatherLocationsGetValue_1) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read viewModel.showRecentWeatherLocations.getValue() ? View.VISIBLE : View.GONE
                    viewModelShowRecentWeatherLocationsViewVISIBLEViewGONE = ((viewModelShowRecentWeatherLocationsGetValue_1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

        }

        // Entered only when userIsSearching was just read as true; otherwise showNoResults is
        // neither read nor re-registered in this pass.
        if ((dirtyFlags & 0x4000L) != 0) {



                if (viewModel != null) {
                    // read viewModel.showNoResults
                    viewModelShowNoResults = viewModel.getShowNoResults();
                }
                // Slot 3 matches onFieldChange case 3.
                updateLiveDataRegistration(3, viewModelShowNoResults);


                if (viewModelShowNoResults != null) {
                    // read viewModel.showNoResults.getValue()
                    viewModelShowNoResultsGetValue = viewModelShowNoResults.getValue();
                }


                boolean viewModelShowNoResultsGetValue_1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowNoResultsGetValue);
            if((dirtyFlags & 0x4000L) != 0) {
                if(viewModelShowNoResultsGetValue_1) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


                // read viewModel.showNoResults.getValue() ? View.VISIBLE : View.GONE
                viewModelShowNoResultsViewVISIBLEViewGONE = ((viewModelShowNoResultsGetValue_1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // The error layout is GONE while the user is not searching and otherwise follows
        // showNoResults. For example, searching true with showNoResults false gives GONE, both
        // true gives VISIBLE, and searching false gives GONE whatever showNoResults holds.
        if ((dirtyFlags & 0x18cL) != 0) {

            if (viewModelUserIsSearchingGetValue_1) {
                viewModelShowNoResultsViewVISIBLEViewGONEViewGONEViewVISIBLE = viewModelShowNoResultsViewVISIBLEViewGONE;
            } else {
                viewModelShowNoResultsViewVISIBLEViewGONEViewGONEViewVISIBLE = android.view.View.GONE;
            }
        }
        // Each view is written only when its mask bits were set, so views that were not touched
        // keep their current state.
        if ((dirtyFlags & 0x190L) != 0) {

            this.noRecentSearches.setVisibility(viewModelShowEmptySearchMessageViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            this.recentSearchesContainer.setVisibility(viewModelShowRecentWeatherLocationsViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x18cL) != 0) {

            this.searchResultsError.getRoot().setVisibility(viewModelShowNoResultsViewVISIBLEViewGONEViewGONEViewVISIBLE);
        }
        // The description is handed to the included binding, which applies it when
        // executeBindingsOn runs below.
        if ((dirtyFlags & 0x182L) != 0) {

            this.searchResultsError.setDescription(androidDefaultLocationErrorsSearchResultsErrorViewModelSearchErrorDetail);
        }
        // Runs the included binding's pending work after its description and visibility were set
        // above, so both update in the same pass.
        executeBindingsOn(searchResultsError);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: searchResultsError
        0x2L: viewModel.searchQueryText
        0x4L: viewModel.userIsSearching
        0x8L: viewModel.showNoResults
        0x10L: viewModel.showEmptySearchMessage
        0x20L: viewModel.showRecentWeatherLocations
        0x80L: viewModel
        0x100L: invalidateAll
        0x200L / 0x400L: viewModel.showEmptySearchMessage.getValue() false / true
        0x800L / 0x1000L: viewModel.showNoResults.getValue() false / true
        0x2000L / 0x4000L: viewModel.userIsSearching.getValue() false / true
        0x8000L / 0x10000L: viewModel.showRecentWeatherLocations.getValue() false / true
    flag mapping end*/
}
