/*
 * Binds a campaign view model to one ImageView. executeBindings reads the model, observes its
 * imageURL LiveData in local field 0, loads the URL's current value into the image, sets the alt
 * text as the content description and, on full passes, attaches mCallback1 through
 * setOnSingleClickListener. setViewModel, a new imageURL value and invalidateAll each set their
 * own bit in mDirtyFlags and request a rebind. executeBindings then takes the bits and redoes only
 * the bindings those bits cover. A tap reaches _internalCallbackOnClick, which reads the handler
 * and view model held at that moment.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.BR;

/**
 * Binds cell_home_page_layout_campaign: the campaign's image, its alt text as the description, and
 * a tap that opens the campaign's deep link through the handler.
 */
public class CellHomePageLayoutCampaignBindingImpl extends CellHomePageLayoutCampaignBinding implements com.velbelix.spectrumnews.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public CellHomePageLayoutCampaignBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observed slots; slot 0 holds the imageURL LiveData.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private CellHomePageLayoutCampaignBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[0]
            );
        this.campaignImageView.setTag(null);
        setRootTag(root);
        // Source id 1 comes back as sourceId in _internalCallbackOnClick. The listener is built
        // once here, and executeBindings attaches it only on passes that carry 0x10.
        mCallback1 = new com.velbelix.spectrumnews.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-invalidation bit, and both masks in executeBindings include it.
                // Overwriting here instead of ORing therefore loses nothing: a full pass redoes
                // every binding.
                mDirtyFlags = 0x10L;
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
        // Each BR id routes to its own setter. An unknown id returns false, which tells the caller
        // this layout has no such variable.
        if (BR.handler == variableId) {
            setHandler((com.velbelix.spectrumnews.viewmodel.HomePageHandler) variable);
        }
        else if (BR.imageHandler == variableId) {
            setImageHandler((com.velbelix.spectrumnews.utils.ImageViewHandler) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.velbelix.spectrumnews.viewmodel.CampaignLayoutViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.velbelix.spectrumnews.viewmodel.HomePageHandler Handler) {
        // Read at click time only.
        this.mHandler = Handler;
    }
    @Override
    public void setImageHandler(@Nullable com.velbelix.spectrumnews.utils.ImageViewHandler ImageHandler) {
        this.mImageHandler = ImageHandler;
    }
    @Override
    public void setViewModel(@Nullable com.velbelix.spectrumnews.viewmodel.CampaignLayoutViewModel ViewModel) {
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
                return onChangeViewModelImageURL((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelImageURL(androidx.lifecycle.LiveData<java.lang.String> ViewModelImageURL, int fieldId) {
        // Only BR._all marks the URL dirty. Returning true lets the base class schedule the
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
        com.velbelix.spectrumnews.viewmodel.CampaignLayoutViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelImageURL = null;
        java.lang.String viewModelImageURLGetValue = null;
        java.lang.String viewModelAltText = null;

        // 0x13 is 0x1 | 0x2 | 0x10. A new URL value, a new view model or a full invalidation all
        // reload the image.
        if ((dirtyFlags & 0x13L) != 0) {
                if (viewModel != null) {
                    // read viewModel.imageURL
                    viewModelImageURL = viewModel.getImageURL();
                    // 0x12 leaves out 0x1, so alt text is read only for a new model or a full
                    // pass. Example: a pass that carries only 0x1 matches 0x13 but not 0x12, so
                    // the image reloads and the description stays as it was.
                    if ((dirtyFlags & 0x12L) != 0) {
                        // read viewModel.altText
                        viewModelAltText = viewModel.getAltText();
                    }
                }
                // This runs even when the model is null, so a LiveData from a replaced model stops
                // being observed.
                updateLiveDataRegistration(0, viewModelImageURL);
                if (viewModelImageURL != null) {
                    // read viewModel.imageURL.getValue()
                    viewModelImageURLGetValue = viewModelImageURL.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x12L) != 0) {
            this.campaignImageView.setContentDescription(viewModelAltText);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            com.velbelix.spectrumnews.adapters.ArticleAdaptersKt.loadImage(this.campaignImageView, viewModelImageURLGetValue);
        }
        // Only the first pass and passes after invalidateAll reattach the click listener.
        if ((dirtyFlags & 0x10L) != 0) {
            com.velbelix.spectrumnews.utils.LayoutExtKt.setOnSingleClickListener(this.campaignImageView, mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // handler
        com.velbelix.spectrumnews.viewmodel.HomePageHandler handler = mHandler;
        // viewModel
        com.velbelix.spectrumnews.viewmodel.CampaignLayoutViewModel viewModel = mViewModel;
        // A tap does nothing while either the handler or the model is null. Because the deep link
        // and alt text are read here, they come from the current model.
        if (handler != null && viewModel != null) {
            handler.onImageLayoutClicked(viewModel.getDeepLinkUrl(), viewModel.getAltText());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.imageURL
        flag 1 (0x2L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
