/*
 * Keeps the endorsement-category cell's views in step with its two variables through a bit set of
 * dirty flags. The setters record which variable changed and request a rebind, and executeBindings
 * later copies and clears the flags under the object lock and updates only the views those bits
 * cover. The category supplies the title text and the enabled state of the root layout. The
 * handler is never pushed into a view; it is read when the root is clicked, through one click
 * listener created in the constructor. Bit 0x4 marks a full refresh and is the only bit that
 * attaches that listener.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;

public class PoliticsHubEndorsementCategoriesCellBindingImpl extends PoliticsHubEndorsementCategoriesCellBinding implements com.velbelix.spectrumnews.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the arrow and divider are found by id, and no expression touches them; the root and
        // the title, which expressions do touch, take slots 0 and 1 of the four-slot array that
        // mapBindings fills.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.arrow_imageView, 2);
        sViewsWithIds.put(R.id.endorsements_divider, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback55;

    public PoliticsHubEndorsementCategoriesCellBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PoliticsHubEndorsementCategoriesCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable fields are watched, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.endorsementsListTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback55 = new com.velbelix.spectrumnews.generated.callback.OnClickListener(this, 1);
        // Runs last so the first binding pass sees bit 0x4 and both fills the views and attaches
        // the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones initial value with the single
                // full-refresh bit.
                mDirtyFlags = 0x4L;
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
        // Ids 19 and 26 are the ids the setters below pass to notifyPropertyChanged; any other id
        // returns false, so the caller learns that this layout has no such variable.
        if (19 == variableId) {
            setHandler((com.velbelix.spectrumnews.EndorsementCategoriesHandler) variable);
        }
        else if (26 == variableId) {
            setObj((com.velbelix.spectrumnews.viewmodel.politicshub.EndorsementCategoryUiModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable com.velbelix.spectrumnews.EndorsementCategoriesHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x1 is never tested in executeBindings, so a handler-only change runs a pass
            // that touches no view; clicks still see the new handler because it is read at click
            // time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public void setObj(@Nullable com.velbelix.spectrumnews.viewmodel.politicshub.EndorsementCategoryUiModel Obj) {
        this.mObj = Obj;
        synchronized(this) {
            // Bit 0x2 falls inside mask 0x6, so the next pass rereads name and enabled but leaves
            // the listener alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setter racing with this pass sets fresh
            // bits, which the next pass then handles.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velbelix.spectrumnews.EndorsementCategoriesHandler handler = mHandler;
        com.velbelix.spectrumnews.viewmodel.politicshub.EndorsementCategoryUiModel obj = mObj;
        java.lang.String objName = null;
        boolean objEnabled = false;

        // Mask 0x6 covers obj (0x2) and full refresh (0x4). Example: after setObj alone the flags
        // are 0x2; 0x2 & 0x6 is nonzero, so the text and enabled state are rebound, while 0x2 &
        // 0x4 is zero, so the listener is not reattached.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null obj the defaults stay: the title gets null text and the root is
                // passed false for enabled.
                if (obj != null) {
                    // read obj.name
                    objName = obj.getName();
                    // read obj.enabled
                    objEnabled = obj.getEnabled();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.endorsementsListTitle, objName);
            com.velbelix.spectrumnews.adapters.ElectionAdaptersKt.enableViewGroup(this.mboundView0, objEnabled);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // mCallback55 is final, so attaching it once per full refresh is enough.
            com.velbelix.spectrumnews.utils.LayoutExtKt.setOnSingleClickListener(this.mboundView0, mCallback55);
        }
    }
    /**
     * There is one listener, with source id 1, so sourceId needs no check here.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler
        com.velbelix.spectrumnews.EndorsementCategoriesHandler handler = mHandler;
        // obj
        com.velbelix.spectrumnews.viewmodel.politicshub.EndorsementCategoryUiModel obj = mObj;
        // handler != null
        boolean handlerJavaLangObjectNull = false;



        handlerJavaLangObjectNull = (handler) != (null);
        // A click with no handler set does nothing; a null obj is passed to the handler as is.
        if (handlerJavaLangObjectNull) {




            handler.endorsementCategoryClicked(obj);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): obj
        flag 2 (0x4L): null
    flag mapping end*/
}
