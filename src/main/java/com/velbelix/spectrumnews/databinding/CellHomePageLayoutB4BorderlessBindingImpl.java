/*
 * Binds a ButtonLayoutViewModel to the Button at the layout root: the view model's text LiveData
 * becomes the button label, and a click calls HomePageHandler.onButtonLayoutClicked with the view
 * model's url, type, text and style. Setters and LiveData emissions set bits in mDirtyFlags and
 * request a rebind; executeBindings consumes the bits under the lock, re-observes the text
 * LiveData in slot 0 and updates the label. The click listener is installed once, during the full
 * pass that the constructor's invalidateAll forces, and each click reads handler and view model
 * afresh.
 */
package com.velbelix.spectrumnews.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.data.ButtonStyle;
import com.velbelix.spectrumnews.viewmodel.HomePageLayoutViewModel;

public class CellHomePageLayoutB4BorderlessBindingImpl extends CellHomePageLayoutB4BorderlessBinding implements com.velbelix.spectrumnews.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the root Button is bound, so no include or id tables are needed.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.Button mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback57;

    public CellHomePageLayoutB4BorderlessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One binding slot: index 0 is the root Button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private CellHomePageLayoutB4BorderlessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field slot 0 is kept for the text LiveData.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.Button) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback57 = new com.velbelix.spectrumnews.generated.callback.OnClickListener(this, 1);
        // invalidateAll runs after mCallback57 exists, since the first pass installs that
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the only bit that installs the click listener, so just a full
                // invalidation reattaches it.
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
        // Variable id 19 is handler and 37 is viewModel; any other id returns false.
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
            // Bit 0x2 is excluded from both masks in executeBindings, so a new handler changes no
            // views; clicks read mHandler directly.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.velbelix.spectrumnews.viewmodel.ButtonLayoutViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 makes the next pass reread the text from the new view model.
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
        // LiveData changes arrive as fieldId 0; they set bit 0x1 so the label is refreshed.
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
            // Swapping the flags for zero under the lock keeps concurrent changes for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velbelix.spectrumnews.viewmodel.HomePageHandler handler = mHandler;
        java.lang.String viewModelTextValue = null;
        com.velbelix.spectrumnews.viewmodel.ButtonLayoutViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelText = null;

        // 0xd is text, view model and full invalidation, but not handler; for example flags 0x2
        // alone skip the text reread.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.text
                    viewModelText = viewModel.getText();
                }
                // Re-registering even with null drops the observer on a replaced view model's
                // LiveData.
                updateLiveDataRegistration(0, viewModelText);


                if (viewModelText != null) {
                    // read viewModel.text.getValue()
                    viewModelTextValue = viewModelText.getValue();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A null view model or LiveData value leaves the button label empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, viewModelTextValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // mCallback57 never changes, so it is attached only on full invalidation rather than
            // on every pass.
            com.velbelix.spectrumnews.utils.LayoutExtKt.setOnSingleClickListener(this.mboundView0, mCallback57);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        com.velbelix.spectrumnews.viewmodel.HomePageHandler handler = mHandler;
        // Copying the fields into locals keeps each check and the call consistent if a setter runs
        // on another thread during the click.
        com.velbelix.spectrumnews.viewmodel.ButtonLayoutViewModel viewModel = mViewModel;
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        // The call needs both handler and view model; if either is null the click is dropped.
        handlerJavaLangObjectNull = (handler) != (null);
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (handlerJavaLangObjectNull) {
            if (viewModelJavaLangObjectNull) {
                // The url, text and style LiveData objects must all be non-null, otherwise the
                // click is silently ignored; their current values may still be null.
                androidx.lifecycle.LiveData<java.lang.String> viewModelUrl = viewModel.getUrl();
                if (viewModelUrl != null) {
                    java.lang.String viewModelUrlValue = viewModelUrl.getValue();
                    HomePageLayoutViewModel.HomePageLayoutType viewModelType = viewModel.getType();
                    androidx.lifecycle.LiveData<java.lang.String> viewModelText = viewModel.getText();
                    if (viewModelText != null) {
                        java.lang.String viewModelTextValue = viewModelText.getValue();
                        androidx.lifecycle.LiveData<ButtonStyle> viewModelStyle = viewModel.getStyle();
                        if (viewModelStyle != null) {
                            // For example a view model whose style LiveData is null drops the
                            // click even with a url and text set; type is passed without a null
                            // check.
                            handler.onButtonLayoutClicked(viewModelUrlValue, viewModelType, viewModelTextValue, viewModelStyle.getValue());
                        }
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
