/*
 * Shows an inline video cell's play and cast state. executeBindings reads the view model's
 * viewState StateFlow, observes it in local field 0 and takes four values from its current state.
 * Every pass then applies those values to five views together. A new state value, a new model and
 * invalidateAll set bits 0x1, 0x2 and 0x4. Any one of them inside mask 0x7 redoes every binding. A
 * null model, flow or state leaves all flags false and the device name null. The non-playing
 * content then shows, the player's container, cast overlay and spinner are hidden, and the name
 * text is cleared.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velbelix.spectrumnews.BR;
import com.velbelix.spectrumnews.R;

/**
 * Binds cell_home_page_layout_inline_video to its view state: the player's container while the
 * video plays here, the thumbnail content otherwise, and the cast overlay with the device's name
 * (and a spinner while it loads) while the video plays on a cast device. The cell sets the clicks.
 */
public class CellHomePageLayoutInlineVideoBindingImpl extends CellHomePageLayoutInlineVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no expressions get indexes 6 to 19 in the bindings array.
        // Indexes 0 to 5 are the bound views, which mapBindings finds by tag. These numbers must
        // match the casts in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.inlineVideoArticleReferenceButton, 6);
        sViewsWithIds.put(R.id.inlineVideoBarrier, 7);
        sViewsWithIds.put(R.id.inlineVideoDescriptionTextView, 8);
        sViewsWithIds.put(R.id.inlineVideoDurationTextView, 9);
        sViewsWithIds.put(R.id.inlineVideoFlairTextView, 10);
        sViewsWithIds.put(R.id.inlineVideoHeadlineTextView, 11);
        sViewsWithIds.put(R.id.inlineVideoThumbnailImageView, 12);
        sViewsWithIds.put(R.id.inlineVideoThumbnailImageViewCastOverlay, 13);
        sViewsWithIds.put(R.id.inlineVideoTimeIconImageView, 14);
        sViewsWithIds.put(R.id.inlineVideoTimeTextView, 15);
        sViewsWithIds.put(R.id.playButtonContainer, 16);
        sViewsWithIds.put(R.id.playButtonIconView, 17);
        sViewsWithIds.put(R.id.playButtonLabelView, 18);
        sViewsWithIds.put(R.id.playedProgressIndicator, 19);
    }

    public CellHomePageLayoutInlineVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the size of the bindings array, covering indexes 0 to 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private CellHomePageLayoutInlineVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed slot, which holds viewState. The views that follow must be
        // in the base constructor's parameter order; a wrong index casts or assigns the wrong
        // view.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[6]
            , (androidx.constraintlayout.widget.Barrier) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[19]
            );
        // Only the six views that carry expressions had layout tags for mapBindings. With the
        // views now held in fields, those tags are cleared.
        this.inlineVideoCastOverlayContentContainer.setTag(null);
        this.inlineVideoCastOverlayDeviceNameTextView.setTag(null);
        this.inlineVideoCastOverlayProgressBar.setTag(null);
        this.inlineVideoMaterialCardView.setTag(null);
        this.inlineVideoNonPlayingContentContainer.setTag(null);
        this.inlineVideoPlayingContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with 0x4 so that the first pass runs every
                // binding.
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
        // viewModel is the only variable. Any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.velbelix.spectrumnews.viewmodel.InlineVideoLayoutViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.velbelix.spectrumnews.viewmodel.InlineVideoLayoutViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelViewState((kotlinx.coroutines.flow.StateFlow<com.velbelix.spectrumnews.viewmodel.InlineVideoViewState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelViewState(kotlinx.coroutines.flow.StateFlow<com.velbelix.spectrumnews.viewmodel.InlineVideoViewState> ViewModelViewState, int fieldId) {
        // Only BR._all marks the state dirty. Returning true lets the base class schedule the
        // rebind.
        if (fieldId == BR._all) {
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
        com.velbelix.spectrumnews.viewmodel.InlineVideoLayoutViewModel viewModel = mViewModel;
        kotlinx.coroutines.flow.StateFlow<com.velbelix.spectrumnews.viewmodel.InlineVideoViewState> viewModelViewState = null;
        com.velbelix.spectrumnews.viewmodel.InlineVideoViewState viewModelViewStateGetValue = null;
        boolean isPlaying = false;
        boolean isCasting = false;
        boolean isLoading = false;
        java.lang.String castDeviceName = null;

        // 0x7 is 0x1 | 0x2 | 0x4. Every binding here depends on the same state, so a single mask
        // covers them all.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.viewState
                    viewModelViewState = viewModel.getViewState();
                }
                // This runs even when the model is null, so a flow from a replaced model stops
                // being collected.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelViewState);
                if (viewModelViewState != null) {
                    // read viewModel.viewState.getValue()
                    viewModelViewStateGetValue = viewModelViewState.getValue();
                }
                // The four values are read together from one snapshot, so the views below never
                // mix two states.
                if (viewModelViewStateGetValue != null) {
                    isPlaying = viewModelViewStateGetValue.isPlaying();
                    isCasting = viewModelViewStateGetValue.isCasting();
                    isLoading = viewModelViewStateGetValue.isLoading();
                    castDeviceName = viewModelViewStateGetValue.getCastDeviceName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // Playing here swaps the thumbnail content for the player's container; casting keeps
            // the thumbnail and lays the cast overlay over it.
            this.inlineVideoPlayingContainer.setVisibility((isPlaying && !isCasting) ? View.VISIBLE : View.GONE);
            // This is the exact inverse of the line above, so exactly one of the two containers is
            // visible. Examples: playing and not casting shows the player's container; playing and
            // casting keeps the non-playing content; not playing shows the non-playing content
            // whatever the cast flag.
            this.inlineVideoNonPlayingContentContainer.setVisibility((isPlaying && !isCasting) ? View.GONE : View.VISIBLE);
            // The overlay follows isCasting alone, whether or not the video is playing.
            this.inlineVideoCastOverlayContentContainer.setVisibility(isCasting ? View.VISIBLE : View.GONE);
            // A null name from a null state clears the text.
            TextViewBindingAdapter.setText(this.inlineVideoCastOverlayDeviceNameTextView, castDeviceName);
            // The spinner follows isLoading alone; the cast flag is not checked here.
            this.inlineVideoCastOverlayProgressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.viewState
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
