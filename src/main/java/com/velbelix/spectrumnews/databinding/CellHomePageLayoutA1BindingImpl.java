/*
 * Implements the A1 home-page cell binding. It keeps a bitmask of dirty inputs, rebinds only the
 * views whose inputs changed, and forwards a click on the root layout to the handler with the
 * article URL. Setters and LiveData change callbacks only set bits and request a rebind.
 * executeBindings later takes and clears the mask, re-reads the view model chain, and re-registers
 * LiveData observers under local ids 0 to 6. It then pushes values into the text views, their
 * visibilities and the included preview and footer bindings. Those two included bindings share
 * this binding's invalidation, pending checks and lifecycle owner.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.BR;
import com.velbelix.spectrumnews.R;

public class CellHomePageLayoutA1BindingImpl extends CellHomePageLayoutA1Binding implements com.velbelix.spectrumnews.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six binding slots in total. The root (slot 0) includes the image preview layout into
        // slot 4 and the footer layout into slot 5, matching the casts of bindings[4] and
        // bindings[5] in the private constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"home_page_article_image_preview", "home_page_article_footer"},
            new int[] {4, 5},
            new int[] {R.layout.home_page_article_image_preview,
                R.layout.home_page_article_footer});
        // No views are located by id; all six come through the slot array.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.view.View.OnClickListener mCallback49;

    public CellHomePageLayoutA1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a six-element array, which the private
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CellHomePageLayoutA1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable local fields, matching ids 0 to 6 in onFieldChange. Slot
        // order: 0 root, 1 breaking-news label, 2 headline, 3 description, 4 preview, 5 footer.
        super(bindingComponent, root, 7
            , (android.widget.TextView) bindings[1]
            , (com.velbelix.spectrumnews.databinding.HomePageArticleFooterBinding) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.velbelix.spectrumnews.databinding.HomePageArticleImagePreviewBinding) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.breakingNews.setTag(null);
        // Registers the included bindings as children of this one.
        setContainedBinding(this.footer);
        this.layoutA1.setTag(null);
        setContainedBinding(this.preview);
        this.previewDescription.setTag(null);
        this.previewHeadline.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding(root) can return it.
        setRootTag(root);
        // listeners
        mCallback49 = new com.velbelix.spectrumnews.generated.callback.OnClickListener(this, 1);
        // Runs last, after the listener exists, so the first pass can attach mCallback49. It
        // replaces the all-ones starting mask with 0x200, which every check in executeBindings
        // includes, so the first pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x200 alone already satisfies every branch in
                // executeBindings.
                mDirtyFlags = 0x200L;
        }
        preview.invalidateAll();
        footer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the handler bit 0x80, which drives no view
            // update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included bindings can have pending work of their own even when this mask is zero.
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
        // Returns false for ids this layout does not declare, so a caller setting variables by id
        // can tell they were ignored.
        boolean variableSet = true;
        if (BR.handler == variableId) {
            setHandler((com.velbelix.spectrumnews.viewmodel.HomePageHandler) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.velbelix.spectrumnews.viewmodel.ArticleLayoutViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable com.velbelix.spectrumnews.viewmodel.HomePageHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // 0x80 is in no mask that executeBindings checks. The handler is read only when a
            // click arrives, so setting it changes no view.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.velbelix.spectrumnews.viewmodel.ArticleLayoutViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x100 is in every view-update mask, so a new view model re-reads displayPreview,
            // content and every derived value. Example: 0x100 & 0x301 = 0x100, which is non-zero,
            // so the description visibility is recomputed.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passing the owner down lets the included bindings observe their own LiveData under the
        // same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        preview.setLifecycleOwner(lifecycleOwner);
        footer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration, and each case maps it to its
        // own dirty bit. Returning true makes the superclass request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDisplayPreview((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelContentHeadline((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelContent((androidx.lifecycle.LiveData<com.velbelix.spectrumnews.viewmodel.ArticleContentLayoutViewModel>) object, fieldId);
            case 3 :
                return onChangeViewModelContentPreviewText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeFooter((com.velbelix.spectrumnews.databinding.HomePageArticleFooterBinding) object, fieldId);
            case 5 :
                return onChangePreview((com.velbelix.spectrumnews.databinding.HomePageArticleImagePreviewBinding) object, fieldId);
            case 6 :
                return onChangeViewModelContentIsBreakingNews((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        // Unknown ids report no change, so nothing is rebound.
        return false;
    }
    private boolean onChangeViewModelDisplayPreview(androidx.lifecycle.LiveData<Boolean> ViewModelDisplayPreview, int fieldId) {
        // Only BR._all marks bit 0x1. Any other field id leaves the mask untouched and returns
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContentHeadline(androidx.lifecycle.LiveData<java.lang.String> ViewModelContentHeadline, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContent(androidx.lifecycle.LiveData<com.velbelix.spectrumnews.viewmodel.ArticleContentLayoutViewModel> ViewModelContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContentPreviewText(androidx.lifecycle.LiveData<java.lang.String> ViewModelContentPreviewText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFooter(com.velbelix.spectrumnews.databinding.HomePageArticleFooterBinding Footer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePreview(com.velbelix.spectrumnews.databinding.HomePageArticleImagePreviewBinding Preview, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContentIsBreakingNews(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelContentIsBreakingNews, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the mask under the lock. A change that arrives while this pass runs
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelDisplayPreview = null;
        int viewModelDisplayPreviewViewVISIBLEViewGONE = 0;
        com.velbelix.spectrumnews.viewmodel.ArticleContentLayoutViewModel viewModelContentGetValue = null;
        java.lang.Boolean viewModelDisplayPreviewGetValue = null;
        java.lang.String viewModelContentHeadlineGetValue = null;
        com.velbelix.spectrumnews.viewmodel.HomePageHandler handler = mHandler;
        com.velbelix.spectrumnews.viewmodel.ArticleLayoutViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelContentHeadline = null;
        java.lang.String viewModelContentPreviewTextGetValue = null;
        int viewModelContentIsBreakingNewsViewModelContentIsBreakingNewsGetValueViewVISIBLEViewGONE = 0;
        boolean viewModelContentIsBreakingNewsViewModelContentIsBreakingNewsGetValue = false;
        androidx.lifecycle.LiveData<java.lang.String> viewModelContentPreviewText1 = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelContentIsBreakingNews1 = null;
        boolean viewModelDisplayPreviewGetValue1 = false;
        androidx.lifecycle.LiveData<com.velbelix.spectrumnews.viewmodel.ArticleContentLayoutViewModel> viewModelContent = null;

        // 0x34f is the union of every read mask below. If none of its bits is set, for example
        // with only the handler bit 0x80, nothing is re-read.
        if ((dirtyFlags & 0x34fL) != 0) {


            // Bits 0x1 (displayPreview), 0x100 (view model) and 0x200 (invalidate all) decide
            // whether the preview flag is re-read.
            if ((dirtyFlags & 0x301L) != 0) {

                    // read viewModel != null ? viewModel.getDisplayPreview() : null
                    viewModelDisplayPreview = ((viewModel) != (null)) ? viewModel.getDisplayPreview() : null;
                    // Re-targets local field 0 to the current LiveData, dropping any observer on
                    // an earlier one. A null view model gives null and leaves nothing observed on
                    // this slot.
                    updateLiveDataRegistration(0, viewModelDisplayPreview);

                    // read viewModel.displayPreview != null ? viewModel.displayPreview.getValue() : null
                    viewModelDisplayPreviewGetValue = (viewModelDisplayPreview != null) ? viewModelDisplayPreview.getValue() : null;

                    // read safeUnbox(viewModel.displayPreview.getValue())
                    viewModelDisplayPreviewGetValue1 = safeUnbox(viewModelDisplayPreviewGetValue);
                // Records in the local mask copy which way the flag went. safeUnbox turned a null
                // value into false, so a missing flag hides the description.
                if((dirtyFlags & 0x301L) != 0) {
                    if(viewModelDisplayPreviewGetValue1) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

                // read safeUnbox(viewModel.displayPreview.getValue()) ? View.VISIBLE : View.GONE
                viewModelDisplayPreviewViewVISIBLEViewGONE = (viewModelDisplayPreviewGetValue1) ? (android.view.View.VISIBLE) : (View.GONE);
            }

            // 0x34e leaves out 0x1 and adds the content-side bits 0x2, 0x4, 0x8 and 0x40, so a
            // displayPreview change alone skips every content read.
            if ((dirtyFlags & 0x34eL) != 0) {


                    // read viewModel != null ? viewModel.getContent() : null
                    viewModelContent = ((viewModel) != (null)) ? viewModel.getContent() : null;
                    // Content is observed under id 2. Replacing the content object sets 0x4, which
                    // is in every inner mask, so all reads below run again.
                    updateLiveDataRegistration(2, viewModelContent);

                    // read viewModel.content != null ? viewModel.content.getValue() : null
                    viewModelContentGetValue = (viewModelContent != null) ? viewModelContent.getValue() : null;

                // Example: a headline update sets only 0x2. Both 0x2 & 0x34e and 0x2 & 0x306 are
                // non-zero, so the headline is re-read. 0x2 & 0x30c is zero, so the preview text
                // is left alone.
                if ((dirtyFlags & 0x306L) != 0) {

                        // read viewModel.content.getValue() != null ? viewModel.content.getValue().getHeadline() : null
                        viewModelContentHeadline = ((viewModelContentGetValue) != (null)) ? viewModelContentGetValue.getHeadline() : null;
                        // Re-targets local field 1 to the headline LiveData of whatever content is
                        // current.
                        updateLiveDataRegistration(1, viewModelContentHeadline);

                        // read viewModel.content.headline != null ? viewModel.content.headline.getValue() : null
                        viewModelContentHeadlineGetValue = (viewModelContentHeadline != null) ? viewModelContentHeadline.getValue() : null;
                }
                if ((dirtyFlags & 0x30cL) != 0) {

                        // read viewModel.content.getValue().previewText (a plain String, as A2 and A3 read it)
                        viewModelContentPreviewTextGetValue = ((viewModelContentGetValue) != (null)) ? viewModelContentGetValue.getPreviewText() : null;
                }
                if ((dirtyFlags & 0x344L) != 0) {

                        // read viewModel.content.getValue() != null ? viewModel.content.getValue().isBreakingNews() : null
                        viewModelContentIsBreakingNews1 = ((viewModelContentGetValue) != (null)) ? viewModelContentGetValue.isBreakingNews() : null;
                        // Local field 6 follows isBreakingNews. safeUnbox maps a null value or
                        // missing content to false, which hides the label.
                        updateLiveDataRegistration(6, viewModelContentIsBreakingNews1);

                        // read safeUnbox(viewModel.content.isBreakingNews != null ? viewModel.content.isBreakingNews.getValue() : null)
                        viewModelContentIsBreakingNewsViewModelContentIsBreakingNewsGetValue = safeUnbox((viewModelContentIsBreakingNews1 != null) ? viewModelContentIsBreakingNews1.getValue() : null);
                    if((dirtyFlags & 0x344L) != 0) {
                        if(viewModelContentIsBreakingNewsViewModelContentIsBreakingNewsGetValue) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }
                    // read viewModel.content.getValue().isBreakingNews() ? View.VISIBLE : View.GONE
                    viewModelContentIsBreakingNewsViewModelContentIsBreakingNewsGetValueViewVISIBLEViewGONE = (viewModelContentIsBreakingNewsViewModelContentIsBreakingNewsGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                }
            }
        }
        // Each view is written only when a bit in its own mask is set, so unrelated changes leave
        // it alone.
        if((dirtyFlags & 0x344L) != 0) {

            this.breakingNews.setVisibility(viewModelContentIsBreakingNewsViewModelContentIsBreakingNewsGetValueViewVISIBLEViewGONE);
        }
        // The included bindings receive the content value itself, possibly null. They update when
        // content or the view model changes, not when only the headline or preview text does.
        if((dirtyFlags & 0x304L) != 0) {

            this.footer.setViewModel(viewModelContentGetValue);
            this.preview.setViewModel(viewModelContentGetValue);
        }
        // The click listener is attached only on a full invalidation: once through the
        // constructor, and again only after a later invalidateAll.
        if((dirtyFlags & 0x200L) != 0) {

            com.velbelix.spectrumnews.utils.LayoutExtKt.setOnSingleClickListener(this.layoutA1, mCallback49);
        }
        if((dirtyFlags & 0x30cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.previewDescription, viewModelContentPreviewTextGetValue);
        }
        if((dirtyFlags & 0x301L) != 0) {

            this.previewDescription.setVisibility(viewModelDisplayPreviewViewVISIBLEViewGONE);
        }
        if((dirtyFlags & 0x306L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.previewHeadline, viewModelContentHeadlineGetValue);
        }
        // Runs the included bindings' pending work after this pass has handed them their new view
        // model.
        executeBindingsOn(preview);
        executeBindingsOn(footer);
    }
    /**
     * Receives clicks from mCallback49, the only listener this binding creates, so sourceId is not
     * checked. Handler and view model are read at click time, so the latest values set are used.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.velbelix.spectrumnews.viewmodel.HomePageHandler handler = mHandler;
        java.lang.String viewModelContentUrlGetValue = null;
        com.velbelix.spectrumnews.viewmodel.ArticleContentLayoutViewModel viewModelContentGetValue = null;
        com.velbelix.spectrumnews.viewmodel.ArticleLayoutViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelContentUrl = null;
        androidx.lifecycle.LiveData<com.velbelix.spectrumnews.viewmodel.ArticleContentLayoutViewModel> viewModelContent = null;
        androidx.lifecycle.LiveData<com.velbelix.spectrumnews.viewmodel.ArticleContentLayoutViewModel> viewModelContent1 = null;



        // Nothing happens unless both the handler and the view model are set.
        if ((handler != null) && (viewModel != null)) {


            if ((viewModel) != (null)) {

                viewModelContent1 = viewModel.getContent();
            }
            viewModelContent = viewModelContent1;

            if ((viewModelContent) != (null)) {

                viewModelContentGetValue = viewModelContent.getValue();
            }
            if ((viewModelContentGetValue) != (null)) {

                viewModelContentUrl = viewModelContentGetValue.getUrl();
            }
            // The handler is called only when the content has a URL LiveData. Its current value
            // may still be null and is passed on as is.
            if ((viewModelContentUrl) != (null)) {

                viewModelContentUrlGetValue = viewModelContentUrl.getValue();
                handler.onArticleLayoutClicked(this.layoutA1, viewModelContentUrlGetValue);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.displayPreview
        flag 1 (0x2L): viewModel.content.headline
        flag 2 (0x4L): viewModel.content
        flag 3 (0x8L): viewModel.content.previewText
        flag 4 (0x10L): footer
        flag 5 (0x20L): preview
        flag 6 (0x40L): viewModel.content.isBreakingNews
        flag 7 (0x80L): handler
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): invalidate all
        flag 10 (0x400L): viewModel.displayPreview.getValue() is false
        flag 11 (0x800L): viewModel.displayPreview.getValue() is true
        flag 12 (0x1000L): viewModel.content.isBreakingNews.getValue() is false
        flag 13 (0x2000L): viewModel.content.isBreakingNews.getValue() is true
    flag mapping end*/
}
