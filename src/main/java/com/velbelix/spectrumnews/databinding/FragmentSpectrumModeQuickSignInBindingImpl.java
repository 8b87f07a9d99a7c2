/*
 * Builds the quick sign-in binding and ties the included content-restricted binding to it. Every
 * operation that touches state is forwarded to the child: invalidation, the pending check, the
 * lifecycle owner and rebinding. Because of this, the child never has to be driven separately.
 * This binding's own dirty flag carries no values; it only marks that a pass was requested.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;

public class FragmentSpectrumModeQuickSignInBindingImpl extends FragmentSpectrumModeQuickSignInBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 2 to match the slot count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        // Declares that the root (slot 0) contains one include named content_restricted_view,
        // whose binding goes into slot 1 and uses the content_restricted_view layout.
        sIncludes.setIncludes(0,
            new String[] {"content_restricted_view"},
            new int[] {1},
            new int[] {R.layout.content_restricted_view});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentSpectrumModeQuickSignInBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Example: the two slots come back as [root FrameLayout, content-restricted binding]; slot
        // 1 already holds a binding, not a plain view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentSpectrumModeQuickSignInBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count; slot 1 is cast directly, because mapBindings created
        // the included binding itself.
        super(bindingComponent, root, 1
            , (com.velbelix.spectrumnews.databinding.ContentRestrictedViewBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the child as contained by this binding, so it follows this binding when the
        // lifecycle owner and rebinding are managed.
        setContainedBinding(this.contentRestrictedView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Invalidates the child as well, so a full rebind refreshes the included views too.
        contentRestrictedView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also counts as pending while the child still has unapplied changes.
        if (contentRestrictedView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Forwards the lifecycle owner so the included binding observes the same lifecycle as this
     * one.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        contentRestrictedView.setLifecycleOwner(lifecycleOwner);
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
        // Runs the child's pending bindings right after clearing this binding's own flags.
        executeBindingsOn(contentRestrictedView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
