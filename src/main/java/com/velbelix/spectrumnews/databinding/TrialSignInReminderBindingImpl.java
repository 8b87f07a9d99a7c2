/*
 * Builds the trial sign-in reminder binding over a ConstraintLayout root with three id-mapped
 * views and two included layouts, auth_error and button_sign_in. The parent binds nothing itself:
 * its single flag only forces a pass, and each pass clears that flag and then runs both child
 * bindings. invalidateAll, hasPendingBindings and setLifecycleOwner also pass their calls on to
 * the two children.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velbelix.spectrumnews.BR;
import com.velbelix.spectrumnews.R;

/**
 * Binding for the trial sign-in reminder. The screen fills the days left and sets the clicks;
 * the AuthViewModel is only held.
 */
public class TrialSignInReminderBindingImpl extends TrialSignInReminderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 for the root, 1 to 3 for the mapped views, and 4 and 5 for the two
        // includes.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // Parallel arrays: auth_error fills slot 4 and button_sign_in fills slot 5, and both are
        // attached under the root at index 0.
        sIncludes.setIncludes(0,
            new String[] {"auth_error", "button_sign_in"},
            new int[] {4, 5},
            new int[] {R.layout.auth_error, R.layout.button_sign_in});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.days_left_title, 1);
        sViewsWithIds.put(R.id.days_left_description, 2);
        sViewsWithIds.put(R.id.not_now, 3);
    }

    public TrialSignInReminderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TrialSignInReminderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order, so slots are read as 4, 2, 1, 3, 0, 5
        // rather than in sequence.
        super(bindingComponent, root, 2
            , (com.velbelix.spectrumnews.databinding.AuthErrorBinding) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.velbelix.spectrumnews.databinding.ButtonSignInBinding) bindings[5]
            );
        this.reminderLayout.setTag(null);
        // Linking each include to this binding routes its rebind requests through this parent's
        // pass.
        setContainedBinding(this.authErrorLayout);
        setContainedBinding(this.signInButton);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // The children are invalidated directly, because this parent's pass reaches them only
        // through executeBindingsOn.
        authErrorLayout.invalidateAll();
        signInButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Short-circuits: if the error layout is pending, the sign-in button is not asked.
        return authErrorLayout.hasPendingBindings() || signInButton.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.velbelix.spectrumnews.viewmodel.AuthViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.velbelix.spectrumnews.viewmodel.AuthViewModel ViewModel) {
        // Only stores the model. No bit is set and no rebind is requested, so no view in this
        // binding reacts to it.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both includes receive the same lifecycle owner as this reminder binding.
        authErrorLayout.setLifecycleOwner(lifecycleOwner);
        signInButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The parent has no expressions, so clearing its flag and running both children is the
            // whole pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(authErrorLayout);
        executeBindingsOn(signInButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
