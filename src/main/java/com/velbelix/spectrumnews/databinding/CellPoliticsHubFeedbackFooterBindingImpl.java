/*
 * Binds a CivicEngineFeedbackHandler and a PoliticsHubViewModel onto a single TextView. The view
 * model's submitFeedbackText LiveData, a list of integer pairs, is applied as spannable text, and
 * clicks go to handler.onCivicEngineFeedbackClicked through a reusable OnClickListenerImpl. Four
 * dirty bits track the LiveData (0x1), the handler (0x2), obj (0x4) and a full invalidate (0x8).
 * executeBindings uses mask 0xa for the listener and 0xd for the text. The LiveData is registered
 * in observable slot 0, so when it emits, onFieldChange sets 0x1 and only the text is rebound.
 */
package com.velbelix.spectrumnews.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.velbelix.agency.lib.common.DataBindingAdaptersKt;
import com.velbelix.spectrumnews.utils.LayoutExtKt;

import java.util.List;

import kotlin.Pair;

public class CellPoliticsHubFeedbackFooterBindingImpl extends CellPoliticsHubFeedbackFooterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * This listener is cached and reused across rebinds; setValue points it at the current
     * handler, so a new handler does not create a new listener.
     */
    private OnClickListenerImpl mHandlerOnCivicEngineFeedbackClickedAndroidViewViewOnClickListener;

    public CellPoliticsHubFeedbackFooterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private CellPoliticsHubFeedbackFooterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the submitFeedbackText LiveData that
        // executeBindings registers.
        super(bindingComponent, root, 1
            , (TextView) bindings[0]
            );
        this.raceSubmitFeedback.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls in both masks (0x8 & 0xa = 0x8 and 0x8 & 0xd = 0x8), so a full pass
                // sets both the listener and the text.
                mDirtyFlags = 0x8L;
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
        // These are the same ids that setHandler and setObj notify, and a mismatched type fails
        // the cast.
        if (19 == variableId) {
            setHandler((com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineFeedbackHandler) variable);
        }
        else if (26 == variableId) {
            setObj((com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineFeedbackHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x2 lies only in mask 0xa, so setHandler alone re-sets the click listener and
            // leaves the text alone (0x2 & 0xd = 0).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public void setObj(@Nullable com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubViewModel Obj) {
        this.mObj = Obj;
        synchronized(this) {
            // Bit 0x4 lies in mask 0xd, so a new view model is read again, its LiveData is
            // registered again, and the text is refreshed.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered observable, the submitFeedbackText LiveData; any
                // other slot reports no change.
                return onChangeObjSubmitFeedbackText((androidx.lifecycle.LiveData<java.util.List<kotlin.Pair<java.lang.Integer, java.lang.Integer>>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeObjSubmitFeedbackText(androidx.lifecycle.LiveData<java.util.List<kotlin.Pair<java.lang.Integer, java.lang.Integer>>> ObjSubmitFeedbackText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 lies only in mask 0xd, so a LiveData emission rebinds the text and
                    // not the listener. Returning true asks for that rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits under the lock means a change that arrives during this
        // pass marks bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineFeedbackHandler handler = mHandler;
        com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubViewModel obj = mObj;
        LiveData<List<Pair<Integer, Integer>>> objSubmitFeedbackText = null;
        List<Pair<Integer, Integer>> objSubmitFeedbackTextGetValue = null;
        OnClickListenerImpl handlerOnCivicEngineFeedbackClickedAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0xaL) != 0) {


                // With a null handler the local stays null, and a null listener is passed to
                // setOnSingleClickListener below.
                if (handler != null) {
                    // read handler::onCivicEngineFeedbackClicked
                    handlerOnCivicEngineFeedbackClickedAndroidViewViewOnClickListener = (((mHandlerOnCivicEngineFeedbackClickedAndroidViewViewOnClickListener == null) ? (mHandlerOnCivicEngineFeedbackClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlerOnCivicEngineFeedbackClickedAndroidViewViewOnClickListener).setValue(handler));
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {



                if (obj != null) {
                    // read obj.getSubmitFeedbackText()
                    objSubmitFeedbackText = obj.getSubmitFeedbackText();
                }
                // This runs even when the LiveData is null, so a LiveData from an earlier obj is
                // unregistered and stops driving this binding.
                updateLiveDataRegistration(0, objSubmitFeedbackText);


                // getValue is null until the LiveData holds a value, and that null is passed on to
                // applySpannableTexts.
                if (objSubmitFeedbackText != null) {
                    // read obj.getSubmitFeedbackText().getValue()
                    objSubmitFeedbackTextGetValue = objSubmitFeedbackText.getValue();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            LayoutExtKt.setOnSingleClickListener(this.raceSubmitFeedback, handlerOnCivicEngineFeedbackClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            DataBindingAdaptersKt.applySpannableTexts(this.raceSubmitFeedback, objSubmitFeedbackTextGetValue);
        }
    }
    /**
     * Holds one handler and forwards each click, with the clicked view, to
     * onCivicEngineFeedbackClicked.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineFeedbackHandler value;
        public OnClickListenerImpl setValue(com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineFeedbackHandler value) {
            this.value = value;
            // Returning null for a null handler lets the caller attach no listener at all.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is only set from executeBindings, which checks that the handler is non-null
            // first.
            this.value.onCivicEngineFeedbackClicked(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): obj.submitFeedbackText
        flag 1 (0x2L): handler
        flag 2 (0x4L): obj
        flag 3 (0x8L): null
    flag mapping end*/
}
