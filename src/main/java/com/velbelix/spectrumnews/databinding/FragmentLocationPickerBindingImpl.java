/*
 * Puts the onboarding view model's location copy into two text views held by the parent class. The
 * title goes to the local view and the message to the explanation view. setViewModel and
 * invalidateAll set dirty bits and schedule a pass, and executeBindings takes and clears those
 * bits under the lock before writing. The search button and logo are only looked up and passed on.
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
 * Binds fragment_location_picker: the view model's onboarding copy gives the location title (local)
 * and message (explanation); the screen sets the button's action.
 */
public class FragmentLocationPickerBindingImpl extends FragmentLocationPickerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; the constructor casts slots 1 to 4
        // into the parent's explanation, local, button and logo fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.explanation, 1);
        sViewsWithIds.put(R.id.local, 2);
        sViewsWithIds.put(R.id.locationSearchStart, 3);
        sViewsWithIds.put(R.id.logo, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentLocationPickerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: slot 0 is the root constraint layout and slots 1 to 4 come from the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentLocationPickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (android.widget.ImageView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the layout placed on the root so the view's tag is free for other use.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pass writes both texts even with no model; with no
        // model, both get null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets bit 0, which setViewModel also sets, and bit 1, which only this method sets;
            // executeBindings tests the same 0x3 mask.
            mDirtyFlags = 0x3L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed; the field starts with every bit set until
            // the constructor narrows it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false and a value of the wrong
        // type fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.velbelix.spectrumnews.viewmodel.OnboardingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.velbelix.spectrumnews.viewmodel.OnboardingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0 is set under the lock before requestRebind so the scheduled pass sees it;
            // storing null later clears both texts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits together means a change made during this pass sets new
            // bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String locationTitle = null;
        java.lang.String locationMessage = null;
        com.velbelix.spectrumnews.viewmodel.OnboardingViewModel viewModel = mViewModel;

        // Example: invalidateAll leaves 0x3, and 0x3 & 0x3 is nonzero, so both texts are rewritten
        // even when the model is null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel.onboardingStateFlow.value: the remote config's copy, which holds
                // while the app runs
                com.velbelix.spectrumnews.data.Onboarding copy = viewModel.getOnboardingStateFlow().getValue();
                locationTitle = copy.getLocationTitle();
                locationMessage = copy.getLocationMessage();
            }
            // Writes straight into the parent's public fields, since these two views have ids and
            // no separate private field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.local, locationTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.explanation, locationMessage);
        }
    }

    /**
     * Starts with every bit set so any mask matches until invalidateAll narrows it to 0x3.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
