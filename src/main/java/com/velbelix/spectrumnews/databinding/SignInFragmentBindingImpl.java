/*
 * Builds the sign-in fragment binding over a FrameLayout root that holds two included layouts, and
 * hands every binding duty to them. The parent has no variables or expressions of its own.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each handle the
 * parent's single flag, then pass the call on to the content-restricted and trial-end child
 * bindings. As a result, the children are refreshed whenever the parent is.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;

public class SignInFragmentBindingImpl extends SignInFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 for the root, and 1 and 2 for the includes, which are both attached under
        // the root at index 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The names, slots and layout ids are parallel arrays: content_restricted_view fills slot
        // 1 and trial_end_view fills slot 2.
        sIncludes.setIncludes(0,
            new String[] {"content_restricted_view", "trial_end_view"},
            new int[] {1, 2},
            new int[] {R.layout.content_restricted_view, R.layout.trial_end_view});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public SignInFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SignInFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (com.velbelix.spectrumnews.databinding.ContentRestrictedViewBinding) bindings[1]
            , (com.velbelix.spectrumnews.databinding.TrialEndViewBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Linking each child to this parent routes the child's rebind requests through the
        // parent's pass.
        setContainedBinding(this.contentRestrictedView);
        setContainedBinding(this.trialEndView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The children are invalidated here as well, because their views are redrawn only when
        // this parent's pass runs executeBindingsOn for them.
        contentRestrictedView.invalidateAll();
        trialEndView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The parent counts as pending while either child still has work, so a caller waiting on
        // pending bindings gets both includes.
        if (contentRestrictedView.hasPendingBindings()) {
            return true;
        }
        if (trialEndView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        {
            // This layout declares no variables, so every id is reported as not set.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both includes receive the same lifecycle owner as this fragment binding.
        contentRestrictedView.setLifecycleOwner(lifecycleOwner);
        trialEndView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each child's pending bindings within this parent's pass.
        executeBindingsOn(contentRestrictedView);
        executeBindingsOn(trialEndView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
