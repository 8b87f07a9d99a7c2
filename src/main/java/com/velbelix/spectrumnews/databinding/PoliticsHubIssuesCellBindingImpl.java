/*
 * Keeps an issue cell's views in step with its Issue and click handler through dirty-flag bits.
 * The setters set a bit and request a rebind. executeBindings then swaps the flags out under the
 * object lock, reads the issue's name, database id and hasStances once, and pushes them to the
 * title, icon, card and button. hasStances drives both whether the card is enabled and whether the
 * button is visible. The handler never reaches a view; a single click listener created in the
 * constructor reads it when the card is clicked, and bit 0x4 marks the full refresh that attaches
 * that listener.
 */
package com.velbelix.spectrumnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class PoliticsHubIssuesCellBindingImpl extends PoliticsHubIssuesCellBinding implements com.velbelix.spectrumnews.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is found by id alone; all four views, with the card at slot 0, are located by
        // mapBindings and then have their tags cleared.
        sViewsWithIds = null;
    }
    // listeners
    private final android.view.View.OnClickListener mCallback69;

    public PoliticsHubIssuesCellBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PoliticsHubIssuesCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: button 3, title 2, card 0, image 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[1]
            );
        this.issueButton.setTag(null);
        this.issueTitle.setTag(null);
        this.issuesCard.setTag(null);
        this.issuesImage.setTag(null);
        setRootTag(root);
        // listeners
        mCallback69 = new com.velbelix.spectrumnews.generated.callback.OnClickListener(this, 1);
        // Sets the full-refresh bit, so the first pass binds everything and attaches the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 19 and 26 match the ids setHandler and setObj report through notifyPropertyChanged; any
        // other id returns false.
        if (19 == variableId) {
            setHandler((com.velbelix.spectrumnews.IssuesHandler) variable);
        }
        else if (26 == variableId) {
            setObj((com.velbelix.spectrumnews.data.politicshub.Issue) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable com.velbelix.spectrumnews.IssuesHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x1 lies outside masks 0x6 and 0x4, so a handler-only change binds no view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public void setObj(@Nullable com.velbelix.spectrumnews.data.politicshub.Issue Obj) {
        this.mObj = Obj;
        synchronized(this) {
            // Bit 0x2 lies inside mask 0x6, so the next pass refreshes every obj-derived view but
            // not the listener.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velbelix.spectrumnews.IssuesHandler handler = mHandler;
        com.velbelix.spectrumnews.data.politicshub.Issue obj = mObj;
        boolean objHasStances = false;
        int objDatabaseId = 0;
        int objHasStancesViewVISIBLEViewGONE = 0;
        java.lang.String objName = null;

        if ((dirtyFlags & 0x6L) != 0) {



                // A null issue leaves the defaults: null title text, database id 0 passed to the
                // icon adapter, and no stances, so the card is passed false and the button is
                // gone.
                if (obj != null) {
                    // read obj.hasStances
                    objHasStances = obj.getHasStances();
                    // read obj.databaseId
                    objDatabaseId = obj.getDatabaseId();
                    // read obj.name
                    objName = obj.getName();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(objHasStances) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read objHasStances ? View.VISIBLE : View.GONE
                objHasStancesViewVISIBLEViewGONE = ((objHasStances) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // All four views are refreshed together whenever obj or a full refresh is pending;
            // Issue has no per-property change tracking.
            this.issueButton.setVisibility(objHasStancesViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.issueTitle, objName);
            com.velbelix.spectrumnews.adapters.ElectionAdaptersKt.enableIconCardView(this.issuesCard, objHasStances);
            com.velbelix.spectrumnews.adapters.PoliticsHubProfileBindingAdaptersKt.setIssueDrawable(this.issuesImage, objDatabaseId);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // mCallback69 is final, so attaching it only on full refresh is enough.
            com.velbelix.spectrumnews.utils.LayoutExtKt.setOnSingleClickListener(this.issuesCard, mCallback69);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler
        com.velbelix.spectrumnews.IssuesHandler handler = mHandler;
        // obj
        com.velbelix.spectrumnews.data.politicshub.Issue obj = mObj;
        // handler != null
        boolean handlerJavaLangObjectNull = false;



        handlerJavaLangObjectNull = (handler) != (null);
        // Clicks with no handler are dropped; the issue is passed as stored, possibly null, and
        // the single source id is not checked.
        if (handlerJavaLangObjectNull) {




            handler.issueClicked(obj);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): obj
        flag 2 (0x4L): null
        flag 3 (0x8L): obj.hasStances ? View.VISIBLE : View.GONE
        flag 4 (0x10L): obj.hasStances ? View.VISIBLE : View.GONE
    flag mapping end*/
}
