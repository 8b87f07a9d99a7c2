/*
 * Implements the balance-of-power binding by turning five integer LiveData counts from the view
 * model into plural strings and row visibility. Each LiveData sits in its own observer slot (0 to
 * 4). A change in a slot, a new view model or a full invalidation sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears those bits under the lock. It
 * recomputes only the values whose masks match, re-registers their LiveData, and writes the
 * results to the views. All dirty-flag reads and writes are synchronized on this, so a change that
 * arrives during a pass sets fresh bits for the next pass.
 */
package com.velbelix.spectrumnews.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.viewmodel.BalanceOfPowerResultLayoutViewModel;

public class CellElectionResultBalanceOfPowerBindingImpl extends CellElectionResultBalanceOfPowerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps layout ids to slots 8 to 16 of the 17-slot array that mapBindings fills. Slots 0 to 7
   * hold the root and the views this class writes to, and the constructor reads both groups by
   * index.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.vote_count_flow, 8);
    sViewsWithIds.put(R.id.democratVoteCount, 9);
    sViewsWithIds.put(R.id.republicanVoteCount, 10);
    sViewsWithIds.put(R.id.vote_count_barrier, 11);
    sViewsWithIds.put(R.id.bopGraph, 12);
    sViewsWithIds.put(R.id.democratWeightBar, 13);
    sViewsWithIds.put(R.id.raceNotCalledWeightBar, 14);
    sViewsWithIds.put(R.id.republicanWeightBar, 15);
    sViewsWithIds.put(R.id.midPointDivider, 16);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  /**
   * These text views have no public field and are reached only through this class, which sets
   * their plural strings in executeBindings.
   */
  @NonNull
  private final android.widget.TextView mboundView1;
  @NonNull
  private final android.widget.TextView mboundView2;
  @NonNull
  private final android.widget.TextView mboundView4;
  @NonNull
  private final android.widget.TextView mboundView7;
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public CellElectionResultBalanceOfPowerBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the inflated tree once and returns the 17 views as an array, so later
    // binding passes never search the hierarchy again.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private CellElectionResultBalanceOfPowerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 5 is the number of LiveData observer slots, matching the five cases in onFieldChange and the
    // ids passed to updateLiveDataRegistration.
    super(bindingComponent, root, 5
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
        , (android.widget.LinearLayout) bindings[9]
        , (android.view.View) bindings[13]
        , (android.view.View) bindings[16]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[6]
        , (android.view.View) bindings[14]
        , (android.widget.LinearLayout) bindings[10]
        , (android.view.View) bindings[15]
        , (android.widget.TextView) bindings[5]
        , (androidx.constraintlayout.widget.Barrier) bindings[11]
        , (androidx.constraintlayout.helper.widget.Flow) bindings[8]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clearing the tags after lookup means the bound views carry no leftover binding markers.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView7 = (android.widget.TextView) bindings[7];
    this.mboundView7.setTag(null);
    this.otherVoteCount.setTag(null);
    this.raceNotCalledVoteCount.setTag(null);
    this.seatsNeeded.setTag(null);
    // Stores this binding on the root, so that a later bind of the same view can find it.
    setRootTag(root);
    // Forces the first pass to compute every value, even when no view model has been set.
    invalidateAll();
  }

  /**
   * Bits in mDirtyFlags: 0x1 other count, 0x2 seats-needed count, 0x4 race-not-called count, 0x8
   * democrat count, 0x10 republican count, 0x20 view model replaced, 0x40 everything. Every mask
   * in executeBindings includes 0x20 and 0x40.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assignment rather than OR, because 0x40 alone already selects every value and makes the
      // other bits redundant.
      mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit, including the ones set in the constructor, means a binding pass is still due.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 37 is accepted. Any other id returns false and leaves the binding
    // unchanged.
    if (37 == variableId) {
      setViewModel((com.velbelix.spectrumnews.viewmodel.BalanceOfPowerResultLayoutViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.velbelix.spectrumnews.viewmodel.BalanceOfPowerResultLayoutViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Setting 0x20 makes the next pass re-read every getter and re-register every LiveData slot
      // against the new model.
      mDirtyFlags |= 0x20L;
    }
    // Notifies observers of the @Bindable view-model property with the same id that setVariable
    // accepts.
    notifyPropertyChanged(37);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot number given to updateLiveDataRegistration, so slot 0 is the other
    // count, slot 1 the seats needed, and so on. An unknown slot reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelOtherVoteCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
      case 1 :
        return onChangeViewModelSeatsNeededForMajorityCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
      case 2 :
        return onChangeViewModelRaceNotCalledVoteCount((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
      case 3 :
        return onChangeViewModelDemocratVoteCount((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
      case 4 :
        return onChangeViewModelRepublicanVoteCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelOtherVoteCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelOtherVoteCount, int fieldId) {
    // Only a fieldId of 0, a change to the whole value, marks the slot dirty and returns true. Any
    // other id is ignored, and every handler below follows the same rule.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelSeatsNeededForMajorityCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSeatsNeededForMajorityCount, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelRaceNotCalledVoteCount(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelRaceNotCalledVoteCount, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelDemocratVoteCount(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelDemocratVoteCount, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelRepublicanVoteCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelRepublicanVoteCount, int fieldId) {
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
    // Taking and zeroing the flags in one locked step means a LiveData change during this pass is
    // not lost; it sets a new bit and triggers another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The model is read once into a local, so a setViewModel on another thread cannot swap it
    // partway through this pass.
    BalanceOfPowerResultLayoutViewModel viewModel = mViewModel;
    java.lang.String viewModelOtherVoteCountTextViewModelOtherVoteCountGetValue = null;
    int viewModelOtherVoteCountGetValueInt0ViewVISIBLEViewGONE = 0;
    java.lang.String viewModelRepublicanVoteCountTextViewModelRepublicanVoteCountGetValue = null;
    java.lang.String viewModelSeatsNeededForMajorityTextViewModelSeatsNeededForMajorityCountGetValue = null;
    java.lang.String viewModelRaceNotCalledVoteCountTextViewModelRaceNotCalledVoteCountGetValue = null;
    int viewModelRaceNotCalledVoteCountGetValueInt0ViewVISIBLEViewGONE = 0;
    java.lang.String viewModelDemocratVoteCountTextViewModelDemocratVoteCountGetValue = null;

    // 0x7f covers bits 0x1 to 0x40. If none is set there is nothing to compute, and the apply step
    // below writes nothing either.
    if ((dirtyFlags & 0x7fL) != 0) {
        Resources resources = getRoot().getContext().getResources();

        // 0x61 means the other count changed (0x1), the model changed (0x20) or all were
        // invalidated (0x40).
        if ((dirtyFlags & 0x61L) != 0) {
            MutableLiveData<Integer> viewModelOtherVoteCount = null;
            int viewModelOtherVoteCountText = 0;
            if (viewModel != null) {
                viewModelOtherVoteCount = viewModel.getOtherVoteCount();
                viewModelOtherVoteCountText = viewModel.getOtherVoteCountText();
            }
            // Moves observer slot 0 to the current LiveData, so a replaced model's LiveData no
            // longer triggers rebinds. A null model passes null here.
            updateLiveDataRegistration(0, viewModelOtherVoteCount);
            Integer viewModelOtherVoteCountGetValue = null;
            if (viewModelOtherVoteCount != null) {
                viewModelOtherVoteCountGetValue = viewModelOtherVoteCount.getValue();
            }
            // safeUnbox turns a missing value into 0, so a null count selects the plural form for
            // 0 and hides the row.
            int safeUnboxViewModelOtherVoteCountGetValue = ViewDataBinding.safeUnbox(viewModelOtherVoteCountGetValue);
            if (resources != null) {
                // The unboxed count picks the plural form and the boxed Integer is the format
                // argument. For a count of 1 the "one" form is used, formatted with 1.
                viewModelOtherVoteCountTextViewModelOtherVoteCountGetValue = resources.getQuantityString(
                    viewModelOtherVoteCountText, safeUnboxViewModelOtherVoteCountGetValue, viewModelOtherVoteCountGetValue);
            }
            // For example, a count of 3 gives VISIBLE, while a count of 0, a negative count or a
            // null count gives GONE.
            boolean viewModelOtherVoteCountGetValueInt0 = safeUnboxViewModelOtherVoteCountGetValue > 0;
            if (viewModelOtherVoteCountGetValueInt0) {
                dirtyFlags |= 0x400L;
            }
            else {
                dirtyFlags |= 0x200L;
            }
            // the "other" row is only shown when there is at least one such vote
            viewModelOtherVoteCountGetValueInt0ViewVISIBLEViewGONE = ((viewModelOtherVoteCountGetValueInt0) ? (View.VISIBLE) : (View.GONE));
        }

        // 0x70 means the republican count (0x10) changed, or the model changed or everything was
        // invalidated. This branch sets text only, so the republican row has no visibility rule.
        if ((dirtyFlags & 0x70L) != 0) {
            int viewModelRepublicanVoteCountText = 0;
            MutableLiveData<Integer> viewModelRepublicanVoteCount = null;
            if (viewModel != null) {
                viewModelRepublicanVoteCountText = viewModel.getRepublicanVoteCountText();
                viewModelRepublicanVoteCount = viewModel.getRepublicanVoteCount();
            }
            updateLiveDataRegistration(4, viewModelRepublicanVoteCount);
            Integer viewModelRepublicanVoteCountGetValue = null;
            if (viewModelRepublicanVoteCount != null) {
                viewModelRepublicanVoteCountGetValue = viewModelRepublicanVoteCount.getValue();
            }
            int safeUnboxViewModelRepublicanVoteCountGetValue = ViewDataBinding.safeUnbox(viewModelRepublicanVoteCountGetValue);
            if (resources != null) {
                viewModelRepublicanVoteCountTextViewModelRepublicanVoteCountGetValue = resources.getQuantityString(
                    viewModelRepublicanVoteCountText, safeUnboxViewModelRepublicanVoteCountGetValue, viewModelRepublicanVoteCountGetValue);
            }
        }

        // 0x62 means the seats-needed count (0x2) changed, or the model changed or everything was
        // invalidated.
        if ((dirtyFlags & 0x62L) != 0) {
            int viewModelSeatsNeededForMajorityText = 0;
            MutableLiveData<Integer> viewModelSeatsNeededForMajorityCount = null;
            if (viewModel != null) {
                viewModelSeatsNeededForMajorityText = viewModel.getSeatsNeededForMajorityText();
                viewModelSeatsNeededForMajorityCount = viewModel.getSeatsNeededForMajorityCount();
            }
            updateLiveDataRegistration(1, viewModelSeatsNeededForMajorityCount);
            Integer viewModelSeatsNeededForMajorityCountGetValue = null;
            if (viewModelSeatsNeededForMajorityCount != null) {
                viewModelSeatsNeededForMajorityCountGetValue = viewModelSeatsNeededForMajorityCount.getValue();
            }
            int safeUnboxViewModelSeatsNeededForMajorityCountGetValue = ViewDataBinding.safeUnbox(viewModelSeatsNeededForMajorityCountGetValue);
            if (resources != null) {
                viewModelSeatsNeededForMajorityTextViewModelSeatsNeededForMajorityCountGetValue = resources.getQuantityString(
                    viewModelSeatsNeededForMajorityText, safeUnboxViewModelSeatsNeededForMajorityCountGetValue, viewModelSeatsNeededForMajorityCountGetValue);
            }
        }

        // 0x64 means the race-not-called count (0x4) changed, or the model changed or everything
        // was invalidated. Like the other-count branch, it yields both a string and a visibility.
        if ((dirtyFlags & 0x64L) != 0) {
            LiveData<Integer> viewModelRaceNotCalledVoteCount = null;
            int viewModelRaceNotCalledVoteCountText = 0;
            if (viewModel != null) {
                viewModelRaceNotCalledVoteCount = viewModel.getRaceNotCalledVoteCount();
                viewModelRaceNotCalledVoteCountText = viewModel.getRaceNotCalledVoteCountText();
            }
            updateLiveDataRegistration(2, viewModelRaceNotCalledVoteCount);
            Integer viewModelRaceNotCalledVoteCountGetValue = null;
            if (viewModelRaceNotCalledVoteCount != null) {
                viewModelRaceNotCalledVoteCountGetValue = viewModelRaceNotCalledVoteCount.getValue();
            }
            int safeUnboxViewModelRaceNotCalledVoteCountGetValue = ViewDataBinding.safeUnbox(viewModelRaceNotCalledVoteCountGetValue);
            // A count of 2 shows the race-not-called row, while 0 or null hides it.
            boolean viewModelRaceNotCalledVoteCountGetValueInt0 = safeUnboxViewModelRaceNotCalledVoteCountGetValue > 0;
            if (viewModelRaceNotCalledVoteCountGetValueInt0) {
                dirtyFlags |= 0x100L;
            }
            else {
                dirtyFlags |= 0x80L;
            }
            if (resources != null) {
                viewModelRaceNotCalledVoteCountTextViewModelRaceNotCalledVoteCountGetValue = resources.getQuantityString(
                    viewModelRaceNotCalledVoteCountText, safeUnboxViewModelRaceNotCalledVoteCountGetValue, viewModelRaceNotCalledVoteCountGetValue);
            }
            // the "race not called" row is only shown when at least one race is still open
            viewModelRaceNotCalledVoteCountGetValueInt0ViewVISIBLEViewGONE = ((viewModelRaceNotCalledVoteCountGetValueInt0) ? (View.VISIBLE) : (View.GONE));
        }

        // 0x68 means the democrat count (0x8) changed, or the model changed or everything was
        // invalidated.
        if ((dirtyFlags & 0x68L) != 0) {
            LiveData<Integer> viewModelDemocratVoteCount = null;
            int viewModelDemocratVoteCountText = 0;
            if (viewModel != null) {
                viewModelDemocratVoteCount = viewModel.getDemocratVoteCount();
                viewModelDemocratVoteCountText = viewModel.getDemocratVoteCountText();
            }
            updateLiveDataRegistration(3, viewModelDemocratVoteCount);
            Integer viewModelDemocratVoteCountGetValue = null;
            if (viewModelDemocratVoteCount != null) {
                viewModelDemocratVoteCountGetValue = viewModelDemocratVoteCount.getValue();
            }
            int safeUnboxViewModelDemocratVoteCountGetValue = ViewDataBinding.safeUnbox(viewModelDemocratVoteCountGetValue);
            if (resources != null) {
                viewModelDemocratVoteCountTextViewModelDemocratVoteCountGetValue = resources.getQuantityString(
                    viewModelDemocratVoteCountText, safeUnboxViewModelDemocratVoteCountGetValue, viewModelDemocratVoteCountGetValue);
            }
        }
    }

    // The apply step reuses the same masks as the compute step, so a view is written only when its
    // value was recomputed in this pass. Views whose bits are clear keep their previous text.
    if ((dirtyFlags & 0x68L) != 0) {
        TextViewBindingAdapter.setText(this.mboundView1, viewModelDemocratVoteCountTextViewModelDemocratVoteCountGetValue);
    }
    if ((dirtyFlags & 0x70L) != 0) {
        TextViewBindingAdapter.setText(this.mboundView2, viewModelRepublicanVoteCountTextViewModelRepublicanVoteCountGetValue);
    }
    if ((dirtyFlags & 0x61L) != 0) {
        TextViewBindingAdapter.setText(this.mboundView4, viewModelOtherVoteCountTextViewModelOtherVoteCountGetValue);
        // The visibility goes on the enclosing otherVoteCount row, while the text goes on its
        // inner text view.
        this.otherVoteCount.setVisibility(viewModelOtherVoteCountGetValueInt0ViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x64L) != 0) {
        TextViewBindingAdapter.setText(this.mboundView7, viewModelRaceNotCalledVoteCountTextViewModelRaceNotCalledVoteCountGetValue);
        // Hides or shows the whole race-not-called row, with the same rule as the other row.
        this.raceNotCalledVoteCount.setVisibility(viewModelRaceNotCalledVoteCountGetValueInt0ViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x62L) != 0) {
        // seatsNeeded has no visibility rule, so it always gets the formatted text, even when the
        // count is 0.
        TextViewBindingAdapter.setText(this.seatsNeeded, viewModelSeatsNeededForMajorityTextViewModelSeatsNeededForMajorityCountGetValue);
    }
  }
}
