/*
 * Binds the ballot card's title and description text to LiveData on a BallotItemViewModel and
 * forwards taps on the card to a BallotLayoutHandler. Setters and LiveData callbacks set bits in
 * mDirtyFlags, and executeBindings clears them under the lock, using masks to recompute only the
 * texts whose inputs changed. The click listener is installed only on a full invalidation. It
 * reads the handler and view model only when a tap arrives through _internalCallbackOnClick. The
 * two text LiveData are observed in slots 0 and 1, which onFieldChange maps back to their bits.
 */
package com.velbelix.spectrumnews.databinding;

import com.velbelix.spectrumnews.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Implements the callback Listener so that mCallback3 can route clicks back into
 * _internalCallbackOnClick.
 */
public class BallotLayoutCardBindingImpl extends BallotLayoutCardBinding implements com.velbelix.spectrumnews.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null because all three views carry binding expressions and are found by their tags, not
        // by id.
        sViewsWithIds = null;
    }
    // listeners
    private final android.view.View.OnClickListener mCallback3;

    public BallotLayoutCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views: slot 0 is the card, which is also the root, 1 the title and 2 the
        // description.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BallotLayoutCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots, one for each observed text LiveData.
        super(bindingComponent, root, 2
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.balloutInfoCard.setTag(null);
        this.sectionDescription.setTag(null);
        this.sectionTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.velbelix.spectrumnews.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 passes every mask in executeBindings and is the only bit that installs the
                // click listener.
                mDirtyFlags = 0x10L;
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
        // Returns false for other ids; a value of the wrong type fails the cast.
        if (BR.handler == variableId) {
            setHandler((com.velbelix.spectrumnews.viewmodel.BallotLayoutHandler) variable);
        }
        else if (BR.obj == variableId) {
            setObj((com.velbelix.spectrumnews.viewmodel.BallotItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable com.velbelix.spectrumnews.viewmodel.BallotLayoutHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x4 is in none of the masks, so setting only the handler schedules a pass that
            // writes nothing; the new handler is read at the next tap.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    public void setObj(@Nullable com.velbelix.spectrumnews.viewmodel.BallotItemViewModel Obj) {
        this.mObj = Obj;
        synchronized(this) {
            // Bit 0x8 is in both text masks, so a new view model re-registers and rereads both
            // LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.obj);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot numbers match the first argument of the updateLiveDataRegistration calls in
            // executeBindings.
            case 0 :
                return onChangeObjTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeObjDescription((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeObjTitle(androidx.lifecycle.LiveData<java.lang.String> ObjTitle, int fieldId) {
        // Only BR._all counts as a change, and it marks only the title bit.
        if (fieldId == com.velbelix.spectrumnews.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObjDescription(androidx.lifecycle.LiveData<java.lang.String> ObjDescription, int fieldId) {
        if (fieldId == com.velbelix.spectrumnews.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velbelix.spectrumnews.viewmodel.BallotItemViewModel obj = mObj;
        java.lang.String objDescriptionGetValue = null;
        com.velbelix.spectrumnews.viewmodel.BallotLayoutHandler handler = mHandler;
        java.lang.String objTitleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> objTitle = null;
        androidx.lifecycle.LiveData<java.lang.String> objDescription = null;

        // 0x1b is every bit except the handler's 0x4.
        if ((dirtyFlags & 0x1bL) != 0) {

                // 0x19 is full invalidation 0x10, obj 0x8 or title 0x1. For example, a new title
                // value sets 0x1: 0x1 & 0x19 is nonzero but 0x1 & 0x1a is zero, so only the title
                // is reread and written.
                if((dirtyFlags & 0x19L) != 0) {
                    if (obj != null) {
                        // read obj.title
                        objTitle = obj.getTitle();
                    }
                    // Passing null drops the observer on the previous title LiveData when obj or
                    // its title is null.
                    updateLiveDataRegistration(0, objTitle);

                    if (objTitle != null) {
                        // read obj.title.value
                        objTitleGetValue = objTitle.getValue();
                    }
                }
                // 0x1a is full invalidation 0x10, obj 0x8 or description 0x2.
                if((dirtyFlags & 0x1aL) != 0) {
                    if (obj != null) {
                        // read obj.description
                        objDescription = obj.getDescription();
                    }
                    updateLiveDataRegistration(1, objDescription);

                    if (objDescription != null) {
                        // read obj.description.value
                        objDescriptionGetValue = objDescription.getValue();
                    }
                }
        }
        // The listener is attached through LayoutExtKt.setOnSingleClickListener only on full
        // invalidation, because it reads its inputs at click time.
        if ((dirtyFlags & 0x10L) != 0) {

            com.velbelix.spectrumnews.utils.LayoutExtKt.setOnSingleClickListener(this.balloutInfoCard, (android.view.View.OnClickListener)mCallback3);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sectionDescription, objDescriptionGetValue);
        }
        // The writes use the same masks as the reads, so a text is written only in a pass that
        // recomputed it, and it becomes null when obj or its LiveData is null.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sectionTitle, objTitleGetValue);
        }
    }
    /**
     * Runs on a tap through mCallback3. It reads mHandler and mObj into locals once, so the checks
     * and the call use the same objects. It calls onBallotItemSelected only when the handler, the
     * view model and its item LiveData are all non-null, and passes the item's current value as
     * is, which may be null.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler
        com.velbelix.spectrumnews.viewmodel.BallotLayoutHandler handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // obj
        com.velbelix.spectrumnews.viewmodel.BallotItemViewModel obj = mObj;
        // androidx.lifecycle.MutableLiveData<java.lang.Object> obj.item
        androidx.lifecycle.MutableLiveData<java.lang.Object> objItem = null;
        // obj != null
        boolean objJavaLangObjectNull = false;
        // obj.item != null
        boolean objItemJavaLangObjectNull = false;



        handlerJavaLangObjectNull = (handler) != (null);
        objJavaLangObjectNull = (obj) != (null);
        if (handlerJavaLangObjectNull && objJavaLangObjectNull) {


            objItem = obj.getItem();

            objItemJavaLangObjectNull = (objItem) != (null);
        }


        if (handlerJavaLangObjectNull) {
            if (objJavaLangObjectNull) {
                if (objItemJavaLangObjectNull) {



                    // read obj.item.value
                    java.lang.Object objItemGetValue = objItem.getValue();


                    handler.onBallotItemSelected(objItemGetValue);
                }
            }
        }
    }
    /**
     * Every bit is set until the constructor's invalidateAll replaces them with 0x10.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): obj.title
        flag 1 (0x2L): obj.description
        flag 2 (0x4L): handler
        flag 3 (0x8L): obj
        flag 4 (0x10L): null
    flag mapping end*/
}
