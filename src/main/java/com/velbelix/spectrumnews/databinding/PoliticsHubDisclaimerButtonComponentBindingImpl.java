/*
 * Fills the disclaimer card's title from the view state's disclaimer button and routes card clicks
 * to the handler. Setting either variable marks a dirty bit and requests a rebind. executeBindings
 * then updates the title when viewState or a full invalidation is pending, and installs the click
 * listener only on a full invalidation. A click calls _internalCallbackOnClick, which reads both
 * variables at click time rather than at bind time.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.R;

public class PoliticsHubDisclaimerButtonComponentBindingImpl extends PoliticsHubDisclaimerButtonComponentBinding implements com.velbelix.spectrumnews.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 2 and 3, the image and the button, are found by id; slots 0 and 1, the card and
        // the title, are found through binding tags.
        sViewsWithIds.put(R.id.infoImage, 2);
        sViewsWithIds.put(R.id.infoButton, 3);
    }
    /**
     * A single listener instance with source id 1 forwards clicks to _internalCallbackOnClick; it
     * is created once in the constructor and reused.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback33;

    public PoliticsHubDisclaimerButtonComponentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PoliticsHubDisclaimerButtonComponentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable slots are used, so nothing is registered and onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.infoGuideCard.setTag(null);
        this.infoTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback33 = new com.velbelix.spectrumnews.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both masks used in executeBindings, so the constructor's call both
                // sets the title and attaches the click listener.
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
        // Id 39 selects viewState and id 19 selects handler; any other id returns false and
        // changes nothing.
        if (39 == variableId) {
            setViewState((com.velbelix.spectrumnews.viewmodel.politicshub.DisclaimerComponentViewState) variable);
        }
        else if (19 == variableId) {
            setHandler((com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineMessagesHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewState(@Nullable com.velbelix.spectrumnews.viewmodel.politicshub.DisclaimerComponentViewState ViewState) {
        this.mViewState = ViewState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    /**
     * Bit 0x2 is in neither mask, so a new handler changes no view: executeBindings just clears
     * the bit, and the click callback reads the new value from mHandler.
     */
    public void setHandler(@Nullable com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineMessagesHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velbelix.spectrumnews.viewmodel.politicshub.DisclaimerComponentViewState viewState = mViewState;
        java.lang.String disclaimerButtonCtaText = null;
        com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineMessagesHandler handler = mHandler;
        com.velbelix.spectrumnews.data.politicshub.CivicEngineMessage disclaimerButton = null;

        // 0x5 is the viewState bit plus full invalidation; a null viewState or a null
        // disclaimerButton leaves the title text null.
        if ((dirtyFlags & 0x5L) != 0) {



                if (viewState != null) {
                    // read viewState.disclaimerButton
                    disclaimerButton = viewState.getDisclaimerButton();
                }


                if (disclaimerButton != null) {
                    // read viewState.disclaimerButton.ctaText
                    disclaimerButtonCtaText = disclaimerButton.getCtaText();
                }
        }
        // Only the full-invalidation bit attaches the listener; setting viewState or handler later
        // does not attach it again.
        if ((dirtyFlags & 0x4L) != 0) {

            com.velbelix.spectrumnews.utils.LayoutExtKt.setOnSingleClickListener(this.infoGuideCard, mCallback33);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoTitle, disclaimerButtonCtaText);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewState
        com.velbelix.spectrumnews.viewmodel.politicshub.DisclaimerComponentViewState viewState = mViewState;
        // handler
        com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineMessagesHandler handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // viewState.disclaimerButton
        com.velbelix.spectrumnews.data.politicshub.CivicEngineMessage viewStateDisclaimerButton = null;
        // viewState != null
        boolean viewStateJavaLangObjectNull = false;



        // Checks each link in turn; if the handler, the view state or its disclaimerButton is
        // null, the click ends without calling onMessageClicked.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {


            viewStateJavaLangObjectNull = (viewState) != (null);
            if (viewStateJavaLangObjectNull) {


                viewStateDisclaimerButton = viewState.getDisclaimerButton();

                if (viewStateDisclaimerButton != null) {
                    // handler.onMessageClicked(viewState.disclaimerButton.ctaDestination)
                    handler.onMessageClicked(viewStateDisclaimerButton.getCtaDestination());
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewState
        flag 1 (0x2L): handler
        flag 2 (0x4L): null
    flag mapping end*/
}
