/*
 * Binds an ArticlePreviewViewModel to a root ConstraintLayout that holds a headline TextView and
 * two included child bindings, an image preview and a time-read footer. Setting the view model, or
 * a change in an observed field, sets a bit in mDirtyFlags and asks for a rebind. executeBindings
 * later takes those bits and updates only the affected parts: the headline text from the view
 * model's headline LiveData, the view model handed to both children, and the root's click
 * listener. Clicks come back through the generated callback and reach the view model's onClick.
 * The children are invalidated, checked and executed together with this binding and share its
 * lifecycle owner.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CellArticlePreview169fullBindingImpl extends CellArticlePreview169fullBinding implements com.velbelix.spectrumnews.generated.callback.OnClickListener.Listener {

    /**
     * Include table that mapBindings uses to turn include tags into child bindings rather than
     * plain views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // Slot 0 is the root that owns the includes. The image preview goes to slot 2 and the
        // time-read footer to slot 3, which matches the casts in the private constructor.
        sIncludes.setIncludes(0, 
            new String[] {"article_image_preview", "article_time_read"},
            new int[] {2, 3},
            new int[] {com.velbelix.spectrumnews.R.layout.article_image_preview,
                com.velbelix.spectrumnews.R.layout.article_time_read});
        // Null because each bound view is found through its binding tag, so no view is looked up
        // by id alone.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback63;

    /**
     * Entry point when the layout is inflated: mapBindings walks the view tree once and returns
     * the four-slot array that the private constructor unpacks.
     */
    public CellArticlePreview169fullBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CellArticlePreview169fullBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields are observed: 0 is the preview binding, 1 is the headline LiveData
        // and 2 is the footer binding. onFieldChange depends on this numbering. Slot 1 of the
        // array is the headline TextView.
        super(bindingComponent, root, 3
            , (com.velbelix.spectrumnews.databinding.ArticleTimeReadBinding) bindings[3]
            , (com.velbelix.spectrumnews.databinding.ArticleImagePreviewBinding) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Attaches the included footer as a contained child of this binding. The preview is
        // attached the same way a few lines below.
        setContainedBinding(this.footer);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings relied on. The headline view's tag is cleared the same
        // way.
        this.mboundView0.setTag(null);
        setContainedBinding(this.preview);
        this.previewHeadline.setTag(null);
        // Records this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback63 = new com.velbelix.spectrumnews.generated.callback.OnClickListener(this, 1);
        // Runs last, after the listener and both children exist, because it schedules the first
        // full bind that reads them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Plain assignment rather than OR. Every block in executeBindings tests a mask that
        // contains 0x10, so flag 4 alone makes the next pass rebind everything.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // Children are invalidated too, so a full rebind also refreshes both included layouts.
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
        // Each child keeps its own flags, so these checks sit outside the lock. Pending work in
        // either child counts as pending for the cell.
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
        // Generic setter called by the framework. Only id 37 is accepted; any other id returns
        // false to show the variable is not part of this layout, and a value of the wrong type
        // fails the cast.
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
            // Flag 3 makes executeBindings reread the headline LiveData and pass the new view
            // model to both children.
            mDirtyFlags |= 0x8L;
        }
        // Notifies anything observing this binding's viewModel property before the rebind is
        // scheduled.
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded to both children so the LiveData they observe follows the same lifecycle as
        // the headline here.
        super.setLifecycleOwner(lifecycleOwner);
        preview.setLifecycleOwner(lifecycleOwner);
        footer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes each local field id from the constructor to its handler. Returning true reports a
        // change that needs a rebind; unknown ids are ignored.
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
                    // Flag 1 is tested through mask 0x1a, so a new headline value resets only the
                    // text.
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
        // Copies and clears the flags under the lock, so changes that arrive while binding runs
        // set new bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelHeadlineGetValue = null;
        com.velbelix.spectrumnews.viewmodel.article.ArticlePreviewViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelHeadline = null;

        // 0x1a joins flag 1 (headline value), flag 3 (new view model) and flag 4 (full
        // invalidation). For example, a headline emission alone gives flags 0x2: it passes this
        // test but fails 0x18 and 0x10, so only the text changes.
        if ((dirtyFlags & 0x1aL) != 0) {



                if (viewModel != null) {
                    // read viewModel.headline
                    viewModelHeadline = viewModel.getHeadline();
                }
                // Moves the observer on local field 1 to the current LiveData. Passing null when
                // there is no view model drops the earlier observation.
                updateLiveDataRegistration(1, viewModelHeadline);


                // A null view model or null LiveData leaves the value null, so the headline is
                // cleared.
                if (viewModelHeadline != null) {
                    // read viewModel.headline.getValue()
                    viewModelHeadlineGetValue = viewModelHeadline.getValue();
                }
        }
        // Children receive the view model only when it changed or on full invalidation. Flags 0
        // and 2, raised by the children themselves, do not reassign it.
        if ((dirtyFlags & 0x18L) != 0) {

            this.footer.setViewModel(viewModel);
            this.preview.setViewModel(viewModel);
        }
        // The callback object never changes, so the root's click listener is set only on full
        // invalidation.
        if ((dirtyFlags & 0x10L) != 0) {

            com.velbelix.spectrumnews.utils.LayoutExtKt.setOnSingleClickListener(this.mboundView0, mCallback63);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.previewHeadline, viewModelHeadlineGetValue);
        }
        // Children run their pending bindings after this pass, so they see the view model just
        // handed down.
        executeBindingsOn(preview);
        executeBindingsOn(footer);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.velbelix.spectrumnews.viewmodel.article.ArticlePreviewViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A click before any view model is set does nothing. sourceId is not checked because this
        // binding creates only callback 1.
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
