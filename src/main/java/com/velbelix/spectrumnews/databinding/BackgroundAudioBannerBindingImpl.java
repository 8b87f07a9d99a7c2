/*
 * Fills the banner from a BannerViewModel: setViewModel stores it, sets dirty bit 0x1 and queues a
 * rebind, and executeBindings copies the model's text and icon into bannerText and bannerIcon. The
 * model is not observed, so changes inside it appear only after setViewModel is called again.
 * Dirty bits are taken and cleared under the binding's lock.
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
 * Binds background_audio_banner: the banner's message and the icon beside it.
 */
public class BackgroundAudioBannerBindingImpl extends BackgroundAudioBannerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These views are found by resource id; each number is the slot mapBindings fills in the
        // bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bannerDismiss, 1);
        sViewsWithIds.put(R.id.bannerIcon, 2);
        sViewsWithIds.put(R.id.bannerText, 3);
        sViewsWithIds.put(R.id.blueBorder, 4);
    }

    public BackgroundAudioBannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root BannerSnackbarView at 0 and the four id-mapped views at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private BackgroundAudioBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.velbelix.spectrumnews.BannerSnackbarView) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[4]
            );
        this.bannerSnackBarView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x3 includes the model bit 0x1, so the first pass runs even before a model is set.
            mDirtyFlags = 0x3L;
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
        if (BR.viewModel == variableId) {
            // Any other id returns false; a value of the wrong type makes the cast throw
            // ClassCastException.
            setViewModel((com.velbelix.spectrumnews.viewmodel.BannerViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.velbelix.spectrumnews.viewmodel.BannerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so no field change is handled here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velbelix.spectrumnews.viewmodel.BannerViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x1L) != 0) {
            // With no model both calls get null, clearing the text and removing the icon.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bannerText, viewModel != null ? viewModel.getText() : null);
            this.bannerIcon.setImageDrawable(viewModel != null ? viewModel.getIcon() : null);
        }
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x3.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
