/*
 * Binds a single ImageView cell to an image-layout view model. The image URL and the alt text come
 * from two LiveData values on the view model, and a click passes the deep link and the alt text to
 * a HomePageHandler. Setters and LiveData change notices only set bits in mDirtyFlags and request
 * a rebind. executeBindings later takes and clears those bits under the lock and updates only the
 * parts whose bits are set. Reading a LiveData there also registers it in a local field slot,
 * which is how later value changes reach onFieldChange.
 */
package com.velbelix.spectrumnews.databinding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CellHomePageLayoutB6BindingImpl extends CellHomePageLayoutB6Binding implements com.velbelix.spectrumnews.generated.callback.OnClickListener.Listener {

    /**
     * Both of these are null, so mapBindings gets no included layouts and no views that are
     * tracked by id alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView0;
    /**
     * This is the single click listener, created with id 1, that routes clicks to
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback11;

    public CellHomePageLayoutB6BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 1 means the layout has one bound view, and mapBindings returns it at
        // bindings[0] as the root ImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private CellHomePageLayoutB6BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local field slots, matching the two LiveData registrations at
        // slots 0 and 1 in executeBindings.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (android.widget.ImageView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new com.velbelix.spectrumnews.generated.callback.OnClickListener(this, 1);
        // This replaces the starting all-ones value with 0x10, so the first executeBindings pass
        // does a full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 falls inside every mask in executeBindings (0x1b, 0x19, 0x1a, 0x10), so
                // this one bit refreshes the image, the description and the click listener.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any recorded change has not yet been applied by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 19 and 37 match the ids passed to notifyPropertyChanged in the two setters. Any
        // other id returns false, so the caller can tell the variable was not handled.
        if (19 == variableId) {
            setHandler((com.velbelix.spectrumnews.viewmodel.HomePageHandler) variable);
        }
        else if (37 == variableId) {
            setViewModel((com.velbelix.spectrumnews.viewmodel.ImageLayoutViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable com.velbelix.spectrumnews.viewmodel.HomePageHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x4 appears in no executeBindings mask, so a new handler triggers no view
            // update. The click callback reads mHandler when the click happens, so the new handler
            // still takes effect at once.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.velbelix.spectrumnews.viewmodel.ImageLayoutViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in both 0x19 and 0x1a. A new view model therefore re-reads both LiveData
            // values and moves both observer slots to its own LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is imageURL and slot 1 is altText, as registered in executeBindings. Any other
        // slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelImageURL((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelAltText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelImageURL(androidx.lifecycle.LiveData<java.lang.String> ViewModelImageURL, int fieldId) {
        // Only fieldId 0 marks the view dirty. Any other field id returns false and causes no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAltText(androidx.lifecycle.LiveData<java.lang.String> ViewModelAltText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A change that arrives during
            // binding sets fresh bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velbelix.spectrumnews.viewmodel.HomePageHandler handler = mHandler;
        com.velbelix.spectrumnews.viewmodel.ImageLayoutViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelImageURL = null;
        java.lang.String viewModelAltTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelAltText = null;
        java.lang.String viewModelImageURLGetValue = null;

        // 0x1b is 0x1|0x2|0x8|0x10, which covers every bit that needs a LiveData read.
        if ((dirtyFlags & 0x1bL) != 0) {


            // For example, an altText change sets only 0x2. Since 0x2 & 0x19 is 0, the image is
            // skipped, while 0x2 & 0x1a is 0x2, so the description is updated.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.imageURL
                        viewModelImageURL = viewModel.getImageURL();
                    }
                    // When viewModel is null this passes null, which drops slot 0's link to any
                    // earlier LiveData. The value then stays null, and loadImage receives null.
                    updateLiveDataRegistration(0, viewModelImageURL);


                    if (viewModelImageURL != null) {
                        // read viewModel.imageURL.getValue()
                        viewModelImageURLGetValue = viewModelImageURL.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.altText
                        viewModelAltText = viewModel.getAltText();
                    }
                    updateLiveDataRegistration(1, viewModelAltText);


                    if (viewModelAltText != null) {
                        // read viewModel.altText.getValue()
                        viewModelAltTextGetValue = viewModelAltText.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1aL) != 0) {

            // The description is set only when getBuildSdkInt() returns at least 4; otherwise this
            // step is skipped.
            if (getBuildSdkInt() >= 4) {
                this.mboundView0.setContentDescription(viewModelAltTextGetValue);
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            com.velbelix.spectrumnews.adapters.ArticleAdaptersKt.loadImage(this.mboundView0, viewModelImageURLGetValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // This runs only on the 0x10 pass after invalidateAll. The listener reads the handler
            // and view model at click time, so it does not need re-attaching when they change.
            com.velbelix.spectrumnews.utils.LayoutExtKt.setOnSingleClickListener(this.mboundView0, mCallback11);
        }
    }
    // callback impls
    @SuppressLint({"RestrictedApi", "VisibleForTests"})
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler
        com.velbelix.spectrumnews.viewmodel.HomePageHandler handler = mHandler;
        // viewModel
        com.velbelix.spectrumnews.viewmodel.ImageLayoutViewModel viewModel = mViewModel;

        // A click does nothing if the handler, the view model or either LiveData is null. LiveData
        // values that are null are still passed on as they are, deep link first and alt text
        // second.
        if (handler != null && viewModel != null) {
            androidx.lifecycle.LiveData<java.lang.String> viewModelDeepLinkUrlImage = viewModel.getDeepLinkUrlImage();
            if (viewModelDeepLinkUrlImage != null) {
                java.lang.String viewModelDeepLinkUrlImageGetValue = viewModelDeepLinkUrlImage.getValue();
                androidx.lifecycle.LiveData<java.lang.String> viewModelAltText = viewModel.getAltText();
                if (viewModelAltText != null) {
                    handler.onImageLayoutClicked(viewModelDeepLinkUrlImageGetValue, viewModelAltText.getValue());
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.imageURL
        flag 1 (0x2L): viewModel.altText
        flag 2 (0x4L): handler
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
