/*
 * Connects the A7 home-page cell's views to an ArticleLayoutViewModel and a HomePageHandler.
 * Setters and LiveData callbacks only set bits in mDirtyFlags, under a lock on this binding, and
 * request a rebind. executeBindings then takes and clears those bits and updates the headline
 * text, the footer's view model and, on full invalidation, the card's click listener. The headline
 * comes from a two-level chain, viewModel.content and then content.headline, and each level is
 * observed in its own slot. A tap on the card walks the same chain again to read the article url
 * and access value at that moment.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds the A7 cell. It shows the content headline and the footer, and sends taps on the card to
 * the HomePageHandler. It tracks changes in mDirtyFlags the same way the A3 cell does.
 */
public class CellHomePageLayoutA7BindingImpl extends CellHomePageLayoutA7Binding implements com.velbelix.spectrumnews.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the root layoutA7, 1 the card, 2 the inner layout, 3 the headline and 4
        // the footer. The footer include is declared inside slot 2 and its binding is stored in
        // slot 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(2, 
            new String[] {"home_page_article_footer"},
            new int[] {4},
            new int[] {com.velbelix.spectrumnews.R.layout.home_page_article_footer});
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    /**
     * Created once in the constructor, it forwards taps with source id 1 to
     * _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback53;

    public CellHomePageLayoutA7BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds the five slot views in the inflated tree, and the private constructor
        // unpacks them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CellHomePageLayoutA7BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed slots that onFieldChange handles: content, footer and
        // headline.
        super(bindingComponent, root, 3
            , (com.velbelix.spectrumnews.databinding.HomePageArticleFooterBinding) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        setContainedBinding(this.footer);
        // Clears the tags that marked these views for mapBindings once the views have been
        // captured.
        this.layoutA7.setTag(null);
        this.mboundView1 = (androidx.cardview.widget.CardView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.previewHeadline.setTag(null);
        // Stores this binding on the root so it can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback53 = new com.velbelix.spectrumnews.generated.callback.OnClickListener(this, 1);
        // Marks everything pending, so the first executeBindings sets the text, the footer and the
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone is enough because all three masks in executeBindings contain it
                // (0x35, 0x31 and 0x20). Overwriting any earlier bits therefore loses nothing.
                mDirtyFlags = 0x20L;
        }
        // The footer is invalidated too, so executeBindingsOn fully rebinds it.
        footer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (footer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false, telling the caller the variable is not in this layout. An
        // object of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        // 19: handler, 37: viewModel
        if (19 == variableId) {
            setHandler((com.velbelix.spectrumnews.viewmodel.HomePageHandler) variable);
        }
        else if (37 == variableId) {
            setViewModel((com.velbelix.spectrumnews.viewmodel.ArticleLayoutViewModel) variable);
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
            // 0x8 is in no mask of executeBindings, so a new handler updates no view. The click
            // callback reads mHandler at tap time instead.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.velbelix.spectrumnews.viewmodel.ArticleLayoutViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in both 0x35 and 0x31, so a new view model refreshes both the headline and
            // the footer.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The footer gets the same owner, so its own LiveData follows this cell's lifecycle.
        footer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelContent((androidx.lifecycle.LiveData<com.velbelix.spectrumnews.viewmodel.ArticleContentLayoutViewModel>) object, fieldId);
            case 1 :
                return onChangeFooter((com.velbelix.spectrumnews.databinding.HomePageArticleFooterBinding) object, fieldId);
            case 2 :
                return onChangeViewModelContentHeadline((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelContent(androidx.lifecycle.LiveData<com.velbelix.spectrumnews.viewmodel.ArticleContentLayoutViewModel> ViewModelContent, int fieldId) {
        // Any change (BR._all) sets flag 0x1. Returning true lets the base class schedule the
        // rebind.
        if (fieldId == com.velbelix.spectrumnews.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFooter(com.velbelix.spectrumnews.databinding.HomePageArticleFooterBinding Footer, int fieldId) {
        if (fieldId == com.velbelix.spectrumnews.BR._all) {
            synchronized(this) {
                    // 0x2 is in no mask of executeBindings. The footer's own pending work is run
                    // by executeBindingsOn.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContentHeadline(androidx.lifecycle.LiveData<java.lang.String> ViewModelContentHeadline, int fieldId) {
        if (fieldId == com.velbelix.spectrumnews.BR._all) {
            synchronized(this) {
                    // 0x4 is only in mask 0x35, so a new headline value resets the text but not
                    // the footer.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means bits set while binding runs are kept
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelContentHeadlineGetValue = null;
        com.velbelix.spectrumnews.viewmodel.HomePageHandler handler = mHandler;
        com.velbelix.spectrumnews.viewmodel.ArticleLayoutViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<com.velbelix.spectrumnews.viewmodel.ArticleContentLayoutViewModel> viewModelContent = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelContentHeadline = null;
        com.velbelix.spectrumnews.viewmodel.ArticleContentLayoutViewModel viewModelContentGetValue = null;

        // 0x35 is content 0x1 + headline 0x4 + viewModel 0x10 + full 0x20. For example, a headline
        // change sets 0x4, and 0x4 & 0x35 = 0x4, so the whole chain is re-read.
        if ((dirtyFlags & 0x35L) != 0) {



                if (viewModel != null) {
                    // read viewModel.content
                    viewModelContent = viewModel.getContent();
                }
                // Re-registering slot 0 on each pass moves the observation to whatever content
                // LiveData the view model has now.
                updateLiveDataRegistration(0, viewModelContent);


                // A null at any link leaves every later value null, so the text and the footer are
                // cleared instead of throwing.
                if (viewModelContent != null) {
                    // read viewModel.content.getValue()
                    viewModelContentGetValue = viewModelContent.getValue();
                }


                if (viewModelContentGetValue != null) {
                    // read viewModel.content.getValue().headline
                    viewModelContentHeadline = viewModelContentGetValue.getHeadline();
                }
                // Slot 2 follows the headline LiveData of the current content value, so replacing
                // the content moves this observation too.
                updateLiveDataRegistration(2, viewModelContentHeadline);


                if (viewModelContentHeadline != null) {
                    // read viewModel.content.getValue().headline.getValue()
                    viewModelContentHeadlineGetValue = viewModelContentHeadline.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x31L) != 0) {

            // Mask 0x31 leaves out the headline bit 0x4 because the footer takes the whole content
            // value.
            this.footer.setViewModel(viewModelContentGetValue);
        }
        // mCallback53 never changes, so it is attached only on full invalidation.
        if ((dirtyFlags & 0x20L) != 0) {

            // The listener sits on the card (slot 1), not on layoutA7.
            com.velbelix.spectrumnews.utils.LayoutExtKt.setOnSingleClickListener(this.mboundView1, mCallback53);
        }
        // Same mask as the read block, so the text is written exactly when the headline value was
        // recomputed.
        if ((dirtyFlags & 0x35L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.previewHeadline, viewModelContentHeadlineGetValue);
        }
        // Runs the footer's bindings in this pass, after its view model was set above.
        executeBindingsOn(footer);
    }
    /**
     * sourceId is not checked, because mCallback53 (id 1) is the only callback.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler
        com.velbelix.spectrumnews.viewmodel.HomePageHandler handler = mHandler;
        // viewModel
        com.velbelix.spectrumnews.viewmodel.ArticleLayoutViewModel viewModel = mViewModel;



        // The tap is dropped unless handler and viewModel are set and the content LiveData, its
        // value and its url LiveData are all non-null.
        if (handler != null && viewModel != null) {
            // read viewModel.content
            androidx.lifecycle.LiveData<com.velbelix.spectrumnews.viewmodel.ArticleContentLayoutViewModel> viewModelContent = viewModel.getContent();


            if (viewModelContent != null) {
                // read viewModel.content.getValue()
                com.velbelix.spectrumnews.viewmodel.ArticleContentLayoutViewModel viewModelContentGetValue = viewModelContent.getValue();


                if (viewModelContentGetValue != null) {
                    // read viewModel.content.getValue().url
                    androidx.lifecycle.LiveData<java.lang.String> viewModelContentUrl = viewModelContentGetValue.getUrl();


                    // The url value itself may still be null and is passed on unchanged.
                    if (viewModelContentUrl != null) {
                        // read viewModel.content.getValue().url.getValue()
                        java.lang.String viewModelContentUrlGetValue = viewModelContentUrl.getValue();
                        // read viewModel.content.getValue().openAccessAuthentication
                        java.lang.String viewModelContentGetOpenAccessAuthentication = viewModelContentGetValue.getOpenAccessAuthentication();
                        // Reports layoutA7, even though the tap landed on the card.
                        handler.onArticleLayoutClicked(layoutA7, viewModelContentUrlGetValue, viewModelContentGetOpenAccessAuthentication);
                    }
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.content
        flag 1 (0x2L): footer
        flag 2 (0x4L): viewModel.content.headline
        flag 3 (0x8L): handler
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
