/*
 * Drives the preview image, video mark and flair label from four LiveData of an
 * ArticlePreviewViewModel. setViewModel sets bit 0x10 and queues a rebind; executeBindings then
 * reads the model's four LiveData, registers them again so later value changes mark the binding
 * dirty through onFieldChange, and applies only the views whose mask matches the dirty bits.
 * Values missing at any level fall back to null, false or View.GONE. Dirty bits are taken and
 * cleared under the binding's lock.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.BR;

public class ArticleImagePreviewBindingImpl extends ArticleImagePreviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ArticleImagePreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 the root FrameLayout, 1 previewImage, 2 previewVideoIndicator, 3
        // previewFlair.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ArticleImagePreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields: 0 imageUrl, 1 hasVideo, 2 flairText, 3 shouldShowFlair.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.previewFlair.setTag(null);
        this.previewImage.setTag(null);
        this.previewVideoIndicator.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which runs every branch and, with no model yet, hides both the
        // flair and the video mark.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the mapping's null bit and lies in every mask executeBindings tests, so
                // a full rebind refreshes all four views.
                mDirtyFlags = 0x20L;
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
        // Any other id leaves the binding unchanged and returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.velbelix.spectrumnews.viewmodel.article.ArticlePreviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.velbelix.spectrumnews.viewmodel.article.ArticlePreviewViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is also in every mask, so a new model refreshes all four views and moves the
            // observers to its LiveData.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each LiveData is registered under the local id that is also the bit of its dirty flag.
        if (localFieldId >= 0 && localFieldId < 4 && fieldId == BR._all) {
            // LiveData changes arrive with fieldId BR._all. For example a new flairText value
            // comes in as id 2 and sets 0x4, and of the four branches only the 0x34 one matches,
            // rewriting the flair text.
            synchronized(this) {
                    mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velbelix.spectrumnews.viewmodel.article.ArticlePreviewViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelImageUrl = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHasVideo = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelFlairText = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelShouldShowFlair = null;
        java.lang.String viewModelImageUrlGetValue = null;
        boolean viewModelHasVideoGetValue = false;
        java.lang.String viewModelFlairTextGetValue = null;
        // Flair stays hidden when the model, its LiveData or the value is null.
        int viewModelShouldShowFlairGetValue = android.view.View.GONE;

        // Any dirty bit re-reads all four values, though only the matching branches below apply
        // them.
        if ((dirtyFlags & 0x3fL) != 0) {
            if (viewModel != null) {
                viewModelImageUrl = viewModel.getImageUrl();
                viewModelHasVideo = viewModel.getHasVideo();
                viewModelFlairText = viewModel.getFlairText();
                viewModelShouldShowFlair = viewModel.getShouldShowFlair();
            }
            // Registration repeats each pass so observers follow the current model; a null
            // LiveData here drops the one held for that id.
            updateLiveDataRegistration(0, viewModelImageUrl);
            updateLiveDataRegistration(1, viewModelHasVideo);
            updateLiveDataRegistration(2, viewModelFlairText);
            updateLiveDataRegistration(3, viewModelShouldShowFlair);
            if (viewModelImageUrl != null) {
                viewModelImageUrlGetValue = viewModelImageUrl.getValue();
            }
            if (viewModelHasVideo != null) {
                // safeUnbox gives false for a null Boolean, which hides the video mark.
                viewModelHasVideoGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasVideo.getValue());
            }
            if (viewModelFlairText != null) {
                viewModelFlairTextGetValue = viewModelFlairText.getValue();
            }
            // Without a value the flair keeps the View.GONE default set above.
            if (viewModelShouldShowFlair != null && viewModelShouldShowFlair.getValue() != null) {
                viewModelShouldShowFlairGetValue = viewModelShouldShowFlair.getValue();
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // loadImage receives null when there is no model, LiveData or value.
            com.velbelix.spectrumnews.adapters.ArticleAdaptersKt.loadImage(this.previewImage, viewModelImageUrlGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.previewVideoIndicator.setVisibility(viewModelHasVideoGetValue ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.previewFlair, viewModelFlairTextGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // shouldShowFlair holds the visibility constant itself, passed straight to
            // setVisibility.
            this.previewFlair.setVisibility(viewModelShouldShowFlairGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.imageUrl
        flag 1 (0x2L): viewModel.hasVideo
        flag 2 (0x4L): viewModel.flairText
        flag 3 (0x8L): viewModel.shouldShowFlair
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
