/*
 * Binds one following-article cell: a root ConstraintLayout holding topic name and headline text
 * views, plus two included layouts for an image preview and a footer. Setting the view model or
 * the handler ORs a bit into mDirtyFlags and requests a rebind. executeBindings then copies and
 * clears those bits and re-reads only the LiveData whose bits are set, re-registering each one so
 * later value changes mark its bit again. The view model is passed on to both included bindings,
 * whose pending work runs after this one's. A click on the root reads the handler and the view
 * model's url at the moment of the click.
 */
package com.velbelix.spectrumnews.databinding;

import com.velbelix.spectrumnews.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.adapters.ArticleSelectionHandler;
import com.velbelix.spectrumnews.generated.callback.OnClickListener;
import com.velbelix.spectrumnews.viewmodel.ArticleContentLayoutViewModel;

public class CellFollowingArticleLayoutBindingImpl extends CellFollowingArticleLayoutBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are five binding slots. Index 0 is the root, which includes the image preview at
        // slot 3 and the footer at slot 4; slots 1 and 2 are the topic name and headline views
        // passed to the superclass.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"home_page_article_image_preview", "home_page_article_footer"},
            new int[] {3, 4},
            new int[] {R.layout.home_page_article_image_preview,
                R.layout.home_page_article_footer});
        // No view is given a slot by id alone, so mapBindings finds views only through their
        // binding tags and the includes.
        sViewsWithIds = null;
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final View.OnClickListener mCallback35;
    /**
     * Bit meanings: 0x1 headline, 0x2 footer, 0x4 preview, 0x8 hasImage, 0x10 topicName, 0x20
     * handler, 0x40 viewModel, 0x80 everything. Starting at -1 sets every bit until the
     * constructor's invalidateAll replaces the value with 0x80.
     */
    private long mDirtyFlags = -1L;

    public CellFollowingArticleLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CellFollowingArticleLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the count of observable local fields, ids 0 to 4, as dispatched in
        // onFieldChange.
        super(bindingComponent, root, 5
                , (com.velbelix.spectrumnews.databinding.HomePageArticleFooterBinding) bindings[4]
                , (com.velbelix.spectrumnews.databinding.HomePageArticleImagePreviewBinding) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        setContainedBinding(this.footer);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.preview);
        this.previewHeadline.setTag(null);
        this.topicName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback35 = new OnClickListener(this, 1);
        // Marks everything dirty, so the first executeBindings attaches the click listener and
        // reads every view-model value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, because 0x80 alone already satisfies every mask
            // tested in executeBindings.
            mDirtyFlags = 0x80L;
        }
        preview.invalidateAll();
        footer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work here or in either included binding counts, so a parent flushes the
            // whole cell.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for any other id, so a caller can tell that this layout does not declare
        // that variable.
        if (BR.handler == variableId) {
            setHandler((com.velbelix.spectrumnews.adapters.ArticleSelectionHandler) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((com.velbelix.spectrumnews.viewmodel.ArticleContentLayoutViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.velbelix.spectrumnews.adapters.ArticleSelectionHandler Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            // This only marks the handler bit, and no mask in executeBindings tests 0x20. The
            // click callback reads mHandler when it fires, so a new handler takes effect on the
            // next click.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.velbelix.spectrumnews.viewmodel.ArticleContentLayoutViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x40 is part of every value mask, so a new view model re-reads headline,
            // hasImage and topicName and is pushed to both included layouts.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included bindings get the same owner, so their own LiveData observation follows this
        // cell's lifecycle.
        this.preview.setLifecycleOwner(lifecycleOwner);
        this.footer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used when the object was registered; an unmatched id reports no
        // change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelHeadline((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1:
                return onChangeFooter((com.velbelix.spectrumnews.databinding.HomePageArticleFooterBinding) object, fieldId);
            case 2:
                return onChangePreview((com.velbelix.spectrumnews.databinding.HomePageArticleImagePreviewBinding) object, fieldId);
            case 3:
                return onChangeViewModelHasImage((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4:
                return onChangeViewModelTopicName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelHeadline(androidx.lifecycle.LiveData<java.lang.String> ViewModelHeadline, int fieldId) {
        // Field id 0 means the observed object as a whole changed; returning true signals that a
        // rebind is needed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFooter(com.velbelix.spectrumnews.databinding.HomePageArticleFooterBinding Footer, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePreview(com.velbelix.spectrumnews.databinding.HomePageArticleImagePreviewBinding Preview, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelHasImage(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelHasImage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTopicName(androidx.lifecycle.LiveData<java.lang.String> ViewModelTopicName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so changes that arrive during binding set
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velbelix.spectrumnews.adapters.ArticleSelectionHandler handler = mHandler;
        com.velbelix.spectrumnews.viewmodel.ArticleContentLayoutViewModel viewModel = mViewModel;
        int viewModelHasImageViewVISIBLEViewGONE = 0;
        java.lang.String viewModelHeadlineGetValue = null;
        java.lang.String viewModelTopicNameGetValue = null;

        // 0xd9 combines the headline, hasImage and topicName bits with the viewModel and
        // full-invalidate bits; each inner block then narrows the check to one LiveData.
        if ((dirtyFlags & 0xd9L) != 0) {
            if ((dirtyFlags & 0xc1L) != 0) {
                // read viewModel.headline()
                LiveData<String> viewModelHeadline = (viewModel != null) ? viewModel.getHeadline() : null;
                // Re-registering swaps the observer to the current LiveData, or drops it when that
                // is null, so an old view model's data stops triggering rebinds.
                updateLiveDataRegistration(0, viewModelHeadline);
                viewModelHeadlineGetValue = (viewModelHeadline != null) ? viewModelHeadline.getValue() : null;
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                // read viewModel.hasImage()
                LiveData<Boolean> viewModelHasImage = (viewModel != null) ? viewModel.getHasImage() : null;
                updateLiveDataRegistration(3, viewModelHasImage);
                // safeUnbox turns a missing LiveData or a null value into false. For example,
                // hasImage holding null gives false, adds 0x100 and hides the preview with GONE,
                // while true adds 0x200 and gives VISIBLE.
                boolean viewModelHasImageGetValue = ViewDataBinding.safeUnbox((viewModelHasImage != null) ? viewModelHasImage.getValue() : null);
                dirtyFlags |= viewModelHasImageGetValue ? 0x200L : 0x100L;
                viewModelHasImageViewVISIBLEViewGONE = viewModelHasImageGetValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                // read viewModel.topicName()
                LiveData<String> viewModelTopicName = (viewModel != null) ? viewModel.getTopicName() : null;
                updateLiveDataRegistration(4, viewModelTopicName);
                viewModelTopicNameGetValue = (viewModelTopicName != null) ? viewModelTopicName.getValue() : null;
            }
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // Both included layouts receive the same view model, including null when none is set.
            this.footer.setViewModel(viewModel);
            this.preview.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // This runs only on full invalidation, so the listener is attached once after
            // construction rather than on every data change.
            com.velbelix.spectrumnews.utils.LayoutExtKt.setOnSingleClickListener(this.mboundView0, mCallback35);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // Visibility is applied to the included preview's whole root view.
            this.preview.getRoot().setVisibility(viewModelHasImageViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // A null text, from a missing view model or an empty LiveData, is passed straight to
            // the adapter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.previewHeadline, viewModelHeadlineGetValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.topicName, viewModelTopicNameGetValue);
        }
        // The included layouts flush their pending bindings only after this one has pushed the
        // view model to them.
        executeBindingsOn(preview);
        executeBindingsOn(footer);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        ArticleSelectionHandler handler = mHandler;
        ArticleContentLayoutViewModel viewModel = mViewModel;

        // Both the handler and the view model must be set. sourceId is ignored because only one
        // callback, id 1, exists here. The url's current value, possibly null, goes to
        // onArticleSelected.
        if (handler != null && viewModel != null) {
            LiveData<String> viewModelUrl = viewModel.getUrl();
            if (viewModelUrl != null) {
                handler.onArticleSelected(viewModelUrl.getValue());
            }
        }
    }
}
