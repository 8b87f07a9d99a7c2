/*
 * Drives the alert detail texts from seven LiveData strings on AlertDetailViewModel. setViewModel
 * raises bit 0x1, and a LiveData change raises bit 0x2 shifted left by that LiveData's field
 * index. executeBindings takes the bits, re-registers each LiveData under its slot so that later
 * changes reach onFieldChange, and rewrites the text views from the current values. The start and
 * end lines are each joined from a string resource and two values. valueOrEmpty keeps a missing
 * value from appearing as the word null.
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
 * Binds fragment_alert_details: the alert's title, severity and description, and when it takes effect and ends. Each is LiveData the binding observes while its lifecycle owner is active.
 */
public class FragmentAlertDetailsBindingImpl extends FragmentAlertDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // mapBindings places views carrying these ids in the given slots of its array. Slot 0 is
        // taken by the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.alertDescriptionTextView, 1);
        sViewsWithIds.put(R.id.alertEffectiveTextView, 2);
        sViewsWithIds.put(R.id.alertExpireTextView, 3);
        sViewsWithIds.put(R.id.alertSeverityTextView, 4);
        sViewsWithIds.put(R.id.alertTitleTextView, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentAlertDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root LinearLayout and the five text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentAlertDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the count of observable fields, one per LiveData. updateLiveDataRegistration
        // indexes them 0 to 6.
        super(bindingComponent, root, 7
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first rebind so the texts are set even before a view model arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1ff sets bits 0 to 8. Since 0x1ff & 0xff = 0xff, the next executeBindings runs the
            // whole update.
            mDirtyFlags = 0x1ffL;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is handled; other ids return false. A value of another type throws
        // ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.velbelix.spectrumnews.viewmodel.AlertDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.velbelix.spectrumnews.viewmodel.AlertDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 stands for the view model itself, as distinct from its LiveData.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change of any of the view model's LiveData (local field 0 to 6) redraws the texts.
        synchronized(this) {
            // Example: a change to severity, registered as field 1, ORs in 0x2 << 1 = 0x4.
            // Returning true makes the library request a rebind.
            mDirtyFlags |= 0x2L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a change that arrives during the update
            // sets new bits and is handled by the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velbelix.spectrumnews.viewmodel.AlertDetailViewModel viewModel = mViewModel;
        // Any bit from 0x1 (the model) through 0x80 (field 6) rewrites every text at once. There
        // is no per-field update.
        if ((dirtyFlags & 0xffL) != 0) {
            // With no view model each LiveData is null, and registering null drops whatever was
            // observed in that slot before.
            androidx.lifecycle.LiveData<String> alertTitle = viewModel != null ? viewModel.getAlertTitle() : null;
            // Registering under index 0 makes later changes to alertTitle call onFieldChange with
            // localFieldId 0.
            updateLiveDataRegistration(0, alertTitle);
            androidx.lifecycle.LiveData<String> severity = viewModel != null ? viewModel.getSeverity() : null;
            updateLiveDataRegistration(1, severity);
            androidx.lifecycle.LiveData<String> alertDescription = viewModel != null ? viewModel.getAlertDescription() : null;
            updateLiveDataRegistration(2, alertDescription);
            androidx.lifecycle.LiveData<String> alertEffectiveDate = viewModel != null ? viewModel.getAlertEffectiveDate() : null;
            updateLiveDataRegistration(3, alertEffectiveDate);
            androidx.lifecycle.LiveData<String> alertEffectiveTime = viewModel != null ? viewModel.getAlertEffectiveTime() : null;
            updateLiveDataRegistration(4, alertEffectiveTime);
            androidx.lifecycle.LiveData<String> alertExpireDate = viewModel != null ? viewModel.getAlertExpireDate() : null;
            updateLiveDataRegistration(5, alertExpireDate);
            androidx.lifecycle.LiveData<String> alertExpireTime = viewModel != null ? viewModel.getAlertExpireTime() : null;
            updateLiveDataRegistration(6, alertExpireTime);
            // The root's context resolves the string resources used as prefixes of the start and
            // end lines.
            android.content.Context context = getRoot().getContext();
            // A null LiveData or a null value sets null text, which leaves the view empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.alertTitleTextView, alertTitle != null ? alertTitle.getValue() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.alertSeverityTextView, severity != null ? severity.getValue() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.alertDescriptionTextView, alertDescription != null ? alertDescription.getValue() : null);
            // The start and end lines are written only when a model is present, because their
            // prefix resource ids come from it. Without a model they keep their current text.
            if (viewModel != null) {
                // Example: prefix P, date D and time T give "P D T". With the time missing,
                // valueOrEmpty supplies "" and the line ends in a space.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.alertEffectiveTextView, context.getString(viewModel.getAlertEffectiveStart()) + " " + valueOrEmpty(alertEffectiveDate) + " " + valueOrEmpty(alertEffectiveTime));
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.alertExpireTextView, context.getString(viewModel.getAlertExpireStart()) + " " + valueOrEmpty(alertExpireDate) + " " + valueOrEmpty(alertExpireTime));
            }
        }
    }

    /**
     * Turns a null LiveData or a null value into an empty string, so the joined lines never
     * contain null.
     */
    private static String valueOrEmpty(@Nullable androidx.lifecycle.LiveData<String> data) {
        String value = data != null ? data.getValue() : null;
        return value != null ? value : "";
    }

    /**
     * Starts with all bits set. The constructor's invalidateAll replaces that with 0x1ff before
     * any rebind runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
