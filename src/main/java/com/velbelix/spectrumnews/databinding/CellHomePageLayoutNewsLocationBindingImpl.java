/*
 * Keeps a single text view, the layout's root, showing the current value of the view model's text
 * LiveData. executeBindings fetches that LiveData, observes it in local slot 0 and writes its
 * value into the view. setViewModel, a LiveData change reported as BR._all, and invalidateAll each
 * set one of three dirty bits and request a rebind. The bits are read and cleared under the
 * object's lock, and the 0x7 mask means any one of them rereads and rewrites the text.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velbelix.spectrumnews.BR;

/**
 * Binds cell_home_page_layout_news_location: its text view shows the view model's location.
 */
public class CellHomePageLayoutNewsLocationBindingImpl extends CellHomePageLayoutNewsLocationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id; the only bound view is the root at index 0.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView0;

    public CellHomePageLayoutNewsLocationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: mapBindings returns an array holding only the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private CellHomePageLayoutNewsLocationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, slot 0, for the text LiveData.
        super(bindingComponent, root, 1
            );
        // The root doubles as the text view, so the layout's root must be a TextView or this cast
        // throws.
        this.mboundView0 = (android.widget.TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules a first pass so the text gets set, to null when there is no model, even if
        // setViewModel is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the initial all-ones value, leaving only the invalidate bit 0x4.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids this layout does not declare return false; a value of the wrong type for
        // BR.viewModel throws at the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.velbelix.spectrumnews.viewmodel.NewsLocationLayoutViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.velbelix.spectrumnews.viewmodel.NewsLocationLayoutViewModel ViewModel) {
        // Assigned before the bit so the scheduled pass sees it; the view changes only when that
        // pass runs.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelText(androidx.lifecycle.LiveData<java.lang.String> ViewModelText, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1 and returns true, which tells the
        // base class to rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and zero under the lock, so a change during the pass sets new bits for another
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velbelix.spectrumnews.viewmodel.NewsLocationLayoutViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelText = null;
        java.lang.String viewModelTextGetValue = null;

        // For example, a LiveData change leaves dirtyFlags 0x1, and 0x1 & 0x7 = 0x1, so the text
        // is fetched again.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.text
                    viewModelText = viewModel.getText();
                }
                // Called on every pass, so slot 0 follows the current model's LiveData; null drops
                // the old observer.
                updateLiveDataRegistration(0, viewModelText);
                if (viewModelText != null) {
                    // read viewModel.text.getValue()
                    viewModelTextGetValue = viewModelText.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // viewModelTextGetValue is null with no model, no LiveData or no value yet, and it is
            // passed through as is.
            TextViewBindingAdapter.setText(this.mboundView0, viewModelTextGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.text
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
