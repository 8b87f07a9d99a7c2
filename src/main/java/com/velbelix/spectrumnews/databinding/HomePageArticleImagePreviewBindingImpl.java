/*
 * Binds an article preview card: it loads the view model's image LiveData into previewImage and
 * shows or hides the played-progress bar. Each dirty bit records an input: the observed image
 * LiveData sets 0x1, setViewModel sets 0x2, setIsSquare sets 0x4 and invalidateAll sets 0x8.
 * executeBindings re-reads the model and updates only the views whose masks match. isSquare is
 * stored but feeds no view here.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.BR;

public class HomePageArticleImagePreviewBindingImpl extends HomePageArticleImagePreviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Neither an include table nor an id table is needed; the three views still fill slots 0
        // to 2.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public HomePageArticleImagePreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0 is the card root, slot 1 the image and slot 2 the progress bar; the parent takes them
     * in the order card, progress bar, image.
     */
    private HomePageArticleImagePreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: 0 viewModel.image.
        super(bindingComponent, root, 1
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.imageContainer.setTag(null);
        this.playedProgressIndicator.setTag(null);
        this.previewImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of both masks in executeBindings, 0xb and 0xa, so a full refresh
                // updates every view.
                mDirtyFlags = 0x8L;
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
        // Two variables are accepted; any other id returns false.
        if (BR.isSquare == variableId) {
            setIsSquare((java.lang.Boolean) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.velbelix.spectrumnews.viewmodel.ArticleContentLayoutViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsSquare(@Nullable java.lang.Boolean IsSquare) {
        this.mIsSquare = IsSquare;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isSquare);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.velbelix.spectrumnews.viewmodel.ArticleContentLayoutViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the image LiveData, exists; BR._all covers any change in its value.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
        com.velbelix.spectrumnews.viewmodel.ArticleContentLayoutViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelImage = null;
        java.lang.String viewModelImageGetValue = null;
        boolean viewModelShowVodProgress = false;
        int viewModelVodPlayedProgress = 0;

        // 0xb is 0x8|0x2|0x1: a full refresh, a new model or a new image value. For example, when
        // the LiveData emits, onFieldChange sets 0x1; 0x1 & 0xb is nonzero, so the image reloads,
        // while 0x1 & 0xa is zero, so the progress bar is left alone.
        if ((dirtyFlags & 0xbL) != 0) {
            // With a null model, the image stays null, the bar is hidden (false gives GONE) and
            // progress is 0.
            if (viewModel != null) {
                viewModelImage = viewModel.getImage();
                viewModelShowVodProgress = viewModel.getShowVodProgress();
                viewModelVodPlayedProgress = viewModel.getVodPlayedProgress();
            }
            // Points the observation at the current model's LiveData and drops the previous one;
            // passing null stops observing.
            updateLiveDataRegistration(0, viewModelImage);
            if (viewModelImage != null) {
                // This can still be null when the LiveData holds no value, and loadImage then
                // receives null.
                viewModelImageGetValue = viewModelImage.getValue();
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            com.velbelix.spectrumnews.adapters.ArticleAdaptersKt.loadImage(this.previewImage, viewModelImageGetValue);
        }
        // 0xa is 0x8|0x2, so only a new model or a full refresh updates the bar. Its visibility
        // and progress come from plain getters that are not observed, so changes inside the model
        // appear only after setViewModel or invalidateAll.
        if ((dirtyFlags & 0xaL) != 0) {
            this.playedProgressIndicator.setVisibility(viewModelShowVodProgress ? android.view.View.VISIBLE : android.view.View.GONE);
            this.playedProgressIndicator.setProgress(viewModelVodPlayedProgress);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.image
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): isSquare
        flag 3 (0x8L): null
    flag mapping end*/
}
