/*
 * Fills the view-more row from a button view model. The text LiveData sets the title text view,
 * and a click anywhere on the root ConstraintLayout forwards the view model's url, type, text and
 * style to the home page handler, read at click time. Setters and LiveData updates OR bits into
 * mDirtyFlags and request a rebind. executeBindings snapshots and clears them under the lock. It
 * then sets the title when the text, the view model or everything changed, and attaches the click
 * listener only on a full invalidation. invalidateAll at the end of the constructor triggers the
 * first full pass.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velbelix.spectrumnews.R;

public class CellHomePageLayoutB4ViewmoreBindingImpl extends CellHomePageLayoutB4ViewmoreBinding implements com.velbelix.spectrumnews.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the chevron and divider get id lookups here, landing in slots 2 and 3; the root and
        // the title take slots 0 and 1 without an entry in this map.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_more_chevron_imageView, 2);
        sViewsWithIds.put(R.id.view_more_divider, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback66;

    public CellHomePageLayoutB4ViewmoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the bindings array: root, title, chevron and divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CellHomePageLayoutB4ViewmoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This 1 is the observable slot count, not a view count; the views follow as slots 2, 3
        // and 1 to match the base constructor's chevron, divider, title order.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.viewMoreTitleTextView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback66 = new com.velbelix.spectrumnews.generated.callback.OnClickListener(this, 1);
        // Narrows the all-ones start value to 0x8, so the first pass sets both the title and the
        // root's click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (19 == variableId) {
            setHandler((com.velbelix.spectrumnews.viewmodel.HomePageHandler) variable);
        }
        else if (37 == variableId) {
            setViewModel((com.velbelix.spectrumnews.viewmodel.ButtonLayoutViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.velbelix.spectrumnews.viewmodel.HomePageHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Handler changes set 0x2, which neither test checks, so no view is touched; the click
            // callback reads mHandler fresh each time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.velbelix.spectrumnews.viewmodel.ButtonLayoutViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 sits in 0xd, so swapping view models re-reads the title text and moves the slot
            // 0 watch to the new LiveData.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelText(androidx.lifecycle.LiveData<java.lang.String> ViewModelText, int fieldId) {
        // Only fieldId 0 counts as a text change; any other id returns false and sets no bit.
        if (fieldId == 0) {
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
            // Bits set by a setter while this pass runs are kept for the next pass, since the copy
            // and the reset share the setters' lock.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velbelix.spectrumnews.viewmodel.HomePageHandler handler = mHandler;
        com.velbelix.spectrumnews.viewmodel.ButtonLayoutViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelText = null;
        java.lang.String viewModelTextGet = null;

        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.text
                    viewModelText = viewModel.getText();
                }
                // Null is registered too when there is no view model or no text LiveData, so an
                // old LiveData no longer triggers rebinds.
                updateLiveDataRegistration(0, viewModelText);


                if (viewModelText != null) {
                    // read viewModel.text.getValue()
                    viewModelTextGet = viewModelText.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            // Example: after construction the flags are 0x8; 0x8 & 0x8 is nonzero, so the listener
            // goes on the root, and 0x8 & 0xd is nonzero, so the title is set as well.
            com.velbelix.spectrumnews.utils.LayoutExtKt.setOnSingleClickListener(this.mboundView0, this.mCallback66);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.viewMoreTitleTextView, viewModelTextGet);
        }
    }
    // callback functions
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.velbelix.spectrumnews.viewmodel.HomePageHandler handler = mHandler;
        com.velbelix.spectrumnews.viewmodel.ButtonLayoutViewModel viewModel = mViewModel;

        // the click is only forwarded when handler, view model, url, text and style are all present
        if (handler != null && viewModel != null) {
            // viewModel.url
            androidx.lifecycle.LiveData<java.lang.String> viewModelUrl = viewModel.getUrl();
            // Only the LiveData holders are checked for null; their values and the type may be
            // null and are still forwarded, and sourceId is not read.
            if (viewModelUrl != null) {
                // read viewModel.url.getValue()
                java.lang.String viewModelUrlGet = viewModelUrl.getValue();
                // viewModel.type
                com.velbelix.spectrumnews.viewmodel.HomePageLayoutViewModel.HomePageLayoutType viewModelType = viewModel.getType();
                // viewModel.text
                androidx.lifecycle.LiveData<java.lang.String> viewModelText = viewModel.getText();
                if (viewModelText != null) {
                    // read viewModel.text.getValue()
                    java.lang.String viewModelTextGet = viewModelText.getValue();
                    // viewModel.style
                    androidx.lifecycle.LiveData<com.velbelix.spectrumnews.data.ButtonStyle> viewModelStyle = viewModel.getStyle();
                    if (viewModelStyle != null) {
                        handler.onButtonLayoutClicked(viewModelUrlGet, viewModelType, viewModelTextGet, viewModelStyle.getValue());
                    }
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.text
        flag 1 (0x2L): handler
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
