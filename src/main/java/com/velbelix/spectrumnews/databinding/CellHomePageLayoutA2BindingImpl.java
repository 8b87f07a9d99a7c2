/*
 * Keeps an article cell's views in step with an ArticleLayoutViewModel and forwards taps on the
 * cell to a HomePageHandler. Setters and LiveData callbacks only OR bits into mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits, re-reads only the LiveData
 * chains those bits touch, re-registers observers on them and writes the results into the views.
 * Bits: 0x1 displayPreview, 0x2 headline, 0x4 content, 0x8 footer, 0x10 preview, 0x20
 * isBreakingNews, 0x40 handler, 0x80 viewModel, 0x100 full refresh.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.generated.callback.OnClickListener;

public class CellHomePageLayoutA2BindingImpl extends CellHomePageLayoutA2Binding implements com.velbelix.spectrumnews.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six binding slots in all; the root (slot 0) includes the image preview at slot 4 and the
        // footer at slot 5, so mapBindings creates child bindings for those slots instead of bare
        // views.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"home_page_article_image_preview", "home_page_article_footer"},
            new int[] {4, 5},
            new int[] {R.layout.home_page_article_image_preview,
                R.layout.home_page_article_footer});
        sViewsWithIds = null;
    }
    /**
     * Starts as all ones, but the constructor's invalidateAll replaces it with only the
     * full-refresh bit.
     */
    private long mDirtyFlags = -1L;
    /**
     * One listener shared by the root view; it is installed only during a full refresh.
     */
    private final View.OnClickListener mCallback17;

    public CellHomePageLayoutA2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Slot indices map to views: 0 root, 1 breaking-news label, 2 headline, 3 description, 4
     * preview binding, 5 footer binding.
     */
    private CellHomePageLayoutA2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
            , (android.widget.TextView) bindings[1]
            , (com.velbelix.spectrumnews.databinding.HomePageArticleFooterBinding) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.velbelix.spectrumnews.databinding.HomePageArticleImagePreviewBinding) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.breakingNews.setTag(null);
        setContainedBinding(this.footer);
        this.layoutA2.setTag(null);
        setContainedBinding(this.preview);
        this.previewDescription.setTag(null);
        this.previewHeadline.setTag(null);
        // Stores this binding on the root view so that a later bind of the same view finds it.
        setRootTag(root);
        mCallback17 = new OnClickListener(this, 1);
        // Marks everything dirty and schedules the first pass, which also installs the click
        // listener and the square preview setting.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, which drops any earlier bits; 0x100 alone passes every
                // mask tested in executeBindings.
                mDirtyFlags = 0x100L;
        }
        // The included bindings keep their own flags, so they are invalidated separately.
        preview.invalidateAll();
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
        if (preview.hasPendingBindings()) {
            return true;
        }
        if (footer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare, so callers can set variables
        // generically and learn which ones applied.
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

    /**
     * Bit 0x40 appears in no mask in executeBindings, so a new handler changes no views; the click
     * callback reads mHandler when a tap arrives.
     */
    public void setHandler(@Nullable com.velbelix.spectrumnews.viewmodel.HomePageHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    /**
     * Bit 0x80 is in every mask of executeBindings, so a new view model re-reads all of its
     * LiveData and moves every observer to the new objects.
     */
    public void setViewModel(@Nullable com.velbelix.spectrumnews.viewmodel.ArticleLayoutViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner on so the included bindings observe their LiveData under the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        preview.setLifecycleOwner(lifecycleOwner);
        footer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
                return onChangePreview((com.velbelix.spectrumnews.databinding.HomePageArticleImagePreviewBinding) object, fieldId);
            case 5 :
                return onChangeViewModelContentIsBreakingNews((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets a bit; any other id returns false and leaves the flags unchanged. The
     * five helpers below follow the same rule, each with its own bit.
     */
    private boolean onChangeViewModelDisplayPreview(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelDisplayPreview, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContentHeadline(androidx.lifecycle.LiveData<java.lang.String> ViewModelContentHeadline, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContent(androidx.lifecycle.LiveData<com.velbelix.spectrumnews.viewmodel.ArticleContentLayoutViewModel> ViewModelContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFooter(com.velbelix.spectrumnews.databinding.HomePageArticleFooterBinding Footer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePreview(com.velbelix.spectrumnews.databinding.HomePageArticleImagePreviewBinding Preview, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContentIsBreakingNews(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelContentIsBreakingNews, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a change that arrives during the pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelContentHeadline = null;
        int viewModelDisplayPreviewViewGONEViewVISIBLE = 0;
        androidx.lifecycle.LiveData<com.velbelix.spectrumnews.viewmodel.ArticleContentLayoutViewModel> viewModelContent = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelDisplayPreview = null;
        com.velbelix.spectrumnews.viewmodel.HomePageHandler handler = mHandler;
        java.lang.String viewModelContentPreviewText = null;
        com.velbelix.spectrumnews.viewmodel.ArticleContentLayoutViewModel viewModelContentGetValue = null;
        boolean viewModelDisplayPreviewValue = false;
        java.lang.String viewModelContentHeadlineValue = null;
        boolean viewModelContentIsBreakingNewsValue = false;
        int viewModelContentIsBreakingNewsViewGONEViewVISIBLE = 0;
        com.velbelix.spectrumnews.viewmodel.ArticleLayoutViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelContentIsBreakingNews = null;

        // Example: only the headline LiveData changed (0x2). This block runs, and so does the
        // content block (0x1a6), which re-reads content because the headline hangs off it. The
        // headline block (0x186) also runs. The displayPreview, preview-text and breaking-news
        // blocks are skipped, and only previewHeadline gets new text.
        if ((dirtyFlags & 0x1a7L) != 0) {


            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.displayPreview
                        viewModelDisplayPreview = viewModel.getDisplayPreview();
                    }
                    // Moves observer slot 0 to the current LiveData; a null argument only drops
                    // the earlier observer.
                    updateLiveDataRegistration(0, viewModelDisplayPreview);


                    // safeUnbox turns a null value into false, so the description stays hidden
                    // until the LiveData holds true.
                    if (viewModelDisplayPreview != null) {
                        // read viewModel.displayPreview.getValue()
                        viewModelDisplayPreviewValue = ViewDataBinding.safeUnbox(viewModelDisplayPreview.getValue());
                    }
                if((dirtyFlags & 0x181L) != 0) {
                    if(viewModelDisplayPreviewValue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // read ViewModel.displayPreview.getValue() ? View.VISIBLE : View.GONE
                    viewModelDisplayPreviewViewGONEViewVISIBLE = ((viewModelDisplayPreviewValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1a6L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.content
                        viewModelContent = viewModel.getContent();
                    }
                    // Content is observed as well, so replacing the content object re-runs the
                    // headline, preview-text and breaking-news reads against the new object.
                    updateLiveDataRegistration(2, viewModelContent);


                    if (viewModelContent != null) {
                        // read viewModel.content.getValue()
                        viewModelContentGetValue = viewModelContent.getValue();
                    }


                if ((dirtyFlags & 0x186L) != 0) {

                        if (viewModelContentGetValue != null) {
                            // read viewModel.content.getValue().headline
                            viewModelContentHeadline = viewModelContentGetValue.getHeadline();
                        }
                        updateLiveDataRegistration(1, viewModelContentHeadline);


                        if (viewModelContentHeadline != null) {
                            // read viewModel.content.getValue().headline.getValue()
                            viewModelContentHeadlineValue = viewModelContentHeadline.getValue();
                        }
                }
                // Preview text is a plain string read once and not observed; it refreshes only
                // when content or the view model changes (0x184).
                if ((dirtyFlags & 0x184L) != 0) {


                    if (viewModelContentGetValue != null) {
                        // read viewModel.content.getValue().previewText
                        viewModelContentPreviewText = viewModelContentGetValue.getPreviewText();
                    }
                }
                if ((dirtyFlags & 0x1a4L) != 0) {

                        if (viewModelContentGetValue != null) {
                            // read viewModel.content.getValue().isBreakingNews
                            viewModelContentIsBreakingNews = viewModelContentGetValue.isBreakingNews();
                        }
                        // When the content value is null, this slot is left unobserved and the
                        // label ends up GONE.
                        updateLiveDataRegistration(5, viewModelContentIsBreakingNews);


                        if (viewModelContentIsBreakingNews != null) {
                            // read viewModel.content.getValue().isBreakingNews.getValue()
                            viewModelContentIsBreakingNewsValue = ViewDataBinding.safeUnbox(viewModelContentIsBreakingNews.getValue());
                        }
                    if((dirtyFlags & 0x1a4L) != 0) {
                        if(viewModelContentIsBreakingNewsValue) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }
                        // read ViewModel.content.getValue().isBreakingNews.getValue() ? View.VISIBLE : View.GONE
                        viewModelContentIsBreakingNewsViewGONEViewVISIBLE = ((viewModelContentIsBreakingNewsValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
        }
        if ((dirtyFlags & 0x1a4L) != 0) {

            this.breakingNews.setVisibility(viewModelContentIsBreakingNewsViewGONEViewVISIBLE);
        }
        // The footer and preview view models follow the content object, so they are replaced only
        // when content or the view model changes, not when its inner LiveData fire.
        if ((dirtyFlags & 0x184L) != 0) {

            this.footer.setViewModel(viewModelContentGetValue);
            this.preview.setViewModel(viewModelContentGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.previewDescription, viewModelContentPreviewText);
        }
        // Only a full refresh sets 0x100, so the single-click listener and the square preview are
        // applied once per invalidateAll.
        if ((dirtyFlags & 0x100L) != 0) {

            com.velbelix.spectrumnews.utils.LayoutExtKt.setOnSingleClickListener(this.layoutA2, mCallback17);
            this.preview.setIsSquare(true);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            this.previewDescription.setVisibility(viewModelDisplayPreviewViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x186L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.previewHeadline, viewModelContentHeadlineValue);
        }
        // Runs the included bindings after their view models were set above, so they render the
        // current content in this same pass.
        executeBindingsOn(preview);
        executeBindingsOn(footer);
    }
    /**
     * The handler runs only when the handler, the view model, the content LiveData, its value and
     * the url LiveData are all non-null; the url value and openAccessAuthentication may still be
     * null. Example: if content holds no value yet, the tap is ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler
        com.velbelix.spectrumnews.viewmodel.HomePageHandler handler = mHandler;
        // viewModel
        com.velbelix.spectrumnews.viewmodel.ArticleLayoutViewModel viewModel = mViewModel;
        // handler.onArticleLayoutClicked
        boolean handlerOnArticleLayoutClicked = false;
        // viewModel.content.getValue().url.getValue()
        java.lang.String viewModelContentUrlGetValue = null;
        // viewModel.content.getValue().openAccessAuthentication
        java.lang.String viewModelContentOpenAccessAuthentication = null;
        // viewModel.content.getValue()
        com.velbelix.spectrumnews.viewmodel.ArticleContentLayoutViewModel viewModelContentGetValue = null;
        // viewModel.content.getValue().url
        androidx.lifecycle.LiveData<java.lang.String> viewModelContentUrl = null;
        // viewModel.content
        androidx.lifecycle.LiveData<com.velbelix.spectrumnews.viewmodel.ArticleContentLayoutViewModel> viewModelContent = null;



        if (handler != null) {


            if ((viewModel != null)) {
                // viewModel.content
                viewModelContent = viewModel.getContent();



                if (viewModelContent != null) {
                    // viewModel.content.getValue()
                    viewModelContentGetValue = viewModelContent.getValue();

                    if (viewModelContentGetValue != null) {
                        // viewModel.content.getValue().url
                        viewModelContentUrl = viewModelContentGetValue.getUrl();



                        if (viewModelContentUrl != null) {
                            // viewModel.content.getValue().url.getValue()
                            viewModelContentUrlGetValue = viewModelContentUrl.getValue();
                            // viewModel.content.getValue().openAccessAuthentication
                            viewModelContentOpenAccessAuthentication = viewModelContentGetValue.getOpenAccessAuthentication();
                            handlerOnArticleLayoutClicked = true;
                        }
                    }
                }
            }
        }
        if (handlerOnArticleLayoutClicked) {
            handler.onArticleLayoutClicked(layoutA2, viewModelContentUrlGetValue, viewModelContentOpenAccessAuthentication);
        }
    }
}
