/*
 * Binds an ArticlePreviewViewModel to the square-left article preview cell: headline and flair
 * text, flair visibility, the nested image preview and footer bindings, and a click handler on the
 * root. Setting obj, or a change in any of its three LiveData values, sets a bit in mDirtyFlags
 * and requests a rebind. executeBindings later takes and clears those bits, re-reads only the
 * affected values, re-registers the LiveData observers and pushes the results to the views. It
 * then runs the nested bindings. Root clicks reach _internalCallbackOnClick, which forwards to
 * obj.onClick when a model is set.
 */
package com.velbelix.spectrumnews.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CellArticlePreviewSquareleftBindingImpl extends CellArticlePreviewSquareleftBinding implements com.velbelix.spectrumnews.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are five binding slots. Slot 0, the root ConstraintLayout, includes
        // article_image_preview into slot 3 and article_time_read into slot 4, which matches the
        // casts in the private constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"article_image_preview", "article_time_read"},
            new int[] {3, 4},
            new int[] {com.velbelix.spectrumnews.R.layout.article_image_preview,
                com.velbelix.spectrumnews.R.layout.article_time_read});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public CellArticlePreviewSquareleftBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a five-entry array, which the private
        // constructor then unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CellArticlePreviewSquareleftBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 5 covers the observable sources 0 through 4 that onFieldChange
        // dispatches on.
        super(bindingComponent, root, 5
            , (com.velbelix.spectrumnews.databinding.ArticleTimeReadBinding) bindings[4]
            , (com.velbelix.spectrumnews.databinding.ArticleImagePreviewBinding) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Marks the included binding as contained by this one, so its rebinds are driven from this
        // binding's executeBindings.
        setContainedBinding(this.footer);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tag each mapped view carried from inflation.
        this.mboundView0.setTag(null);
        setContainedBinding(this.preview);
        this.previewFlair.setTag(null);
        this.previewHeadline.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.velbelix.spectrumnews.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing. Flag 0x40 is part of every mask in executeBindings
                // (0x7a, 0x62, 0x68, 0x70, 0x60 and 0x40), so a full invalidation refreshes every
                // view and re-attaches the click listener.
                mDirtyFlags = 0x40L;
        }
        // The included bindings are invalidated as well, so the whole cell rebinds, not just this
        // level.
        preview.invalidateAll();
        footer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true if this binding's own flags or either included binding still has work
            // pending.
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
        boolean variableSet = true;
        // Only the obj variable id is applied. Any other id returns false, so the caller can tell
        // the value was not taken.
        if (26 == variableId) {
            setObj((com.velbelix.spectrumnews.viewmodel.article.ArticlePreviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setObj(@Nullable com.velbelix.spectrumnews.viewmodel.article.ArticlePreviewViewModel Obj) {
        this.mObj = Obj;
        synchronized(this) {
            // Flag 0x20 marks a new model. It is in every mask except the click-listener one, so
            // all three LiveData values are re-read and the model is passed to both nested
            // bindings.
            mDirtyFlags |= 0x20L;
        }
        // Observers of this binding learn that obj changed before the rebind is scheduled.
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        preview.setLifecycleOwner(lifecycleOwner);
        footer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot a source was registered under: 1 is shouldShowFlair, 3 is
        // headline and 4 is flairText, while 0 and 2 are the footer and preview bindings. An
        // unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeFooter((com.velbelix.spectrumnews.databinding.ArticleTimeReadBinding) object, fieldId);
            case 1 :
                return onChangeObjShouldShowFlair((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangePreview((com.velbelix.spectrumnews.databinding.ArticleImagePreviewBinding) object, fieldId);
            case 3 :
                return onChangeObjHeadline((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeObjFlairText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFooter(com.velbelix.spectrumnews.databinding.ArticleTimeReadBinding Footer, int fieldId) {
        // Only fieldId 0, a change of the whole observed object, dirties the cell. Any other
        // property id is ignored and returns false. The four handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObjShouldShowFlair(androidx.lifecycle.LiveData<java.lang.Integer> ObjShouldShowFlair, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePreview(com.velbelix.spectrumnews.databinding.ArticleImagePreviewBinding Preview, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObjHeadline(androidx.lifecycle.LiveData<java.lang.String> ObjHeadline, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObjFlairText(androidx.lifecycle.LiveData<java.lang.String> ObjFlairText, int fieldId) {
        if (fieldId == 0) {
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
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change that arrives while
            // binding sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when obj or a LiveData is null: visibility 0 and null text.
        int androidxDatabindingViewDataBindingSafeUnboxObjShouldShowFlairValue = 0;
        java.lang.String objFlairTextGetValue = null;
        com.velbelix.spectrumnews.viewmodel.article.ArticlePreviewViewModel obj = mObj;
        androidx.lifecycle.LiveData<java.lang.Integer> objShouldShowFlair = null;
        java.lang.Integer objShouldShowFlairValue = null;
        java.lang.String objHeadlineValue = null;
        androidx.lifecycle.LiveData<java.lang.String> objFlairText = null;
        androidx.lifecycle.LiveData<java.lang.String> objHeadline = null;

        // The outer test groups flags 1, 3, 4, 5 and 6. Only the 0x62 block inside it does work.
        if ((dirtyFlags & 0x7aL) != 0) {


            if ((dirtyFlags & 0x62L) != 0) {

                if (obj != null) {
                    // read Obj.shouldShowFlair
                    objShouldShowFlair = obj.getShouldShowFlair();
                }
                // This runs even when the LiveData is null, so the observer previously held in
                // slot 1 is dropped when the model or its LiveData goes away.
                updateLiveDataRegistration(1, objShouldShowFlair);


                if (objShouldShowFlair != null) {
                    // read Obj.shouldShowFlair.getValue()
                    objShouldShowFlairValue = objShouldShowFlair.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(Obj.shouldShowFlair.getValue())
                androidxDatabindingViewDataBindingSafeUnboxObjShouldShowFlairValue = androidx.databinding.ViewDataBinding.safeUnbox(objShouldShowFlairValue);
            }
        }
        // The headline is refreshed when its LiveData emitted (flag 3), the model changed (flag 5)
        // or everything was invalidated (flag 6): 0x8 | 0x20 | 0x40 = 0x68.
        if ((dirtyFlags & 0x68L) != 0) {



                if (obj != null) {
                    // read Obj.headline
                    objHeadline = obj.getHeadline();
                }
                updateLiveDataRegistration(3, objHeadline);


                if (objHeadline != null) {
                    // read Obj.headline.getValue()
                    objHeadlineValue = objHeadline.getValue();
                }
        }
        // The same pattern applies for flairText: 0x10 | 0x20 | 0x40 = 0x70, with its observer
        // kept in slot 4.
        if ((dirtyFlags & 0x70L) != 0) {



                if (obj != null) {
                    // read Obj.flairText
                    objFlairText = obj.getFlairText();
                }
                updateLiveDataRegistration(4, objFlairText);


                if (objFlairText != null) {
                    // read Obj.flairText.getValue()
                    objFlairTextGetValue = objFlairText.getValue();
                }
        }
        // The nested bindings get the model only when obj itself changed or on a full
        // invalidation. A plain LiveData emission does not re-pass it.
        if ((dirtyFlags & 0x60L) != 0) {

                    this.footer.setViewModel(obj);
                    this.preview.setViewModel(obj);
        }
        // Only invalidateAll sets flag 6, so the listener is attached on the first bind and after
        // full invalidations, not on every model change.
        if ((dirtyFlags & 0x40L) != 0) {

            com.velbelix.spectrumnews.utils.LayoutExtKt.setOnSingleClickListener(this.mboundView0, mCallback3);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.previewFlair, objFlairTextGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // The Integer from shouldShowFlair goes straight to setVisibility, so it has to hold a
            // View visibility constant.
            this.previewFlair.setVisibility(androidxDatabindingViewDataBindingSafeUnboxObjShouldShowFlairValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.previewHeadline, objHeadlineValue);
        }
        // The nested bindings run last, after they have received the model above.
        executeBindingsOn(preview);
        executeBindingsOn(footer);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // obj
        com.velbelix.spectrumnews.viewmodel.article.ArticlePreviewViewModel obj = mObj;
        // obj != null
        boolean objJavaLangObjectNull = false;



        // mObj was read once into a local, so a setObj racing with the click cannot swap it
        // between the null check and onClick.
        objJavaLangObjectNull = (obj) != (null);
        if (objJavaLangObjectNull) {



            obj.onClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): footer
        flag 1 (0x2L): obj.shouldShowFlair
        flag 2 (0x4L): preview
        flag 3 (0x8L): obj.headline
        flag 4 (0x10L): obj.flairText
        flag 5 (0x20L): obj
        flag 6 (0x40L): null
    flag mapping end*/
}
