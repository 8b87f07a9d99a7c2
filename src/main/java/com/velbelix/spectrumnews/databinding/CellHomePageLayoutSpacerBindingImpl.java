/*
 * Binds a home-page spacer cell to a SpacerLayoutViewModel: its root container's height and
 * visibility follow the view model's size and spacerIsVisible LiveData, and a child view's
 * visibility follows dividingLine. Setters and LiveData callbacks only set bits in mDirtyFlags
 * under the instance lock and request a rebind. executeBindings later takes a snapshot of those
 * bits, re-reads only the LiveData whose masks match, registers an observer for each one, and
 * pushes the results onto the two views.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CellHomePageLayoutSpacerBindingImpl extends CellHomePageLayoutSpacerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both stay null because this layout has no included layouts and no views that are looked
        // up by id alone, so only the two bound views fill the bindings array.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.view.View mboundView1;

    public CellHomePageLayoutSpacerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the length of the bindings array: the root at index 0 and the child view at
        // index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CellHomePageLayoutSpacerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 gives one observer slot to each LiveData that executeBindings registers, numbered
        // 0 for dividingLine, 1 for size and 2 for spacerIsVisible.
        super(bindingComponent, root, 3
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // The first rebind must run every branch of executeBindings, so the constructor ends by
        // invalidating everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This replaces all bits with 0x10 only, which is enough because each of the masks
            // 0x19, 0x1a and 0x1c includes 0x10, so all three values are recomputed.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one left over from a change that arrived after the last
            // snapshot, counts as a pending binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 37 is accepted; any other id leaves the binding unchanged and returns
        // false so the caller knows the variable was not applied.
        if (37 == variableId) {
            setViewModel((com.velbelix.spectrumnews.viewmodel.SpacerLayoutViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.velbelix.spectrumnews.viewmodel.SpacerLayoutViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in all three masks, so swapping the view model re-reads dividingLine,
            // size and spacerIsVisible and moves each observer slot onto the new LiveData objects.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The localFieldId is the slot number passed to updateLiveDataRegistration, so each
        // LiveData callback maps to its own dirty bit; unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDividingLine((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelSize((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelSpacerIsVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDividingLine(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelDividingLine, int fieldId) {
        // Only fieldId 0 marks the bit and returns true; any other id is ignored and returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSize(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSpacerIsVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelSpacerIsVisible, int fieldId) {
        if (fieldId == 0) {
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
            // The snapshot and reset happen under the lock, so a change that arrives during this
            // pass sets fresh bits for the next pass instead of being wiped out afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelSizeGetValue = 0;
        int viewModelSpacerIsVisibleViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelDividingLine = null;
        java.lang.Boolean viewModelSpacerIsVisibleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSpacerIsVisible = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelSize = null;
        com.velbelix.spectrumnews.viewmodel.SpacerLayoutViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelDividingLineGetValue = null;
        boolean viewModelSpacerIsVisibleGetValueBoolean = false;
        boolean viewModelDividingLineGetValueBoolean = false;
        int viewModelDividingLineViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: if only dividingLine fires, the flags are 0x1, and 0x1 & 0x19 is nonzero
            // while 0x1 & 0x1a and 0x1 & 0x1c are both zero, so only the divider's visibility is
            // recomputed.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.dividingLine
                        viewModelDividingLine = viewModel.getDividingLine();
                    }
                    // Registration runs even when the value is null, so slot 0 always matches
                    // whatever the current view model supplies.
                    updateLiveDataRegistration(0, viewModelDividingLine);


                    if (viewModelDividingLine != null) {
                        // read ViewModel.dividingLine.getValue()
                        viewModelDividingLineGetValue = viewModelDividingLine.getValue();
                    }
                    // read safeUnbox(ViewModel.dividingLine.getValue())
                    viewModelDividingLineGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDividingLineGetValue);
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelDividingLineGetValueBoolean) {
                        dirtyFlags |= 0x100L;
                    }
                    else {
                        dirtyFlags |= 0x80L;
                    }
                }
                    // read safeUnbox(ViewModel.dividingLine.getValue()) ? View.VISIBLE : View.GONE
                    viewModelDividingLineViewVISIBLEViewGONE = viewModelDividingLineGetValueBoolean ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x1aL) != 0) {


                if (viewModel != null) {
                    // read ViewModel.size
                    viewModelSize = viewModel.getSize();
                }
                // Slot 1 is re-pointed at the current size LiveData, or at null when there is no
                // view model.
                updateLiveDataRegistration(1, viewModelSize);


                if (viewModelSize != null) {
                    // read safeUnbox(ViewModel.size.getValue())
                    viewModelSizeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSize.getValue());
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {


                if (viewModel != null) {
                    // read ViewModel.spacerIsVisible
                    viewModelSpacerIsVisible = viewModel.getSpacerIsVisible();
                }
                // Slot 2 tracks spacerIsVisible in the same way as the other two slots.
                updateLiveDataRegistration(2, viewModelSpacerIsVisible);


                if (viewModelSpacerIsVisible != null) {
                    // read ViewModel.spacerIsVisible.getValue()
                    viewModelSpacerIsVisibleGetValue = viewModelSpacerIsVisible.getValue();
                }
                    // read safeUnbox(ViewModel.spacerIsVisible.getValue())
                    viewModelSpacerIsVisibleGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSpacerIsVisibleGetValue);
                if((dirtyFlags & 0x1cL) != 0) {
                    if(viewModelSpacerIsVisibleGetValueBoolean) {
                        dirtyFlags |= 0x40L;
                    }
                    else {
                        dirtyFlags |= 0x20L;
                    }
                }

                    // read safeUnbox(ViewModel.spacerIsVisible.getValue()) ? View.VISIBLE : View.GONE
                    viewModelSpacerIsVisibleViewVISIBLEViewGONE = viewModelSpacerIsVisibleGetValueBoolean ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        // Each view update is gated by the same mask as its read, so a view is only touched when
        // its source value was recomputed in this pass.
        if ((dirtyFlags & 0x1aL) != 0) {

            // The height is set through SpacerAdapterKt.setLayoutHeight on the root, using the
            // unboxed size.
            com.velbelix.spectrumnews.adapters.SpacerAdapterKt.setLayoutHeight(this.mboundView0, viewModelSizeGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.mboundView0.setVisibility(viewModelSpacerIsVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.mboundView1.setVisibility(viewModelDividingLineViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.dividingLine
        flag 1 (0x2L): viewModel.size
        flag 2 (0x4L): viewModel.spacerIsVisible
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.spacerIsVisible.getValue() ? View.VISIBLE : View.GONE (false)
        flag 6 (0x40L): viewModel.spacerIsVisible.getValue() ? View.VISIBLE : View.GONE (true)
        flag 7 (0x80L): viewModel.dividingLine.getValue() ? View.VISIBLE : View.GONE (false)
        flag 8 (0x100L): viewModel.dividingLine.getValue() ? View.VISIBLE : View.GONE (true)
    flag mapping end*/
}
