/*
 * Binds the election top-race header to a TopRaceElectionLayoutViewModel: five LiveData values
 * drive the header's visibility, the title text, the precincts text and its visibility, and the
 * visibility of the included live indicator. Setting the model or a LiveData change ORs a bit into
 * mDirtyFlags and requests a rebind. executeBindings takes and clears the bits, recomputes only
 * the matching expressions, writes them into the views, then runs the live indicator's own pass.
 * Bit 0x80 from invalidateAll is in every mask, so the first pass binds everything.
 */
package com.velbelix.spectrumnews.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.velbelix.spectrumnews.R;

/**
 * Has no click callbacks and takes a single variable, the view model.
 */
public class CellElectionTopRaceHeaderBindingImpl extends CellElectionTopRaceHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: election_live_indicator is included inside the view at slot 1 with its
        // binding in slot 4; no view is kept for its id alone, so sViewsWithIds is null.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"election_live_indicator"},
            new int[] {4},
            new int[] {R.layout.election_live_indicator});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings fills the 5-slot array from the inflated tree using the static tables before the
     * private constructor runs.
     */
    public CellElectionTopRaceHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CellElectionTopRaceHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 matches the local field ids 0 to 5 handled in onFieldChange; slot 1 is header, 4 the
        // live indicator binding, 3 precinctsReporting and 2 topRaceTitle.
        super(bindingComponent, root, 6
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.velbelix.spectrumnews.databinding.ElectionLiveIndicatorBinding) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears each bound view's tag once it is mapped and registers the live indicator as a
        // child binding.
        this.header.setTag(null);
        setContainedBinding(liveIndicator);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.precinctsReporting.setTag(null);
        this.topRaceTitle.setTag(null);
        setRootTag(root);
        // Last step, so the first pass finds every field assigned.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x80, dropping the all-ones start value; 0x80 appears in every mask
     * of executeBindings, so the next pass rebinds all views. The live indicator is invalidated
     * with it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        liveIndicator.invalidateAll();
        requestRebind();
    }

    /**
     * True while any own bit is set or the live indicator still has work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (liveIndicator.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only id 37, the view model, is accepted; any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (37 == variableId) {
            setViewModel((com.velbelix.spectrumnews.viewmodel.TopRaceElectionLayoutViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x40 is in every mask checked in executeBindings, so a new model re-reads all five
     * LiveData values and moves each observation to the new model's LiveData.
     */
    public void setViewModel(@Nullable com.velbelix.spectrumnews.viewmodel.TopRaceElectionLayoutViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    /**
     * Passes the owner on to the live indicator so its observation follows the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        liveIndicator.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Dispatches on the slot given to updateLiveDataRegistration or to the child binding: 0
     * hasError, 1 isBalanceOfPower, 2 shouldShowLiveIndicator, 3 headerText, 4 precinctsPercent, 5
     * liveIndicator. Other ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHasError((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsBalanceOfPower((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelShouldShowLiveIndicator((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelHeaderText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelPrecinctsPercent((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeLiveIndicator((com.velbelix.spectrumnews.databinding.ElectionLiveIndicatorBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Like the handlers below, sets its bit (0x1 here) and returns true only for fieldId 0.
     */
    private boolean onChangeViewModelHasError(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelHasError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsBalanceOfPower(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsBalanceOfPower, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShouldShowLiveIndicator(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShouldShowLiveIndicator, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHeaderText(androidx.lifecycle.LiveData<java.lang.String> ViewModelHeaderText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPrecinctsPercent(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelPrecinctsPercent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 is in no mask, 0xdf included, so a child change causes no recomputation here;
     * executeBindingsOn still runs the child's pass.
     */
    private boolean onChangeLiveIndicator(com.velbelix.spectrumnews.databinding.ElectionLiveIndicatorBinding LiveIndicator, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and zeroes the flags under the lock so changes made during the pass are kept for the
     * next one. Locals default to null, false or 0, which is what a null model or a null LiveData
     * value yields.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velbelix.spectrumnews.viewmodel.TopRaceElectionLayoutViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelHasErrorGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHasError = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsBalanceOfPowerViewGONEViewVISIBLE = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsBalanceOfPower = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelPrecinctsPercent = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelHeaderText = null;
        java.lang.Integer viewModelPrecinctsPercentGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShouldShowLiveIndicator = null;
        java.lang.Boolean viewModelIsBalanceOfPowerGetValue = null;
        int viewModelIsBalanceOfPowerViewGONEViewVISIBLE1 = 0;
        java.lang.String viewModelPrecinctsReportingGetContextGetResourcesGetStringViewModelPrecinctsPercentGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelHasError = false;
        int viewModelHasErrorViewGONEViewVISIBLE1 = 0;
        java.lang.String viewModelHeaderTextGetValue = null;
        java.lang.Boolean viewModelShouldShowLiveIndicatorGetValue = null;
        boolean viewModelShouldShowLiveIndicatorJavaLangObjectNull = false;
        int viewModelShouldShowLiveIndicatorViewGONEViewVISIBLE = 0;
        int viewModelPrecinctsReportingText1 = 0;

        // 0xdf is the union of the five inner masks 0xc1, 0xc2, 0xc4, 0xc8 and 0xd0, letting a
        // pass with none of their bits skip every read.
        if ((dirtyFlags & 0xdfL) != 0) {


            // hasError true hides the header; false, or null through safeUnbox, shows it.
            if ((dirtyFlags & 0xc1L) != 0) {
                // read viewModel.hasError


                if (viewModel != null) {
                    // read viewModel.hasError
                    viewModelHasError = viewModel.getHasError();
                }
                updateLiveDataRegistration(0, viewModelHasError);


                if (viewModelHasError != null) {
                    // read viewModel.hasError.getValue()
                    viewModelHasErrorGetValue = viewModelHasError.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hasError.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelHasError = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasErrorGetValue);
                // 0x200 marks the true branch and 0x100 the false one; neither is tested again in
                // this pass.
                if((dirtyFlags & 0xc1L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelHasError) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hasError.getValue()) ? View.GONE : View.VISIBLE
                viewModelHasErrorViewGONEViewVISIBLE1 = ((androidxDatabindingViewDataBindingSafeUnboxViewModelHasError) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // isBalanceOfPower true hides precinctsReporting; false or null shows it. The branch
            // markers are 0x800 and 0x400.
            if ((dirtyFlags & 0xc2L) != 0) {
                // read viewModel.isBalanceOfPower


                if (viewModel != null) {
                    // read viewModel.isBalanceOfPower
                    viewModelIsBalanceOfPower = viewModel.isBalanceOfPower();
                }
                updateLiveDataRegistration(1, viewModelIsBalanceOfPower);


                if (viewModelIsBalanceOfPower != null) {
                    // read viewModel.isBalanceOfPower.getValue()
                    viewModelIsBalanceOfPowerGetValue = viewModelIsBalanceOfPower.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isBalanceOfPower.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsBalanceOfPowerViewGONEViewVISIBLE = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsBalanceOfPowerGetValue);
                if((dirtyFlags & 0xc2L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsBalanceOfPowerViewGONEViewVISIBLE) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isBalanceOfPower.getValue()) ? View.GONE : View.VISIBLE
                viewModelIsBalanceOfPowerViewGONEViewVISIBLE1 = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsBalanceOfPowerViewGONEViewVISIBLE) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // shouldShowLiveIndicator true shows the live indicator's root; false or null hides
            // it, the opposite sense of the two checks above. The branch markers are 0x2000 and
            // 0x1000.
            if ((dirtyFlags & 0xc4L) != 0) {
                // read viewModel.shouldShowLiveIndicator


                if (viewModel != null) {
                    // read viewModel.shouldShowLiveIndicator
                    viewModelShouldShowLiveIndicator = viewModel.getShouldShowLiveIndicator();
                }
                updateLiveDataRegistration(2, viewModelShouldShowLiveIndicator);


                if (viewModelShouldShowLiveIndicator != null) {
                    // read viewModel.shouldShowLiveIndicator.getValue()
                    viewModelShouldShowLiveIndicatorGetValue = viewModelShouldShowLiveIndicator.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.shouldShowLiveIndicator.getValue())
                viewModelShouldShowLiveIndicatorJavaLangObjectNull = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShouldShowLiveIndicatorGetValue);
                if((dirtyFlags & 0xc4L) != 0) {
                    if(viewModelShouldShowLiveIndicatorJavaLangObjectNull) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.shouldShowLiveIndicator.getValue()) ? View.VISIBLE : View.GONE
                viewModelShouldShowLiveIndicatorViewGONEViewVISIBLE = ((viewModelShouldShowLiveIndicatorJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The header text is passed through as is; a null model or value leaves topRaceTitle's
            // text null.
            if ((dirtyFlags & 0xc8L) != 0) {
                // read viewModel.headerText


                if (viewModel != null) {
                    // read viewModel.headerText
                    viewModelHeaderText = viewModel.getHeaderText();
                }
                updateLiveDataRegistration(3, viewModelHeaderText);


                if (viewModelHeaderText != null) {
                    // read viewModel.headerText.getValue()
                    viewModelHeaderTextGetValue = viewModelHeaderText.getValue();
                }
            }
            // Mask 0xd0 is precinctsPercent 0x10 with 0x40 and 0x80. The format resource id from
            // getPrecinctsReportingText is a plain int and is not observed, so a change to it is
            // picked up only when the model is set again or everything is invalidated.
            if ((dirtyFlags & 0xd0L) != 0) {
                // read viewModel.precinctsReportingText


                if (viewModel != null) {
                    // read viewModel.precinctsReportingText
                    viewModelPrecinctsReportingText1 = viewModel.getPrecinctsReportingText();
                    // read viewModel.precinctsPercent
                    viewModelPrecinctsPercent = viewModel.getPrecinctsPercent();
                }
                updateLiveDataRegistration(4, viewModelPrecinctsPercent);


                // The percent is the single format argument to getString, so a value of 42 is
                // formatted into the resource's text through the root view's context.
                if (viewModelPrecinctsPercent != null) {
                    // read viewModel.precinctsPercent.getValue()
                    viewModelPrecinctsPercentGetValue = viewModelPrecinctsPercent.getValue();
                }


                // read getRoot().getContext().getString(viewModel.precinctsReportingText, viewModel.precinctsPercent.getValue())
                viewModelPrecinctsReportingGetContextGetResourcesGetStringViewModelPrecinctsPercentGetValue = getRoot().getContext().getString(viewModelPrecinctsReportingText1, viewModelPrecinctsPercentGetValue);
            }
        }
        // Each write below uses the same mask as the value it writes, so only views whose inputs
        // changed are touched.
        if ((dirtyFlags & 0xc1L) != 0) {

            this.header.setVisibility(viewModelHasErrorViewGONEViewVISIBLE1);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.liveIndicator.getRoot().setVisibility(viewModelShouldShowLiveIndicatorViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.precinctsReporting, viewModelPrecinctsReportingGetContextGetResourcesGetStringViewModelPrecinctsPercentGetValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            this.precinctsReporting.setVisibility(viewModelIsBalanceOfPowerViewGONEViewVISIBLE1);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.topRaceTitle, viewModelHeaderTextGetValue);
        }
        // Runs the live indicator's own pending bindings after this binding's writes.
        executeBindingsOn(liveIndicator);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.hasError
        flag 1 (0x2L): viewModel.isBalanceOfPower
        flag 2 (0x4L): viewModel.shouldShowLiveIndicator
        flag 3 (0x8L): viewModel.headerText
        flag 4 (0x10L): viewModel.precinctsPercent
        flag 5 (0x20L): liveIndicator
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
        flag 8 (0x100L): viewModel.hasError ? View.GONE : View.VISIBLE
        flag 9 (0x200L): viewModel.hasError ? View.GONE : View.VISIBLE
        flag 10 (0x400L): viewModel.isBalanceOfPower ? View.GONE : View.VISIBLE
        flag 11 (0x800L): viewModel.isBalanceOfPower ? View.GONE : View.VISIBLE
        flag 12 (0x1000L): viewModel.shouldShowLiveIndicator ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): viewModel.shouldShowLiveIndicator ? View.VISIBLE : View.GONE
    flag mapping end*/
}
