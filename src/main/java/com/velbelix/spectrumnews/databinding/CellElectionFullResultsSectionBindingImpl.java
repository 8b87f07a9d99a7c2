/*
 * Keeps the full-results section in step with its view model by observing five LiveData values
 * (current progress, maximum progress, error flag, search state and header text) and pushing them
 * onto the views. Setters and LiveData callbacks only set bits in mDirtyFlags and request a
 * rebind; executeBindings later takes and clears those bits and refreshes just the views whose
 * bits are set. The included error card binding shares the view model and lifecycle owner and is
 * rebound at the end of each pass. The bits are 0x1 current progress, 0x2 max, 0x4 error, 0x8
 * search state, 0x10 header, 0x20 error card, 0x40 view model and 0x80 full invalidation.
 */
package com.velbelix.spectrumnews.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;

public class CellElectionFullResultsSectionBindingImpl extends CellElectionFullResultsSectionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    // Six binding slots are used. The election_result_error layout is included under the root in
    // slot 0 and lands in slot 5, which the constructor casts to ElectionResultErrorBinding.
    sIncludes.setIncludes(0, 
        new String[] {"election_result_error"},
        new int[] {5},
        new int[] {R.layout.election_result_error});
    // Null because no view is looked up by id alone.
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  // state
  private long mDirtyFlags = -1L;

  public CellElectionFullResultsSectionBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the inflated tree and fills a six-entry array, which the private
    // constructor then reads by index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private CellElectionFullResultsSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 6 passed up is the local field count, matching the six ids 0 to 5 handled in
    // onFieldChange. Slots are 1 title, 2 progress bar, 3 search box, 4 results text and 5 error
    // card.
    super(bindingComponent, root, 6
        , (androidx.appcompat.widget.SearchView) bindings[3]
        , (com.velbelix.spectrumnews.databinding.ElectionResultErrorBinding) bindings[5]
        , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[1]
        );
    // Clears the tags left on the bound views during mapping.
    this.electionSearch.setTag(null);
    // Registers the included binding as a child; change reports for it arrive as local field 5.
    setContainedBinding(this.errorCard);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.progressBar.setTag(null);
    this.searchResults.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    // Schedules the first full bind, so every view is filled from whatever view model is set
    // before that pass runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Every mask tested in executeBindings includes 0x80, so the next pass rereads all values.
        // That is why assigning the bit, rather than ORing it in, is enough.
        mDirtyFlags = 0x80L;
    }
    // The included card is invalidated as well, so it rebinds together with this section.
    errorCard.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Pending work is reported if either this binding or the included error card still has
        // dirty bits.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (errorCard.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 37 is the id this layout uses for its view model. Any other id returns false, so callers can
    // tell the variable does not belong here.
    if (37 == variableId) {
      setViewModel((com.velbelix.spectrumnews.viewmodel.FullResultElectionLayoutViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setViewModel(@Nullable com.velbelix.spectrumnews.viewmodel.FullResultElectionLayoutViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x40 is in every per-value mask, so a new model rereads all five LiveData values,
      // re-registers their observers and passes the model on to the error card.
      mDirtyFlags |= 0x40L;
    }
    // Notifies observers of this binding under the same id 37 that setVariable accepts.
    notifyPropertyChanged(37);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the included card's LiveData observers follow the same lifecycle.
    errorCard.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each observed source is mapped to its own dirty bit. Returning true signals that a rebind is
    // needed; false leaves the event ignored.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelCurrentProgress((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
      case 1 :
        return onChangeViewModelMaxProgress((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
      case 2 :
        return onChangeViewModelHasError((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
      case 3 :
        return onChangeViewModelSearchState((androidx.lifecycle.LiveData<com.velbelix.spectrumnews.viewmodel.FullResultElectionLayoutViewModel.SearchState>) object, fieldId);
      case 4 :
        return onChangeViewModelHeaderText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
      case 5 :
        return onChangeErrorCard((com.velbelix.spectrumnews.databinding.ElectionResultErrorBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelCurrentProgress(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelCurrentProgress, int fieldId) {
    // Only fieldId 0 marks bit 0x1. Any other field id returns false and triggers no rebind; the
    // handlers below follow the same rule.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelMaxProgress(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelMaxProgress, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelHasError(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelHasError, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelSearchState(androidx.lifecycle.LiveData<com.velbelix.spectrumnews.viewmodel.FullResultElectionLayoutViewModel.SearchState> ViewModelSearchState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelHeaderText(androidx.lifecycle.LiveData<java.lang.String> ViewModelHeaderText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeErrorCard(com.velbelix.spectrumnews.databinding.ElectionResultErrorBinding ErrorCard, int fieldId) {
    // 0x20 is left out of the 0xdf check in executeBindings, so a card change updates none of this
    // section's own views. The card itself is rebound by executeBindingsOn at the end of every
    // pass.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are taken and zeroed under the lock. A change that arrives during the pass
    // therefore sets fresh bits and causes another rebind instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelHeaderTextGetValue = null;
    int viewModelMaxProgressGetValue = 0;
    int viewModelCurrentProgressGetValue = 0;
    androidx.lifecycle.LiveData<java.lang.Integer> viewModelCurrentProgress = null;
    int viewModelHasErrorViewVISIBLEViewGONE = 0;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHasError = null;
    com.velbelix.spectrumnews.viewmodel.FullResultElectionLayoutViewModel.SearchState viewModelSearchStateGetValue = null;
    // The view model is read once into a local, so the whole pass works with one reference.
    com.velbelix.spectrumnews.viewmodel.FullResultElectionLayoutViewModel viewModel = mViewModel;
    androidx.lifecycle.LiveData<com.velbelix.spectrumnews.viewmodel.FullResultElectionLayoutViewModel.SearchState> viewModelSearchState = null;
    androidx.lifecycle.LiveData<java.lang.String> viewModelHeaderText = null;
    androidx.lifecycle.LiveData<java.lang.Integer> viewModelMaxProgress = null;
    int viewModelHasErrorViewGONEViewVISIBLE = 0;
    boolean viewModelHasErrorGetValue = false;

    // 0xdf covers every bit except 0x20, so the value-reading blocks are skipped when only the
    // error card changed.
    if ((dirtyFlags & 0xdfL) != 0) {


      // 0xc1 is full invalidation, a new view model, or a current-progress change.
      if ((dirtyFlags & 0xc1L) != 0) {

        if (viewModel != null) {
          // read viewModel.currentProgress
          viewModelCurrentProgress = viewModel.getCurrentProgress();
        }
        // Points observer slot 0 at the current LiveData. Passing null when there is no view model
        // stops observing the old one.
        updateLiveDataRegistration(0, viewModelCurrentProgress);


        if (viewModelCurrentProgress != null) {
          // read viewModel.currentProgress.getValue()
          viewModelCurrentProgressGetValue = ViewDataBinding.safeUnbox(viewModelCurrentProgress.getValue());
        }
      }
      if ((dirtyFlags & 0xc2L) != 0) {

        if (viewModel != null) {
          // read viewModel.maxProgress
          viewModelMaxProgress = viewModel.getMaxProgress();
        }
        updateLiveDataRegistration(1, viewModelMaxProgress);


        if (viewModelMaxProgress != null) {
          // read viewModel.maxProgress.getValue()
          viewModelMaxProgressGetValue = ViewDataBinding.safeUnbox(viewModelMaxProgress.getValue());
        }
      }
      if ((dirtyFlags & 0xc4L) != 0) {

        if (viewModel != null) {
          // read viewModel.hasError
          viewModelHasError = viewModel.getHasError();
        }
        updateLiveDataRegistration(2, viewModelHasError);


        if (viewModelHasError != null) {
          // read viewModel.hasError.getValue()
          viewModelHasErrorGetValue = ViewDataBinding.safeUnbox(viewModelHasError.getValue());
        }
        if((dirtyFlags & 0xc4L) != 0) {
          if(viewModelHasErrorGetValue) {
                dirtyFlags |= 0x800L;
                dirtyFlags |= 0x200L;
          }
          else {
                dirtyFlags |= 0x400L;
                dirtyFlags |= 0x100L;
          }
        }


        // read viewModel.hasError.getValue() ? View.VISIBLE : View.GONE
        viewModelHasErrorViewVISIBLEViewGONE = ((viewModelHasErrorGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        // read viewModel.hasError.getValue() ? View.GONE : View.VISIBLE
        viewModelHasErrorViewGONEViewVISIBLE = ((viewModelHasErrorGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
      }
      if ((dirtyFlags & 0xc8L) != 0) {

        if (viewModel != null) {
          // read viewModel.searchState
          viewModelSearchState = viewModel.getSearchState();
        }
        updateLiveDataRegistration(3, viewModelSearchState);


        // The search state is passed on as is, possibly null, to setSearchResultText.
        if (viewModelSearchState != null) {
          // read viewModel.searchState.getValue()
          viewModelSearchStateGetValue = viewModelSearchState.getValue();
        }
      }
      if ((dirtyFlags & 0xd0L) != 0) {

        if (viewModel != null) {
          // read viewModel.headerText
          viewModelHeaderText = viewModel.getHeaderText();
        }
        updateLiveDataRegistration(4, viewModelHeaderText);


        if (viewModelHeaderText != null) {
          // read viewModel.headerText.getValue()
          viewModelHeaderTextGetValue = viewModelHeaderText.getValue();
        }
      }
    }
    // The error flag shows either the error card or the search box and progress bar, never both.
    if ((dirtyFlags & 0xc4L) != 0) {

      this.electionSearch.setVisibility(viewModelHasErrorViewGONEViewVISIBLE);
      this.errorCard.getRoot().setVisibility(viewModelHasErrorViewVISIBLEViewGONE);
      this.progressBar.setVisibility(viewModelHasErrorViewGONEViewVISIBLE);
    }
    if ((dirtyFlags & 0xc0L) != 0) {

      // The included card receives the same view model only when the model is replaced or
      // everything is invalidated.
      this.errorCard.setViewModel(viewModel);
    }
    if ((dirtyFlags & 0xc2L) != 0) {

      // Max is applied before progress, so a progress value above the old maximum is not clamped
      // before the new maximum is in place. For example, max raised from 100 to 200 with progress
      // 150 ends at 150.
      this.progressBar.setMax(viewModelMaxProgressGetValue);
    }
    if ((dirtyFlags & 0xc1L) != 0) {

      this.progressBar.setProgress(viewModelCurrentProgressGetValue);
    }
    if ((dirtyFlags & 0xc8L) != 0) {

      // The adapter receives the results view, the model and the current search state, and sets
      // the text from them.
      com.velbelix.spectrumnews.adapters.ElectionAdaptersKt.setSearchResultText(this.searchResults, viewModel, viewModelSearchStateGetValue);
    }
    if ((dirtyFlags & 0xd0L) != 0) {

      // The header text is null when there is no model or no value.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelHeaderTextGetValue);
    }
    // Runs the included card's own pending bindings on every pass, after its view model has been
    // set above.
    executeBindingsOn(errorCard);
  }
}
