/*
 * Binds an email button layout that has no binding expressions. mapBindings puts the root
 * LinearLayout in slot 0 and the icon and text, found by id, in slots 1 and 2. The view model and
 * handler are only stored, and nothing is observed, since the local-field count is 0.
 * executeBindings just clears the dirty flags, so the views keep what the layout itself sets.
 */
package com.velbelix.spectrumnews.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.velbelix.spectrumnews.R;

public class EmailButtonBindingImpl extends EmailButtonBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps the icon and text ids to slots 1 and 2; the root takes slot 0.
        sViewsWithIds.put(R.id.emailIcon, 1);
        sViewsWithIds.put(R.id.emailText, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public EmailButtonBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root and the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private EmailButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit this binding uses; it keeps hasPendingBindings true until
                // the next pass clears it.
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
        boolean variableSet = true;
        if (19 == variableId) {
            setHandler((com.velbelix.spectrumnews.viewmodel.PoliticsHubProfileHandler) variable);
        }
        else if (37 == variableId) {
            setViewModel((com.velbelix.spectrumnews.viewmodel.PoliticsHubProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.velbelix.spectrumnews.viewmodel.PoliticsHubProfileHandler Handler) {
        // Only stores the value: no dirty bit, notification or rebind follows, so no view changes.
        this.mHandler = Handler;
    }
    @Override
    public void setViewModel(@Nullable com.velbelix.spectrumnews.viewmodel.PoliticsHubProfileViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change can schedule a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to apply, so a pass only clears the flags, which ends the pending state.
            mDirtyFlags = 0;
        }
    }
}
