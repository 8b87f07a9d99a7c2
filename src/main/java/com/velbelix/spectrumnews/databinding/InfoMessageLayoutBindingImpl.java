/*
 * Binds a message object and a click handler to a small constraint layout with a title text, a
 * description text and an image. Each setter records a dirty bit and asks for a rebind.
 * executeBindings later takes and clears those bits under a lock, copies the message text and the
 * CTA text into the two text views, and attaches the click listener only on a full refresh. A
 * click on the description view comes back through a callback with source id 1 into
 * _internalCallbackOnClick. That method passes the message's CTA destination to the handler, but
 * only when both the handler and the message are set.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.data.politicshub.CivicEngineMessage;
import com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineMessagesHandler;

public class InfoMessageLayoutBindingImpl extends InfoMessageLayoutBinding implements com.velbelix.spectrumnews.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the image view gets an id entry here, at slot 3. The constructor reads slots 0 to 3
        // of the array built by mapBindings by index, so these slot numbers must match its casts.
        sViewsWithIds.put(R.id.info_imageView, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback29;

    public InfoMessageLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the size of the bindings array, covering the slots 0 through 3 that the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private InfoMessageLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which is why onFieldChange can simply
        // return false. Views are passed in the superclass parameter order, not in slot order.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.infoDescriptionTextView.setTag(null);
        this.infoTitleTextView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback29 = new com.velbelix.spectrumnews.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty, so the first binding pass writes both texts and attaches the
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns only the full-refresh bit instead of ORing. That is enough because both
                // masks tested in executeBindings, 0x6 and 0x4, contain 0x4. For example, with
                // dirty 0x4 both 0x4 & 0x6 and 0x4 & 0x4 are nonzero, so every view update runs.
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
        // 19 selects the handler and 25 the message. Any other id returns false, which tells the
        // caller this binding has no such variable.
        if (19 == variableId) {
            setHandler((CivicEngineMessagesHandler) variable);
        }
        else if (25 == variableId) {
            setMessage((CivicEngineMessage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable CivicEngineMessagesHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x1 is in neither mask that executeBindings tests, so a new handler alone
            // changes no view. The click path reads mHandler at the moment of the click instead.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public void setMessage(@Nullable CivicEngineMessage Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags inside the lock means a setter that runs during this pass
        // sets fresh bits and triggers another pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineMessagesHandler handler = mHandler;
        com.velbelix.spectrumnews.data.politicshub.CivicEngineMessage message = mMessage;
        java.lang.String messageCtaText = null;
        java.lang.String messageMessageText = null;

        // 0x6 is the message bit 0x2 plus the full-refresh bit 0x4. With a null message both
        // strings stay null, so both text views are given null text.
        if ((dirtyFlags & 0x6L) != 0) {
                if (message != null) {
                    // read message.ctaText
                    messageCtaText = message.getCtaText();
                    // read message.messageText
                    messageMessageText = message.getMessageText();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The CTA text goes to the description view and the message text goes to the title
            // view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoDescriptionTextView, messageCtaText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoTitleTextView, messageMessageText);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener object never changes, so it is attached only when the full-refresh bit
            // is present, not on every message change.
            com.velbelix.spectrumnews.utils.LayoutExtKt.setOnSingleClickListener(this.infoDescriptionTextView, mCallback29);
        }
    }
    /**
     * Reads both fields into locals once, so the null checks and the call below see the same
     * objects. sourceId is not consulted because this binding has a single click callback.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.velbelix.spectrumnews.data.politicshub.CivicEngineMessage message = mMessage;
        com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineMessagesHandler handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler != null && message != null
        boolean handlerMessageJavaLangObjectNull = false;
        // message != null
        boolean messageJavaLangObjectNull = false;



        // The message is tested only after the handler passes. If either one is null, the combined
        // flag stays false and the click does nothing.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
            messageJavaLangObjectNull = (message) != (null);
            handlerMessageJavaLangObjectNull = messageJavaLangObjectNull;
        }
        if (handlerMessageJavaLangObjectNull) {



            handler.onMessageClicked(message.getCtaDestination());
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): message
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
