/*
 * Binds the election widget: the title text follows the view model's title LiveData, and a tap on
 * the card sends the title and deep link to the handler. Two included divider bindings are kept in
 * step with this one. Changes set bits in mDirtyFlags, and executeBindings takes and clears them
 * under the lock, refreshes only the dependent views, then runs both dividers' bindings.
 * Invalidation, pending checks and the lifecycle owner are all forwarded to the dividers, so
 * acting on this binding also covers its children.
 */
package com.velbelix.spectrumnews.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.velbelix.spectrumnews.R;
import com.velbelix.spectrumnews.generated.callback.OnClickListener;

public class ElectionWidgetBindingImpl extends ElectionWidgetBinding implements OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots in all; setIncludes(2, …) records that the view in slot 2, the LinearLayout,
        // holds two divider_election_promo includes whose bindings go in slots 4 and 5.
        sIncludes = new IncludedLayouts(6);
        sIncludes.setIncludes(2, 
            new String[] {"divider_election_promo", "divider_election_promo"},
            new int[] {4, 5},
            new int[] {R.layout.divider_election_promo, R.layout.divider_election_promo});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    /**
     * The single click listener, source id 1, installed on the CardView in mboundView1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback13;

    // Field id's
    private static final int FIELD_topDivider = 2;
    private static final int FIELD_bottomDivider = 1;
    private static final int FIELD_Obj_Title = 0;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public ElectionWidgetBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ElectionWidgetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 becomes bottomDivider, slot 3 the title view and slot 4 topDivider.
        super(bindingComponent, root, 3
            , (com.velbelix.spectrumnews.databinding.DividerElectionPromoBinding) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (com.velbelix.spectrumnews.databinding.DividerElectionPromoBinding) bindings[4]
            );
        // Links the divider to this binding so its changes arrive in onFieldChange under its field
        // id.
        this.setContainedBinding(this.bottomDivider);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.cardview.widget.CardView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.titleTextView.setTag(null);
        this.setContainedBinding(this.topDivider);
        setRootTag(root);
        // listeners
        mCallback13 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 passes both tested masks, so the first pass installs the listener and sets
                // the title; the dividers are invalidated next so they refresh too.
                mDirtyFlags = 0x20L;
        }
        topDivider.invalidateAll();
        bottomDivider.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding or either divider still has unapplied changes.
        if (topDivider.hasPendingBindings()) {
            return true;
        }
        if (bottomDivider.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 19 routes to setHandler and 26 to setObj; other ids return false.
        if (19 == variableId) {
            setHandler((com.velbelix.spectrumnews.viewmodel.HomePageHeaderHandler) variable);
        }
        else if (26 == variableId) {
            setObj((com.velbelix.spectrumnews.viewmodel.widget.ElectionsWidgetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.velbelix.spectrumnews.viewmodel.HomePageHeaderHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x8 is in neither tested mask, so the handler affects no view and is read only
            // on tap.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setObj(@Nullable com.velbelix.spectrumnews.viewmodel.widget.ElectionsWidgetViewModel Obj) {
        this.mObj = Obj;
        synchronized(this) {
            // Bit 0x10 is inside 0x31, so a new view model makes the next pass re-read and
            // re-observe its title.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Hands the same owner to both dividers so any LiveData they observe follows the same
        // lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        topDivider.setLifecycleOwner(lifecycleOwner);
        bottomDivider.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case FIELD_topDivider:
                return onChangeTopDivider((com.velbelix.spectrumnews.databinding.DividerElectionPromoBinding) object, fieldId);
            case FIELD_bottomDivider:
                return onChangeBottomDivider((com.velbelix.spectrumnews.databinding.DividerElectionPromoBinding) object, fieldId);
            case FIELD_Obj_Title:
                return onChangeObjTitle((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeObjTitle(androidx.lifecycle.LiveData ObjTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * These divider bits are recorded but tested by no mask in executeBindings; the dividers
     * refresh through executeBindingsOn at the end of each pass.
     */
    private boolean onChangeBottomDivider(com.velbelix.spectrumnews.databinding.DividerElectionPromoBinding BottomDivider, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTopDivider(com.velbelix.spectrumnews.databinding.DividerElectionPromoBinding TopDivider, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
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
        java.lang.String objTitleValue = null;
        com.velbelix.spectrumnews.viewmodel.HomePageHeaderHandler handler = mHandler;
        com.velbelix.spectrumnews.viewmodel.widget.ElectionsWidgetViewModel obj = mObj;
        androidx.lifecycle.LiveData objTitle = null;

        // 0x31 is 0x20 | 0x10 | 0x1. For example, a new title value makes onChangeObjTitle set
        // 0x1, 0x1 & 0x31 is nonzero, and the text updates; setHandler alone leaves 0x8, and 0x8 &
        // 0x31 is 0, so the title is untouched.
        if ((dirtyFlags & 0x31L) != 0) {


                if (obj != null) {
                    // read Obj.title
                    objTitle = obj.getTitle();
                }
            // Also called with null, which moves the observer off the previous title LiveData when
            // obj is cleared or has no title.
            updateLiveDataRegistration(FIELD_Obj_Title, objTitle);


                if (objTitle != null) {
                    // read Obj.title.getValue()
                    objTitleValue = (java.lang.String) objTitle.getValue();
                }
        }
        // Installed only on passes carrying 0x20, which invalidateAll sets.
        if ((dirtyFlags & 0x20L) != 0) {

            com.velbelix.spectrumnews.utils.LayoutExtKt.setOnSingleClickListener(this.mboundView1, (android.view.View.OnClickListener)mCallback13);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTextView, objTitleValue);
        }
        // Runs the dividers' bindings after this binding's own views on every pass, whatever the
        // dirty bits were.
        executeBindingsOn(topDivider);
        executeBindingsOn(bottomDivider);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler.onWidgetSelected(Obj.title.value, null, Obj.deepLink.value)
        com.velbelix.spectrumnews.viewmodel.HomePageHeaderHandler handler = mHandler;
        java.lang.String objTitleValue = null;
        androidx.lifecycle.LiveData objDeepLink = null;
        com.velbelix.spectrumnews.viewmodel.widget.ElectionsWidgetViewModel obj = mObj;
        androidx.lifecycle.LiveData objTitle = null;
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // obj != null
        boolean objJavaLangObjectNull = false;
        // obj.title != null
        boolean objTitleJavaLangObjectNull = false;
        // obj.deepLink != null
        boolean objDeepLinkJavaLangObjectNull = false;
        // obj != null
        objJavaLangObjectNull = (obj) != (null);
        // handler != null
        handlerJavaLangObjectNull = (handler) != (null);
        // The handler is called only when the handler, obj, its title LiveData and its deepLink
        // LiveData are all non-null. The title and deep-link values themselves may be null, and
        // the middle argument is always null.
        if (handlerJavaLangObjectNull) {
            if (objJavaLangObjectNull) {
                objTitle = obj.getTitle();
                // obj.title != null
                objTitleJavaLangObjectNull = (objTitle) != (null);
                if(objTitleJavaLangObjectNull) {
                    // obj.title.Value
                    objTitleValue = (java.lang.String) objTitle.getValue();
                    objDeepLink = obj.getDeepLink();
                    // obj.deepLink != null
                    objDeepLinkJavaLangObjectNull = (objDeepLink) != (null);
                    if(objDeepLinkJavaLangObjectNull) {
                        handler.onWidgetSelected(objTitleValue, null, (java.lang.String) objDeepLink.getValue());
                    }
                }
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): Obj.title
        flag 1 (0x2L): bottomDivider
        flag 2 (0x4L): topDivider
        flag 3 (0x8L): handler
        flag 4 (0x10L): obj
        flag 5 (0x20L): null
    flag mapping end*/
}
