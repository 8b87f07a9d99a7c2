/*
 * Fills the overlay preview cell from the obj view model: the headline TextView takes the value of
 * obj's headline LiveData, and the included image preview and time-read footer receive the same
 * object. setObj and changes in observed fields only set bits in mDirtyFlags and ask for a rebind.
 * executeBindings later reads those bits to decide which updates to run. Clicks on the root
 * ConstraintLayout go through the generated callback to obj.onClick. Both children are
 * invalidated, checked and executed along with this binding.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CellArticlePreview169overlayBindingImpl extends CellArticlePreview169overlayBinding implements com.velbelix.spectrumnews.generated.callback.OnClickListener.Listener {

    /**
     * Tells mapBindings which include tags become child bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // The root in slot 0 holds both includes: the image preview lands in slot 2 and the footer
        // in slot 3, as the constructor casts expect.
        sIncludes.setIncludes(0, 
            new String[] {"article_image_preview", "article_time_read"},
            new int[] {2, 3},
            new int[] {com.velbelix.spectrumnews.R.layout.article_image_preview,
                com.velbelix.spectrumnews.R.layout.article_time_read});
        // No view needs a lookup by id; every bound view carries a binding tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback68;

    /**
     * mapBindings fills a four-slot array in one pass over the inflated tree, which the private
     * constructor then unpacks.
     */
    public CellArticlePreview169overlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CellArticlePreview169overlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field ids are 0 for the preview, 1 for obj's headline LiveData and 2 for the
        // footer; onFieldChange switches on these numbers. Slot 1 holds the headline TextView.
        super(bindingComponent, root, 3
            , (com.velbelix.spectrumnews.databinding.ArticleTimeReadBinding) bindings[3]
            , (com.velbelix.spectrumnews.databinding.ArticleImagePreviewBinding) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Makes the footer a contained child of this binding. The preview follows a few lines
        // below.
        setContainedBinding(this.footer);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Drops the tag that mapBindings needed. The headline TextView is cleared the same way.
        this.mboundView0.setTag(null);
        setContainedBinding(this.preview);
        this.previewHeadline.setTag(null);
        // Stores this binding on the root so it can be found from the view.
        setRootTag(root);
        // listeners
        mCallback68 = new com.velbelix.spectrumnews.generated.callback.OnClickListener(this, 1);
        // Placed after the listener and both children are set up, since the full bind it schedules
        // uses them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs. Flag 4 is part of every mask tested in
                // executeBindings, so it alone triggers every update.
                mDirtyFlags = 0x10L;
        }
        // Also marks both children, so the full bind reaches the included layouts.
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
        // A child's own pending work keeps the whole cell pending. The children keep their own
        // flags, so no lock is held here.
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
        // Only id 26 maps to obj. Other ids return false so the caller knows this layout has no
        // such variable; an object of the wrong type fails the cast.
        boolean variableSet = true;
        // 26: binding id of the obj variable
        if (26 == variableId) {
            setObj((com.velbelix.spectrumnews.viewmodel.article.ArticlePreviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setObj(@Nullable com.velbelix.spectrumnews.viewmodel.article.ArticlePreviewViewModel Obj) {
        this.mObj = Obj;
        synchronized(this) {
            // Flag 3 makes the next pass reread the headline and hand obj to both children.
            mDirtyFlags |= 0x8L;
        }
        // Tells observers of this binding that its obj property changed.
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Both children get the same lifecycle owner, so their LiveData observers start and stop
        // together with the headline's.
        super.setLifecycleOwner(lifecycleOwner);
        preview.setLifecycleOwner(lifecycleOwner);
        footer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by local field id. A true result means the change needs a rebind; ids outside
        // 0 to 2 return false.
        switch (localFieldId) {
            case 0 :
                return onChangePreview((com.velbelix.spectrumnews.databinding.ArticleImagePreviewBinding) object, fieldId);
            case 1 :
                return onChangeObjHeadline((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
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
    private boolean onChangeObjHeadline(androidx.lifecycle.LiveData<java.lang.String> ObjHeadline, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Caught by mask 0x1a, so a new headline value updates only the text.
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
        // Takes and resets the flags atomically, so a change arriving mid-bind is kept for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String objHeadlineGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> objHeadline = null;
        com.velbelix.spectrumnews.viewmodel.article.ArticlePreviewViewModel obj = mObj;

        // Mask 0x1a is flag 1, flag 3 and flag 4. For example, after setObj the flags are 0x8:
        // this test and the 0x18 test pass, the 0x10 test fails, so the text and children update
        // but the click listener is not set again.
        if ((dirtyFlags & 0x1aL) != 0) {



                if (obj != null) {
                    // read obj.headline
                    objHeadline = obj.getHeadline();
                }
                // Points the local-field-1 observer at the current LiveData. Null, when obj is
                // unset, removes the previous observer.
                updateLiveDataRegistration(1, objHeadline);


                // Without obj or its LiveData the value stays null and the text is cleared.
                if (objHeadline != null) {
                    // read obj.headline.getValue()
                    objHeadlineGetValue = objHeadline.getValue();
                }
        }
        // obj is handed to the children only when it changed or on full invalidation, never for
        // their own change flags 0 and 2.
        if ((dirtyFlags & 0x18L) != 0) {

            this.footer.setViewModel(obj);
            this.preview.setViewModel(obj);
        }
        // mCallback68 is fixed for the binding's life, so attaching it once per full invalidation
        // is enough.
        if ((dirtyFlags & 0x10L) != 0) {

            com.velbelix.spectrumnews.utils.LayoutExtKt.setOnSingleClickListener(this.mboundView0, mCallback68);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.previewHeadline, objHeadlineGetValue);
        }
        // Children execute after obj has been passed to them, so they bind against the new value.
        executeBindingsOn(preview);
        executeBindingsOn(footer);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // obj != null
        boolean objJavaLangObjectNull = false;
        // obj
        com.velbelix.spectrumnews.viewmodel.article.ArticlePreviewViewModel obj = mObj;



        // Without obj a click does nothing. sourceId is ignored because only callback 1 exists
        // here.
        objJavaLangObjectNull = (obj) != (null);
        if (objJavaLangObjectNull) {


            obj.onClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): preview
        flag 1 (0x2L): obj.headline
        flag 2 (0x4L): footer
        flag 3 (0x8L): obj
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
