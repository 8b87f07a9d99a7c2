/*
 * Keeps one home-page article cell in step with an ArticleLayoutViewModel and sends taps on it to
 * a HomePageHandler. Setters and LiveData change callbacks only set bits in mDirtyFlags and ask
 * for a rebind. executeBindings later takes a snapshot of those bits, re-reads only the LiveData
 * chains whose bits are set, and writes five things into the views: headline, preview text,
 * preview visibility, breaking-news badge visibility and headline top margin. The included footer
 * binding is treated as a child: invalidation, pending checks, the lifecycle owner and the content
 * value all pass down to it, and its own bindings run at the end of each pass. Clicks read the
 * handler and view model at tap time, not at bind time.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velbelix.spectrumnews.R;

public class CellHomePageLayoutA3BindingImpl extends CellHomePageLayoutA3Binding implements com.velbelix.spectrumnews.generated.callback.OnClickListener.Listener {

    /**
     * Describes five bound slots. The footer layout is included inside the view at index 0 (the
     * root ConstraintLayout), and its binding lands in slot 4, which the private constructor casts
     * to HomePageArticleFooterBinding.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"home_page_article_footer"},
            new int[] {4},
            new int[] {com.velbelix.spectrumnews.R.layout.home_page_article_footer});
        sViewsWithIds = null;
    }
    /**
     * There is one click listener for the whole cell. It is attached to layoutA3 only when the
     * 0x80 bit is set in executeBindings.
     */
    private final android.view.View.OnClickListener mCallback23;

    /**
     * Entry point for an inflated view: mapBindings walks root into a 5-element array holding the
     * views and the footer binding, and the private constructor then unpacks that array.
     */
    public CellHomePageLayoutA3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CellHomePageLayoutA3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 passed up is the number of observable local fields (displayPreview, headline,
        // content, footer, isBreakingNews), matching ids 0 to 4 in onFieldChange. The array slots
        // map 1 to breakingNews, 4 to footer, 0 to the root, 3 to previewDescription and 2 to
        // previewHeadline.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[1]
            , (com.velbelix.spectrumnews.databinding.HomePageArticleFooterBinding) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.breakingNews.setTag(null);
        // Makes the footer a child binding of this one, so the footer's invalidation and execution
        // are driven from the methods below.
        setContainedBinding(this.footer);
        this.layoutA3.setTag(null);
        this.previewDescription.setTag(null);
        this.previewHeadline.setTag(null);
        setRootTag(root);
        // listeners
        mCallback23 = new com.velbelix.spectrumnews.generated.callback.OnClickListener(this, 1);
        // Leaves only bit 0x80 set. Every mask in executeBindings includes 0x80, so the first pass
        // reads every LiveData, registers each observer and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        footer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Work is pending when any own bit is set or the footer still has work. The lock covers
        // only the read of mDirtyFlags.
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
        // Dispatches by id (19 handler, 37 viewModel). Any other id returns false so the caller
        // learns this layout has no such variable. A value of the wrong type fails at the cast
        // with ClassCastException.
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
        // Sets bit 0x20, but no mask in executeBindings tests 0x20, so a new handler changes no
        // view. The tap path reads mHandler directly, so the new handler applies from the next
        // tap.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.velbelix.spectrumnews.viewmodel.ArticleLayoutViewModel ViewModel) {
        // Bit 0x40 is part of every view-model mask (0xc1, 0xd6, 0xc6, 0xc4, 0xd4). The next pass
        // therefore re-reads every chain from the new model and moves each observer onto its
        // LiveData.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner down so the footer's LiveData observers follow the same lifecycle as
        // this cell's.
        super.setLifecycleOwner(lifecycleOwner);
        footer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids are those given to updateLiveDataRegistration (0 displayPreview, 1 headline, 2
        // content, 4 isBreakingNews), plus 3 for the footer, and each maps to one dirty bit. true
        // asks for a rebind; an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDisplayPreview((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelContentHeadline((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelContent((androidx.lifecycle.LiveData<com.velbelix.spectrumnews.viewmodel.ArticleContentLayoutViewModel>) object, fieldId);
            case 3 :
                return onChangeFooter((com.velbelix.spectrumnews.databinding.HomePageArticleFooterBinding) object, fieldId);
            case 4 :
                return onChangeViewModelContentIsBreakingNews((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDisplayPreview(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelDisplayPreview, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1; any other field id is ignored. The
        // handlers below follow the same pattern with bits 0x2, 0x4, 0x8 and 0x10.
        if (fieldId == com.velbelix.spectrumnews.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContentHeadline(androidx.lifecycle.LiveData<java.lang.String> ViewModelContentHeadline, int fieldId) {
        if (fieldId == com.velbelix.spectrumnews.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContent(androidx.lifecycle.LiveData<com.velbelix.spectrumnews.viewmodel.ArticleContentLayoutViewModel> ViewModelContent, int fieldId) {
        if (fieldId == com.velbelix.spectrumnews.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFooter(com.velbelix.spectrumnews.databinding.HomePageArticleFooterBinding Footer, int fieldId) {
        // Bit 0x8 appears in no mask of executeBindings, so a footer change only keeps this
        // binding pending. The footer redraws itself through executeBindingsOn at the end of each
        // pass.
        if (fieldId == com.velbelix.spectrumnews.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContentIsBreakingNews(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelContentIsBreakingNews, int fieldId) {
        if (fieldId == com.velbelix.spectrumnews.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock. A change that arrives while views are being
        // written sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelContentHeadlineGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelContentIsBreakingNews = null;
        int breakingNewsVISIBILITYVISIBLEViewVISIBLEGONE = 0;
        float previewHeadlineAndroidDimenA1A2BreakingNewsVisibleViewZero = 0f;
        com.velbelix.spectrumnews.viewmodel.HomePageHandler handler = mHandler;
        androidx.lifecycle.LiveData<com.velbelix.spectrumnews.viewmodel.ArticleContentLayoutViewModel> viewModelContent = null;
        java.lang.Boolean viewModelContentIsBreakingNewsGetValue = null;
        int viewModelDisplayPreviewVISIBILITYVISIBLEViewVISIBLEGONE = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelContentHeadline = null;
        com.velbelix.spectrumnews.viewmodel.ArticleLayoutViewModel viewModel = mViewModel;
        com.velbelix.spectrumnews.viewmodel.ArticleContentLayoutViewModel viewModelContentGetValue = null;
        boolean viewModelDisplayPreviewGetValue = false;
        java.lang.String viewModelContentPreviewText = null;
        boolean viewModelContentIsBreakingNewsGetValue1 = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelDisplayPreview = null;

        // 0xd7 is every bit that feeds a LiveData read: 0x80 invalidate, 0x40 viewModel, 0x10
        // isBreakingNews, 0x4 content, 0x2 headline and 0x1 displayPreview.
        if ((dirtyFlags & 0xd7L) != 0) {


            // 0xc1 means invalidate, viewModel or displayPreview changed.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.displayPreview
                        viewModelDisplayPreview = viewModel.getDisplayPreview();
                    }
                    // Moves observer slot 0 onto the current displayPreview LiveData, or drops it
                    // when the model or its LiveData is null.
                    updateLiveDataRegistration(0, viewModelDisplayPreview);


                    if (viewModelDisplayPreview != null) {
                        // read viewModel.displayPreview.getValue()
                        viewModelDisplayPreviewGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDisplayPreview.getValue());
                    }

                if((dirtyFlags & 0xc1L) != 0) {
                    if(viewModelDisplayPreviewGetValue) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    // read viewModel.displayPreview.getValue() ? View.VISIBLE : View.GONE
                    viewModelDisplayPreviewVISIBILITYVISIBLEViewVISIBLEGONE = ((viewModelDisplayPreviewGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xd6 is every bit that needs the content value. Content is read once here and shared
            // by the headline, preview-text and breaking-news branches below, which is why it
            // comes first.
            if ((dirtyFlags & 0xd6L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.content
                        viewModelContent = viewModel.getContent();
                    }
                    updateLiveDataRegistration(2, viewModelContent);


                    if (viewModelContent != null) {
                        // read viewModel.content.getValue()
                        viewModelContentGetValue = viewModelContent.getValue();
                    }


                // 0xc6 is headline plus content, viewModel and invalidate, so a change to
                // isBreakingNews alone leaves the headline untouched.
                if ((dirtyFlags & 0xc6L) != 0) {
                        if (viewModelContentGetValue != null) {
                            // read viewModel.content.getValue().headline
                            viewModelContentHeadline = viewModelContentGetValue.getHeadline();
                        }
                        updateLiveDataRegistration(1, viewModelContentHeadline);


                        if (viewModelContentHeadline != null) {
                            // read viewModel.content.getValue().headline.getValue()
                            viewModelContentHeadlineGetValue = viewModelContentHeadline.getValue();
                        }
                }
                // previewText is read as a plain value, not observed. It refreshes only when
                // content, viewModel or invalidate is set (0xc4).
                if ((dirtyFlags & 0xc4L) != 0) {


                        if (viewModelContentGetValue != null) {
                            // read viewModel.content.getValue().previewText
                            viewModelContentPreviewText = viewModelContentGetValue.getPreviewText();
                        }
                }
                // 0xd4 means content, isBreakingNews, viewModel or invalidate.
                if ((dirtyFlags & 0xd4L) != 0) {


                        if (viewModelContentGetValue != null) {
                            // read viewModel.content.getValue().isBreakingNews
                            viewModelContentIsBreakingNews = viewModelContentGetValue.isBreakingNews();
                        }
                        updateLiveDataRegistration(4, viewModelContentIsBreakingNews);


                        // Example: if isBreakingNews holds null, the raw value stays null, so the
                        // badge is GONE, and safeUnbox yields false, so the zero dimension is
                        // chosen. If it holds TRUE, the badge is VISIBLE and the
                        // a1a2_breaking_news_margin dimension becomes the headline top margin.
                        if (viewModelContentIsBreakingNews != null) {
                            // read viewModel.content.getValue().isBreakingNews.getValue()
                            viewModelContentIsBreakingNewsGetValue = viewModelContentIsBreakingNews.getValue();
                        }


                        // read ViewModelContentIsBreakingNews == null ? false : ViewModelContentIsBreakingNews.booleanValue()
                        viewModelContentIsBreakingNewsGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelContentIsBreakingNewsGetValue);

                    if((dirtyFlags & 0xd4L) != 0) {
                        if(viewModelContentIsBreakingNewsGetValue1) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }
                        // read ViewModelContentIsBreakingNews != null ? (ViewModelContentIsBreakingNews.booleanValue() ? View.VISIBLE : View.GONE) : View.GONE
                        breakingNewsVISIBILITYVISIBLEViewVISIBLEGONE = (((viewModelContentIsBreakingNewsGetValue) != (null)) ? ((((viewModelContentIsBreakingNewsGetValue1) ? (android.view.View.VISIBLE) : (android.view.View.GONE)))) : (android.view.View.GONE));
                    if((dirtyFlags & 0xd4L) != 0) {
                        if(viewModelContentIsBreakingNewsGetValue1) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }
                        // read ViewModelContentIsBreakingNews == null ? false : ViewModelContentIsBreakingNews.booleanValue()? @dimen/a1a2_breaking_news_margin : @dimen/zero
                        previewHeadlineAndroidDimenA1A2BreakingNewsVisibleViewZero = ((viewModelContentIsBreakingNewsGetValue1) ? (previewHeadline.getResources().getDimension(R.dimen.a1a2_breaking_news_margin)) : (previewHeadline.getResources().getDimension(R.dimen.zero)));
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xd4L) != 0) {

            // Badge visibility and headline margin are written together because both come from the
            // same isBreakingNews value.
            this.breakingNews.setVisibility(breakingNewsVISIBILITYVISIBLEViewVISIBLEGONE);
            com.velbelix.spectrumnews.utils.LayoutExtKt.setTopMargin(this.previewHeadline, previewHeadlineAndroidDimenA1A2BreakingNewsVisibleViewZero);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // The footer receives the content value itself, null included, whenever content,
            // viewModel or invalidate is set.
            this.footer.setViewModel(viewModelContentGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.previewDescription, viewModelContentPreviewText);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // Attached only on full invalidation (0x80). The listener reads handler and model when
            // tapped, so it never needs to be re-attached.
            com.velbelix.spectrumnews.utils.LayoutExtKt.setOnSingleClickListener(this.layoutA3, mCallback23);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            this.previewDescription.setVisibility(viewModelDisplayPreviewVISIBILITYVISIBLEViewVISIBLEGONE);
        }
        if ((dirtyFlags & 0xc6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.previewHeadline, viewModelContentHeadlineGetValue);
        }
        // Runs the footer's pending bindings last, after its model was set above, so the footer
        // shows this pass's content.
        executeBindingsOn(footer);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler
        com.velbelix.spectrumnews.viewmodel.HomePageHandler handler = mHandler;
        // viewModel
        com.velbelix.spectrumnews.viewmodel.ArticleLayoutViewModel viewModel = mViewModel;



        // The tap is dropped silently unless handler, viewModel, the content LiveData, its value
        // and the url LiveData are all non-null. The url value and openAccessAuthentication may
        // still be null when passed on.
        if (handler != null && viewModel != null) {
            // read viewModel.content
            androidx.lifecycle.LiveData<com.velbelix.spectrumnews.viewmodel.ArticleContentLayoutViewModel> viewModelContent = viewModel.getContent();


            if (viewModelContent != null) {
                // read viewModel.content.getValue()
                com.velbelix.spectrumnews.viewmodel.ArticleContentLayoutViewModel viewModelContentGetValue = viewModelContent.getValue();


                if (viewModelContentGetValue != null) {
                    // read viewModel.content.getValue().url
                    androidx.lifecycle.LiveData<java.lang.String> viewModelContentUrl = viewModelContentGetValue.getUrl();


                    if (viewModelContentUrl != null) {
                        // read viewModel.content.getValue().url.getValue()
                        java.lang.String viewModelContentUrlGetValue = viewModelContentUrl.getValue();
                        // read viewModel.content.getValue().openAccessAuthentication
                        java.lang.String viewModelContentGetOpenAccessAuthentication = viewModelContentGetValue.getOpenAccessAuthentication();
                        // layoutA3 is both the view the listener sits on and the view handed to
                        // the handler.
                        handler.onArticleLayoutClicked(layoutA3, viewModelContentUrlGetValue, viewModelContentGetOpenAccessAuthentication);
                    }
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.displayPreview
        flag 1 (0x2L): viewModel.content.headline
        flag 2 (0x4L): viewModel.content
        flag 3 (0x8L): footer
        flag 4 (0x10L): viewModel.content.isBreakingNews
        flag 5 (0x20L): handler
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
        flag 8 (0x100L): viewModel.displayPreview.getValue() ? View.VISIBLE : View.GONE
        flag 9 (0x200L): viewModel.displayPreview.getValue() ? View.VISIBLE : View.GONE
        flag 10 (0x400L): ViewModelContentIsBreakingNews == null ? false : ViewModelContentIsBreakingNews.booleanValue()? @dimen/a1a2_breaking_news_margin : @dimen/zero
        flag 11 (0x800L): ViewModelContentIsBreakingNews == null ? false : ViewModelContentIsBreakingNews.booleanValue()? @dimen/a1a2_breaking_news_margin : @dimen/zero
        flag 12 (0x1000L): ViewModelContentIsBreakingNews != null ? (ViewModelContentIsBreakingNews.booleanValue() ? View.VISIBLE : View.GONE) : View.GONE
        flag 13 (0x2000L): ViewModelContentIsBreakingNews != null ? (ViewModelContentIsBreakingNews.booleanValue() ? View.VISIBLE : View.GONE) : View.GONE
    flag mapping end*/
}
