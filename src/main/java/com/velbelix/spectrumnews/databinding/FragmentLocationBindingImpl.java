/*
 * Puts the onboarding view model's welcome copy into the location layout's two bound text views.
 * Setting the model or calling invalidateAll sets dirty bits, and requestRebind schedules a pass.
 * executeBindings then takes and clears those bits under the lock and writes the title and
 * message. The button and privacy views are only looked up and passed to the parent class; nothing
 * here writes to them.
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
 * Binds fragment_location: the view model's onboarding copy gives the welcome title and message; the
 * fragment sets the button's action and the privacy text.
 */
public class FragmentLocationBindingImpl extends FragmentLocationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array: slots 3 and 4 become the button and
        // privacy fields, while slots 0 to 2 hold the root and the two bound text views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.locationButton, 3);
        sViewsWithIds.put(R.id.privacy, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public FragmentLocationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for a 5-slot array, one for each index 0 to 4 that the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentLocationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the layout placed on the bound view, so the view's tag is free for other
        // use once binding is set up.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Marks the binding fully dirty so the first pass writes both texts even if no view model
        // is ever set; with no model, both texts get null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x3 sets bit 0, which setViewModel also sets, and bit 1, which only this method
            // sets. executeBindings tests the same mask, so either cause rewrites both texts.
            mDirtyFlags = 0x3L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed; the field starts with every bit set, so the
            // binding reports pending until its first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted. Any other id returns false and changes nothing, and a
        // value of another type fails the cast with ClassCastException.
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
            // Bit 0 is set under the lock before requestRebind so the scheduled pass sees the
            // change; a null model is stored as well and later clears both texts.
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
            // Reading and clearing the bits in one synchronized block means a change made during
            // this pass sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String welcomeTitle = null;
        java.lang.String welcomeMessage = null;
        com.velbelix.spectrumnews.viewmodel.OnboardingViewModel viewModel = mViewModel;

        // Example: after setViewModel alone the bits are 0x1, and 0x1 & 0x3 is nonzero, so both
        // texts are rewritten.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel.onboardingStateFlow.value: the remote config's copy, which holds
                // while the app runs
                com.velbelix.spectrumnews.data.Onboarding copy = viewModel.getOnboardingStateFlow().getValue();
                welcomeTitle = copy.getWelcomeTitle();
                welcomeMessage = copy.getWelcomeMessage();
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, welcomeTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, welcomeMessage);
        }
    }

    /**
     * Starts with every bit set so any mask matches until the constructor's invalidateAll narrows
     * it to 0x3.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
