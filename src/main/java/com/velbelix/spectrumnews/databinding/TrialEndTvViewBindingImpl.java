/*
 * Chooses the title text of the TV trial-end layout from a SpectrumResidentialModemViewModel.
 * setViewModel sets bit 0x1 and invalidateAll sets bit 0x2. executeBindings tests their union,
 * 0x3, so either event causes it to read isUserOnASpectrumModem once and set the message to one of
 * two string resources. The logo and the button are only exposed as fields.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.BR;
import com.velbelix.spectrumnews.R;

/**
 * The end-of-preview message on the TV screen. A viewer on a Spectrum modem is asked for the
 * Spectrum account, any other viewer for the TV provider.
 */
public class TrialEndTvViewBindingImpl extends TrialEndTvViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the logo (slot 1) and the button (slot 3) are mapped by id. Slot 2, the message,
        // comes from the layout itself, and slot 0 is the root, which makes 4 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.main_logo, 1);
        sViewsWithIds.put(R.id.trial_end_tv_button, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public TrialEndTvViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TrialEndTvViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order (logo, button, message) rather than
        // slot order, so slots 3 and 2 appear swapped.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The message is the only bound view besides the root, so its tag is cleared as well.
        this.trialEndTvMessage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the flag the mapping below lists as null, and no variable is tied to
                // it. Because it falls within 0x3, the message is set even before any view model
                // arrives.
                mDirtyFlags = 0x2L;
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
        if (BR.viewModel == variableId) {
            setViewModel((com.velbelix.spectrumnews.viewmodel.onplant.SpectrumResidentialModemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.velbelix.spectrumnews.viewmodel.onplant.SpectrumResidentialModemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks the view model. notifyPropertyChanged lets observers of this binding
            // react, and requestRebind schedules the pass.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velbelix.spectrumnews.viewmodel.onplant.SpectrumResidentialModemViewModel viewModel = mViewModel;
        // Defaults to false, so a null view model shows the generic trial_expired_title string.
        boolean viewModelIsUserOnASpectrumModem = false;

        // Example: after the constructor the mask is 0x2, and 0x2 & 0x3 = 0x2, so the block runs.
        // A later setViewModel leaves the mask at 0x1, and the block runs again with the new
        // model.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isUserOnASpectrumModem()
                    viewModelIsUserOnASpectrumModem = viewModel.isUserOnASpectrumModem();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // setText with a resource id looks the string up in the view's resources, so the text
            // follows the device language.
            this.trialEndTvMessage.setText(viewModelIsUserOnASpectrumModem ? R.string.trial_expired_title_spectrum_modem : R.string.trial_expired_title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
