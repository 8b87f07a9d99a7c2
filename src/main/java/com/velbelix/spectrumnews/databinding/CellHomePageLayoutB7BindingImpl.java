/*
 * Binds the HTML cell. The WebView gets the view model's HTML snippet LiveData and its language
 * code through loadContent, and a click on the root layout sends the alt text and interactive URL
 * to HomePageHandler. Setters and snippet changes only set bits in mDirtyFlags and request a
 * rebind; executeBindings applies the set bits later. Only htmlSnippet is observed. languageCode
 * is a plain read, so it is picked up only when another change triggers the content pass.
 */
package com.velbelix.spectrumnews.databinding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CellHomePageLayoutB7BindingImpl extends CellHomePageLayoutB7Binding implements com.velbelix.spectrumnews.generated.callback.OnClickListener.Listener {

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
    private final com.velbelix.spectrumnews.TouchInterceptingConstraintLayout mboundView0;
    /**
     * This is the single click listener, created with id 1, that routes clicks to
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback58;

    public CellHomePageLayoutB7BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two bound views: the root layout is at bindings[0] and the WebView at bindings[1].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CellHomePageLayoutB7BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used only by the htmlSnippet LiveData.
        super(bindingComponent, root, 1
            , (android.webkit.WebView) bindings[1]
            );
        this.articleWebView.setTag(null);
        this.mboundView0 = (com.velbelix.spectrumnews.TouchInterceptingConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback58 = new com.velbelix.spectrumnews.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 lies in mask 0xd and is tested alone as well, so a full pass both loads
                // the content and attaches the click listener.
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
            setViewModel((com.velbelix.spectrumnews.viewmodel.HTMLLayoutViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable com.velbelix.spectrumnews.viewmodel.HomePageHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x2 is absent from both masks (0xd and 0x8), so a new handler causes no view
            // work. The click callback reads mHandler when the click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.velbelix.spectrumnews.viewmodel.HTMLLayoutViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in 0xd, so a new view model re-reads the language code and the snippet,
            // and moves the observer to its LiveData.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the snippet, is tracked. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHtmlSnippet((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHtmlSnippet(androidx.lifecycle.LiveData<java.lang.String> ViewModelHtmlSnippet, int fieldId) {
        // Only fieldId 0 sets bit 0x1. Any other field id returns false with no rebind.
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
            // The flags are taken and cleared together under the lock, so changes made during
            // binding start a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velbelix.spectrumnews.viewmodel.HomePageHandler handler = mHandler;
        com.velbelix.spectrumnews.viewmodel.HTMLLayoutViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelHtmlSnippet = null;
        java.lang.String viewModelLanguageCode = null;
        java.lang.String viewModelHtmlSnippetGetValue = null;

        // 0xd is 0x1|0x4|0x8, which is 13. For example, a snippet change sets 0x1; 0x1 & 0xd is
        // nonzero, so loadContent gets the new snippet along with a freshly read language code.
        if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.languageCode
                        viewModelLanguageCode = viewModel.getLanguageCode();
                        // read viewModel.htmlSnippet
                        viewModelHtmlSnippet = viewModel.getHtmlSnippet();
                    }
                    // With a null view model this passes null, which drops the slot's observer.
                    // loadContent then gets two nulls.
                    updateLiveDataRegistration(0, viewModelHtmlSnippet);


                    if (viewModelHtmlSnippet != null) {
                        // read viewModel.htmlSnippet.getValue()
                        viewModelHtmlSnippetGetValue = viewModelHtmlSnippet.getValue();
                    }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            // Called with both values even when only one of them changed.
            com.velbelix.spectrumnews.adapters.ArticleAdaptersKt.loadContent(this.articleWebView, viewModelHtmlSnippetGetValue, viewModelLanguageCode);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener goes on the root TouchInterceptingConstraintLayout, not on the WebView,
            // and only on the 0x8 pass.
            com.velbelix.spectrumnews.utils.LayoutExtKt.setOnSingleClickListener(this.mboundView0, mCallback58);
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
        com.velbelix.spectrumnews.viewmodel.HTMLLayoutViewModel viewModel = mViewModel;

        // Nothing happens unless the handler, the view model and both LiveData objects are
        // non-null. The alt text is passed first and the interactive URL second.
        if (handler != null && viewModel != null) {
            androidx.lifecycle.LiveData<java.lang.String> viewModelAltText = viewModel.getAltText();
            if (viewModelAltText != null) {
                java.lang.String viewModelAltTextGetValue = viewModelAltText.getValue();
                androidx.lifecycle.LiveData<java.lang.String> viewModelInteractiveURL = viewModel.getInteractiveURL();
                if (viewModelInteractiveURL != null) {
                    handler.onHtmlLayoutClicked(viewModelAltTextGetValue, viewModelInteractiveURL.getValue());
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.htmlSnippet
        flag 1 (0x2L): handler
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
