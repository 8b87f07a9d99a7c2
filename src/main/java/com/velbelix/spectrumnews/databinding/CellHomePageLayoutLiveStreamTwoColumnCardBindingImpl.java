/*
 * Fills the live-stream promo card from LiveStreamPromoViewModel. On each binding pass it reads
 * the view model's liveStreamPromo LiveData, observes it in local slot 0, and copies the value's
 * name, image URL and call-to-action text into the heading, the image view and the second text
 * view. A long of dirty bits ties the entry points together: the constructor's invalidateAll,
 * setViewModel and LiveData changes each set a bit and request a rebind. executeBindings then
 * takes and clears those bits under the lock before reading. Because its 0x7 mask covers all three
 * bits, any change rereads every value and rewrites all three views.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velbelix.spectrumnews.BR;
import com.velbelix.spectrumnews.R;

/**
 * Binds cell_home_page_layout_live_stream_two_column_card: the promo's name as the heading, its
 * image and its call to action. The cell sets the clicks.
 */
public class CellHomePageLayoutLiveStreamTwoColumnCardBindingImpl extends CellHomePageLayoutLiveStreamTwoColumnCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The card at index 1 is located by this id rather than by a binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.liveStreamPromoCard, 1);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public CellHomePageLayoutLiveStreamTwoColumnCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a five-slot array: 0 root, 1 card, 2 heading, 3 image,
        // 4 call-to-action text, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CellHomePageLayoutLiveStreamTwoColumnCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields; slot 0 is the promo LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 1
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the binding tags used to find these views; the card, found by id, is not touched.
        this.liveStreamPromoHeading.setTag(null);
        this.liveStreamTwoColumn.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // Tags root with this binding so a later bind on the same view returns it instead of
        // building another.
        setRootTag(root);
        // Ensures a first pass runs even if setViewModel is never called; with a null model that
        // pass writes null into all three views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the initial all-ones value collapses to bit 0x4,
                // which the 0x7 mask in executeBindings still accepts.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means a pass is due; only executeBindings zeroes them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false without touching state, telling the caller this layout does not
        // declare that variable. A wrong type for viewModel throws ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.velbelix.spectrumnews.viewmodel.LiveStreamPromoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.velbelix.spectrumnews.viewmodel.LiveStreamPromoViewModel ViewModel) {
        // Stored before the bit is set so the scheduled pass reads the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding under BR.viewModel; the views change only when the
        // requested pass runs.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field, so every other id falls through to false.
                return onChangeViewModelLiveStreamPromo((androidx.lifecycle.LiveData<com.velbelix.spectrumnews.data.LiveStreamPromoData>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLiveStreamPromo(androidx.lifecycle.LiveData<com.velbelix.spectrumnews.data.LiveStreamPromoData> ViewModelLiveStreamPromo, int fieldId) {
        // Only a change reported for the whole object (BR._all) marks bit 0x1. Returning true asks
        // the base class for a rebind; false ignores the event.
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
            // Snapshot and clear under the lock, so a change arriving mid-pass sets fresh bits and
            // gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velbelix.spectrumnews.viewmodel.LiveStreamPromoViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<com.velbelix.spectrumnews.data.LiveStreamPromoData> viewModelLiveStreamPromo = null;
        com.velbelix.spectrumnews.data.LiveStreamPromoData viewModelLiveStreamPromoGetValue = null;
        java.lang.String viewModelLiveStreamPromoName = null;
        java.lang.String viewModelLiveStreamPromoImageUrl = null;
        java.lang.String viewModelLiveStreamPromoCtaText = null;

        // For example, after setViewModel dirtyFlags is 0x2, and 0x2 & 0x7 = 0x2, so every value
        // is reread.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.liveStreamPromo
                    viewModelLiveStreamPromo = viewModel.getLiveStreamPromo();
                }
                // Runs even when the model is null, so slot 0 always follows the current model's
                // LiveData. Passing null drops the observer on a previous one, so a replaced model
                // stops driving this card.
                updateLiveDataRegistration(0, viewModelLiveStreamPromo);
                if (viewModelLiveStreamPromo != null) {
                    // read viewModel.liveStreamPromo.getValue()
                    viewModelLiveStreamPromoGetValue = viewModelLiveStreamPromo.getValue();
                }
                // With no model, no LiveData or no emitted value, the three strings stay null and
                // are passed on as null.
                if (viewModelLiveStreamPromoGetValue != null) {
                    viewModelLiveStreamPromoName = viewModelLiveStreamPromoGetValue.getName();
                    viewModelLiveStreamPromoImageUrl = viewModelLiveStreamPromoGetValue.getImageUrl();
                    viewModelLiveStreamPromoCtaText = viewModelLiveStreamPromoGetValue.getCtaText();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.liveStreamPromoHeading, viewModelLiveStreamPromoName);
            // The URL goes to the app's loadImage adapter, while both texts go through
            // TextViewBindingAdapter.setText.
            com.velbelix.spectrumnews.adapters.ArticleAdaptersKt.loadImage(this.mboundView3, viewModelLiveStreamPromoImageUrl);
            TextViewBindingAdapter.setText(this.mboundView4, viewModelLiveStreamPromoCtaText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.liveStreamPromo
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
