/*
 * Binds an ArticlePreviewViewModel to a root LinearLayout that holds a headline TextView, an
 * included image preview and an included time-read footer. setViewModel and changes in the
 * observed fields record bits in mDirtyFlags and ask for a rebind. executeBindings reads those
 * bits to decide whether to refresh the headline text from the headline LiveData, hand the view
 * model to both children, or attach the root click listener. Clicks reach the view model's onClick
 * through the generated callback. Invalidation, pending checks, lifecycle owner and execution are
 * passed on to both children.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CellArticlePreviewSquareBindingImpl extends CellArticlePreviewSquareBinding implements com.velbelix.spectrumnews.generated.callback.OnClickListener.Listener {

    /**
     * Include table that lets mapBindings create child bindings from include tags.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // The includes sit under the root in slot 0: the image preview goes to slot 2 and the
        // footer to slot 3, which matches the constructor casts.
        sIncludes.setIncludes(0, 
            new String[] {"article_image_preview", "article_time_read"},
            new int[] {2, 3},
            new int[] {com.velbelix.spectrumnews.R.layout.article_image_preview,
                com.velbelix.spectrumnews.R.layout.article_time_read});
        // Null because all bound views are reached through binding tags, not ids.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback51;

    /**
     * One mapBindings pass over the inflated tree yields the four slots the private constructor
     * unpacks.
     */
    public CellArticlePreviewSquareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CellArticlePreviewSquareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Observed local fields are 0 for the preview, 1 for the headline LiveData and 2 for the
        // footer, the ids onFieldChange switches on. Slot 1 is the headline TextView.
        super(bindingComponent, root, 3
            , (com.velbelix.spectrumnews.databinding.ArticleTimeReadBinding) bindings[3]
            , (com.velbelix.spectrumnews.databinding.ArticleImagePreviewBinding) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Makes the footer a contained child of this binding. The preview is attached below in the
        // same way.
        setContainedBinding(this.footer);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the tag mapBindings used. The headline view gets the same treatment.
        this.mboundView0.setTag(null);
        setContainedBinding(this.preview);
        this.previewHeadline.setTag(null);
        // Links this binding to the root view for later lookup.
        setRootTag(root);
        // listeners
        mCallback51 = new com.velbelix.spectrumnews.generated.callback.OnClickListener(this, 1);
        // Must follow the listener and child setup, since the full bind it schedules reads them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with flag 4. Each mask checked in executeBindings includes
                // 0x10, so everything is rebound.
                mDirtyFlags = 0x10L;
        }
        // Invalidates the children as well, so the included layouts refresh on the same pass.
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
        // The children track their own flags. Work pending in either one keeps the cell pending,
        // and these checks need no lock.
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
        // Accepts only id 37. Any other id returns false, and a value of the wrong type fails the
        // cast.
        boolean variableSet = true;
        // 37: binding id of the viewModel variable
        if (37 == variableId) {
            setViewModel((com.velbelix.spectrumnews.viewmodel.article.ArticlePreviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.velbelix.spectrumnews.viewmodel.article.ArticlePreviewViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 3 triggers a reread of the headline LiveData and passes the view model down to
            // the children.
            mDirtyFlags |= 0x8L;
        }
        // Notifies observers of this binding's viewModel property.
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Shared with both children, so all LiveData observers in the cell follow one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        preview.setLifecycleOwner(lifecycleOwner);
        footer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes each local field id to its handler. True means a rebind is needed; other ids are
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangePreview((com.velbelix.spectrumnews.databinding.ArticleImagePreviewBinding) object, fieldId);
            case 1 :
                return onChangeViewModelHeadline((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeFooter((com.velbelix.spectrumnews.databinding.ArticleTimeReadBinding) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means the whole observed object changed
    private boolean onChangePreview(com.velbelix.spectrumnews.databinding.ArticleImagePreviewBinding Preview, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHeadline(androidx.lifecycle.LiveData<java.lang.String> ViewModelHeadline, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Mask 0x1a picks this up, so only the headline text is redone.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFooter(com.velbelix.spectrumnews.databinding.ArticleTimeReadBinding Footer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags in one locked step, so a change during binding waits for the
        // next pass instead of vanishing.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelHeadlineGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelHeadline = null;
        com.velbelix.spectrumnews.viewmodel.article.ArticlePreviewViewModel viewModel = mViewModel;

        // 0x1a is flag 1, flag 3 and flag 4. For example, a change raised only by the footer gives
        // 0x4, which fails every mask, so just the children's own bindings run at the end.
        if ((dirtyFlags & 0x1aL) != 0) {



                if (viewModel != null) {
                    // read viewModel.headline
                    viewModelHeadline = viewModel.getHeadline();
                }
                // Re-targets the local-field-1 observer at the current LiveData. null, when no
                // view model is set, clears the old observer.
                updateLiveDataRegistration(1, viewModelHeadline);


                // If the view model or its LiveData is null, the value stays null and the headline
                // is emptied.
                if (viewModelHeadline != null) {
                    // read viewModel.headline.getValue()
                    viewModelHeadlineGetValue = viewModelHeadline.getValue();
                }
        }
        // The view model goes to the children only when it changed or on full invalidation, not
        // for flags 0 and 2.
        if ((dirtyFlags & 0x18L) != 0) {

            this.footer.setViewModel(viewModel);
            this.preview.setViewModel(viewModel);
        }
        // mCallback51 never changes, so the root's click listener is set only on full
        // invalidation.
        if ((dirtyFlags & 0x10L) != 0) {

            com.velbelix.spectrumnews.utils.LayoutExtKt.setOnSingleClickListener(this.mboundView0, mCallback51);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.previewHeadline, viewModelHeadlineGetValue);
        }
        // Children execute after receiving the view model, so they bind against the current one.
        executeBindingsOn(preview);
        executeBindingsOn(footer);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.velbelix.spectrumnews.viewmodel.article.ArticlePreviewViewModel viewModel = mViewModel;



        // Clicks are ignored until a view model is set. sourceId is not checked, since callback 1
        // is the only one.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): preview
        flag 1 (0x2L): viewModel.headline
        flag 2 (0x4L): footer
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
